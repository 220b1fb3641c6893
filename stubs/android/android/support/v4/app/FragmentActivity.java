/* Stand-in for the support library's FragmentActivity: an activity that holds support fragments. */
package android.support.v4.app;

import android.app.Activity;

/**
 * Fragments get only start, stop, destroy and low memory here; the support library also passes on
 * resume and pause.
 */
public class FragmentActivity extends Activity {

    private FragmentManager fragments;
    boolean started;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManager(this, null);
        }
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        if (fragments != null) {
            fragments.dispatchStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        if (fragments != null) {
            fragments.dispatchStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragments != null) {
            fragments.dispatchDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (fragments != null) {
            fragments.dispatchLowMemory();
        }
    }
}
