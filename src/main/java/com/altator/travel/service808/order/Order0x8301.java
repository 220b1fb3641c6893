/*
 * Body bound to id 0x8301 with a one-byte type field, a table-length field, and an array of
 * Table40 items that stays null until assigned.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8301)
public class Order0x8301 extends BaseOrderBody {

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 0)
    int sheZhiLeiXing ;

    @BlbFleid.property(type = BlbFleid.FleidTypes.TablelenUInt8, order = 1)
    int sheZhiZhongShu ;

    @BlbFleid.property(itemClass = Table40.class, type = BlbFleid.FleidTypes.TableArray, order = 2)
    IOrderBody[] shiJianXiangLieBiao;

}
