package com.altator.travel.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called with the picked date when the time picker is confirmed.
 */
public interface OnTimeSelectListener {
    /**
     * From TimePickerView, v is the dialog's confirm button.
     */
    void onTimeSelect(Date date, View v);
}
