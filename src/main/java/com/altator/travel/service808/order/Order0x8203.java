/*
 * Message body 0x8203: a UInt16 alarm message serial number and a UInt32 manual-confirm alarm
 * type, both 0 by default.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8203)
public class Order0x8203 extends BaseOrderBody {
    /**
     * 人工确认报警消息ID
     * 默认值：0
     * TODO 建议使用流水号来校验
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int baoJingXiaoXiLiuShuiHao = 0;

    /**
     * 人工确认报警类型
     * 默认值：0
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt32)
    int renGongQueRenBaoJingLeiXing = 0;

    public Order0x8203() {
    }

    /**
     * Sets both fields directly. The alarm type is held in a 32-bit Java int, so a value with bit
     * 31 set prints as negative in toString.
     */
    public Order0x8203(int baoJingXiaoXiLiuShuiHao, int renGongQueRenBaoJingLeiXing) {
        this.baoJingXiaoXiLiuShuiHao = baoJingXiaoXiLiuShuiHao;
        this.renGongQueRenBaoJingLeiXing = renGongQueRenBaoJingLeiXing;
    }

    @Override
    public String toString() {
        return "Order0x8203{" +
                "baoJingXiaoXiLiuShuiHao=" + baoJingXiaoXiLiuShuiHao +
                ", renGongQueRenBaoJingLeiXing=" + renGongQueRenBaoJingLeiXing +
                '}';
    }
}
