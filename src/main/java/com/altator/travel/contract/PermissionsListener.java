/*
 * Hands back the activity, the outcome and the permissions checked, as varargs.
 */
package com.altator.travel.contract;

import android.app.Activity;

/**
 * API 23 以下的权限检查结果.
 */
public interface PermissionsListener {

    void checkPermission(Activity activity, boolean granted, String... permissions);
}
