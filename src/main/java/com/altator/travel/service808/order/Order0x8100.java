/*
 * Message body 0x8100: a UInt16 reply serial number, a one-byte result code and an auth code
 * String with no length field before it.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8100)
public class Order0x8100 extends BaseOrderBody {

    /**
     * 应答流水号
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    public int yingDaLiuShuiHao = 0;

    /**
     * 0:成功/确认
     * 1:车辆已被注册
     * 2:数据库中无该车辆
     * 3:终端已被注册
     * 4:数据库中无该终端
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int jieGuo = 0;

    /**
     * 鉴权码
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.String)
    public String jianQuanMa = "";

    /**
     * Defaults give result 0, success per the field comment, and an empty auth code rather than
     * null.
     */
    public Order0x8100() {
    }

    /**
     * jianQuanMa is stored as given, so passing null replaces the empty-string default.
     */
    public Order0x8100(int yingDaLiuShuiHao, int jieGuo, String jianQuanMa) {
        this.yingDaLiuShuiHao = yingDaLiuShuiHao;
        this.jieGuo = jieGuo;
        this.jianQuanMa = jianQuanMa;
    }

    @Override
    public String toString() {
        return "Order0x8100{" +
                "yingDaLiuShuiHao=" + yingDaLiuShuiHao +
                ", jieGuo=" + jieGuo +
                ", jianQuanMa='" + jianQuanMa + '\'' +
                '}';
    }
}
