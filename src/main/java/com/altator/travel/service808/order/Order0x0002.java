/*
 * Body of message ID 0x0002 with no annotated fields, so it encodes to no bytes and decodes
 * nothing.
 */
package com.altator.travel.service808.order;

/**
 * 心跳.
 */
@BlbClass.property(id = 0x0002)
public class Order0x0002 extends BaseOrderBody {
    /**
     * 无消息体.
     */
    @Override
    public String toString() {
        return "Order0x0002{" +
                '}';
    }
}
