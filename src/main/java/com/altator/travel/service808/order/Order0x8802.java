/*
 * Body bound to id 0x8802: three one-byte fields followed by start and end times as six-byte BCD
 * arrays, all public. The Javadoc above sketches the JSON wrapper these fields sit under.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

/**
 {
 "MsgBody":{
 "MsgId":
 "MsgSN":
 "BaseBody":{
 "duoMeiTiLeiXing":
 "tongDaoID":
 "shiJianXiangBianMa":
 "qiShiShiJian":
 "jieShuShiJian":
 }
 }
 }
 */
@BlbClass.property(id = 0x8802)
public class Order0x8802 extends BaseOrderBody {

    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 0)
    public int duoMeiTiLeiXing;

    /** 通道ID */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 1)
    public int tongDaoID;

    /** 事件项编码 */
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt8,order = 2)
    public int shiJianXiangBianMa;

    /**
     * len = 6 fixes the BCD width; this array and the next stay null until assigned.
     */
    @BlbFleid.property(type = BlbFleid.FleidTypes.BCD,len = 6, order = 3)
    public byte[] qiShiShiJian;

    @BlbFleid.property(type = BlbFleid.FleidTypes.BCD,len = 6, order = 4)
    public byte[] jieShuShiJian;

    @Override
    public String toString() {
        return "Order0x8802{" +
                "duoMeiTiLeiXing=" + duoMeiTiLeiXing +
                ", tongDaoID=" + tongDaoID +
                ", shiJianXiangBianMa=" + shiJianXiangBianMa +
                ", qiShiShiJian=" + Arrays.toString(qiShiShiJian) +
                ", jieShuShiJian=" + Arrays.toString(jieShuShiJian) +
                '}';
    }

    /**
     * A non-static inner class, so each instance needs an enclosing Order0x8802. Its fields carry
     * no BlbFleid annotations, and it holds the two times as ints rather than byte arrays.
     */
    public class Json0x8802{
        int duoMeiTiLeiXing;
        int tongDaoID;
        int shiJianXiangBianMa;
        int qiShiShiJian;
        int jieShuShiJian;
    }
}
