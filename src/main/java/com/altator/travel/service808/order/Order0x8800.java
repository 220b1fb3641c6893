/*
 * Body bound to id 0x8800 with public fields: a four-byte id, a one-byte count, and a Bytes array
 * with no len given.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x8800)
public class Order0x8800 extends BaseOrderBody {
    /**   终端接收到平台发送的多媒体数据上传命令时，若有对应的多媒体文件（照片）， 则根据参数项的设定上传： */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 0)
    public int duoMeiTiID;
    /** 重传包总数 */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 1)
    public int chongChuanBaoZhongShu ;
    /**   重传包ID列表 */
    @BlbFleid.property(type = BlbFleid.FleidTypes.Bytes,order = 2)
    public byte[] chongChuanBaoIDLieBiao;

    @Override
    public String toString() {
        return "Order0x8800{" +
                "duoMeiTiID=" + duoMeiTiID +
                ", chongChuanBaoZhongShu=" + chongChuanBaoZhongShu +
                ", chongChuanBaoIDLieBiao=" + Arrays.toString(chongChuanBaoIDLieBiao) +
                '}';
    }
}
