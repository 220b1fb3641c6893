/* Stand-in for the support library's FragmentTransaction: fragments to add, done when committed. */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private static int lastId;

    private final FragmentManager manager;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds a fragment without a view container. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        fragments.add(fragment);
        tags.add(tag);
        return this;
    }

    public int commitAllowingStateLoss() {
        // Adds at once; the support library defers commits.
        for (int i = 0; i < fragments.size(); i++) {
            manager.add(fragments.get(i), tags.get(i), null);
        }
        return ++lastId;
    }
}
