/*
 * Body bound to id 0x8500 that carries a single one-byte control field.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8500)
public class Order0x8500 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 0)
    int kongZhiBiaoZhi ;

}
