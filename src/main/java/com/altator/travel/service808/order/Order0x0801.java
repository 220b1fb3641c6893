/*
 * Message body 0x0801 for an uploaded multimedia item. It has the same five leading fields as
 * 0x0800, a UInt32 id and four single bytes. A nested Order0x0200 position report comes next, and
 * a trailing Bytes field holds the media data. That last field declares no len, unlike the fixed
 * byte blocks in other bodies.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x0801)
public class Order0x0801 extends BaseOrderBody {


    /**
     * 多媒体ID=自增
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    public int duoMeiTiID;

    /**
     * 媒体类型     00-图片       01-音频         02-视频
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int duoMeiTiLeiXing;

    /**
     * 媒体格式     00-JPG       01-TIF        02-MP3        03-WAV        04-WMV        05-AVI
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    public int duoMeiTiGeShiBianMa;

    /**
     * 事件编码     00-平台下发指令      01-定时动作       02-抢劫报警触发
     * 03-碰撞侧翻报警触发    04-开车门时拍摄      05-关车门拍摄
     */
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.UInt8)
    public int shiJianBianMa;

    /**
     * 通道ID  1:道路前  2:道路后  3:车内  4:驾驶员  5:车辆左侧方向  6:车辆右侧方向  7:车辆后排
     * [1,64]
     * <p>
     * 音频视频必传
     */
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.UInt8)
    public int tongDaoID;

    /**
     * 位置信息汇报
     * 位置信息汇报信息体
     */
    //TODO:测试字段
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.Table, itemClass = Order0x0200.class)
    public IOrderBody weiZhiXinXiHuiBao;

    /**
     * 多媒体数据包
     * 需要转换
     */
    //TODO:测试字段
    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.Bytes)
    public byte[] duoMeiTiShuJuBao;

    /**
     * Arrays.toString prints every byte of duoMeiTiShuJuBao, taking several characters per byte,
     * so the string grows with the payload size.
     */
    @Override
    public String toString() {
        return "Order0x0801{" +
                "duoMeiTiID=" + duoMeiTiID +
                ", duoMeiTiLeiXing=" + duoMeiTiLeiXing +
                ", duoMeiTiGeShiBianMa=" + duoMeiTiGeShiBianMa +
                ", shiJianBianMa=" + shiJianBianMa +
                ", tongDaoID=" + tongDaoID +
                ", weiZhiXinXiHuiBao=" + weiZhiXinXiHuiBao +
                ", duoMeiTiShuJuBao=" + Arrays.toString(duoMeiTiShuJuBao) +
                '}';
    }
}
