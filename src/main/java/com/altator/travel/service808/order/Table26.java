/*
 * Declares a table of a UInt8 id, a UInt8 length field and a byte array, with orders numbered from
 * 1 to 3. The fields have no initial values, and toString joins them without separators.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

public class Table26 extends BaseOrderBody {

    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.UInt8)
    public int fuJiaXinXiID;

    @BlbFleid.property(order = 2,type = BlbFleid.FleidTypes.TablelenUInt8)
    public int fuJiaXinXiChangDu;

    @BlbFleid.property(order = 3,type = BlbFleid.FleidTypes.Bytes)
    public byte[] fuJiaXinXi;

    @Override
    public String toString() {
        return "" +
                fuJiaXinXiID +
                fuJiaXinXiChangDu +
                Arrays.toString(fuJiaXinXi);
    }
}
