/*
 * Body bound to id 0x8304 holding a one-byte type, a two-byte length field and a String. toString
 * wraps the String in single quotes, so a null String prints as 'null'.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8304)
public class Order0x8304 extends BaseOrderBody {

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 0)
    int xinXiLeiXing ;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16, order = 1)
    int xinXiChangDu ;

    @BlbFleid.property(type = BlbFleid.FleidTypes.String, order = 2)
    String xinXiNeiRong ;

    @Override
    public String toString() {
        return "Order0x8304{" +
                "xinXiLeiXing=" + xinXiLeiXing +
                ", xinXiChangDu=" + xinXiChangDu +
                ", xinXiNeiRong='" + xinXiNeiRong + '\'' +
                '}';
    }
}
