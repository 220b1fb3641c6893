/*
 * Describes the body of message id 0x0107 as an ordered set of annotated fields. It starts with a
 * UInt16 terminal-type bit set, then fixed-size byte blocks of 5, 20 and 7 bytes and a 10-byte BCD
 * ICCID. Two String fields follow, each sitting directly after a TablelenUInt8 field, and two
 * one-byte capability bit sets close the body. The order values 0 to 10 set the sequence, and the
 * class holds no logic beyond that layout and toString.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x0107)
public class Order0x0107 extends BaseOrderBody {
    /**
     * 终端类型
     * bit0，为 0 时表示适用于客运车辆，为 1 时表示适用于危险品车辆，
     * bit1，为 0 时表示不适用于货运车辆，为 1 时表示适用于货运车辆；
     * bit2，为 0 时表示不适用于出租车辆，为 1 时表示适用于出租车辆；
     * bit3，为 0 时表示不适用于客运车辆，为 1 时表示适用于客运车辆；
     * bit6，为 0 时表示不支持硬盘录像，为 1 时表示支持硬盘录像；
     * bit7，为 0 时表示一体机 ，为 1 时表示分体机；
     * 备注：只有一位为 1
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int zhongDuanLeiXing;

    /**
     * 制造商ID HEX格式，如果不足5空缺的位置使用0x00填充
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.Bytes, len = 5)
    byte[] zhiZaoShangID;

    /**
     * 终端型号 HEX格式，如果不足20空缺的位置使用0x00填充
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.Bytes, len = 20)
    byte[] zhongDuanXingHao;

    /**
     * 终端ID HEX格式，如果不足7空缺的位置使用0x00填充
     */
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.Bytes, len = 7)
    byte[] zhongDuanID;

    /**
     * 终端SIM卡ICCID
     */
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.BCD, len = 10)
    byte[] zhongDuanSIMKaICCID;

    /**
     * Paired with the String at order 6 directly after it, so any field inserted between them
     * would separate the pair; keep their order numbers adjacent.
     */
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.TablelenUInt8)
    int zhongDuanYingjianBanBenHaoChangDu;

    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.String)
    String zhongDuanYingjianBanBenHao;

    /**
     * Same pairing as above, here for the String at order 8.
     */
    @BlbFleid.property(order = 7, type = BlbFleid.FleidTypes.TablelenUInt8)
    int zhongDuanGujianBanBenHaoChangDu;

    @BlbFleid.property(order = 8, type = BlbFleid.FleidTypes.String)
    String zhongDuanGujianBanBenHao;

    /**
     * GNSS 模块属性
     * 每个GNSS模块使用1个字节表示，有使用BIT0-BIT7共计1个字节
     * BIT0—GPS定位；BIT1—北斗定位；BIT2—GLONASS 定位；
     * BIT3—Galileo 定位；BIT0-BIT7—1 表示支持，0 表示不支持，BIT8-BIT15保留
     */
    @BlbFleid.property(order = 9, type = BlbFleid.FleidTypes.UInt8)
    int GNSSMoKuaiShuXing;

    /**
     * <pre>
     * 通信模块属性
     * 每个通信模块使用1个字节表示，有使用BIT0-BIT7 共计1个字节
     * BIT0—GPRS；BIT1—CDMA 1X；BIT2—TD-SCDMA；BIT3—WCDMA；BIT4—CDMA2000；
     * BIT5—TD-LTE；BIT6—其他；BIT0-BIT7—1 表示支持，0 表示不支持，BIT8-BIT15保留。
     * </pre>
     */
    @BlbFleid.property(order = 10, type = BlbFleid.FleidTypes.UInt8)
    int tongXingMoKuaiShuXing;

    /**
     * Byte arrays go through Arrays.toString so their contents print rather than array identities,
     * and the two version strings are quoted so empty values stay visible.
     */
    @Override
    public String toString() {
        return "Order0x0107{" +
            "zhongDuanLeiXing=" + zhongDuanLeiXing +
            ", zhiZaoShangID=" + Arrays.toString(zhiZaoShangID) +
            ", zhongDuanXingHao=" + Arrays.toString(zhongDuanXingHao) +
            ", zhongDuanID=" + Arrays.toString(zhongDuanID) +
            ", zhongDuanSIMKaICCID=" + Arrays.toString(zhongDuanSIMKaICCID) +
            ", zhongDuanYingjianBanBenHaoChangDu=" + zhongDuanYingjianBanBenHaoChangDu +
            ", zhongDuanYingjianBanBenHao='" + zhongDuanYingjianBanBenHao + '\'' +
            ", zhongDuanGujianBanBenHaoChangDu=" + zhongDuanGujianBanBenHaoChangDu +
            ", zhongDuanGujianBanBenHao='" + zhongDuanGujianBanBenHao + '\'' +
            ", GNSSMoKuaiShuXing=" + GNSSMoKuaiShuXing +
            ", tongXingMoKuaiShuXing=" + tongXingMoKuaiShuXing +
            '}';
    }
}
