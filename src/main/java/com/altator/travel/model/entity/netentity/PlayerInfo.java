/*
 * Holds the query for one player request: a type, the device id, a page number, a start and an end
 * time, and playerType, which the field comment splits into 0 for album and 1 for video. All six
 * values are set together by the constructor. The getters, setters and toString read or replace
 * them one at a time.
 */
package com.altator.travel.model.entity.netentity;

/**
 *         <P/>
 *         描述： 需要向服务器发送的信息
 *         播放器对应提交信息的格式
 *         { type：int 动态／静态 / 车内车外 stm：long 开始时间 etm：long 结束时间 dev：str 设备唯一标识 page：int 页码 }
 */
public class PlayerInfo {


    /**
     * type : 1
     * dev : 2
     * page : 2
     * stm : 1520521499352
     * etm : 1520521504212
     */

    private int type;
    private String dev;
    private int page;
    /**
     * stm and etm are long values. The constructor does not check that stm is at most etm, so a
     * reversed range is stored as given.
     */
    private long stm;
    private long etm;
    //0 相册   1视频
    private int playerType;


    /**
     * The argument order is type, dev, page, stm, etm, playerType. stm and etm are both long, and
     * type, page and playerType are all int, so a swap within either group compiles silently.
     */
    public PlayerInfo(int type, String dev, int page, long stm, long etm,int playerType) {
        this.type = type;
        this.dev = dev;
        this.page = page;
        this.stm = stm;
        this.etm = etm;
        this.playerType = playerType;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getStm() {
        return stm;
    }

    public void setStm(long stm) {
        this.stm = stm;
    }

    public long getEtm() {
        return etm;
    }

    public void setEtm(long etm) {
        this.etm = etm;
    }

    /**
     * Lists all six fields, including playerType, which makes it usable for logging a full
     * request.
     */
    @Override
    public String toString() {
        return "PlayerInfo{" +
                "type=" + type +
                ", dev='" + dev + '\'' +
                ", page=" + page +
                ", stm=" + stm +
                ", etm=" + etm +
                ", playerType=" + playerType +
                '}';
    }
}
