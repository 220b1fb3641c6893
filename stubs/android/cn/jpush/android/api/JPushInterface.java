/* Stand-in for JPush's JPushInterface: whether push is stopped, kept in the service's preferences. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static final String PREFS = "cn.jpush.android";
    private static final String KEY_STOPPED = "push_stopped";

    /**
     * Only stores a flag here; JPush itself also stops its push service.
     */
    public static void stopPush(Context context) {
        setStopped(context, true);
    }

    public static void resumePush(Context context) {
        setStopped(context, false);
    }

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_STOPPED, false);
    }

    private static void setStopped(Context context, boolean stopped) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_STOPPED, stopped).apply();
    }
}
