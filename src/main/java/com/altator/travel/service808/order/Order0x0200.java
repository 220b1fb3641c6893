/*
 * Models the body of message id 0x0200, a position report. It carries alarm and status bit sets,
 * latitude and longitude as integers scaled by 10^6, altitude, speed and heading, a 6-byte BCD
 * time and a trailing TableArray of Table26 items. Field defaults fill every scalar and the time,
 * but the trailing array starts null. The class is reused as the nested item type in the 0x0500
 * and 0x0801 bodies.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x0200)
public class Order0x0200 extends BaseOrderBody {
    /**
     * bit0:1:紧急报警,触动报警开关后触发
     * bit1:1:超速报警
     * bit2:1:疲劳驾驶
     * bit3:1:危险预警
     * bit4:1:GNSS模块发生故障
     * bit5:1:GNSS天线未接或被剪断
     * bit6:1:GNSS天线短路
     * bit7:1:终端主电源欠压
     * bit8:1:终端主电源掉电
     * bit9:1:终端LCD或显示器故障
     * bit10:1:TTS模块故障
     * bit11:1:摄像头故障
     * bit12:1:道路运输证IC卡模块故障
     * bit13:1:超速预警
     * bit14:1:疲劳驾驶预警
     * -------------------------JT/T808-2019报警标志位-------------
     * bit18:1:当天累计驾驶超时
     * bit19:1:超时停车
     * bit20:1:进出区域
     * bit21:1:进出线路
     * bit22:1:路段行驶时间不足/过长
     * bit23:1:路线偏离报警
     * bit24:1:VSS故障
     * bit25:1:油量异常
     * bit26:1:车辆被盗（通过车辆防盗器）
     * bit27:1:车辆非法点火
     * bit28:1:车辆非法位移
     * -------------------------JT/T808-2019报警标志位-------------
     * bit31:1:保留
     **/
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    public int baoJingBiaoZhi = 0;
    /**
     * bit0:0 ACC关 /1 ACC开
     * bit1:0 未定位/1 已定位
     * bit2:0 北纬/1 南纬
     * bit3:0 东经/1 西经
     * bit4:0 运营状态/1 停运状态
     * bit5:0 经纬度未经保密插件加密/1 经纬度已经保密插件加密
     * -------------------------JT/T808-2019状态标识位-------------
     * bit6:1:紧急刹车系统采集的前撞预警
     * bit7:1:车道偏离预警信号
     * bit11:1:车辆油路/电路处于断状态
     * bit12:1:车辆油路/电路处于连接状态
     * -------------------------JT/T808-2019状态标识位-------------
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt32)
    public int zhuangTai = 0x12;
    //0x12  0001  0010

    /**
     * 地图类型1
     * 地图类型2
     * 纬度乘以10的6次方（精确到百万分之一度）
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt32)
    public int weiDu = 50;

    /**
     * 地图类型1
     * 地图类型2
     * 经度乘以10的6次方（精确到百万分之一度）
     */
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.UInt32)
    public int jingDu = 86;

    /**
     * 单位m
     */
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.UInt16)
    public int gaoDu = 32;

    /**
     * km/h(不足三位前面补零)
     */
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.UInt16)
    public int suDu = 16;

    /**
     * 方向
     */
    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.UInt16)
    public int fangXiang = 48;

    /**
     * yy-mm-dd hh-mm-ss
     */
    @BlbFleid.property(order = 7, type = BlbFleid.FleidTypes.BCD, len = 6)
    public byte[] shiJian = new byte[]{0x11, 0x22, 0x33, 0x11, 0x22, 0x33};

    /**
     * Keeps the field defaults, so zhuangTai is 0x12, with bits 1 and 4 set (located, and the
     * status meaning of bit4), and fuJiaXinXiLieBiao stays null.
     */
    public Order0x0200() {
    }

    /**
     * Arguments follow annotation orders 0 to 8. shiJian and the array are stored by reference, so
     * later changes the caller makes to those arrays show through in this body.
     */
    public Order0x0200(int baoJingBiaoZhi, int zhuangTai, int weiDu, int jingDu, int gaoDu, int suDu, int fangXiang, byte[] shiJian, IOrderBody[] fuJiaXinXiLieBiao) {
        this.baoJingBiaoZhi = baoJingBiaoZhi;
        this.zhuangTai = zhuangTai;
        this.weiDu = weiDu;
        this.jingDu = jingDu;
        this.gaoDu = gaoDu;
        this.suDu = suDu;
        this.fangXiang = fangXiang;
        this.shiJian = shiJian;
        this.fuJiaXinXiLieBiao = fuJiaXinXiLieBiao;
    }

    /**
     * Its order value 8 is the highest in this class, in line with its place as the trailing item
     * list even though it is declared after the constructors.
     */
    @BlbFleid.property(order = 8, type = BlbFleid.FleidTypes.TableArray, itemClass = Table26.class)
    public IOrderBody[] fuJiaXinXiLieBiao;

    /**
     * Arrays.toString calls each item's own toString, and prints null when the list was never set.
     */
    @Override
    public String toString() {
        return "Order0x0200{" +
                "baoJingBiaoZhi=" + baoJingBiaoZhi +
                ", zhuangTai=" + zhuangTai +
                ", weiDu=" + weiDu +
                ", jingDu=" + jingDu +
                ", gaoDu=" + gaoDu +
                ", suDu=" + suDu +
                ", fangXiang=" + fangXiang +
                ", shiJian=" + Arrays.toString(shiJian) +
                ", fuJiaXinXiLieBiao=" + Arrays.toString(fuJiaXinXiLieBiao) +
                '}';
    }
}
