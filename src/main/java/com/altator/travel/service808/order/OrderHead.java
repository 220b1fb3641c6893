/*
 * Holds a message header and converts it to and from bytes in one fixed order: a 2-byte id, a
 * 2-byte attribute word, a 6-byte phone field and a 2-byte flow number. Only when the split bit is
 * set do a 2-byte part count and a 2-byte part index follow. The attribute word packs the body
 * length in bits 0–9, the encryption method in bits 10–12 and the split flag in bit 13.
 * OrderDecoder reads headers with decode, and OrderEncoder sets fields before calling encode.
 */
package com.altator.travel.service808.order;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class OrderHead {
    /** 消息ID */
    private int id = 0;
    /** 消息体长度 */
    private int bodyLen = 0;
    /** 加密方式 */
    private int encryptionMethod = 0;
    /** 分包 */
    private int subpackageTag = 0;
    /** 分包合计 */
    private int subpackageCount = 0;
    /** 分包序号 */
    private int subpackageIndex = 0;
    /** 流水号 */
    private int flowNumber = 0;
    /** 手机号*/
    private String phoneNumebr = "";

    public int getId() { return id; }

    public int getBodyLength() { return bodyLen; }

    public int getEncryptionMethod() { return encryptionMethod; }

    public int getSubpackageTag() { return subpackageTag; }

    public int getSubpackageCount() { return subpackageCount; }

    public int getSubpackageIndex() { return subpackageIndex; }

    public int getFlowNumber() { return flowNumber; }

    public String getPhoneNumebr() { return phoneNumebr; }

    public void setId(int id) { this.id = id; }

    public void setBodyLen(int bodyLen) { this.bodyLen = bodyLen; }

    public void setEncryptionMethod(int encryptionMethod) { this.encryptionMethod = encryptionMethod; }

    public void setSubpackageTag(int subpackageTag) { this.subpackageTag = subpackageTag; }

    public void setSubpackageCount(int subpackageCount) { this.subpackageCount = subpackageCount; }

    public void setSubpackageIndex(int subpackageIndex) { this.subpackageIndex = subpackageIndex; }

    public void setFlowNumber(int flowNumber) { this.flowNumber = flowNumber; }

    public void setPhoneNumebr(String phoneNumebr) { this.phoneNumebr = phoneNumebr; }

    /**
     * Package-private constructors, so only this package creates headers.
     */
    OrderHead(){}
    OrderHead(int id){
        this.id = id;
    }

    /** 消息解码 */
    void decode(ByteBuf byteBuf){
        //===== 区域1 消息ID
        id = byteBuf.readUnsignedShort();
        //===== 区域2 长度处理
        short data = 0;
        // readShort is signed, but the masks keep only bits 0–13; e.g. 0x2405 gives body length 5,
        // encryption 1 and split flag 1.
        data = byteBuf.readShort();
        //消息体长度
        bodyLen = data & 0x03ff;
        //消息体加密
        encryptionMethod = data & 0x1c00;
        encryptionMethod = encryptionMethod >> 10;
        //消息体分包
        subpackageTag = data & 0x2000;
        subpackageTag = subpackageTag >> 13;
        //===== 区域3 手机号
        byte[] bts = new byte[6];
        byteBuf.readBytes(bts);
        phoneNumebr = Tool.asciiToSting(bts);
        //===== 区域4 流水
        flowNumber = byteBuf.readUnsignedShort();
        //===== 区域5 分包
        if(subpackageTag > 0){
            //总分包
            subpackageCount = byteBuf.readUnsignedShort();
            //分包索引
            subpackageIndex = byteBuf.readUnsignedShort();
        }
    }

    /** 消息编码 */
    ByteBuf encode() {
        // Mirrors decode field by field; the count and index are written only when the split flag
        // is set, so a split packet's header is 4 bytes longer.
        ByteBuf byteBuf = Unpooled.buffer();
        //===== 区域1 消息ID
        byteBuf.writeShort(id);
        //===== 区域2 长度处理
        int data = 0;
        //消息体长度
        data = data | bodyLen;
        //消息体加密
        data = data | (encryptionMethod << 10);
        //消息体分包
        data = data | (subpackageTag << 13);
        // bodyLen must stay below 1024 to fit its 10 bits, and the encoder's 1000-byte parts keep
        // it there; e.g. length 5, encryption 1 and split 1 pack to 0x2405.
        byteBuf.writeShort(data);
        //===== 区域3 手机号 (BCD 6字节, 不足12位前补0)
        byte[] bts = Tool.str2Bcd(String.format("%12s", phoneNumebr).replace(' ', '0'));
        byteBuf.writeBytes(bts);
        //===== 区域4 流水
        byteBuf.writeShort(flowNumber);
        //===== 区域5 分包
        if(subpackageTag > 0){
            //总分包
            byteBuf.writeShort(subpackageCount);
            //分包索引
            byteBuf.writeShort(subpackageIndex);
        }
        return byteBuf;
    }

    @Override
    public String toString() {
        return "OrderHead{" +
                "id=" + Integer.toHexString(id) +
                ", bodyLen=" + bodyLen +
                ", encryptionMethod=" + encryptionMethod +
                ", subpackageTag=" + subpackageTag +
                ", subpackageCount=" + subpackageCount +
                ", subpackageIndex=" + subpackageIndex +
                ", flowNumber=" + flowNumber +
                ", phoneNumebr='" + phoneNumebr + '\'' +
                '}';
    }
}
