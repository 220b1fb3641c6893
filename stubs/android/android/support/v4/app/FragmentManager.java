/*
 * Stand-in for the support library's FragmentManager: the fragments of an activity (or of a parent
 * fragment), each brought up to the host's state when added and then following it.
 */
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean started;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
        this.started = activity != null && activity.started;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : fragments) {
            if (tag != null && tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    /** Attaches and creates the fragment, puts its view into the container if one is given, and starts it if the host is started. */
    void add(Fragment fragment, String tag, ViewGroup container) {
        fragment.activity = activity;
        fragment.parent = parent;
        fragment.tag = tag;
        fragments.add(fragment);
        fragment.onAttach(activity);
        fragment.onCreate(null);
        // The support library calls onActivityCreated after onCreate, and onViewCreated after
        // making a view; this stub calls neither.
        if (container != null) {
            View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
            fragment.view = view;
            if (view != null) {
                container.addView(view);
            }
        }
        if (started) {
            fragment.performStart();
        }
    }

    void dispatchStart() {
        started = true;
        for (Fragment f : new ArrayList<>(fragments)) {
            f.performStart();
        }
    }

    void dispatchStop() {
        started = false;
        for (Fragment f : new ArrayList<>(fragments)) {
            f.performStop();
        }
    }

    void dispatchDestroy() {
        for (Fragment f : new ArrayList<>(fragments)) {
            f.performDestroy();
        }
        fragments.clear();
    }

    void dispatchLowMemory() {
        for (Fragment f : new ArrayList<>(fragments)) {
            f.performLowMemory();
        }
    }
}
