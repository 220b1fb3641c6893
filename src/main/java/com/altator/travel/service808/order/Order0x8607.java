/*
 * Body bound to id 0x8607: a one-byte route count, a two-byte table-length field and an array of
 * Table8607 items. By default the array holds three new items and table57Len is 3, equal to that
 * length, while luXianShu starts at 0.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x8607)
public class Order0x8607 extends BaseOrderBody{

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 0)
    int luXianShu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.TablelenUInt16, order = 1)
    int table57Len = 3;//区域集合的长度

    @BlbFleid.property(type = BlbFleid.FleidTypes.TableArray,  itemClass = Table8607.class,order = 2)
    IOrderBody[] luXianId = new Table8607[]{new Table8607(),new Table8607(),new Table8607()};

    public Order0x8607() {
    }

    /**
     * Keeps the caller's array by reference; neither luXianShu nor table57Len is checked against
     * its length.
     */
    public Order0x8607(int luXianShu, int table57Len, IOrderBody[] luXianId) {
        this.luXianShu = luXianShu;
        this.table57Len = table57Len;
        this.luXianId = luXianId;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each item through its own toString, and prints null if the array
        // is null.
        return "Order0x8607{" +
                "luXianShu=" + luXianShu +
                ", table57Len=" + table57Len +
                ", luXianId=" + Arrays.toString(luXianId) +
                '}';
    }
}
