/*
 * Carries one road-condition report and is sent as the request body of ApiService.isPostRoad. All
 * fourteen fields are filled in one pass by the single constructor, and each can be changed later
 * through its setter. Position travels twice: as the int lnt, and as the double lat, lng and
 * altitude values.
 */
package com.altator.travel.model.entity.netentity;

/**
 *         <P/>
 *         描述： 是否上传路况
 */
public class IsPostRoad {

    /**
     * type : 路况的类型
     * plt : 平台的类型
     * dev : 终端的唯一标识
     * tfct : 路况的标识
     * lnt : 位置
     * act : activity
     * pic : 路况的图片
     * ads : 地址
     * ctm : 上报信息的时间 gps上传的时间
     * uid : 用户的唯一uid
     * cid : 城市代码
     * altitude : 海拔高度
     */

    private int type;
    private int plt;
    private String dev;
    private int tfct;
    /**
     * lnt is an int and is set separately from the double lat and lng below; the constructor does
     * not keep the two in step.
     */
    private int lnt;
    private int act;
    private String pic;
    private String ads;
    /**
     * ctm is stored as a String, not a number, so the caller formats the time before building the
     * report.
     */
    private String ctm;
    private String uid;
    private String cid;

    /**
     * lat, lng and altitude are the only floating-point fields; they are declared after the String
     * fields but read through their own getters like the rest.
     */
    private double lat;
    private double lng;
    private double altitude;

    /**
     * Arguments are positional and run in field order, type through cid, then lat, lng, altitude.
     * Five of them (type, plt, tfct, lnt, act) are ints and seven are Strings, so swapping two of
     * the same type still compiles. Nothing is checked here: null Strings and zero values are
     * stored as given.
     */
    public IsPostRoad(int type, int plt, String dev, int tfct, int lnt, int act, String pic, String ads, String ctm, String uid, String cid, double lat, double lng, double altitude) {
        this.type = type;
        this.plt = plt;
        this.dev = dev;
        this.tfct = tfct;
        this.lnt = lnt;
        this.act = act;
        this.pic = pic;
        this.ads = ads;
        this.ctm = ctm;
        this.uid = uid;
        this.cid = cid;
        this.lat = lat;
        this.lng = lng;
        this.altitude = altitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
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

    public int getTfct() {
        return tfct;
    }

    public void setTfct(int tfct) {
        this.tfct = tfct;
    }

    public int getLnt() {
        return lnt;
    }

    public void setLnt(int lnt) {
        this.lnt = lnt;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAds() {
        return ads;
    }

    public void setAds(String ads) {
        this.ads = ads;
    }

    public String getCtm() {
        return ctm;
    }

    public void setCtm(String ctm) {
        this.ctm = ctm;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Prints the eleven fields from type to cid. lat, lng and altitude do not appear in the
     * output, so a logged report does not show the coordinates.
     */
    @Override
    public String toString() {
        return "IsPostRoad{" +
                "type=" + type +
                ", plt=" + plt +
                ", dev='" + dev + '\'' +
                ", tfct=" + tfct +
                ", lnt=" + lnt +
                ", act=" + act +
                ", pic='" + pic + '\'' +
                ", ads='" + ads + '\'' +
                ", ctm='" + ctm + '\'' +
                ", uid='" + uid + '\'' +
                ", cid='" + cid + '\'' +
                '}';
    }
}
