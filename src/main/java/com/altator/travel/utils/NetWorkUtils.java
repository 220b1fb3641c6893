/*
 * Reports whether the device has an active network that is connected.
 */
package com.altator.travel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 描述: 网络相关工具类
 */
public class NetWorkUtils {

    /**
     * These constants only name the two boolean results.
     */
    private static final boolean NETWORK_NONE = false;
    private static final boolean NETWORK_AVAILABLE = true;

    /**
     * 判断网络状态: 有网络true 没有网络false
     * 
     * @param context
     *            上下文
     * @return 网络状态
     */
    public static boolean getNetStatus(Context context) {
        // A missing ConnectivityManager or no active network both give false.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivity != null) {
            networkInfo = connectivity.getActiveNetworkInfo();
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            return NETWORK_AVAILABLE;
        } else {
            return NETWORK_NONE;
        }
    }

}
