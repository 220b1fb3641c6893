/*
 * Formats metres for display: below 1000 as whole metres, otherwise as kilometres with one
 * decimal; for example, 2500 gives 2.5公里.
 */
package com.altator.travel.utils;

/**
 * 导航显示用的格式化.
 */
public class NaviUtil {

    /** 距离: 不足1公里为"N米", 否则一位小数的"X.X公里". */
    public static String formatKM(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        return String.format("%.1f公里", metres / 1000f);
    }
}
