/*
 * Message body 0x0302: a UInt16 reply serial number, then a one-byte answer id, in that order.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x0302)
public class Order0x0302 extends BaseOrderBody {

    /**
     * 应答流水号
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao;

    /**
     * 答案ID
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    int daAnID;
}
