/*
 * Declares a two-field table, a UInt16 at order 0 followed by a UInt32 at order 1; the second
 * constructor sets both, and toString prints the two values with no separator between them.
 */
package com.altator.travel.service808.order;

public class Table0201 extends BaseOrderBody {

    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt16)
    /** 秒 >0*/
    int shiJianJianGe = 0;

    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.UInt32)
    /** 秒 >0*/
    int weiZhiGenZongYouXiaoQi = 0;

    public Table0201(){}

    public Table0201(int shiJianJianGe,int weiZhiGenZongYouXiaoQi){
        this.shiJianJianGe = shiJianJianGe;
        this.weiZhiGenZongYouXiaoQi = weiZhiGenZongYouXiaoQi;
    }

    @Override
    public String toString() {
        return "Table0201{" +
                "shiJianJianGe=" + shiJianJianGe +
                weiZhiGenZongYouXiaoQi +
                '}';
    }
}
