package com.altator.travel.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.altator.travel.listener.PublicDialogListener;

/**
 * Builds the app's confirm dialog for a PublicDialogListener. As everywhere in the app the
 * negative button is "确定" and the positive one "取消"; type is handed back so one listener can
 * serve several dialogs. The caller shows and dismisses the dialog.
 */
public class DialogUtils {

    public PublicDialog showAlertDialog(Context context, String title, final int type,
                                        final PublicDialogListener listener) {
        PublicDialog.Builder builder = new PublicDialog.Builder(context, title);
        // Neither handler dismisses the dialog. The listener, called only on a press, must do it.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onNegativeButton(type);
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPositiveButton(type);
            }
        });
        return builder.create();
    }
}
