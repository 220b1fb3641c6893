/*
 * Body bound to id 0x8400: a one-byte flag followed by a String with no len limit set.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8400)
public class Order0x8400 extends BaseOrderBody {


    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 0)
    int biaoZhi ;

    @BlbFleid.property(type = BlbFleid.FleidTypes.String, order = 1)
    String dianHuaHaoMa ;

}
