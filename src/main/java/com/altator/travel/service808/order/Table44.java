/*
 * Holds three annotated fields at order 0 to 2: a UInt8 id, a UInt16 length-named field and a
 * String.
 */
package com.altator.travel.service808.order;

public class Table44 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 0)
    int daAnID;
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16,order = 1)
    int daAnNeiRongChangDu;
    @BlbFleid.property(type = BlbFleid.FleidTypes.String,order = 2)
    String daAnNeiRong;
}
