/*
 * Body bound to id 0x8401 with a one-byte type, a table-length field and an array of Table52 items
 * that is null until assigned.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8401)
public class Order0x8401 extends BaseOrderBody {

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 0)
    int sheZhiLeiXing ;

    @BlbFleid.property(type = BlbFleid.FleidTypes.TablelenUInt8, order = 1)
    int lianXiRenZhongShu ;

    @BlbFleid.property(itemClass = Table52.class, type = BlbFleid.FleidTypes.TableArray, order = 2)
    IOrderBody[] lianXiRenXiang ;

}
