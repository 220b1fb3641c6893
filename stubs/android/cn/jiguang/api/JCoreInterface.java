/*
 * Stand-in for JCore's JCoreInterface: the core push service. Registering gives the device a
 * registration id kept in the service's preferences; actions sent to the service are logged.
 */
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

public class JCoreInterface {

    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static volatile String registrationId;

    /** Registers this device with the service and returns its registration id. */
    public static String register(Context context) {
        String id = MultiSpHelper.getString(context, KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            context.getSharedPreferences(MultiSpHelper.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(KEY_REGISTRATION_ID, id).apply();
        }
        registrationId = id;
        return id;
    }

    public static boolean isValidRegistered() {
        return registrationId != null;
    }

    public static void sendAction(Context context, String sdkType, Bundle data) {
        Log.i("JCore", "action from " + sdkType + " of " + registrationId + ": " + data);
    }
}
