/*
 * Gathers the permission groups, request codes and Chinese prompt texts the app uses, plus two
 * static helpers. checkPermission hands a runtime request to PermissionManager on API 23 and
 * above. On older systems it asks PermissionManager for an op result and reports it straight to
 * the PermissionsListener. goToAppSetting handles a permission that has been refused for good: it
 * picks a prompt from the first denied permission and offers to open the app's system detail
 * settings. That screen is started with REQUEST_PERMISSIONS, so the activity can react in
 * onActivityResult.
 */
package com.altator.travel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.altator.travel.contract.PermissionsListener;

import java.util.List;

/*
         * 通用权限获取结构

         */

public class PermissionsUtils {
    /**
     * Prompt texts shown by goToAppSetting; each asks whether to jump to the settings page to turn
     * on the named permission.
     */
    public static final String IMEI_PERMISSIONS_MESSAGE = "当前应用需要电话权限,是否跳转到设置页面打开读取权限";
    public static final String LOCATION_PERMISSIONS_MESSAGE = "当前应用需要打开定位功能,是否跳转到设置页面打开定位权限";
    public static final String CAMERA_PERMISSIONS_MESSAGE = "当前应用需要相机权限,是否跳转到设置页面打开读取权限";
    public static final String GPS_PERMISSIONS_MESSAGE = "当前应用需要打开GPS功能,是否跳转到设置页面打开定位权限";
    public static final String WRITE_EXTERNAL_STORAGE_PERMISSIONS_MESSAGE = "当前应用需要读取权限,是否跳转到设置页面打开读取权限";
    public static final String READ_CONTACTS_PERMISSIONS_MESSAGE = "当前应用需要读取通讯录权限,是否跳转到设置页面打开读取权限";
    /**
     * Request codes a caller can pass as requestCode to checkPermission.
     */
    public static final int PERMISSIONS_GPS = 0x00c9;

    public final static int PERMISSIONS_IMEI = 0x00ca;
    public final static int PERMISSIONS_CAMERA = 0x00cb;
    public final static int PERMISSIONS_WRITE_EXTERNAL_STORAGE = 0x00cc;
    public final static int PERMISSIONS_READ_CONTACTS = 0x00cd;
    /**
     * Single-entry arrays let goToAppSetting match a denied permission against index 0, and they
     * can be passed whole as the varargs of checkPermission; PERMISS bundles four permissions for
     * one combined request.
     */
    public static final String[] PERMISS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] GPS_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String[] IMEI_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    public static final String[] READ_CONTACTS = {Manifest.permission.READ_CONTACTS};
    public static final String[] WRITE_EXTERNAL_STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code used when starting the settings screen, so the result comes back to the
     * activity's onActivityResult under this value.
     */
    public static final int REQUEST_PERMISSIONS = 0x00cc;

    /**
     * 跳转到权限设置页(不再提示并没有清理掉已禁止，需要手动去设置页打开)
     */
    public static void goToAppSetting(final Activity activity, List<String> deniedPermission) {
        String string = "";
        // Only the first denied permission picks the message, so the list must hold at least one
        // entry; later entries do not change the text.
        String permission = deniedPermission.get(0);
        if (permission.equals(LOCATION_PERMISSIONS[0])) {
            string = LOCATION_PERMISSIONS_MESSAGE;

        } else if (permission.equals(GPS_PERMISSIONS[0])) {
            string = GPS_PERMISSIONS_MESSAGE;

        } else if (permission.equals(IMEI_PERMISSIONS[0])) {
            string = IMEI_PERMISSIONS_MESSAGE;

        } else if (permission.equals(CAMERA_PERMISSIONS[0])) {
            string = CAMERA_PERMISSIONS_MESSAGE;
        } else if (permission.equals(WRITE_EXTERNAL_STORAGE_PERMISSIONS[0])) {
            string = WRITE_EXTERNAL_STORAGE_PERMISSIONS_MESSAGE;
        } else if (permission.equals(READ_CONTACTS[0])) {
            string = READ_CONTACTS_PERMISSIONS_MESSAGE;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(string);
        // Not cancelable: a back press or a touch outside cannot close it, so the user has to
        // choose one of the two buttons.
        builder.setCancelable(false);
        // The go-to-settings action sits in the negative slot and the cancel action in the
        // positive slot, so they appear in those dialog positions.
        builder.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: URI for this app makes ACTION_APPLICATION_DETAILS_SETTINGS open this
                // app's own detail page, where permissions can be switched on by hand.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivityForResult(intent, REQUEST_PERMISSIONS);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling also finishes the calling activity rather than only closing the
                // dialog.
                activity.finish();
            }
        });
        builder.create().show();
    }


    /**
     * @param activity    上下文
     * @param listener    回调
     * @param permissions 检测权限数组
     */
    public static void checkPermission(Activity activity, int requestCode, PermissionsListener listener, @NonNull String... permissions) {
        // From API 23 permissions are granted at run time, so the request is delegated to
        // PermissionManager and the listener is not called on this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionManager.requestPermission(activity, requestCode, permissions);
        } else {
            // Below API 23, listener is called only when the result is ALLOWED (granted) or
            // IGNORED (denied). Any other value produces no callback.
            int res = PermissionManager.permissionToOp(activity, permissions);
            if (res == PermissionManager.ALLOWED) {
                listener.checkPermission(activity, true, permissions);
            } else if (res == PermissionManager.IGNORED) {
                listener.checkPermission(activity, false, permissions);

            }
        }
    }

}
