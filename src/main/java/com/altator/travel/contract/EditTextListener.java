package com.altator.travel.contract;

/**
 * 输入框内容变化: type 为注册时给的编号, s 为当前内容.
 */
public interface EditTextListener {

    /**
     * type lets one listener tell several inputs apart.
     */
    void editListener(int type, String s);
}
