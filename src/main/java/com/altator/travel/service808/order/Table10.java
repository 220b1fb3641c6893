/*
 * Declares a list table: a UInt8 count field at order 0 followed by an array of Table11 items at
 * order 1. The array is null until it is assigned.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

public class Table10 extends BaseOrderBody {

    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.TablelenUInt8)
    /** 参数总数 */
    int canShuZhongShu = 0;

    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.TableArray,itemClass = Table11.class)
    /** 参数列表 */
    IOrderBody[] canShuLieBiao;

    public Table10(){}

    @Override
    public String toString() {
        return "Table10{" +
                "canShuZhongShu=" + canShuZhongShu +
                Arrays.toString(canShuLieBiao) +
                '}';
    }
}
