/*
 * Decodes one received packet, given without flag bytes, into an Order: it undoes escaping, checks
 * the XOR check byte, reads the header, then reads the body. Split messages are copied part by
 * part into packageByteBufs and merged once the last slot is filled. That array and
 * fristPackageFlowNumber persist between calls, so every part must pass through the same instance.
 * Part 1 must come first, since it allocates the slots.
 */
package com.altator.travel.service808.order;

import com.altator.travel.service808.order.Exception.DecodeException;
import com.altator.travel.service808.order.Utils.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;

public class OrderDecoder {


    //===================== 分包接受数据存储
    /** 第一包流水号 */
    private int fristPackageFlowNumber;

    /** BYTEBUF数组 */
    private ByteBuf[] packageByteBufs;

    public IOrder decode(ByteBuf in) throws UnsupportedEncodingException, DecodeException, InstantiationException, IllegalAccessException {
        ByteBuf reversalByteBuf = null;
        //消息体字节流
        ByteBuf bodyBuf = null;
        try {
            //需要解码的数据转义缓冲
            reversalByteBuf = reversal(in);
            // A check byte mismatch ends decoding before the header is read.
            if(checkPackage(reversalByteBuf) == false){
                throw new DecodeException("");
            }

        //消息头
        OrderHead orderHead = new OrderHead();
            //消息头解码
            orderHead.decode(reversalByteBuf);
            //如果勿分包
            if(orderHead.getSubpackageTag() < 1){
                //截取消息体
                bodyBuf = reversalByteBuf.readBytes(orderHead.getBodyLength());
            }else{
                //分包 合并
                Logger.Info(String.format("数据包接受收 当前进度 %d/%d",orderHead.getSubpackageIndex(),orderHead.getSubpackageCount()));

                //分包序号须在 1..分包合计 之内
                if(orderHead.getSubpackageIndex() < 1 || orderHead.getSubpackageIndex() > orderHead.getSubpackageCount()){
                    // E.g. with a count of 3, index 0 or 4 is rejected here.
                    throw new DecodeException("分包序号无效");
                }

                //如果第一次分包
                if(1 == orderHead.getSubpackageIndex()){
                    //初始化分包存储字节流
                    packageByteBufs = new ByteBuf[orderHead.getSubpackageCount()];
                    //存储第一包包流水号
                    fristPackageFlowNumber = orderHead.getFlowNumber();
                }

                //尚未收到第一包或序号超出分包存储
                if(packageByteBufs == null || orderHead.getSubpackageIndex() > packageByteBufs.length){
                    // Rejects a later part that arrives when no part 1 has been seen since the
                    // last merge, or an index past the end of the slots.
                    throw new DecodeException("分包序号无效");
                }

                //截取消息体
                packageByteBufs[orderHead.getSubpackageIndex() - 1] = Unpooled.buffer();
                // The body is copied into the slot's own buffer next, since bodyBuf is released in
                // the finally block.
                bodyBuf = reversalByteBuf.readBytes(orderHead.getBodyLength());

                //合并消息
                packageByteBufs[orderHead.getSubpackageIndex() - 1].writeBytes(bodyBuf);

                //如果已收到最后一包(最后一包或其后补传的分包)
                if(packageByteBufs[packageByteBufs.length - 1] != null){
                    // Completion is judged by the last slot alone, so parts 1 and 3 of 3 arrive
                    // here with slot 2 still empty.
                    ByteBuf sumBufs = Unpooled.buffer();
                    //需要重传的包 不为0则重传
                    int[] lostPackages = checkPackageByteBufs(packageByteBufs);
                    if(lostPackages.length == 0){
                        //将分包合并
                        for (ByteBuf byteBuf : packageByteBufs) {
                            sumBufs.writeBytes(byteBuf);
                        }
                        // The merged body is decoded with the header of the packet that completed
                        // it.
                        IOrder order = bytebufToOrderBody(orderHead,sumBufs);
                        //释放内存
                        packageByteBufs = null;
                        // Clearing both lets the next part 1 start a new message; -1 means no
                        // first flow number is held.
                        fristPackageFlowNumber = -1;

                        return order;
                    }else{
                        // With gaps, the slots are kept and the order carries no body. A resent
                        // part that fills the last gap re-enters this check and completes the
                        // merge.
                        IOrder order = bytebufToOrderBody(orderHead, null);
                        //补发消息
                        order.setLostPackageIndex(lostPackages);
                        order.setFirstPackageFlowNumber(fristPackageFlowNumber);
                        return order;
                    }
                }else{
                    // An intermediate part yields an order carrying only its header.
                    return bytebufToOrderBody(orderHead, null);
                }
            }
            return bytebufToOrderBody(orderHead, bodyBuf);

        }catch (Exception e){
            throw e;
        }finally {
            if(reversalByteBuf != null){
                reversalByteBuf.release();
            }
            if(bodyBuf != null){
                bodyBuf.release();
            }
    }
    }

