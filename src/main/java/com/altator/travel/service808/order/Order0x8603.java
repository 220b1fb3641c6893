/*
 * Body bound to id 0x8603: a one-byte count, a two-byte table-length field and an array of
 * Table8603 items. By default the array holds three new items and table57Len is 3, equal to that
 * length, while quYuShu starts at 0.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x8603)
public class Order0x8603 extends BaseOrderBody{

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 0)
    int quYuShu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.TablelenUInt16, order = 1)
    int table57Len = 3;//区域集合的长度

    @BlbFleid.property(type = BlbFleid.FleidTypes.TableArray,  itemClass = Table8603.class,order = 2)
    IOrderBody[] quYuId = new Table8603[]{new Table8603(),new Table8603(),new Table8603()};

    public Order0x8603() {
    }

    /**
     * Keeps the caller's array by reference; no check ties table57Len or quYuShu to the array's
     * length.
     */
    public Order0x8603(int quYuShu, int table57Len, IOrderBody[] quYuId) {
        this.quYuShu = quYuShu;
        this.table57Len = table57Len;
        this.quYuId = quYuId;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each item through its own toString, and prints null if the array
        // is null.
        return "Order0x8603{" +
                "quYuShu=" + quYuShu +
                ", table57Len=" + table57Len +
                ", quYuId=" + Arrays.toString(quYuId) +
                '}';
    }
}
