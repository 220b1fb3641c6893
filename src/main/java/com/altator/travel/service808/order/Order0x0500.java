/*
 * Message body 0x0500: a UInt16 reply serial number followed by a nested position report built as
 * an Order0x0200 body.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x0500)
public class Order0x0500 extends BaseOrderBody {
    /**
     * 应答流水号
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao;

    /**
     * 位置信息汇报
     * 位置信息汇报信息体
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.Table, itemClass = Order0x0200.class)
    IOrderBody weiZhiXinXiHuiBaoXinXiTi;
}
