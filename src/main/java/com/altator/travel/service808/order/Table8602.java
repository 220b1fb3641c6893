/*
 * Holds ten annotated fields at order 0 to 9. These are a UInt32 id and a UInt16 attribute, then
 * four UInt32 values for two corner points, two byte arrays, a UInt16 value and a UInt8 value. The
 * no-argument constructor leaves every default in place, while the ten-argument one sets every
 * field in order position sequence. Plain getters and setters expose each field, and unlike its
 * sibling classes it does not override toString.
 */
package com.altator.travel.service808.order;

public class Table8602 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 0)
    public int quYuId=0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16,order = 1)
    public int quYuShuXing = 0;

    /**
     * The four corner values at order 2 to 5 come as two latitude and longitude pairs. Swapping
     * their declarations would not change the encoded order, because the order values are fixed in
     * the annotations.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 2)
    public int zuoShangDianWeiDu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 3)
    public int zuoShangXinDianJingDu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 4)
    public int youXiaDianWeiDu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 5)
    public int youXiaXinDianJingDu = 0;

    /**
     * Each default is a new six-byte array holding 1 through 6.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.Bytes,order = 6)
    public byte[] qiShiShiJian = new byte[]{1,2,3,4,5,6};

    @BlbFleid.property(type = BlbFleid.FleidTypes.Bytes,order = 7)
    public byte[] jieShuShiJian = new byte[]{1,2,3,4,5,6};

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt16,order = 8)
    public int zuiGaoSuDu = 0;

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 9)
    public int chaoSuChiXuShiJian = 0;


    public Table8602(){

    }

    /**
     * Arguments map one-to-one onto order positions 0 to 9. Array arguments are stored as given,
     * with no copy.
     */
    public Table8602(int quYuId, int quYuShuXing, int zuoShangDianWeiDu, int zuoShangXinDianJingDu, int youXiaDianWeiDu, int youXiaXinDianJingDu, byte[] qiShiShiJian, byte[] jieShuShiJian, int zuiGaoSuDu, int chaoSuChiXuShiJian) {
        this.quYuId = quYuId;
        this.quYuShuXing = quYuShuXing;
        this.zuoShangDianWeiDu = zuoShangDianWeiDu;
        this.zuoShangXinDianJingDu = zuoShangXinDianJingDu;
        this.youXiaDianWeiDu = youXiaDianWeiDu;
        this.youXiaXinDianJingDu = youXiaXinDianJingDu;
        this.qiShiShiJian = qiShiShiJian;
        this.jieShuShiJian = jieShuShiJian;
        this.zuiGaoSuDu = zuiGaoSuDu;
        this.chaoSuChiXuShiJian = chaoSuChiXuShiJian;
    }

    public int getQuYuId() {
        return quYuId;
    }

    public void setQuYuId(int quYuId) {
        this.quYuId = quYuId;
    }

    public int getQuYuShuXing() {
        return quYuShuXing;
    }

    public void setQuYuShuXing(int quYuShuXing) {
        this.quYuShuXing = quYuShuXing;
    }

    public int getZuoShangDianWeiDu() {
        return zuoShangDianWeiDu;
    }

    public void setZuoShangDianWeiDu(int zuoShangDianWeiDu) {
        this.zuoShangDianWeiDu = zuoShangDianWeiDu;
    }

    public int getZuoShangXinDianJingDu() {
        return zuoShangXinDianJingDu;
    }

    public void setZuoShangXinDianJingDu(int zuoShangXinDianJingDu) {
        this.zuoShangXinDianJingDu = zuoShangXinDianJingDu;
    }

    public int getYouXiaDianWeiDu() {
        return youXiaDianWeiDu;
    }

    public void setYouXiaDianWeiDu(int youXiaDianWeiDu) {
        this.youXiaDianWeiDu = youXiaDianWeiDu;
    }

    public int getYouXiaXinDianJingDu() {
        return youXiaXinDianJingDu;
    }

    public void setYouXiaXinDianJingDu(int youXiaXinDianJingDu) {
        this.youXiaXinDianJingDu = youXiaXinDianJingDu;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this object's field.
     */
    public byte[] getQiShiShiJian() {
        return qiShiShiJian;
    }

    /**
     * Keeps the caller's array reference, so later edits by the caller are seen here.
     */
    public void setQiShiShiJian(byte[] qiShiShiJian) {
        this.qiShiShiJian = qiShiShiJian;
    }

    /**
     * Returns the stored array itself rather than a copy.
     */
    public byte[] getJieShuShiJian() {
        return jieShuShiJian;
    }

    public void setJieShuShiJian(byte[] jieShuShiJian) {
        this.jieShuShiJian = jieShuShiJian;
    }

    public int getZuiGaoSuDu() {
        return zuiGaoSuDu;
    }

    public void setZuiGaoSuDu(int zuiGaoSuDu) {
        this.zuiGaoSuDu = zuiGaoSuDu;
    }

    public int getChaoSuChiXuShiJian() {
        return chaoSuChiXuShiJian;
    }

    public void setChaoSuChiXuShiJian(int chaoSuChiXuShiJian) {
        this.chaoSuChiXuShiJian = chaoSuChiXuShiJian;
    }
}
