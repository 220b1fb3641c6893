/*
 * Holds two UInt32 fields at order 0 and 1 that name a point's latitude and longitude. Both
 * default to 0, and the two-argument constructor sets them in that order.
 */
package com.altator.travel.service808.order;

public class Table8604 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 0)
    public int dingDianWeiDu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 1)
    public int dingDianJingDu = 0;


    public Table8604() {
    }

    /**
     * Arguments come in order position sequence, latitude first. Since storage is a signed int, a
     * UInt32 value above 2147483647 cannot be held as a positive number.
     */
    public Table8604(int dingDianWeiDu, int dingDianJingDu) {
        this.dingDianWeiDu = dingDianWeiDu;
        this.dingDianJingDu = dingDianJingDu;
    }

    @Override
    public String toString() {
        return "Table8604{" +
                "dingDianWeiDu=" + dingDianWeiDu +
                ", dingDianJingDu=" + dingDianJingDu +
                '}';
    }
}
