/*
 * Declares a table with a UInt16 length field followed by a byte array with no fixed length. The
 * second constructor stores both values as given and does not compare the length with the array
 * size.
 */
package com.altator.travel.service808.order;

import java.util.Arrays;

public class Table0704 extends BaseOrderBody {

    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.TablelenUInt16)
    int weiZhiHuiBaoShuJuTiChangDu = 0;

    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.Bytes)
    byte[] weiZhiHuiBaoShuJuTi;

    public Table0704(){}

    public Table0704(int weiZhiHuiBaoShuJuTiChangDu,byte[] weiZhiHuiBaoShuJuTi){
        this.weiZhiHuiBaoShuJuTiChangDu = weiZhiHuiBaoShuJuTiChangDu;
        this.weiZhiHuiBaoShuJuTi = weiZhiHuiBaoShuJuTi;
    }

    @Override
    public String toString() {
        return "" +
                weiZhiHuiBaoShuJuTiChangDu +
                Arrays.toString(weiZhiHuiBaoShuJuTi);
    }
}
