/*
 * Holds a UInt32 id, three UInt8 fields and, at order 4, a nested body annotated as type Table
 * with itemClass Order0x0200.
 */
package com.altator.travel.service808.order;

public class Table87 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 0)
    public int duoMeiTiID;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 1)
    public int duoMeiTiLeiXing;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 2)
    public int tongDaoID;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 3)
    public int shiJianXiangBianMa;

    /**
     * The field is declared as the IOrderBody interface, while the annotation names Order0x0200 as
     * the class of its item.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.Table,itemClass = Order0x0200.class,order = 4)
    public IOrderBody weiZhiXinXiHuiBao;



}
