/*
 * Body bound to id 0x8605: a one-byte count, a two-byte table-length field and an array of
 * Table8605 items. By default the array holds three new items and table57Len is 3, equal to that
 * length, while quYuShu starts at 0.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x8605)
public class Order0x8605 extends BaseOrderBody{

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 0)
    int quYuShu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.TablelenUInt16, order = 1)
    int table57Len = 3;//区域集合的长度

    @BlbFleid.property(type = BlbFleid.FleidTypes.TableArray,  itemClass = Table8605.class,order = 2)
    IOrderBody[] quYuId = new Table8605[]{new Table8605(),new Table8605(),new Table8605()};

    public Order0x8605() {
    }

    /**
     * Stores the caller's array by reference, without checking that table57Len or quYuShu agrees
     * with its length.
     */
    public Order0x8605(int quYuShu, int table57Len, IOrderBody[] quYuId) {
        this.quYuShu = quYuShu;
        this.table57Len = table57Len;
        this.quYuId = quYuId;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each item through its own toString, and prints null if the array
        // is null.
        return "Order0x8605{" +
                "quYuShu=" + quYuShu +
                ", table57Len=" + table57Len +
                ", quYuId=" + Arrays.toString(quYuId) +
                '}';
    }
}
