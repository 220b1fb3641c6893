/*
 * Holds a runtime-retained annotation that marks a body class with its numeric message ID, such as
 * 0x0001 on Order0x0001, so that reflection can read it.
 */
package com.altator.travel.service808.order;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class BlbClass {
    /**
     * 808消息类型的注解
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface property {
        /**
         * 消息ID
         */
        int id();
    }
}
