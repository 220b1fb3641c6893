/*
 * Message body 0x0704: a UInt16 count declared TablelenUInt16, a one-byte position data type, then
 * a TableArray of Table0704 items. It has an empty constructor and one that sets all three fields.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x0704)
public class Order0x0704 extends BaseOrderBody {

    /**
     * 数据包总个数
     * TableArray
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.TablelenUInt16)
    int shuJuBaoXiangGeShu;

    /**
     * Single-byte type field placed between the count and the item list.
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    int weiZhiShuJuLeiXing;

    /**
     * 位置数据项
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.TableArray, itemClass = Table0704.class)
    IOrderBody[] weiZhiShuJuXiang;

    /**
     * The Table0704[] is stored in an IOrderBody[] field through Java array covariance. Storing
     * any other IOrderBody type into that same array later throws ArrayStoreException.
     */
    public Order0x0704(int shuJuBaoXiangGeShu, int weiZhiShuJuLeiXing, Table0704[] weiZhiShuJuXiang) {
        super();
        this.shuJuBaoXiangGeShu = shuJuBaoXiangGeShu;
        this.weiZhiShuJuLeiXing = weiZhiShuJuLeiXing;
        this.weiZhiShuJuXiang = weiZhiShuJuXiang;
    }

    /**
     * Leaves the count and type at 0 and the item array null.
     */
    public Order0x0704() {
    }

    @Override
    public String toString() {
        return "Order0x0704{" +
                "shuJuBaoXiangGeShu=" + shuJuBaoXiangGeShu +
                ", weiZhiShuJuLeiXing=" + weiZhiShuJuLeiXing +
                ", weiZhiShuJuXiang=" + Arrays.toString(weiZhiShuJuXiang) +
                '}';
    }
}
