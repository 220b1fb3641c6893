/*
 * Shows short centered toasts in two ways. Plain text goes through one shared Toast, so rapid
 * calls replace its message instead of queueing new ones. The overload builds a new toast on every
 * call with a custom layout, shifted by the given offsets.
 */
package com.altator.travel.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.altator.travel.R;

public class ToastUtil {
    /**
     * Kept between calls; null only until the first plain-text toast.
     */
    private static Toast mToast;

    public static void showToast(Context context, String s) {
        // The Toast is built once with the application's context, which outlives any screen;
        // later calls only replace its text.
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), s, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(s);
        }
        mToast.show();
    }


    public static void showToast(Context context, String body, int xOffset, int yOffset) {
        // The null parent means layout params on the XML root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        TextView mTvBody = view.findViewById(R.id.mTvBody);
        mTvBody.setText(body);

        // The default text view is replaced by setView, so body shows only through mTvBody.
        Toast toast = Toast.makeText(context, body, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, xOffset, yOffset);
        toast.setView(view);
        toast.show();
    }
}
