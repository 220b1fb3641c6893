/*
 * Message body 0x0800 describing one multimedia item: a UInt32 id followed by four one-byte fields
 * for media type, format code, event code and channel id. All fields are public and start at Java
 * zero.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x0800)
public class Order0x0800 extends BaseOrderBody {

    /**
     * 多媒体数据 ID，用来标识一个多媒体数据，每个数据一个唯一的标识ID
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    public int duoMeiTiShuJuID;

    /**
     * 0：图像；1：音频；2：视频；其它保留
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int duoMeiTiLeiXing;

    /**
     * 视频对应 0：JPEG；1：TIF；2：MP3；3：WAV；4：WMV；其它保留
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    public int duoMeiTiGeShiBianMa;

    /**
     * 0：表示一般上传条件；1：表示由心跳、电子运单、驾驶员身份信息采集、定时拍照、CAN触发上传条件；2：表示由报警触发
     */
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.UInt8)
    public int shiJianBianMa;

    /**
     * portID
     * [1,64]
     * <p>
     * 音频视频必传
     */
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.UInt8)
    public int tongDaoID;

    @Override
    public String toString() {
        return "Order0x0800{" +
                "duoMeiTiShuJuID=" + duoMeiTiShuJuID +
                ", duoMeiTiLeiXing=" + duoMeiTiLeiXing +
                ", duoMeiTiGeShiBianMa=" + duoMeiTiGeShiBianMa +
                ", shiJianBianMa=" + shiJianBianMa +
                ", tongDaoID=" + tongDaoID +
                '}';
    }

    /**
     * An instance built here reports channel 0, outside the [1,64] range noted on tongDaoID. That
     * field is marked as required for audio and video, so set it before those uses.
     */
    public Order0x0800() {


    }
}
