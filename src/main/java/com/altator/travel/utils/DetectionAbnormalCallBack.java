package com.altator.travel.utils;

/**
 * 异常检测回调: 0 无网络, 1 无GPS.
 */
public interface DetectionAbnormalCallBack {

    /**
     * One check can call this with 0 and then 1, and every network or provider change repeats it.
     */
    void abnormalMessage(int mode);
}
