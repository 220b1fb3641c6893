/*
 * Body bound to id 0x8801 made of ten public fields that callers read and write directly: a
 * one-byte channel field, two two-byte fields, then seven one-byte fields. The order values run
 * from 0 to 9 without gaps.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8801)
public class Order0x8801 extends BaseOrderBody {
    /**  通道ID */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 0)
    public int tongDaoID;
    /**
     * This field and the next are the only two-byte fields; all the others are tagged UInt8.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16, order = 1)
    public int baiSheMingLing;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16, order = 2)
    public int baiSheJianGe;

    /**
     * From here to order 9 each field is one byte wide, holding 0 to 255, while the Java int can
     * hold wider values.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 3)
    public int baoCunBiaoZhi;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 4)
    public int fenBianLv;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 5)
    public int tuXiang;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 6)
    public int liangDu;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 7)
    public int duiBiDu;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 8)
    public int baoHeDu;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 9)
    public int seDu;

    @Override
    public String toString() {
        // Lists all ten fields in declaration order, which is also their order sequence.
        return "Order0x8801{" +
                "tongDaoID=" + tongDaoID +
                ", baiSheMingLing=" + baiSheMingLing +
                ", baiSheJianGe=" + baiSheJianGe +
                ", baoCunBiaoZhi=" + baoCunBiaoZhi +
                ", fenBianLv=" + fenBianLv +
                ", tuXiang=" + tuXiang +
                ", liangDu=" + liangDu +
                ", duiBiDu=" + duiBiDu +
                ", baoHeDu=" + baoHeDu +
                ", seDu=" + seDu +
                '}';
    }
}
