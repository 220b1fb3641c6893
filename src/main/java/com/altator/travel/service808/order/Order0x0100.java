/*
 * Body of message ID 0x0100, laid out as two UInt16 fields, three Bytes fields of 5, 20 and 7
 * bytes, one UInt8 and a String, giving 37 fixed bytes before the text. The String has len 0, so
 * decode takes every byte after those 37 as GBK text and encode writes the text without padding,
 * which is why it must stay the last field. Bytes fields are written whole whatever their len, so
 * each array, defaults included, must keep exactly its declared length; the default for the
 * 20-byte field has 20 elements.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

/**
 * 终端注册.
 */
@BlbClass.property(id = 0x0100)
public class Order0x0100 extends BaseOrderBody {
    /**
     * Lets reflection create the body before decode fills it; decode then overwrites the field
     * defaults with the values it reads.
     */
    public Order0x0100() {

    }
    /**
     * The arrays are stored as given, not copied or resized, so callers must pass 5, 20 and 7
     * bytes for the three byte fields.
     */
    public Order0x0100(int shengYuId, int shiXianYuId, byte[] zhiZaoShangId, byte[] zhongDuanXingHao, byte[] zhongDuanId, int chePaiYanSe, String cheLiangBiaoZhi) {
        this.shengYuId = shengYuId;
        this.shiXianYuId = shiXianYuId;
        this.zhiZaoShangId = zhiZaoShangId;
        this.zhongDuanXingHao = zhongDuanXingHao;
        this.zhongDuanId = zhongDuanId;
        this.chePaiYanSe = chePaiYanSe;
        this.cheLiangBiaoZhi = cheLiangBiaoZhi;
    }
    /**
     * 省/自治区域ID(详见：第七章省、自治区、直辖市行政区划编码表).
     */
    @BlbFleid.property(order = 0, type=BlbFleid.FleidTypes.UInt16)
    public int shengYuId = 0;
    /**
     * 市县区域ID(详见：第七章区域ID ，见附录).
     */
    @BlbFleid.property(order = 1, type=BlbFleid.FleidTypes.UInt16)
    public int shiXianYuId = 0;
    /**
     * 制造商ID(5byte).
     */
    @BlbFleid.property(len = 5, order = 2, type=BlbFleid.FleidTypes.Bytes)
    public byte[] zhiZaoShangId = new byte[]{0x01, 0x02, 0x03, 0x04, 0x05};
    /**
     * 终端型号，20个字节，此终端型号由制造商自行定义，位数不足时，后补00H 。.
     */
    @BlbFleid.property(len = 20, order = 3, type=BlbFleid.FleidTypes.Bytes)
    public byte[] zhongDuanXingHao = new byte[]{0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19, 0x20};
    /**
     * 终端 ID(7byte， 由大写字母和数字组成)，此终端 ID 由制造商自行定义，位数不足时，后补“0X00”.
     */
    @BlbFleid.property(len = 7, order = 4, type=BlbFleid.FleidTypes.Bytes)
    public byte[] zhongDuanId = new byte[]{0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07};
    /**
     * 车牌颜色，按照 JT/T415-2006 中的 5.4.12。未上牌时，取值为 0.
     */
    @BlbFleid.property(order = 5, type=BlbFleid.FleidTypes.UInt8)
    public int chePaiYanSe = 0;
    /**
     * 车辆标识.
     */
    @BlbFleid.property(order = 6, type=BlbFleid.FleidTypes.String)
    public String cheLiangBiaoZhi = "VIN";

    @Override
    public String toString() {
        return "Order0x0100{" +
                "shengYuId=" + shengYuId +
                ", shiXianYuId=" + shiXianYuId +
                ", zhiZaoShangId=" + Arrays.toString(zhiZaoShangId) +
                ", zhongDuanXingHao=" + Arrays.toString(zhongDuanXingHao) +
                ", zhongDUanId=" + Arrays.toString(zhongDuanId) +
                ", chePaiYanSe=" + chePaiYanSe +
                ", cheLiangBiaoZhi='" + cheLiangBiaoZhi + '\'' +
                '}';
    }
}
