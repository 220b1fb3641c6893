package com.altator.travel.pickerview.builder;

import android.content.Context;

import com.altator.travel.pickerview.listener.OnTimeSelectListener;
import com.altator.travel.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects the settings of a TimePickerView: which fields are shown (year, month, day, hour,
 * minute, second; year to day by default), the date it opens on (now by default), the title and
 * the colours of the title and the two buttons.
 */
public class TimePickerBuilder {

    public Context context;
    public OnTimeSelectListener listener;
    /**
     * Order is year, month, day, hour, minute, second; TimePickerView treats indexes past the
     * array's end as off.
     */
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * Null means the picker opens on the current time.
     */
    public Calendar date;
    public String titleText = "";
    /**
     * Colours are ARGB ints, as TextView.setTextColor takes them.
     */
    public int titleColor = 0xFF333333;
    public int submitColor = 0xFF2F7CF6;
    public int cancelColor = 0xFF333333;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The array is kept as given, not copied, so later changes to it still count.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
