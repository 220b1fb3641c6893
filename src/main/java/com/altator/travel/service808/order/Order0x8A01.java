/*
 * Body bound to id 0x8a01, the same value as the 0x8A01 in the class name: a six-byte Bytes field,
 * a table-length field, and an array of Table2 items. All are public and stay null or zero until
 * assigned.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x8a01)
public class Order0x8A01 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.Bytes,len =6,order = 0)
    public byte[] weiXianBoFangShiJianJieGe;

    @BlbFleid.property(type = BlbFleid.FleidTypes.TablelenUInt8,order = 1)
    public int fuJinWeiXianCheLianShuLiang;

    @BlbFleid.property(itemClass = Table2.class, type = BlbFleid.FleidTypes.TableArray, order = 2)
    public IOrderBody[] fuJinWeiXianCheLianLieBiao;

    @Override
    public String toString() {
        // Both arrays print through Arrays.toString, so a null array shows as null.
        return "Order0x8A01{" +
                "weiXianBoFangShiJianJieGe=" + Arrays.toString(weiXianBoFangShiJianJieGe) +
                ", fuJinWeiXianCheLianShuLiang=" + fuJinWeiXianCheLianShuLiang +
                ", fuJinWeiXianCheLianLieBiao=" + Arrays.toString(fuJinWeiXianCheLianLieBiao) +
                '}';
    }
}
