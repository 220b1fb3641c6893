/*
 * Message body 0x0702 for driver sign-in and sign-out data. It carries a status byte, a BCD time,
 * a card read result, two variable Strings each placed right after a TablelenUInt8 field, a fixed
 * 20-byte String between them, and a 4-byte BCD expiry date. The existing notes require both
 * length fields to be at least 1.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x0702)
public class Order0x0702 extends BaseOrderBody {

    /**
     * 状态 0-签到  1-签退
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int zhuangTai;

    /**
     * 测试字段
     * yy-mm-dd hh-mm-ss
     * 注意：要逆序
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.BCD, len = 6)
    byte[] shiJian;

    /**
     * 状态 0-驾驶员卡未插入    1-读卡成功    2-读取错误
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    int ICKaDuQuJieGuo;

    /**
     * 驾驶员姓名长度(必须>=1)
     */
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.TablelenUInt8)
    int jiaShiYuanXinMingChangDu;

    /**
     * 驾驶员姓名
     */
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.String)
    String jiaShiYuanXinMing;

    /**
     * 从业资格证编码(20bytes)
     */
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.String, len = 20)
    String chongYeZiGeZhengBianMa;

    /**
     * 发证机构名称长度(必须>=1)
     */
    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.TablelenUInt8)
    int faZhengJiGuanMingChenChangDu;

    /**
     * 发证机构名称
     */
    @BlbFleid.property(order = 7, type = BlbFleid.FleidTypes.String)
    String faZhengJiGuanMingChen;

    /**
     * 证件有效期
     * YY-MM-DD
     */
    @BlbFleid.property(order = 8, type = BlbFleid.FleidTypes.BCD, len = 4)
    byte[] zhengJianYouXiaoQi;

    /**
     * Only constructor. Fields start at Java defaults, so the three Strings and two byte arrays
     * are null until set.
     */
    public Order0x0702() {
    }

}
