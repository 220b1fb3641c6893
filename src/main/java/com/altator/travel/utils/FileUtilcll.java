/*
 * Copies the bundled map_style raw resource to a fixed file on external storage. It creates the
 * folder first and overwrites any earlier copy; failures are logged, not thrown.
 */
package com.altator.travel.utils;

import android.content.Context;
import android.os.Environment;

import com.altator.travel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 写出地图的自定义样式文件(应用带的 res/raw/map_style.data), 地图页从
 * 外部存储的 mapstyle_lszx/style-5.data 读它.
 */
public class FileUtilcll {

    public static void write(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), "mapstyle_lszx/style-5.data");
        File dir = file.getParentFile();
        // Returns early when the folder neither exists nor can be created, so FileOutputStream is
        // never opened for a missing path.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogUtils.e("FileUtilcll: cannot create " + dir);
            return;
        }
        try (InputStream in = context.getResources().openRawResource(R.raw.map_style);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the 4 KB copy loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            LogUtils.e("FileUtilcll: " + e);
        }
    }
}
