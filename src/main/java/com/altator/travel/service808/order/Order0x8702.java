/*
 * Body bound to id 0x8702 that declares no fields of its own; only the class-level id is set here.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x8702)
public class Order0x8702 extends BaseOrderBody{
}
