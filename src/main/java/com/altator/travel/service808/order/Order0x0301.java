/*
 * Message body 0x0301 carrying a single one-byte event id field.
 */
package com.altator.travel.service808.order;

@BlbClass.property(id = 0x0301)
public class Order0x0301 extends BaseOrderBody {

    /**
     * 事件ID
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int shiJianID;
}
