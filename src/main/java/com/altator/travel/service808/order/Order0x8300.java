/*
 * Body bound to id 0x8300: a one-byte flag field followed by a text field capped at len 500. Both
 * are filled through the two-argument constructor or left at their defaults of 0 and an empty
 * string.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8300)
public class Order0x8300 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 0)
    int biaoZhi = 0;//Byte 0: 紧急；Byte 1: 是否在终端显示；Byte 2: 终端帮动广播阅读

    @BlbFleid.property(type = BlbFleid.FleidTypes.String, order = 1,len = 500)
    String wenBenXinXi = "";

    public Order0x8300() {
    }

    public Order0x8300(int biaoZhi, String wenBenXinXi){
        this.biaoZhi = biaoZhi;
        this.wenBenXinXi = wenBenXinXi;
    }

    @Override
    public String toString() {
        return "Order0x8300{" +
                "biaoZhi=" + biaoZhi +
                ", wenBenXinXi=" + wenBenXinXi +
                '}';
    }
}
