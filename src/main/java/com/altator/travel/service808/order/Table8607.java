/*
 * Carries one UInt32 field at order 0 that is package-private. Outside the package it is set only
 * through the one-argument constructor.
 */
package com.altator.travel.service808.order;

public class Table8607 extends BaseOrderBody {
    @BlbFleid.property(type = BlbFleid.FleidTypes.UInt32,order = 0)
    int luXianId=0;

    public Table8607(){

    }
    public Table8607(int luXianId) {
        this.luXianId = luXianId;
    }

    @Override
    public String toString() {
        return "Table8607{" +
                "luXianId=" + luXianId +
                '}';
    }
}
