/*
 * Declares a table of two UInt8 values, a UInt8 length field, a string and a nested table whose
 * item class is Table23, in orders 0 to 4. All fields are public with no initial values, so a
 * caller fills them directly. toString prints the string and the nested table without labels.
 */
package com.altator.travel.service808.order;

public class Table2 extends BaseOrderBody {

    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt8)
    /** 车辆类型 */
    public int cheLiangLeiXing;

    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.UInt8)
    /** 危险等级 */
    public int weiXianDengJi;

    @BlbFleid.property(order = 2,type = BlbFleid.FleidTypes.TablelenUInt8)
    public int boFangYuYinChangdu;

    @BlbFleid.property(order = 3,type = BlbFleid.FleidTypes.String)
    /** String 播放语音 */
    public String boFangYuYin;

    @BlbFleid.property(order = 4,type = BlbFleid.FleidTypes.Table,itemClass = Table23.class)
    public IOrderBody weiZhiHuiBao;

    @Override
    public String toString() {
        return "Table2{" +
                "cheLiangLeiXing=" + cheLiangLeiXing +
                ", weiXianDengJi=" + weiXianDengJi +
                ", boFangYuYinChangdu=" + boFangYuYinChangdu +
                boFangYuYin +
                weiZhiHuiBao +
                '}';
    }
}
