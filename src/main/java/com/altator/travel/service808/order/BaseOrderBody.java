/*
 * Encodes and decodes a message body by reflection. encode and decode each collect the fields
 * declared on the runtime class that carry BlbFleid.property, sort them by order, and handle each
 * one according to its FleidTypes: writeByteBuf on the way out, readByteBuf or
 * readTableArrayByteBuf on the way in. Reads and writes go through one ByteBuf in sequence, so
 * each field starts where the previous one ended, and nested Table bodies consume their own bytes
 * from the same buffer. The field lastArrayLen carries a count from a TablelenUInt8 or
 * TablelenUInt16 field to the next Bytes, String or TableArray field, which uses it and clears it.
 * Text is GBK, and the JSON methods go through Gson with private fields left out.
 */
package com.altator.travel.service808.order;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 808所有消息的Body基本类.
 */
public class BaseOrderBody implements IOrderBody {
    /**
     * A value of -1 means no count is pending. A Tablelen read sets it, and the next getValueLen
     * or readTableArrayByteBuf call takes it and sets it back to -1. Being private, it is also
     * left out of the Gson conversions.
     */
    @Expose(serialize = false)
    private int lastArrayLen=-1;


    /**
     * 按order顺序解析带有BlbFleid.property注解的字段.
     */
    @Override
    public void decode(ByteBuf buf) throws IllegalAccessException, UnsupportedEncodingException, InstantiationException {
        Class c = this.getClass();
        // getDeclaredFields returns only the runtime class's own fields, not inherited ones, and
        // in no set order, which is why the list is sorted below.
        Field[] fleids = c.getDeclaredFields();
        List<Field> fleidsWithAnno= new ArrayList<Field>();
        for (Field fleid : fleids) {
            if (fleid.getAnnotation(BlbFleid.property.class) != null) {
                fleidsWithAnno.add(fleid);
            }
        }

        // The wire order follows the order values alone: fields with orders 0, 1 and 2 are read as
        // 0, 1, 2 in whatever sequence they are declared.
        Collections.sort(fleidsWithAnno, new Comparator<Field>() {
            public int compare(Field f1, Field f2) {
                return f1.getAnnotation(BlbFleid.property.class).order() - f2.getAnnotation(BlbFleid.property.class).order();
            }
        });

        for (Field fleid : fleidsWithAnno) {
            if (fleid.isAnnotationPresent(BlbFleid.property.class)) {
                BlbFleid.property anno = fleid.getAnnotation(BlbFleid.property.class);
                // TableArray takes its item count from lastArrayLen, so it goes through a separate
                // reader. Every other type goes through readByteBuf, whose result is assigned
                // straight to the field, so the field's Java type must match what that type
                // yields: int, byte[], String or the item body.
                if (BlbFleid.FleidTypes.TableArray != anno.type()) {
                    fleid.set(this, readByteBuf(buf, fleid.getType(), anno.type(), anno.len(),anno.itemClass()));
                } else {
                    fleid.set(this, readTableArrayByteBuf(buf, anno.type(),anno.itemClass()));
                }
            }

        }
    }

    @Override
    public ByteBuf encode() throws IllegalAccessException, UnsupportedEncodingException {
        // Unpooled.buffer grows as bytes are written, so no size has to be known in advance.
        ByteBuf bb = Unpooled.buffer();
        Class c = this.getClass();
        Field[] fleids = c.getDeclaredFields();
        List<Field> fleidsWithAnno= new ArrayList<Field>();
        for (Field fleid : fleids) {
            if (fleid.getAnnotation(BlbFleid.property.class) != null) {
                fleidsWithAnno.add(fleid);
            }
        }

        Collections.sort(fleidsWithAnno, new Comparator<Field>() {
            public int compare(Field f1, Field f2) {
                return f1.getAnnotation(BlbFleid.property.class).order() - f2.getAnnotation(BlbFleid.property.class).order();
            }
        });

        for (Field fleid : fleidsWithAnno) {
            if (fleid.isAnnotationPresent(BlbFleid.property.class)) {
                BlbFleid.property anno = fleid.getAnnotation(BlbFleid.property.class);
                // Count fields are written as stored and are not derived from any array, so a
                // Tablelen field must already hold the length of the array it precedes.
                writeByteBuf(bb, anno.type(), anno.len(), fleid.get(this));
            }
        }
        return bb;
    }


    /**
     * The int types cast v to int, so their fields must hold ints, and only the low bytes are
     * written: a UInt8 value of 300 is written as 44.
     */
    void writeByteBuf(ByteBuf bb,BlbFleid.FleidTypes type,int len,Object v) throws IllegalAccessException, UnsupportedEncodingException {
        if (type == BlbFleid.FleidTypes.UInt8) {
            bb.writeByte((int) v);
        } else if (type == BlbFleid.FleidTypes.UInt16) {
            bb.writeShort((int) v);
        } else if (type == BlbFleid.FleidTypes.UInt32) {
            bb.writeInt((int) v);
        } else if (type == BlbFleid.FleidTypes.Bytes) {
            // Bytes and BCD write the whole array and ignore len, so the array must already have
            // the declared length to keep later fields at their offsets.
            bb.writeBytes((byte[]) v);
        } else if (type == BlbFleid.FleidTypes.BCD) {
            bb.writeBytes((byte[]) v);
        } else if (type == BlbFleid.FleidTypes.String) {
            // Example: "VIN" with len 5 gives three bytes and then two zero bytes. With len 2 only
            // "VI" is written, and with len 0 the bytes are written with no padding or length.
            byte[] bytes=((String)v).getBytes("GBK");
            if(len==0) {
                bb.writeBytes(bytes,0,bytes.length);
            }else {
                if(bytes.length>len){
                    bb.writeBytes(bytes,0,len);
                }else{
                    bb.writeBytes(bytes);
                    bb.writeBytes(new byte[len-bytes.length]);
                }
            }

        } else if (type == BlbFleid.FleidTypes.TablelenUInt8) {
            bb.writeByte((int) v);
        } else if (type == BlbFleid.FleidTypes.TablelenUInt16) {
            bb.writeShort((int) v);
        } else if (type == BlbFleid.FleidTypes.Table) {
                bb.writeBytes(((IOrderBody)v).encode());
        }else if (type == BlbFleid.FleidTypes.TableArray) {
            // Items are written back to back with no count in front; any count is a separate
            // field.
            IOrderBody[] bodys=((IOrderBody[])v);
            int len1= bodys.length;
            for(int i=0;i<len1;i++){
                bb.writeBytes(bodys[i].encode());
            }
        }else {
            throw new IllegalArgumentException("type is illegal"+type);
        }

    }

