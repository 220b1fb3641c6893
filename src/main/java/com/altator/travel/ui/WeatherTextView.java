/*
 * TextView styled as a small badge: 10 sp white text on a main-colour drawable, with 10 px side
 * padding and a 10 px left margin in a full-width LinearLayout slot. The constructor taking an
 * extra String also sets the text, while the one taking only a context applies no styling at all.
 */
package com.altator.travel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altator.travel.R;

@SuppressLint("AppCompatCustomView")
public class WeatherTextView extends TextView {


    public WeatherTextView(Context context) {
        super(context);
    }

    public WeatherTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // setTextSize(float) takes scaled pixels, while the padding and margins below are raw
        // pixels.
        this.setTextSize(10);
        this.setBackgroundResource(R.drawable.main_color_2dp_bg);
        this.setTextColor(getResources().getColor(R.color.white));
        this.setPadding(10, 0, 10, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 0, 0);
        this.setLayoutParams(layoutParams);
    }

    /**
     * Applies the same badge styling as the constructor above, then sets the given text.
     */
    public WeatherTextView(Context context, @Nullable AttributeSet attrs, String text) {
        super(context, attrs);
        this.setTextSize(10);
        this.setBackgroundResource(R.drawable.main_color_2dp_bg);
        this.setTextColor(getResources().getColor(R.color.white));
        this.setPadding(10, 0, 10, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 0, 0);
        this.setLayoutParams(layoutParams);
        this.setText(text);
    }
}
