/*
 * Body bound to id 0x8602 holding two one-byte fields and one embedded Table8602 record. The
 * no-argument constructor keeps the defaults of 0, 0 and a new Table8602.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8602)
public class Order0x8602 extends BaseOrderBody{
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 0)
    int sheZhiShuXing = 0 ;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 1)
    int quYuZongShu = 0 ;

    @BlbFleid.property(type = BlbFleid.FleidTypes.Table, itemClass = Table8602.class, order = 2)
    Table8602 quYuXiang = new Table8602();

    public Order0x8602() {
    }

    /**
     * Takes quYuXiang as given, including null, and does not check it against quYuZongShu.
     */
    public Order0x8602(int sheZhiShuXing,int quYuZongShu, Table8602 quYuXiang){
        this.sheZhiShuXing = sheZhiShuXing;
        this.quYuZongShu = quYuZongShu;
        this.quYuXiang = quYuXiang;
    }

    @Override
    public String toString() {
        return "Order0x8602{" +
                "sheZhiShuXing=" + sheZhiShuXing +
                ", quYuZongShu=" + quYuZongShu +
                ", quYuXiang=" + quYuXiang +
                '}';
    }
}
