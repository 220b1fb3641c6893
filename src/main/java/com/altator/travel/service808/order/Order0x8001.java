/*
 * Message body 0x8001 with a UInt16 reply serial number, a UInt16 reply id and a one-byte result
 * code.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8001)
public class Order0x8001 extends BaseOrderBody {
    /**
     * 终端发出的应答流水号
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    public int yingDaLiuShuiHao = 1;

    /**
     * 终端发出的应答ID
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    public int yingDaId = 1;

    /**
     * 0:正确
     * 1:失败
     * 2:异常
     * 3:不支持
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    public int jieGuo = 1;

    /**
     * Keeps the default of 1 for all three fields, so jieGuo reads 1, which the field comment
     * lists as failure.
     */
    public Order0x8001() {
    }

    /**
     * Arguments follow annotation orders 0, 1 and 2.
     */
    public Order0x8001(int yingDaLiuShuiHao, int yingDaId, int jieGuo) {
        this.yingDaLiuShuiHao = yingDaLiuShuiHao;
        this.yingDaId = yingDaId;
        this.jieGuo = jieGuo;
    }


    @Override
    public String toString() {
        return "Order0x8001{" +
                "yingDaLiuShuiHao=" + yingDaLiuShuiHao +
                ", yingDaId=" + yingDaId +
                ", jieGuo=" + jieGuo +
                '}';
    }
}
