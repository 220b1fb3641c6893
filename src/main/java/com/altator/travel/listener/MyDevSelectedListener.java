package com.altator.travel.listener;

import com.altator.travel.java_json_rpc.client.JsonRpcException;

/**
 * 行程中心: 设备选择、行程行与月份头的点击.
 */
public interface MyDevSelectedListener {

    /** 选中设备: position(-2 全部, -1 APP行程), 设备号, 显示名. */
    void onItemClick(int position, String serial, String title);

    /** 第position条行程. */
    void onItemClick(int position);

    /** 第position行带月份头. */
    void addHead(int position);

    /** 月份头的点击, stm 为该行开始时间(毫秒). */
    void onHeadItemClick(int position, String stm);

    /** 设备列表请求失败中需由界面处理的(登录失效与网络错误). */
    void onApiFail(String method, JsonRpcException e);
}
