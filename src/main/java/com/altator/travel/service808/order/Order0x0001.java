/*
 * Body of message ID 0x0001, laid out as two UInt16 fields followed by a UInt8, five bytes in all.
 * Example: new Order0x0001(7, 0x0100, 0) encodes, big-endian as ByteBuf writes by default, to 00
 * 07 01 00 00.
 */
package com.altator.travel.service808.order;

/**
 * 通用应答.
 */
@BlbClass.property(id = 0x0001)
public class Order0x0001 extends BaseOrderBody {
    /**
     * The no-argument constructor lets reflection create the body before decode fills its fields.
     */
    public Order0x0001() {

    }
    public Order0x0001(int yingDaLiuShuiHao, int yingDaId, int jieGuo) {
        this.yingDaLiuShuiHao = yingDaLiuShuiHao;
        this.yingDaId = yingDaId;
        this.jieGuo = jieGuo;
    }
    /**
     * 应答流水号.
     */
    @BlbFleid.property(order = 0, type=BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao = 0;
    /**
     * 应答ID.
     */
    @BlbFleid.property(order = 1, type=BlbFleid.FleidTypes.UInt16)
    int yingDaId = 0;
    /**
     * 结果.
     */
    @BlbFleid.property(order = 2, type=BlbFleid.FleidTypes.UInt8)
    int jieGuo = 0;

    @Override
    public String toString() {
        return "Order0x0001{" +
                "yingDaLiuShuiHao=" + yingDaLiuShuiHao +
                ", yingDaId=" + yingDaId +
                ", jieGuo=" + jieGuo +
                '}';
    }
}
