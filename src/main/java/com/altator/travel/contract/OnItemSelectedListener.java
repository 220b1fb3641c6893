package com.altator.travel.contract;

/**
 * 常用地址与历史行程的选择.
 */
public interface OnItemSelectedListener {

    /** 常用地址第position行; isEmpty 为该地址未设置(或点了编辑). */
    void onItemSelected(int position, boolean isEmpty);

    /** 历史行程第position行. */
    void onHistoryItemSelected(int position);
}
