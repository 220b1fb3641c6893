/*
 * Body bound to id 0x8604 that describes one region: a four-byte id, a two-byte attribute bit
 * field laid out in table 1 above, start and end times as six-byte BCD arrays, speed and duration
 * limits, a vertex count, and one embedded Table8604 record. The no-argument constructor keeps a
 * default for every field. The eight-argument constructor assigns each argument unchanged.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

/**
 * 表 1 各个区域属性含义
 * bit 说明（置 1 有效）
 * 0 根据时间控制报警录像：0：按起止时间断：1：按时段生效
 * 1 进区域报警
 * 2 出区域报警
 *
 * 3-5 保留
 * 6 根据速度控制路段行驶不足报警/过长报警：0：不根据速度控制，1：根据速度控制
 * 7 车辆出区域时是否报油量：0：不报；1：报油量
 * 8 车辆出区域时是否报定位：0：不报；1：报定位
 * 9-15 保留
 */
@BlbClass.property(id = 0x8604)
public class Order0x8604 extends BaseOrderBody{

    /**
     * Held in a signed int, so ids of 2^31 and above show as negative values in Java and in
     * toString.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32, order = 0)
    int quYuId = 0;//!区域编码

    /**
     * Example per table 1: 0x0006 sets bits 1 and 2 together, while 0x0100 sets bit 8 alone.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16, order = 1)
    int quYuShuXing = 0;//　参数见表 1

    /**
     * len = 6 matches the six-byte default. Each field initializer builds its own array, so the
     * start and end defaults are separate objects.
     */
    @BlbFleid.property(len = 6,type = BlbFleid.FleidTypes.BCD, order = 2)
    byte[] qiShiShiJian = { 0x11, 0x22, 0x33, 0x11, 0x22, 0x33};//!起始时间

    @BlbFleid.property(len = 6,type = BlbFleid.FleidTypes.BCD, order = 3)
    byte[] jieShuShiJian = { 0x11, 0x22, 0x33, 0x11, 0x22, 0x33};//!结束时间

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16, order = 4)
    int zuiGaoSuDu = 0;//!最高速度，单位为１公里／小时（＝km/h）

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 5)
    int chaoSuChiXuShiJian = 0;//!超速持续时间，单位为秒（s）

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16, order = 6)
    int quYuZongXiangDianShu = 0;//!区域总顶点数

    @BlbFleid.property(type = BlbFleid.FleidTypes.Table, itemClass = Table8604.class, order = 7)
    Table8604 dingDianXiang = new Table8604();

    public Order0x8604() {
    }

    /**
     * The two time arrays and dingDianXiang are stored by reference, not copied.
     */
    public Order0x8604(int quYuId, int quYuShuXing, byte[] qiShiShiJian, byte[] jieShuShiJian, int zuiGaoSuDu, int chaoSuChiXuShiJian, int quYuZongXiangDianShu, Table8604 dingDianXiang) {
        this.quYuId = quYuId;
        this.quYuShuXing = quYuShuXing;
        this.qiShiShiJian = qiShiShiJian;
        this.jieShuShiJian = jieShuShiJian;
        this.zuiGaoSuDu = zuiGaoSuDu;
        this.chaoSuChiXuShiJian = chaoSuChiXuShiJian;
        this.quYuZongXiangDianShu = quYuZongXiangDianShu;
        this.dingDianXiang = dingDianXiang;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the BCD bytes as signed decimals, so bytes of 0x80 and above
        // appear negative.
        return "Order0x8604{" +
                "quYuId=" + quYuId +
                ", quYuShuXing=" + quYuShuXing +
                ", qiShiShiJian=" + Arrays.toString(qiShiShiJian) +
                ", jieShuShiJian=" + Arrays.toString(jieShuShiJian) +
                ", zuiGaoSuDu=" + zuiGaoSuDu +
                ", chaoSuChiXuShiJian=" + chaoSuChiXuShiJian +
                ", quYuZongXiangDianShu=" + quYuZongXiangDianShu +
                ", dingDianXiang=" + dingDianXiang +
                '}';
    }
}
