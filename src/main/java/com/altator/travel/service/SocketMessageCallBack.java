package com.altator.travel.service;

import com.altator.travel.service808.order.IOrderBody;

/**
 * 808服务回调给地图和导航界面.
 */
public interface SocketMessageCallBack {

    /** 文字指令: "startVoice"/"stopVoice" 与提示文字. */
    void socketMessageCallBack(String cmd, String data);

    /** 平台下发的消息体与消息id(0x8001, 0x8A01). */
    void socketMessageCallBack(IOrderBody body, int msgId);
}
