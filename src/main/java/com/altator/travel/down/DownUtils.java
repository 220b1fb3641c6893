/*
 * Works out a folder and file name from the URL, shows a start toast, then streams the response
 * body into that file on OkHttp's background thread. Every outcome goes through finish, which
 * posts one toast to the main looper so it is shown from the main thread rather than the callback
 * thread.
 */
package com.altator.travel.down;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a picture (type 1) or a video (type 2) from its URL into the app's Pictures or Movies
 * folder with OkHttp; the start, the progress (in the log) and the end are reported to the user.
 */
public class DownUtils {

    /**
     * Static, so every instance shares one client and with it OkHttp's connection pool and
     * dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public void downLoadFile(final Context context, final int type, String url) {
        // Bound to the main looper whatever thread calls this, so finish can post results back
        // from OkHttp's worker thread.
        final Handler main = new Handler(Looper.getMainLooper());
        // Checked before anything else, so no folder is made and no request is built for an empty
        // address.
        if (url == null || url.isEmpty()) {
            ToastUtil.showToast(context, "下载地址为空");
            return;
        }
        // Any type other than 2 goes to Pictures, not only type 1.
        File dir = context.getExternalFilesDir(type == 2 ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // folder then takes its place.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // Keeps the last path segment and drops any query: for …/img/a.jpg?w=200 the name becomes
        // a.jpg.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // A URL ending in '/' leaves an empty name, so a millisecond timestamp with .mp4 or .jpg
        // is used instead.
        if (name.isEmpty()) {
            name = System.currentTimeMillis() + (type == 2 ? ".mp4" : ".jpg");
        }
        // FileOutputStream truncates, so a later download with the same name replaces the earlier
        // file.
        final File file = new File(dir, name);
        ToastUtil.showToast(context, "开始下载");
        // enqueue returns at once; both callbacks run later on an OkHttp thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status counts as failure without reading the body; the finally
                    // block still closes the response.
                    if (!response.isSuccessful()) {
                        finish(false);
                        return;
                    }
                    // contentLength is -1 when the size is unknown, and progress logging is then
                    // skipped.
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Logs once per chunk of up to 8 KB; e.g. 8192 of 20000 bytes
                                // gives 819200 / 20000 = 40%. Multiplying before dividing keeps
                                // the integer percent from rounding down to 0.
                                LogUtils.e("download " + file.getName() + " " + done * 100 / total + "%");
                            }
                        }
                    }
                    // Reached only after both streams have closed, so the file is complete when
                    // the toast names it.
                    finish(true);
                } catch (IOException e) {
                    // Removes the partial file left by a broken read or write.
                    file.delete();
                    finish(false);
                } finally {
                    // Releases the connection on every path, including the early return.
                    response.close();
                }
            }

            private void finish(final boolean ok) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context, ok ? "已保存到 " + file.getAbsolutePath() : "下载失败");
                    }
                });
            }
        });
    }
}
