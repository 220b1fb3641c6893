/*
 * Holds three annotated fields with non-zero defaults, a UInt32, a UInt16 and a String, so a
 * freshly built instance already has distinct values in every field.
 */
package com.altator.travel.service808.order;

public class Table9999 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 0)
    public int tableField1=9001;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16,order = 1)
    public int tableField2 = 3000;

    /**
     * Unlike the other String fields, this one sets len = 20 and has no preceding length field.
     * Its order value is 5, so the sequence here runs 0, 1, 5.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.String,order = 5,len = 20)
    public String tableField3 = "你好你好你好";


    @Override
    public String toString() {
        return "Table9999{" +
                "tableField1=" + tableField1 +
                ", tableField2=" + tableField2 +
                ", tableField3='" + tableField3 + '\'' +
                '}';
    }
}
