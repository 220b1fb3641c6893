/*
 * Body of message ID 0x0104: a UInt16, a UInt8 count and one nested Table decoded as a Table10.
 */
package com.altator.travel.service808.order;

/**
 * 对终端参数的应答.
 */
@BlbClass.property(id = 0x0104)
public class Order0x0104 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    public int yingDaLiuShuiHao;
    /**
     * Typed UInt8 rather than TablelenUInt8, so it is read as a plain value and sets no pending
     * count for the field after it.
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int yingDaCanShuGeShu;
    /**
     * A Table holds one nested body, created from itemClass and decoded from the shared buffer. On
     * encode, its bytes are written in place.
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.Table, itemClass = Table10.class)
    public IOrderBody canShuXiangLieBiao;

    @Override
    public String toString() {
        return "Order0x0104{" +
                "yingDaLiuShuiHao=" + yingDaLiuShuiHao +
                ", baocanshugeshu=" + yingDaCanShuGeShu +
                ", canshuxiangliebiao=" + canShuXiangLieBiao +
                '}';
    }
}
