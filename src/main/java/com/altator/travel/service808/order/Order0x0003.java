/*
 * Body of message ID 0x0003 with no fields; it encodes to no bytes.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x0003)
public class Order0x0003 extends BaseOrderBody {
}
