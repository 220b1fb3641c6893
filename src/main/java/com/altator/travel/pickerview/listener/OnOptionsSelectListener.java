package com.altator.travel.pickerview.listener;

import android.view.View;

/**
 * Called with the picked option's index (the second and third levels are 0: one level only).
 */
public interface OnOptionsSelectListener {
    /**
     * From OptionsPickerView, v is the dialog's list view.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
