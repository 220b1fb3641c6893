package com.altator.travel.model.entity.netentity;

/**
 *         <P/>
 *         描述： 上报的用户事件
 *         type :是否上传事件的类型 int 1 拍照 2 录像 3 待定义
 *         plt : 平台的类型int 0:安卓 1:IOS
 *         dev : 终端的唯一标识 str
 *         event : 事件标志 int 0:表示停止拍照 1 表示开始拍照
 *         ctm : 上报信息的时间 gps上传的时间
 */
public class UserEvent {

    /**
     * type, plt and event are plain ints whose allowed values are listed in the class comment;
     * none are checked, so out-of-range codes are sent unchanged.
     */
    private int type;
    private int plt;
    private String dev;
    /**
     * event 0 means photo taking stopped and 1 means it started, so a start must be followed by a
     * matching stop report.
     */
    private int event;
    private String ctm;

    /**
     * The no-arg constructor leaves dev and ctm null and every int at 0, which already reads as an
     * Android platform and a stop event.
     */
    public UserEvent() {
    }

    public UserEvent(int type, int plt, String dev, int event, String ctm) {
        this.type = type;
        this.plt = plt;
        this.dev = dev;
        this.event = event;
        this.ctm = ctm;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlt() {
        return plt;
    }

    public void setPlt(int plt) {
        this.plt = plt;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getCtm() {
        return ctm;
    }

    public void setCtm(String ctm) {
        this.ctm = ctm;
    }
}
