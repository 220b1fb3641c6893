/*
 * Message body 0x8104 that carries no fields; toString prints only the class tag.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8104)
public class Order0x8104 extends BaseOrderBody {
    /**
     * 没有消息体
     */

    @Override
    public String toString() {
        return "Order0x8104{}";
    }
}
