/*
 * Message body 0x0201: a UInt16 reply serial number followed by one nested Table0201 item. The
 * no-argument form keeps both defaults, and the second constructor replaces them.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x0201)
public class Order0x0201 extends BaseOrderBody {

    public Order0x0201() {
    }

    public Order0x0201(int yingDaLiuShuiHao, Table0201 weiZhiXinXiHuiBao) {
        this.yingDaLiuShuiHao = yingDaLiuShuiHao;
        this.weiZhiXinXiHuiBao = weiZhiXinXiHuiBao;
    }

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao = 0;

    /**
     * Starts as a new Table0201, so it is non-null unless the constructor is handed null.
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.Table, itemClass = Table0201.class)
    Table0201 weiZhiXinXiHuiBao = new Table0201();

    @Override
    public String toString() {
        return "Order0x0201{" +
                "yingDaLiuShuiHao=" + yingDaLiuShuiHao +
                ", weiZhiXinXiHuiBao=" + weiZhiXinXiHuiBao +
                '}';
    }
}
