package com.altator.travel.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.altator.travel.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A one-level options picker shown as a dialog list with a title and a cancel button; tapping an
 * option reports its index and closes the dialog.
 */
public class OptionsPickerView {

    private Context context;
    private OnOptionsSelectListener listener;
    private String title;
    private List<String> options;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setPicker(List<String> options) {
        this.options = options;
    }

    /**
     * setPicker must have been called first, as options is read here. Tapping an item closes the
     * dialog after reporting its index.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(options.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only one level exists, so the other two indexes are always 0.
                        listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
