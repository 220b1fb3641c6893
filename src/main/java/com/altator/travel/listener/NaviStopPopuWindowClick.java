/*
 * The implementer receives the confirmation as one callback without arguments.
 */
package com.altator.travel.listener;

/**
 * 导航结束弹窗的确认.
 */
public interface NaviStopPopuWindowClick {

    void stopNaviPopuWindowClick();
}
