/*
 * Body bound to id 0x8302: a one-byte flag, a table-length field, a String with no len set, then
 * an array of Table44 items that defaults to null.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8302)
public class Order0x8302 extends BaseOrderBody {

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8, order = 0)
    int biaoZhi ;

    @BlbFleid.property(type = BlbFleid.FleidTypes.TablelenUInt8, order = 1)
    int wenTiNeiRongChangDu ;

    @BlbFleid.property(type = BlbFleid.FleidTypes.String, order = 2)
    String wenTi ;

    @BlbFleid.property(itemClass = Table44.class, type = BlbFleid.FleidTypes.TableArray, order = 3)
    IOrderBody[] houXianDaAnLieBiao ;

}