    /** 通过byteBuf数组返回丢包序号(从1开始) */
    private int[] checkPackageByteBufs(ByteBuf[] packageByteBufs){
        // Counts null slots to size the result, then records each null slot's 1-based number; e.g.
        // [buf, null, buf, null] gives [2, 4].
        int lostNum = 0;
        for (int i = 0; i < packageByteBufs.length; i++) {
            if(packageByteBufs[i] == null){
                lostNum++;
            }
        }

        int[] lostPackages = new int[lostNum];
        int lostPackIndex = 0;
        for (int i = 0; i < packageByteBufs.length; i++) {
            if(packageByteBufs[i] == null){
                lostPackages[lostPackIndex] = i + 1;
                lostPackIndex++;
            }
        }
        return lostPackages;

    }


    private IOrder bytebufToOrderBody(OrderHead orderHead,ByteBuf bodyBuf) throws IllegalAccessException, UnsupportedEncodingException, InstantiationException {
        // A body is built and decoded only when bodyBuf is given; otherwise body is not assigned.
        Order order = new Order();
        //设置消息头
        order.head = orderHead;
        if(null != bodyBuf){
            //构建对应消息体对象(通过工厂); 工厂不认识的消息ID没有消息体, 由调用方丢弃
            order.body = OrderBodyCreator.createOrderBody(order.head.getId()) ;
            if(order.body != null){
                order.body.decode(bodyBuf);
            }
        }

        //返回上级调用
        return order;

    }

    /** 消息体转义 */
    private ByteBuf reversal(ByteBuf in){
        // 0x7d 0x01 becomes 0x7d, 0x7d 0x02 becomes 0x7e, and 0x7d followed by any other byte is
        // copied as the pair; e.g. 30 7d 02 31 becomes 30 7e 31.
        ByteBuf result = Unpooled.buffer();
        while (in.readableBytes() != 0){
            Byte b1 = in.readByte();
            if(0x7d == b1){
                Byte b2 = in.readByte();
                if(0x01 == b2){
                    result.writeByte(0x7d);
                }else if(0x02 == b2){
                    result.writeByte(0x7e);
                }else{
                    result.writeByte(b1);
                    result.writeByte(b2);
                }
            }else{
                result.writeByte(b1);
            }
        }
        return result;
    }

    /** 校验数据包 */
    private boolean checkPackage(ByteBuf in){
        boolean result = false;
        //信数据区大小
        byte[] dateBytes = new byte[in.readableBytes()];
        // getBytes from index 0 leaves the reader index unchanged, so OrderHead.decode still
        // starts at the first byte.
        in.getBytes(0,dateBytes);

        //验证位
        byte b = dateBytes[dateBytes.length-1];
        //计算验证位 前两位异或
        int checkByte = dateBytes[0] ^ dateBytes[1];
        // XORs all bytes except the last, which is the check byte; e.g. 01 02 03 followed by 00
        // passes, since 1^2^3 is 0.
        for (int i = 2; i < dateBytes.length-1; i++) {
            checkByte = checkByte ^ dateBytes[i];
        }

        //校验通过
        if(checkByte == b){
            result = true;
        }
        return result;
    }

}
