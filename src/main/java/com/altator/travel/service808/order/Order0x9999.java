/*
 * Declares the body for message id 0x9999, which OrderBodyCreator returns for its test-message
 * case. Every field carries a BlbFleid property with an order index from 0 to 8 and a type. The
 * fixed-width BCD, Bytes and String fields also carry a length, and every field starts with a
 * preset value. toString prints all fields, but runs the table length and the array together
 * without separators.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x9999)
public class Order0x9999 extends BaseOrderBody{

    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
    int int32 = 0x00000001;

    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.UInt16)
    int int16 = 0x0003;

    @BlbFleid.property(order = 2,type = BlbFleid.FleidTypes.UInt8)
    int int8 = 0x05;

    @BlbFleid.property(order = 3,len = 6,type = BlbFleid.FleidTypes.BCD)
    byte[] phoneNumber = {};

    @BlbFleid.property(order = 4,len = 3,type = BlbFleid.FleidTypes.Bytes)
    byte[] bytes = {};

    @BlbFleid.property(order = 5,len = 20,type = BlbFleid.FleidTypes.String)
    String string = "你好你好你好";

    @BlbFleid.property(order = 6,type = BlbFleid.FleidTypes.Table)
    Table9999 table57 = new Table9999();

    /**
     * Holds 3, the same count as the three Table9999 elements in table57s, which comes right after
     * it at order 8.
     */
    @BlbFleid.property(order = 7,type = BlbFleid.FleidTypes.TablelenUInt16)
    int table57Len = 3;

    @BlbFleid.property(order = 8,type = BlbFleid.FleidTypes.TableArray,itemClass = Table9999.class)
    IOrderBody[] table57s = new Table9999[]{new Table9999(),new Table9999(),new Table9999()};


    @Override
	public String toString() {
		return "Order0x9999{" +
                "int32=" + int32 +
                ", int16=" + int16 +
                ", int8=" + int8 +
                ", phoneNumber=" + Arrays.toString(phoneNumber) +
                ", bytes=" + Arrays.toString(bytes) +
                ", string='" + string + '\'' +
                ", table57=" + table57 +
                table57Len +
                Arrays.toString(table57s) +
                '}';
	}

}
