/*
 * Passes only the row position; implementers look up the row themselves.
 */
package com.altator.travel.contract;

/**
 * 终端设置列表的行点击.
 */
public interface InformManagementListener {

    void onItemClick(int position);
}
