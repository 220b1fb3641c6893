/*
 * Holds nine annotated fields at order 0 to 8: a UInt32 id, a UInt16 attribute, three UInt32
 * values, two byte arrays, a UInt16 value and a UInt8 value. Every field has a default, so the
 * no-argument constructor yields a complete object. The nine-argument constructor takes its
 * parameters in the same order as the order values.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

public class Table57 extends BaseOrderBody {
    /**
     * UInt32 values sit in a signed Java int, so anything above 2147483647 cannot be stored as a
     * positive number here.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 0)
    public int quYuId=0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16,order = 1)
    public int quYuShuXing = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 2)
    public int zhongXinDianWeiDu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 3)
    public int zhongXinDianJingDu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 4)
    public int banJing = 0;

    /**
     * Both byte-array fields default to the same six bytes, 1 through 6.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.Bytes,order = 5)
    public byte[] qiShiShiJian = new byte[]{1,2,3,4,5,6};

    @BlbFleid.property(type = BlbFleid.FleidTypes.Bytes,order = 6)
    public byte[] jieShuShiJian = new byte[]{1,2,3,4,5,6};

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16,order = 7)
    public int zuiGaoSuDu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 8)
    public int chaoSuChiXuShiJian = 0;


    public Table57(){

    }

    /**
     * The two arrays are stored as the references passed in, so later changes the caller makes to
     * them show up in this object.
     */
    public Table57(int quYuId, int quYuShuXing, int zhongXinDianWeiDu, int zhongXinDianJingDu, int banJing, byte[] qiShiShiJian, byte[] jieShuShiJian, int zuiGaoSuDu, int chaoSuChiXuShiJian) {
        this.quYuId = quYuId;
        this.quYuShuXing = quYuShuXing;
        this.zhongXinDianWeiDu = zhongXinDianWeiDu;
        this.zhongXinDianJingDu = zhongXinDianJingDu;
        this.banJing = banJing;
        this.qiShiShiJian = qiShiShiJian;
        this.jieShuShiJian = jieShuShiJian;
        this.zuiGaoSuDu = zuiGaoSuDu;
        this.chaoSuChiXuShiJian = chaoSuChiXuShiJian;
    }

    /**
     * Arrays.toString is used so the array contents print, for example [1, 2, 3, 4, 5, 6], instead
     * of an identity hash.
     */
    @Override
    public String toString() {
        return "Table57{" +
                "quYuId=" + quYuId +
                ", quYuShuXing=" + quYuShuXing +
                ", zhongXinDianWeiDu=" + zhongXinDianWeiDu +
                ", zhongXinDianJingDu=" + zhongXinDianJingDu +
                ", banJing=" + banJing +
                ", qiShiShiJian=" + Arrays.toString(qiShiShiJian) +
                ", jieShuShiJian=" + Arrays.toString(jieShuShiJian) +
                ", zuiGaoSuDu=" + zuiGaoSuDu +
                ", chaoSuChiXuShiJian=" + chaoSuChiXuShiJian +
                '}';
    }
}
