/*
 * Unrelated static helpers: device id, foreground test, number, phone and plate checks, age,
 * distance, and WGS-84 to GCJ-02 conversion. Two checks run before opening a screen or a
 * login-only action; they rely on MyApplication.context having been set.
 */
package com.altator.travel.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.altator.travel.application.MyApplication;

import java.util.Calendar;
import java.util.Date;

/**
 * 设备与应用的工具.
 */
public class Utils {

    /** 设备号(IMEI, 取不到时用ANDROID_ID), 最多20个字符. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // Falls back to ANDROID_ID when the device id is denied or empty, and to empty text if
        // that is null too. For example, a 24-character id keeps only its first 20 characters.
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            LogUtils.e("getIMEI: " + e);
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (id == null) {
            id = "";
        }
        return id.length() > 20 ? id.substring(0, 20) : id;
    }

    /** 应用是否不在前台. */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the app's process is not in the running list, or the list is null, the app is
        // treated as being in the background.
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    /** 网络是否连通. */
    public static boolean isNetworkConnected(Context context) {
        return NetWorkUtils.getNetStatus(context);
    }

    /** 文字转数字, 空或不是数字时为0. */
    public static double stringChangeDouble(String s) {
        try {
            // Accepts anything Double.parseDouble does, such as " 3.5 " with spaces; null or "abc"
            // give 0.
            return Double.parseDouble(s);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** 手机号是否合法: 1开头的11位(第二位3-9). */
    public static boolean phoneLegal(String phone) {
        // matches requires the whole string to fit: an 11-digit number starting with 12 fails on
        // its second digit, and a 12-digit number fails on length.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** 车牌是否合法: 省份简称 + 字母 + 5位(新能源6位)字母或数字. */
    public static boolean isCar(String plate) {
        // One CJK character, one upper-case letter, then five or six upper-case letters or digits.
        // So only 7 or 8 characters pass, and lower-case letters fail.
        return plate != null && plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}");
    }

    /**
     * 车牌类型(R.array.vehicleTypeArray 的下标)转服务器的车辆类型: 0 小型车, 1-4 微型/轻型/中型/重型货车
     * (即导航的货车大小); 两者次序相同.
     */
    public static int getTruckSize(int vehicleTypeIndex) {
        return vehicleTypeIndex;
    }

    /** 服务器的车辆类型转 R.array.vehicleTypeArray 的下标(getTruckSize 的反向). */
    public static int getVehicleType(int type) {
        return type;
    }

    /** 周岁; 生日在今天之后时为负. */
    public static int getAgeFromBirthTime(Date birth) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Subtracts one when this year's birthday is still to come; for example, a birth month
        // later than the current month gives the year difference minus one.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** 两点间的距离(米), 经度在前. */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double rLat1 = Math.toRadians(lat1);
        double rLat2 = Math.toRadians(lat2);
        // Haversine formula on a sphere of radius 6378137 m. Math.min keeps the asin argument at
        // most 1 when rounding pushes it over.
        double a = Math.pow(Math.sin((rLat2 - rLat1) / 2), 2)
                + Math.cos(rLat1) * Math.cos(rLat2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static final double EARTH_A = 6378245.0;
    private static final double EARTH_EE = 0.00669342162296594323;

    /** WGS-84(GPS) 转 GCJ-02(地图), 返回 [纬度, 经度]; 国外的点不变. */
    public static double[] gps84_To_Gcj02(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        // The offsets are built from polynomial and sine terms in x and y, which are measured from
        // longitude 105 and latitude 35.
        double x = lon - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EARTH_EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Converts the offsets to degrees by dividing by the ellipsoid's meridian and parallel
        // radii at this latitude, both built from EARTH_A and EARTH_EE.
        dLat = (dLat * 180.0) / ((EARTH_A * (1 - EARTH_EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (EARTH_A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    /**
     * 打开界面前的自检: 应用已启动, 且有界面能接收这个Intent(本应用的界面须在清单中登记); 否则不打开.
     */
    public static boolean startActivitySelfCheck(Intent intent) {
        // resolveActivity returns null when no activity matches, so the caller can skip
        // startActivity and so avoid an ActivityNotFoundException.
        if (MyApplication.context == null
                || intent.resolveActivity(MyApplication.context.getPackageManager()) == null) {
            LogUtils.e("startActivitySelfCheck: no activity for " + intent);
            return false;
        }
        return true;
    }

    /**
     * 需登录的操作(紧急联系人)前的自检: 应用已启动且登录有效(有token); 否则提示登录并不继续.
     */
    public static boolean selfCheck() {
        if (MyApplication.context == null) {
            return false;
        }
        Share share = Share.getInstance(MyApplication.context);
        // Both the login flag and a non-empty token are needed. Without an app context, the method
        // returns false without showing a toast.
        if (share.isLogin() && !TextUtils.isEmpty(share.getToken())) {
            return true;
        }
        ToastUtil.showToast(MyApplication.context, "请先登录");
        return false;
    }
}
