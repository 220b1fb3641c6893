/*
 * Message body 0x8003: a UInt16 original serial number, a one-byte packet count and a Bytes field
 * of packet ids. The constructor packs an int[] of ids into that byte field through
 * Tool.short2bytes.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x8003)
public class Order0x8003 extends BaseOrderBody {
    /**
     * 需要补传的原始信息流水号
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    public int yuanShiXinXiLiuShuiHao;

    /***
     *  补传包数
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int chongChuanBaoShu;

    /**
     * TODO
     * 补传包ID列表
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.Bytes)
    public byte[] chongChuanBaoIDLieBiao;

    public Order0x8003(int yuanShiXinXiLiuShuiHao, int chongChuanBaoShu, int[] chongChuanBaoIDs) {
        super();
        this.yuanShiXinXiLiuShuiHao = yuanShiXinXiLiuShuiHao;
        this.chongChuanBaoShu = chongChuanBaoShu;
        // Buffer size comes from chongChuanBaoShu at two bytes per counted id, so a count of 2
        // gives 4 bytes. The id array passed in must fit that size, or the copy loop writes past
        // the end and throws ArrayIndexOutOfBoundsException.
        byte[] temp = new byte[chongChuanBaoShu * 2];
        // Write cursor into temp, advanced once per copied byte across all ids.
        int bingCount = 0;
        for (int s : chongChuanBaoIDs) {
            byte[] short2bytes = Tool.short2bytes(s);
            for (byte b : short2bytes) {
                temp[bingCount] = b;
                bingCount++;
            }
        }
        this.chongChuanBaoIDLieBiao = temp;
    }

    @Override
    public String toString() {
        return "Order0x8003{" +
                "yuanShiXinXiLiuShuiHao=" + yuanShiXinXiLiuShuiHao +
                ", chongChuanBaoShu=" + chongChuanBaoShu +
                ", chongChuanBaoIDLieBiao=" + Arrays.toString(chongChuanBaoIDLieBiao) +
                '}';
    }
}
