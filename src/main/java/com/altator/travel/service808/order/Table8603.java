/*
 * Carries a single UInt32 field at order 0 that is package-private with no accessor. Code outside
 * the package can set it only through the one-argument constructor.
 */
package com.altator.travel.service808.order;

public class Table8603 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 0)
    int quYuId=0;

    public Table8603(){

    }
    public Table8603(int quYuId) {
        this.quYuId = quYuId;
    }

    @Override
    public String toString() {
        return "Table8603{" +
                "quYuId=" + quYuId +
                '}';
    }
}
