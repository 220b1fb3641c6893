/*
 * Holds the same nine fields as Table57, with the same types, order values 0 to 8, defaults and
 * constructors. A change to either class's layout has to be copied into the other to keep them
 * alike.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

public class Table8600 extends BaseOrderBody {
    /**
     * Signed int storage means a UInt32 value above 2147483647 cannot be held as a positive
     * number.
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
     * The defaults are six bytes each, 1 through 6, and they are separate arrays per instance
     * because each field initializer creates a new array.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.Bytes,order = 5)
    public byte[] qiShiShiJian = new byte[]{1,2,3,4,5,6};

    @BlbFleid.property(type = BlbFleid.FleidTypes.Bytes,order = 6)
    public byte[] jieShuShiJian = new byte[]{1,2,3,4,5,6};

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16,order = 7)
    public int zuiGaoSuDu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 8)
    public int chaoSuChiXuShiJian = 0;


    public Table8600(){

    }

    /**
     * Parameters follow order positions 0 to 8. The byte arrays are kept by reference, not copied.
     */
    public Table8600(int quYuId, int quYuShuXing, int zhongXinDianWeiDu, int zhongXinDianJingDu, int banJing, byte[] qiShiShiJian, byte[] jieShuShiJian, int zuiGaoSuDu, int chaoSuChiXuShiJian) {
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
     * Array fields go through Arrays.toString, so their contents print rather than their identity.
     */
    @Override
    public String toString() {
        return "Table8600{" +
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
