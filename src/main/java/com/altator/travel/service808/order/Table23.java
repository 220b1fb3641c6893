/*
 * Declares a table of four UInt32 values, three UInt16 values and a 6-byte BCD field, in orders 0
 * to 7. Every numeric field except the first starts at a preset non-zero value, and shiJian starts
 * empty, so the no-argument constructor yields a filled sample. toString labels its output
 * Order0x0200 and runs several values together without separators.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

public class Table23 extends BaseOrderBody {

    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
    public int baoJingBiaoZhi = 0;

    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.UInt32)
    public int zhuangTai = 18;

    @BlbFleid.property(order = 2,type = BlbFleid.FleidTypes.UInt32)
    public int weiDu = 50;

    @BlbFleid.property(order = 3,type = BlbFleid.FleidTypes.UInt32)
    public int jingDu = 86;

    @BlbFleid.property(order = 4,type = BlbFleid.FleidTypes.UInt16)
    public int gaoDu = 32;

    @BlbFleid.property(order = 5,type = BlbFleid.FleidTypes.UInt16)
    public int suDu = 16;

    @BlbFleid.property(order = 6,type = BlbFleid.FleidTypes.UInt16)
    /**  0正北方，顺时针**/
    public int fangXiang = 48;

    @BlbFleid.property(order = 7,type = BlbFleid.FleidTypes.BCD,len = 6)
    //BCD[6] yy-MM-dd-hh-mm-ss（GMT+8时间）
    public byte[] shiJian = {};

    public Table23(){}

    /**
     * Takes the values in the same order as the field order indexes, 0 to 7, and replaces all
     * eight fields.
     */
    public Table23(int baoJingBiaoZhi,int zhuangTai,int weiDu,int jingDu,int gaoDu,int suDu,int fangXiang,byte[] shiJian){
        this.baoJingBiaoZhi = baoJingBiaoZhi;
        this.zhuangTai = zhuangTai;
        this.weiDu = weiDu;
        this.jingDu = jingDu;
        this.gaoDu = gaoDu;
        this.suDu = suDu;
        this.fangXiang = fangXiang;
        this.shiJian = shiJian;
    }

    @Override
    public String toString() {
        return "Order0x0200{" +
                "baoJingBiaoZhi=" + baoJingBiaoZhi +
                ", zhuangTai=" + zhuangTai +
                weiDu +
                ", jingDu=" + jingDu +
                gaoDu +
                suDu +
                ", fangXiang=" + fangXiang +
                Arrays.toString(shiJian) +
                '}';
    }
}
