/*
 * Holds ten annotated fields at order 0 to 9 for one segment point: two UInt32 ids, two UInt32
 * coordinates, two UInt8 values, three UInt16 values and a trailing UInt8 value. All default to 0,
 * and the ten-argument constructor and toString list them in that same order.
 */
package com.altator.travel.service808.order;

public class Table8606 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 0)
    public int guaiDianId = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 1)
    public int luDuanId = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 2)
    public int guaiDianWeiDu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 3)
    public int guaiDianJingDu = 0;

    /**
     * The UInt8 and UInt16 fields here are still plain ints, so nothing in this class limits them
     * to the width their annotation names.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 4)
    public int luDuanKuanDu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 5)
    public int luDuanShuXing = 0;

    /**
     * The two UInt16 threshold fields at order 6 and 7 sit next to each other, and a constructor
     * call that swaps them compiles without error.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16,order = 6)
    public int luDuanXingShiGuoChangFaZhi = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16,order = 7)
    public int luDuanXingShiBuZuFaZhi = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16,order = 8)
    public int luDuanZuiGaoSuDu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 9)
    public int luDuanChaoSuChiXuShiJian = 0;


    public Table8606() {
    }

    /**
     * Parameter order matches order positions 0 to 9 exactly. Every argument is an int, so the
     * compiler cannot catch misplaced arguments.
     */
    public Table8606(int guaiDianId, int luDuanId, int guaiDianWeiDu, int guaiDianJingDu, int luDuanKuanDu, int luDuanShuXing, int luDuanXingShiGuoChangFaZhi, int luDuanXingShiBuZuFaZhi, int luDuanZuiGaoSuDu, int luDuanChaoSuChiXuShiJian) {
        this.guaiDianId = guaiDianId;
        this.luDuanId = luDuanId;
        this.guaiDianWeiDu = guaiDianWeiDu;
        this.guaiDianJingDu = guaiDianJingDu;
        this.luDuanKuanDu = luDuanKuanDu;
        this.luDuanShuXing = luDuanShuXing;
        this.luDuanXingShiGuoChangFaZhi = luDuanXingShiGuoChangFaZhi;
        this.luDuanXingShiBuZuFaZhi = luDuanXingShiBuZuFaZhi;
        this.luDuanZuiGaoSuDu = luDuanZuiGaoSuDu;
        this.luDuanChaoSuChiXuShiJian = luDuanChaoSuChiXuShiJian;
    }

    @Override
    public String toString() {
        return "Table8606{" +
                "guaiDianId=" + guaiDianId +
                ", luDuanId=" + luDuanId +
                ", guaiDianWeiDu=" + guaiDianWeiDu +
                ", guaiDianJingDu=" + guaiDianJingDu +
                ", luDuanKuanDu=" + luDuanKuanDu +
                ", luDuanShuXing=" + luDuanShuXing +
                ", luDuanXingShiGuoChangFaZhi=" + luDuanXingShiGuoChangFaZhi +
                ", luDuanXingShiBuZuFaZhi=" + luDuanXingShiBuZuFaZhi +
                ", luDuanZuiGaoSuDu=" + luDuanZuiGaoSuDu +
                ", luDuanChaoSuChiXuShiJian=" + luDuanChaoSuChiXuShiJian +
                '}';
    }
}
