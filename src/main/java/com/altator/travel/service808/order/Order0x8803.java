/*
 * Body bound to id 0x8803 with the same five fields and order values as 0x8802, plus a one-byte
 * field at order 5. The fields are package-private, and there is no toString override.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8803)
public class Order0x8803 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 0)
    int duoMeiTiLeiXing;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 1)
    int tongDaoID;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 2)
    int shiJianXiangBianMa;

    @BlbFleid.property(type = BlbFleid.FleidTypes.BCD,len = 6, order = 3)
    byte[] qiShiShiJian;

    @BlbFleid.property(type = BlbFleid.FleidTypes.BCD,len = 6, order = 4)
    byte[] jieShuShiJian;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 5)
    int shanChuBiaoJi;
}
