/*
 * Defines the wire types and the runtime-retained field annotation that BaseOrderBody reads to lay
 * out, decode and encode each body field.
 */
package com.altator.travel.service808.order;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class BlbFleid {
    /**
     * TablelenUInt8 and TablelenUInt16 read a count that the next Bytes, String or TableArray
     * field uses as its length. Table and TableArray need itemClass set.
     */
    public enum  FleidTypes {
        UInt8, UInt16, UInt32, Bytes, BCD, String, Table, TablelenUInt8, TablelenUInt16, TableArray,
    }

    /**
     * 808消息字段类型的注解
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface property {
        /**
         * 属性数据类型
         */
        FleidTypes type() default FleidTypes.UInt8;
        /**
         * type为bcd bytes string时的长度，为0时读取剩余全部字节
         */
        int len() default 0;

        int order();// 属性顺序，order的属性值为0，1，2.....，不可以出现重复的值,无论属性声明顺序如何，都将按order的属性值处理

    /**
         * 当type为table 时需要设置itemClass
         */
        Class<? extends IOrderBody> itemClass() default BaseOrderBody.class;

    }
}
