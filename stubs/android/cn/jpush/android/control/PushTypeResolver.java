/*
 * Stand-in for the push SDK's channel resolver behind PushDispatcher. Only the core service's own
 * channel (type 1) exists here; the phone makers' channels (2 and 3) are not present.
 */
package cn.jpush.android.control;

import android.content.Context;

public class PushTypeResolver {
    public static byte resolve(Context context) {
        return 1;
    }
}
