/*
 * Message body 0x8202: a UInt16 interval between two position fixes and a UInt32 tracking validity
 * period, both 0 by default.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8202)
public class Order0x8202 extends BaseOrderBody {
    /**
     * 两次定位时间间隔
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int shiJianJianGe = 0;

    /**
     * 定位追踪的有效期
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt32)
    int weiZhiGenZongYouXiaoQi = 0;

    public Order0x8202() {


    }

    /**
     * Arguments follow the field order, 0 then 1.
     */
    public Order0x8202(int shiJianJianGe, int weiZhiGenZongYouXiaoQi) {
        this.shiJianJianGe = shiJianJianGe;
        this.weiZhiGenZongYouXiaoQi = weiZhiGenZongYouXiaoQi;
    }

    @Override
    public String toString() {
        return "Order0x8202{" +
                "shiJianJianGe=" + shiJianJianGe +
                ", weiZhiGenZongYouXiaoQi=" + weiZhiGenZongYouXiaoQi +
                '}';
    }
}
