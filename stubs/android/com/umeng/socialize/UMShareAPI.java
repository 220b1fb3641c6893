/*
 * Stand-in for Umeng share's UMShareAPI: third-party sign-in. No platform app is on this phone, so
 * the identity comes from the settings travel.signin.uid, .name, .gender and .iconurl (system properties,
 * which a test may set). Without a uid the sign-in answers as cancelled. Answers are posted to the
 * main thread, as the platform app's answer would come back.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Signs in with the platform and answers with the user's uid and name, or as cancelled. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String uid = System.getProperty("travel.signin.uid");
        final String name = System.getProperty("travel.signin.name", "");
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (uid == null || uid.isEmpty()) {
                    listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                data.put("openid", uid);
                data.put("name", name);
                data.put("gender", System.getProperty("travel.signin.gender", "男"));
                data.put("iconurl", System.getProperty("travel.signin.iconurl", ""));
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    /** Removes the platform's sign-in from this phone; nothing is kept here, so it always completes. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.<String, String>emptyMap());
            }
        });
    }

    /** Platform apps answer through the main thread here, so no activity result carries an answer. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
