/*
 * Message body 0x8106 with a one-byte parameter count and a Bytes list of parameter ids. Its JSON
 * path differs from the other bodies. serializeJson reads the object into the nested Json0x8106
 * shape with Gson and builds a new body from it, packing each int id through Tool.int2bytes.
 * deserializeJson defers to the base class.
 */
package com.altator.travel.service808.order;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

@BlbClass.property(id = 0x8106)
public class Order0x8106 extends BaseOrderBody {
    /**
     * 参数总数
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int canShuZhongshu;

    /**
     * 参数ID列表
     * 由参数总中控制
     * party_1:协议传递
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.Bytes)
    public byte[] canShuIDLieBiao;

    public Order0x8106() {
    }

    @Override
    public BaseOrderBody serializeJson(BaseOrderBody baseOrderBody, JsonObject jsonObject) {
        // The baseOrderBody argument is not used; the result is always a fresh Order0x8106.
        Json0x8106 json0x8106 = new Gson().fromJson(jsonObject, Json0x8106.class);
        return new Order0x8106(json0x8106);
    }

    @Override
    public JsonObject deserializeJson(BaseOrderBody baseOrderBody) {
        return super.deserializeJson(baseOrderBody);
    }

    public Order0x8106(Json0x8106 json0x8106) {

        this.canShuZhongshu = json0x8106.canShuZhongshu;

        // Buffer size is four bytes per id, taken from the JSON array itself, so ids [1, 2] give
        // an 8-byte list. A JSON object without canShuIDLieBiao leaves that array null, and
        // .length then throws NullPointerException.
        byte[] temp = new byte[json0x8106.canShuIDLieBiao.length * 4];
        // Write cursor into temp, shared across all ids.
        int count = 0;
        for (int s : json0x8106.canShuIDLieBiao) {
            byte[] int2bytes = Tool.int2bytes(s);
            for (byte b : int2bytes) {
                temp[count] = b;
                count++;
            }
        }
        this.canShuIDLieBiao = temp;
    }

    @Override
    public String toString() {
        return "Order0x8106{" +
                "canShuZhongshu=" + canShuZhongshu +
                ", canShuIDLieBiao=" + Arrays.toString(canShuIDLieBiao) +
                '}';
    }

    /**
     * Gson maps JSON keys to these fields by name, so the field names must match the keys exactly.
     */
    public class Json0x8106 {
        int canShuZhongshu;
        int[] canShuIDLieBiao;
    }
}