    Object readTableArrayByteBuf(ByteBuf bb,BlbFleid.FleidTypes type,Class<? extends IOrderBody> itemClazz) throws InstantiationException, IllegalAccessException, UnsupportedEncodingException {
        // The pending count is taken and cleared before the items are decoded, so it is used only
        // once.
        int tempLastArrayLen= lastArrayLen;
        lastArrayLen=-1;

        Object t=null;
        if (type == BlbFleid.FleidTypes.TableArray) {
            // With no pending count, items are decoded until the buffer is empty, so such a
            // TableArray must be the last field. Example: a pending count of 2 decodes exactly two
            // items and leaves any further bytes for the next field.
            if(tempLastArrayLen<0) {
                List<IOrderBody> values=new ArrayList<IOrderBody>();
                while(bb.readableBytes()>0) {
                    IOrderBody tbody = itemClazz.newInstance();
                    tbody.decode(bb);
                    values.add(tbody);
                }
                t=values.toArray(new IOrderBody[]{});
            }else {
                List<IOrderBody> values=new ArrayList<IOrderBody>();
                for(int i=0;i<tempLastArrayLen;i++) {
                    IOrderBody tbody = itemClazz.newInstance();
                    tbody.decode(bb);
                    values.add(tbody);
                }
                t=values.toArray(new IOrderBody[]{});
            }

        }else {
            throw new IllegalArgumentException("type bi xu shi BlbFleid.FleidTypes.TableArray");
        }
        return t;
    }

    Object readByteBuf(ByteBuf bb,Class<?> clazz, BlbFleid.FleidTypes type,int len,Class<? extends IOrderBody> itemClazz) throws InstantiationException, IllegalAccessException, UnsupportedEncodingException {
        Object t=null;
        if(type==BlbFleid.FleidTypes.UInt8) {
            t=bb.readUnsignedByte();
        }else if(type==BlbFleid.FleidTypes.UInt16) {
            t=bb.readUnsignedShort();
        }else if(type==BlbFleid.FleidTypes.UInt32) {
            // readUnsignedInt returns a long, and the cast keeps only 32 bits, so 0xFFFFFFFF ends
            // up as -1 in the int field.
            t=(int)bb.readUnsignedInt();
        }else if(type==BlbFleid.FleidTypes.Bytes) {
            t=getValueLen(bb,len);
            bb.readBytes((byte[]) t);
        } else if (type == BlbFleid.FleidTypes.BCD) {
            // BCD does not look at lastArrayLen; a len of 0 takes every remaining readable byte.
            if(len==0)
                len=bb.readableBytes();
            t = new byte[len];
            bb.readBytes((byte[]) t);

        } else if (type == BlbFleid.FleidTypes.String) {
            t=getValueLen(bb,len);
            bb.readBytes((byte[]) t);
            String s = new String((byte[]) t,"GBK");
            // A fixed len was zero-padded by encode; the padding is not part of the value.
            t = len>0 ? s.replaceAll("\\x00+$", "") : s;
        } else if (type == BlbFleid.FleidTypes.TablelenUInt8) {
            t=bb.readUnsignedByte();
            // The count is both returned as this field's value and stored for the next Bytes,
            // String or TableArray field.
            lastArrayLen=new Integer(t.toString());
        } else if (type == BlbFleid.FleidTypes.TablelenUInt16) {
            t=bb.readUnsignedShort();
            lastArrayLen=(int)t;
        } else if (type == BlbFleid.FleidTypes.Table) {
            // The nested body reads its own fields from the current position, advancing the shared
            // buffer past them.
            t=itemClazz.newInstance();
            ((IOrderBody) t).decode(bb);
        }else {
            throw new IllegalArgumentException("type is illegal"+type);
        }

        return t;
    }

    private Object getValueLen(ByteBuf bb,int len){
        Object t=null;
        // A pending value, 0 included, takes precedence over len: a zero count gives an empty array.
        if(lastArrayLen>=0){
            t = new byte[lastArrayLen];
            lastArrayLen=-1;
        }else if(len==0) {
            // Example: with no pending count and len 20 the array has 20 bytes. With len 0 it
            // takes whatever is still readable, so such a field must be last.
            t = new byte[bb.readableBytes()];
        }else {
            t = new byte[len];
        }
        return t;
    }



    @Override
    public  JsonObject deserializeJson(BaseOrderBody t) {
        // Converts t rather than this. Every private field, lastArrayLen included, is left out of
        // the JSON.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PRIVATE).create();

        return gson.toJsonTree(t).getAsJsonObject();
    }

    @Override
    public  BaseOrderBody serializeJson(BaseOrderBody t, JsonObject json) {
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PRIVATE).create();
        // Gson builds a new object of t's class from json; t is used only for its class and keeps
        // its own values.
        return gson.fromJson(json,t.getClass());
    }
}
