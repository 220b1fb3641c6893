/*
 * Callback from AKeyToPopuWindow with the index of the tapped category.
 */
package com.altator.travel.contract;

/**
 * 一键上报弹窗: 选中的上报类别.
 */
public interface AkeyToPopuwindowListener {

    void selected(int position);
}
