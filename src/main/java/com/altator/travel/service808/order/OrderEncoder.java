/*
 * Encodes an order into wire bytes. The body is encoded once and split into 1000-byte parts when
 * it is longer than 1000. Each part is framed with its own header, an XOR check byte, escaping and
 * a 0x7e flag at each end, and all frames go into one returned buffer. The split count, flag,
 * index and length are set through order.getHead() before each header is encoded.
 */
package com.altator.travel.service808.order;

import com.altator.travel.service808.order.Utils.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;

public class OrderEncoder {

    /** 消息编码 */
    public ByteBuf encode(IOrder order)throws UnsupportedEncodingException, IllegalAccessException{

        ByteBuf result = Unpooled.buffer();
        Logger.Info(order.getHead().getId()+"qqqqqqqqqqq");

        //消息体编码
        ByteBuf body = order.getBody().encode();

        //分包
        if(body.readableBytes() > 1000){
            //需要几包
            int needPackages = (int)Math.ceil(body.readableBytes() * 1.0 / 1000);

            //设置分包计数
            order.getHead().setSubpackageCount(needPackages);
            //设置分包标识
            order.getHead().setSubpackageTag(1);

            //开始分包 从第一包开始
            for (int i = 1; i < needPackages + 1; i++) {
                //设置分包序号
                order.getHead().setSubpackageIndex(i);
                //设置消息体长度 和 消息体
                if( body.readableBytes() < 1000){
                    //消息体小于1000 最后一包
                    order.getHead().setBodyLen(body.readableBytes());
                    // Final part of a split body; e.g. a 2500-byte body splits into ceil(2.5) = 3
                    // parts, and this last one is 500 bytes.
                    result.writeBytes(packOnePackage(order.getHead().encode(),body.readBytes(body.readableBytes())));
                }else{
                    // A full 1000-byte part; a body of exactly 2000 bytes gives two parts, both
                    // sent through this branch.
                    order.getHead().setBodyLen(1000);
                    result.writeBytes(packOnePackage(order.getHead().encode(),body.readBytes(1000)));
                }
            }

        }else{
            // A body of 1000 bytes or less goes out as one frame, with the split fields left as
            // they are on the header.
            order.getHead().setBodyLen(body.readableBytes());
            //单包包 转义+封包
            result.writeBytes(packOnePackage(order.getHead().encode(),body));
        }
        return result;
    }

    /** 封包(转义/校验/封装) */
    private ByteBuf packOnePackage(ByteBuf head,ByteBuf bodyBytes){
        //单包总的数据
        ByteBuf onePackages = Unpooled.buffer();
        //初始化原文缓冲
        ByteBuf msgData = Unpooled.buffer();
        msgData.writeBytes(head);
        msgData.writeBytes(bodyBytes);
        //获取原文数组
        byte[] dateBytes = new byte[msgData.readableBytes()];
        msgData.getBytes(0,dateBytes);
        // The check byte covers the unescaped header and body, and escaping happens after it is
        // appended. This matches the decoder, which un-escapes before checking.
        int checkByte = dateBytes[0] ^ dateBytes[1];
        for (int i = 2; i < dateBytes.length; i++) {
            checkByte = checkByte ^ dateBytes[i];
        }
        //添加验证位
        msgData.writeByte(checkByte);
        //插旗
        onePackages.writeByte(0x7e);
        //开始转义
        writeOrderAndChange(onePackages,msgData);
        //插旗
        onePackages.writeByte(0x7e);

        return onePackages;
    }

    /** 写入数据同时转义 */
    private void writeOrderAndChange(ByteBuf result,ByteBuf in){
        // The reverse of OrderDecoder.reversal: 0x7e becomes 7d 02 and 0x7d becomes 7d 01, so 0x7e
        // appears only as the outer flags.
        while (in.readableBytes() != 0){
            Byte b1 = in.readByte();
            if(0x7e == b1){
                result.writeBytes(new byte[]{0x7d,0x02});
            }else if(0x7d == b1){
                result.writeBytes(new byte[]{0x7d,0x01});
            }else{
                result.writeByte(b1);
            }
        }
    }

}
