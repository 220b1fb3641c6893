/*
 * Message body 0x0802: a UInt16 reply serial number, a UInt16 total declared TablelenUInt16, then
 * a single one-byte event item code.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x0802)
public class Order0x0802 extends BaseOrderBody {
    /**
     ** 应答流水号
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao;

    /**
     * 多媒体数据包总数
     * TableArray
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.TablelenUInt16)
    int duoMeiTiShuJuZhongXiangShu;

    /**
     * 事件项编码
     * 平台需要重传的多媒体数据包 ID列表
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    int shiJianXiangBianMa;
}
