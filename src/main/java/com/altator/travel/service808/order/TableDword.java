/*
 * Wraps a single UInt32 value at order 0 in a package-private int field.
 */
package com.altator.travel.service808.order;

public class TableDword extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 0)
    int value;
    @Override
    public String toString() {
        return "TableDword{" +
                "value=" + value +
                '}';
    }
}
