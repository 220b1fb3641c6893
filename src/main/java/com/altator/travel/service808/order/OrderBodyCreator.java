/*
 * Turns a message id into a new, empty body object for that id, which a decoder can then fill from
 * bytes. Each call builds a fresh instance, and ids the switch does not list give null.
 */
package com.altator.travel.service808.order;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * 消息体工厂
 */
public class OrderBodyCreator {

    private static Map<Integer,Supplier<IOrderBody>> orderBodyMap = new HashMap<>();

    @SuppressLint("NewApi")
    public static IOrderBody createOrderBody(int id){
        // Each case pairs an id with the body class of the same hex name; e.g. 0x0200 gives a new
        // Order0x0200.
        switch (id){
            case 0x0001:
                return new Order0x0001();
            case 0x0002:
                return new Order0x0002();
            case 0x0003:
                return new Order0x0003();
            case 0x0100:
                return new Order0x0100();
            case 0x0102:
                return new Order0x0102();
            case 0x0200:
                return new Order0x0200();
            case 0x0201:
                return new Order0x0201();
            case 0x0704:
                return new Order0x0704();
            case 0x8001:
                return new Order0x8001();
            case 0x8100:
                return new Order0x8100();
            case 0x8201:
                return new Order0x8201();
            case 0x8202:
                return new Order0x8202();
            case 0x8203:
                return new Order0x8203();
            case 0x8300:
                return new Order0x8300();
            case 0x8600:
                return new Order0x8600();
            case 0x8607:
                return new Order0x8607();
            case 0x8702:
                return new Order0x8702();
            case 0x8800:
                return new Order0x8800();
            case 0x8801:
                return new Order0x8801();
            case 0x8802:
                return new Order0x8802();
            case 0x8803:
                return new Order0x8803();
            case 0x8A01:
                return new Order0x8A01();

            // 0x9999 maps to Order0x9999, whose fields all hold preset values.
            case 0x9999://测试消息
                return new Order0x9999();
        }
        // Reached for any unlisted id; OrderDecoder.bytebufToOrderBody checks for this null and
        // then skips body decoding, leaving the order without a body.
        return null;
    }

}
