/* Stand-in for the push SDK's context-bound channel (type 2); here it runs over the core service. */
package cn.jpush.android.control;

import android.content.Context;

public class ContextDelegate extends JCoreDelegate {
    public ContextDelegate(Context context) {
    }
}
