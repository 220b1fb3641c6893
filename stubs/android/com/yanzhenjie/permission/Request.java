/* Stand-in for AndPermission's request chain: asks the activity's user for the permissions on send(). */
package com.yanzhenjie.permission;

import android.app.Activity;

public class Request {

    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** The answer comes to the activity's onRequestPermissionsResult, which hands it to AndPermission. */
    public void send() {
        activity.requestPermissions(permissions, requestCode);
    }
}
