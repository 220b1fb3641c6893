/*
 * Body of message ID 0x0102 with one String field of len 0. decode takes all remaining bytes as
 * GBK text, and encode writes the text bytes with no padding or length prefix.
 */
package com.altator.travel.service808.order;

/**
 * 终端鉴权.
 */
@BlbClass.property(id = 0x0102)
public class Order0x0102 extends BaseOrderBody {
    public Order0x0102() {

    }
    public Order0x0102(String jianQuanMa) {
        this.jianQuanMa = jianQuanMa;
    }
    @BlbFleid.property(order = 0, type=BlbFleid.FleidTypes.String)
    public String jianQuanMa = "";

    @Override
    public String toString() {
        return "Order0x0102{" +
                "jianQuanMa='" + jianQuanMa + '\'' +
                '}';
    }
}
