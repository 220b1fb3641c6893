/*
 * Adds a TextWatcher that, after every change, passes the trimmed text and its type to the
 * listener and then copies the edit text's colour to the unit label.
 */
package com.altator.travel.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.altator.travel.contract.EditTextListener;

/**
 * 输入框的监听: 每次改动把内容交给 listener(带编号 type); 单位 unit 随输入框的文字颜色(不合格时变红).
 */
public class EditTextUtils {

    public void addTextChangedListener(final int type, final EditText editText,
                                       final EditTextListener listener, final TextView unit) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.editListener(type, s.toString().trim());
                // Runs after the listener, so the unit takes whatever colour the listener left on
                // the edit text for this change.
                unit.setTextColor(editText.getCurrentTextColor());
            }
        });
    }
}
