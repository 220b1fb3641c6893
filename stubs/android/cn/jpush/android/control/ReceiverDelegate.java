/* Stand-in for the push SDK's receiver-based channel (type 3); here it runs over the core service. */
package cn.jpush.android.control;

import android.content.Context;

public class ReceiverDelegate extends JCoreDelegate {
    public ReceiverDelegate(Context context) {
    }
}
