/*
 * Wraps a single UInt8 value at order 0 in a package-private field with no setter.
 */
package com.altator.travel.service808.order;

public class TableByte extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 0)
    int value;

    @Override
    public String toString() {
        return "TableByte{" +
                "value=" + value +
                '}';
    }
}
