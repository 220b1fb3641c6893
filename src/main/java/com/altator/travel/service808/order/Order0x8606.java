/*
 * Body bound to id 0x8606 that describes one route: a four-byte id, a two-byte attribute field,
 * start and end times as six-byte BCD arrays, a turn-point count, and one embedded Table8606
 * record. Defaults come from the field initializers. The six-argument constructor replaces each
 * default with its argument and keeps the arrays and the table by reference.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x8606)
public class Order0x8606 extends BaseOrderBody{

    /**
     * Held in a signed int, so route ids of 2^31 and above read as negative here.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32, order = 0)
    int luXianId = 0;//!路线ID

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16, order = 1)
    int luXianShuXing = 0;//!路线属性，见表 1

    /**
     * Each default array is created separately and holds six bytes to match len = 6.
     */
    @BlbFleid.property(len = 6,type = BlbFleid.FleidTypes.BCD, order = 2)
    byte[] qiShiShiJian = { 0x11, 0x22, 0x33, 0x11, 0x22, 0x33};//!起始时间，=YY-MM-DD-hh-mm-ss

    @BlbFleid.property(len = 6,type = BlbFleid.FleidTypes.BCD, order = 3)
    byte[] jieShuShiJian = { 0x11, 0x22, 0x33, 0x11, 0x22, 0x33};//!结束时间，=YY-MM-DD-hh-mm-ss

    //!路线总拐点数
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16, order = 4)
    int luXianZongGuaiDianShu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.Table, itemClass = Table8606.class, order = 5)
    Table8606 guaiDianXiang = new Table8606();

    public Order0x8606() {
    }

    public Order0x8606(int luXianId, int luXianShuXing, byte[] qiShiShiJian, byte[] jieShuShiJian, int luXianZongGuaiDianShu, Table8606 guaiDianXiang) {
        this.luXianId = luXianId;
        this.luXianShuXing = luXianShuXing;
        this.qiShiShiJian = qiShiShiJian;
        this.jieShuShiJian = jieShuShiJian;
        this.luXianZongGuaiDianShu = luXianZongGuaiDianShu;
        this.guaiDianXiang = guaiDianXiang;
    }

    @Override
    public String toString() {
        // The time arrays print through Arrays.toString as signed decimals, and guaiDianXiang
        // prints through its own toString.
        return "Order0x8606{" +
                "luXianId=" + luXianId +
                ", luXianShuXing=" + luXianShuXing +
                ", qiShiShiJian=" + Arrays.toString(qiShiShiJian) +
                ", jieShuShiJian=" + Arrays.toString(jieShuShiJian) +
                ", luXianZongGuaiDianShu=" + luXianZongGuaiDianShu +
                ", guaiDianXiang=" + guaiDianXiang +
                '}';
    }
}
