/*
 * Holds one spoken announcement: an int level in weiXianDengJi, the text in boBaoYuYin and a long
 * time. All three are set by the constructor and can be changed through setters.
 */
package com.altator.travel.model.entity;

/**
 * Description : 播报语音
 */
public class SpeakInfo {

    private int weiXianDengJi;
    private String boBaoYuYin;
    private long time;

    public SpeakInfo(int weiXianDengJi, String boBaoYuYin, long time) {
        this.weiXianDengJi = weiXianDengJi;
        this.boBaoYuYin = boBaoYuYin;
        this.time = time;
    }

    public int getWeiXianDengJi() {
        return weiXianDengJi;
    }

    public void setWeiXianDengJi(int weiXianDengJi) {
        this.weiXianDengJi = weiXianDengJi;
    }

    public String getBoBaoYuYin() {
        return boBaoYuYin;
    }

    public void setBoBaoYuYin(String boBaoYuYin) {
        this.boBaoYuYin = boBaoYuYin;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
