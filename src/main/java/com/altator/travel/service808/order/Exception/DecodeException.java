/*
 * Checked exception that carries only a failure message.
 */
package com.altator.travel.service808.order.Exception;

/**
 * 808消息解码失败(校验错误、分包序号无效).
 */
public class DecodeException extends Exception {

    public DecodeException(String message) {
        super(message);
    }
}
