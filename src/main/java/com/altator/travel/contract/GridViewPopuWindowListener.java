/*
 * Callback from GridViewPopuWindow with the tapped index and its abbreviation.
 */
package com.altator.travel.contract;

/**
 * 车牌省份选择: 选中的位置与简称.
 */
public interface GridViewPopuWindowListener {

    void check(int position, String str);
}
