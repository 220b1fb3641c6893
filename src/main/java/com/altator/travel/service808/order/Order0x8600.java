/*
 * Body bound to id 0x8600: two one-byte fields followed by a single embedded Table57 record rather
 * than an array of items.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8600)
public class Order0x8600 extends BaseOrderBody{

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 0)
    int sheZhiShuXing ;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 1)
    int quYuZongShu ;

    @BlbFleid.property(type = BlbFleid.FleidTypes.Table, order = 2)
    Table57 table57;

    public Order0x8600(int sheZhiShuXing,int quYuZongShu, Table57 table57){
        this.sheZhiShuXing = sheZhiShuXing;
        this.quYuZongShu = quYuZongShu;
        this.table57 = table57;
    }
    /**
     * Leaves table57 null; only the three-argument constructor sets it.
     */
    public Order0x8600() {
    }
}
