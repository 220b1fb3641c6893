/*
 * Message body 0x8107 with no fields; only toString is defined.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8107)
public class Order0x8107 extends BaseOrderBody {

    @Override
    public String toString() {
        return "Order0x8107{}";
    }
}
