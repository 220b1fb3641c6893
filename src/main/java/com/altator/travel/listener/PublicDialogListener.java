/*
 * Both callbacks get the type back, so one listener can serve several dialogs.
 */
package com.altator.travel.listener;

/**
 * 通用对话框的两个按钮, type 为打开时给的编号.
 */
public interface PublicDialogListener {

    void onNegativeButton(int type);

    void onPositiveButton(int type);
}
