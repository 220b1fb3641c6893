/*
 * Holds one record of three annotated fields: a UInt8 id, a TablelenUInt8 field and a String, at
 * order positions 0, 1 and 2.
 */
package com.altator.travel.service808.order;

public class Table40 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 0)
    int shiJianID;
    @BlbFleid.property(type = BlbFleid.FleidTypes.TablelenUInt8,order = 1)
    int shiJianNeiRongChangDu;
    @BlbFleid.property(type = BlbFleid.FleidTypes.String,order = 2)
    String shiJianNeiRong;
}
