/*
 * Static helpers for big-endian integer bytes, BCD digit strings and the great-circle distance
 * between two coordinates.
 */
package com.altator.travel.service808.order;

/**
 * 808协议的字节、BCD和距离工具.
 */
public class Tool {

    private static final double EARTH_RADIUS = 6378137.0;

    /** 数字串转BCD: "yyMMddHHmmss" -> 6字节. */
    public static byte[] str2Bcd(String digits) {
        if (digits.length() % 2 != 0) {
            // An odd-length string gets a leading zero. For example, "123" becomes "0123" and then
            // {0x01, 0x23}.
            digits = "0" + digits;
        }
        byte[] result = new byte[digits.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            // Each digit pair becomes one byte, with the first digit in the high nibble: "25"
            // becomes 0x25.
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }

    /** 2字节, 高位在前. */
    public static byte[] short2bytes(int value) {
        // Keeps the low 16 bits: 0x1234 becomes {0x12, 0x34}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** 4字节, 高位在前. */
    public static byte[] int2bytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** 808时间字段(BCD)转成数字串. */
    public static String asciiToSting(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Writes the high nibble and then the low nibble of each byte, so 0x25 becomes "25".
            sb.append((b >> 4) & 0x0f).append(b & 0x0f);
        }
        return sb.toString();
    }

    /** 两点间的球面距离, 单位米. */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine formula on a sphere. The radius is the WGS-84 equatorial radius in metres.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
