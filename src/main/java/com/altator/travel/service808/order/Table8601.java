package com.altator.travel.service808.order;

/**
 * The body is a single UInt32 id. The no-argument constructor leaves it at 0 until the fields are
 * filled in.
 */
public class Table8601 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 0)
    int quYuId=0;

    public Table8601(){

    }
    public Table8601(int quYuId) {
        this.quYuId = quYuId;
    }

    @Override
    public String toString() {
        return "Table8601{" +
                "quYuId=" + quYuId +
                '}';
    }
}
