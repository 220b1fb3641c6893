/*
 * One callback serves both actions; isDelete tells them apart, and the terminal's serial and state
 * come along.
 */
package com.altator.travel.contract;

/**
 * 终端行的删除(isDelete)或设置.
 */
public interface TerminalManagermentListener {

    void listOnClick(int position, String serial, int state, boolean isDelete);
}
