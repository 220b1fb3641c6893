/*
 * Contract that every message body meets: decode fills the object from a ByteBuf, encode returns
 * its bytes, and the JSON pair converts a body to and from a Gson JsonObject.
 */
package com.altator.travel.service808.order;

import com.google.gson.JsonObject;

import io.netty.buffer.ByteBuf;

import java.io.UnsupportedEncodingException;

public interface IOrderBody {
    public void decode(ByteBuf bb) throws IllegalAccessException, UnsupportedEncodingException, InstantiationException;

    public ByteBuf encode() throws IllegalAccessException, UnsupportedEncodingException;

    public JsonObject deserializeJson(BaseOrderBody t);

    public BaseOrderBody serializeJson(BaseOrderBody t,JsonObject json);
}
