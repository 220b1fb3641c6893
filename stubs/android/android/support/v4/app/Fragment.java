/*
 * Stand-in for the support library's Fragment: a part of an activity with its own view and
 * lifecycle, driven by the FragmentManager that holds it.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    FragmentActivity activity;
    Fragment parent;
    String tag;
    View view;
    private FragmentManager childManager;

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final Fragment getParentFragment() {
        return parent;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(activity, this);
        }
        return childManager;
    }

    public View getView() {
        return view;
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    void performStart() {
        onStart();
        if (childManager != null) {
            childManager.dispatchStart();
        }
    }

    void performStop() {
        if (childManager != null) {
            childManager.dispatchStop();
        }
        onStop();
    }

    /**
     * Here the fragment gets only onDestroy and onDetach, and its view stays in its container,
     * while the support library calls onDestroyView and takes the view out first.
     */
    void performDestroy() {
        if (childManager != null) {
            childManager.dispatchDestroy();
        }
        onDestroy();
        onDetach();
    }

    void performLowMemory() {
        onLowMemory();
        if (childManager != null) {
            childManager.dispatchLowMemory();
        }
    }
}
