/*
 * Wraps the AndPermission library to request runtime permissions from an Activity or support
 * Fragment, forward the system result to a PermissionListener, and show the library's settings
 * dialog after a denial. permissionToOp checks the actual grant state, through app ops on API 23
 * and later or by opening the camera below that. It returns one of three int codes. isCameraCanUse
 * does the camera probe used on older versions.
 */
package com.altator.travel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * Description:处理权限，基于AndPermission库
 */
public class PermissionManager {

    /**
     * These are the return codes of permissionToOp; ALLOWED means no checked permission was
     * flagged.
     */
    public static final int ALLOWED = 0;
    public static final int DEFAULT = 1;
    public static final int IGNORED = 2;

    /**
     * 请求权限
     *
     * @param activity 要请求权限的Activity
     */
    public static void requestPermission(@NonNull Activity activity,
                                         int requestCode,
                                         @NonNull String... permissions) {
        // The request code must match the one later passed to onRequestPermissionsResult, so the
        // listener can tell requests apart.
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(permissions)
                .send();
    }

    /**
     * 请求权限
     *
     * @param fragment 要请求权限的fragment
     */
    public static void requestPermission(@NonNull Fragment fragment,
                                         int requestCode,
                                         @NonNull String... permissions) {
        AndPermission.with(fragment)
                .requestCode(requestCode)
                .permission(permissions)
                .send();
    }

    /**
     * 接受授权的结果
     */
    public static void onRequestPermissionsResult(int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults,
                                                  PermissionListener listener) {
        // Callers pass in the arguments of their own onRequestPermissionsResult callback, and
        // AndPermission sends the outcome to listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /**
     * 被拒绝权限的操作,如弹窗
     *
     * @param fragment
     */
    public static void onFailed(@NonNull Fragment fragment, List<String> deniedPermissions, int requestCode) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(fragment, deniedPermissions)) {
            // 第一种：用默认的提示语。
            AndPermission.defaultSettingDialog(fragment, requestCode).show();

        } else {
            // Both branches show the same default settings dialog, which is tagged with
            // requestCode.
            AndPermission.defaultSettingDialog(fragment, requestCode).show();
        }
    }

    /**
     * 被拒绝权限的操作,如弹窗
     *
     * @param activity
     */
    public static void onFailed(@NonNull Activity activity, List<String> deniedPermissions, int requestCode) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            // 第一种：用默认的提示语。
            AndPermission.defaultSettingDialog(activity, requestCode).show();

        } else {
            // As in the Fragment overload, both branches show the same dialog.
            AndPermission.defaultSettingDialog(activity, requestCode).show();
        }
    }

    //检查权限的实际授权状态
    public static int permissionToOp(@NonNull Context context, @NonNull String... permissions) {
        // Permissions are checked in order, and the first one not allowed decides the result. An
        // empty array yields ALLOWED.
        for (String per : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // noteProxyOp reports the app-op mode for this package: MODE_IGNORED gives
                // IGNORED, MODE_DEFAULT gives DEFAULT, and any other mode moves on to the next
                // permission.
                int resultMode = AppOpsManagerCompat.noteProxyOp(context, AppOpsManagerCompat.permissionToOp(per), context.getPackageName());
                if (resultMode == AppOpsManagerCompat.MODE_IGNORED) {
                    return PermissionManager.IGNORED;
                } else if (resultMode == AppOpsManagerCompat.MODE_DEFAULT) {
                    return PermissionManager.DEFAULT;
                }
            } else {
                //Below api 23, only the camera is checked by trying to open it
                if (TextUtils.equals(per, Manifest.permission.CAMERA) && !isCameraCanUse()) {
                    return IGNORED;
                }
            }
        }
        LogUtils.e("allow--------------");
        return ALLOWED;
    }

    //检查相机权限
    public static boolean isCameraCanUse() {
        // canUse starts true and is cleared by any exception from opening or configuring the
        // camera; a null from Camera.open also ends up here as an exception at getParameters.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        // A camera that was opened is released whatever the outcome, so the probe does not hold
        // it.
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }
}
