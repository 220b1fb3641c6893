/*
 * Holds a UInt8 field followed by two pairs, each a TablelenUInt8 field placed directly before a
 * String, at order positions 0 to 4. toString prints all five fields.
 */
package com.altator.travel.service808.order;

public class Table52 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 0)
    public int biaoZhi;
    @BlbFleid.property(type = BlbFleid.FleidTypes.TablelenUInt8,order = 1)
    public int haoMaChangDu;
    @BlbFleid.property(type = BlbFleid.FleidTypes.String,order = 2)
    public String dianHuaHaoMa;
    @BlbFleid.property(type = BlbFleid.FleidTypes.TablelenUInt8,order = 3)
    public int lianXiRenChangDu;
    @BlbFleid.property(type = BlbFleid.FleidTypes.String,order = 4)
    public String lianXiRen;

    /**
     * Both strings are wrapped in single quotes, so an empty string prints as '' and a null prints
     * as 'null', and the two cases stay distinguishable in logs.
     */
    @Override
    public String toString() {
        return "Table52{" +
                "biaoZhi=" + biaoZhi +
                ", haoMaChangDu=" + haoMaChangDu +
                ", dianHuaHaoMa='" + dianHuaHaoMa + '\'' +
                ", lianXiRenChangDu=" + lianXiRenChangDu +
                ", lianXiRen='" + lianXiRen + '\'' +
                '}';
    }
}
