/* Stand-in for JCore's MultiSpHelper: the push service's shared preferences. */
package cn.jiguang.api;

import android.content.Context;

public class MultiSpHelper {

    static final String PREFS = "cn.jiguang.multi_sp";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
