/*
 * Declares one parameter entry with a UInt32 id, a UInt8 length and a value field, in orders 0 to
 * 2; all start at zero, and only the no-argument constructor exists.
 */
package com.altator.travel.service808.order;

public class Table11 extends BaseOrderBody {

    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
    /** 参数ID */
    int canShuID = 0;

    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.UInt8)
    /** 参数长度 */
    int canShuChangDu = 0;

    @BlbFleid.property(order = 2,type = BlbFleid.FleidTypes.String)
    /** 参数值 */
    int canShuZhi = 0;

    public Table11(){}

    @Override
    public String toString() {
        return "Table11{" +
                "canShuID=" + canShuID +
                ", canShuChangDu=" + canShuChangDu +
                canShuZhi +
                '}';
    }
}
