/*
 * Turns an image Uri into a file path. File Uris give their own path, content Uris are looked up
 * through the content resolver's DATA column, and any other scheme gives null.
 */
package com.altator.travel.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片Uri转文件路径.
 */
public class UriToPathUtil {

    /** file: 的路径, 或 content: 在媒体库中的路径; 取不到时为null. */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] column = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws when the provider has no such column. That
                    // error, like any other runtime error from the query, is logged and null is
                    // returned.
                    return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
                }
            } catch (RuntimeException e) {
                LogUtils.e("getImageAbsolutePath: " + e);
            }
        }
        return null;
    }
}
