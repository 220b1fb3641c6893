/*
 * Message body 0x0805: a UInt16 reply serial number, a one-byte result code, a UInt16 item count
 * and a Bytes field for the multimedia id list, which declares no length.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x0805)
public class Order0x0805 extends BaseOrderBody {

    /**
     * 应答流水号
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    public int yingDaoLiuShuiHao;


    /**
     * 多媒体检索结果
     * 0:成功  1:多媒体不存在  2:其它
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int jieGuo;

    /**
     * 多媒体数据项个数
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt16)
    public int duoMeiTiIDGeShu;

    /**
     * 多媒体ID列表，具体参见表28
     */
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.Bytes)
    public byte[] duoMeiTiIDLieBiao;

    /**
     * The id list prints as signed bytes, so values above 0x7F appear negative; for example 0xFF
     * prints as -1.
     */
    @Override
    public String toString() {
        return "Order0x0805{" +
                "yingDaoLiuShuiHao=" + yingDaoLiuShuiHao +
                ", jieGuo=" + jieGuo +
                ", duoMeiTiIDGeShu=" + duoMeiTiIDGeShu +
                ", duoMeiTiIDLieBiao=" + Arrays.toString(duoMeiTiIDLieBiao) +
                '}';
    }
}
