/*
 * Message body 0x8201 declaring no fields and no methods of its own.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8201)
public class Order0x8201 extends BaseOrderBody {

}
