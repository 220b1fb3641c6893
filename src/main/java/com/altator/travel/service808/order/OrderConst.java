/*
 * Holds protocol-wide constants, here only the largest message body length.
 */
package com.altator.travel.service808.order;

public final class OrderConst {

    /** 最多消息体长度 */
    public static final int MAX_ORDERBODY_LEN = 49;


}
