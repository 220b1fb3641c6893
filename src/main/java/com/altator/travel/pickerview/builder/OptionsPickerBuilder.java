/*
 * Builds an OptionsPickerView from the given context and select listener. Each build() call makes
 * a new view, so the title and options are set on the returned view before show().
 */
package com.altator.travel.pickerview.builder;

import android.content.Context;

import com.altator.travel.pickerview.listener.OnOptionsSelectListener;
import com.altator.travel.pickerview.view.OptionsPickerView;

/**
 * Builds an OptionsPickerView that reports the picked option to the listener.
 */
public class OptionsPickerBuilder {

    private Context context;
    private OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, listener);
    }
}
