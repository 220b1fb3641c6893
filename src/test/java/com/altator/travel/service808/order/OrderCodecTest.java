/*
 * Round-trips JT/T 808 frames through OrderEncoder and OrderDecoder. Frames the phone sends are
 * encoded and then decoded again. Frames the platform sends are built by hand in platformFrame,
 * with a 12-byte header, an XOR checksum and 0x7E/0x7D escaping. frame() strips the outer 0x7E
 * flags because decode takes only the inner bytes. Further tests cover sub-package reassembly with
 * a lost package sent again, the phone number in the header, refusal of a wrong checksum, and
 * ClassUtil's scan of a package inside a jar.
 */
package com.altator.travel.service808.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.altator.travel.service808.order.Exception.DecodeException;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.Retention;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/** The JT/T 808 frames as the phone writes them and as the platform sends them. */
@RunWith(RobolectricTestRunner.class)
public class OrderCodecTest {

    /** Encodes a frame and strips its 7E flags, as the socket's trailer reading does. */
    private static byte[] frame(int id, IOrderBody body) throws Exception {
        ByteBuf buf = new OrderEncoder().encode(new Order(id, body));
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        assertEquals(0x7e, bytes[0]);
        assertEquals(0x7e, bytes[bytes.length - 1]);
        // The inner part is the total minus the two flags. Escapes stay in place for the decoder
        // to undo.
        byte[] inner = new byte[bytes.length - 2];
        System.arraycopy(bytes, 1, inner, 0, inner.length);
        return inner;
    }

    private static IOrder decode(byte[] inner) throws Exception {
        return new OrderDecoder().decode(Unpooled.wrappedBuffer(inner));
    }

    /** Header (12 bytes, no sub-package) + body + XOR checksum, escaped; flags left out. */
    private static byte[] platformFrame(int id, byte[] body) {
        ByteBuf raw = Unpooled.buffer();
        // Header: id (2), attributes (2) holding only the body length so no sub-package bit is
        // set, a 6-byte phone number left as zeros, and serial 7 (2), which makes 12 bytes.
        raw.writeShort(id);
        raw.writeShort(body.length);
        raw.writeBytes(new byte[6]);
        raw.writeShort(7);
        raw.writeBytes(body);
        // The checksum is the XOR of every header and body byte before escaping. It is appended
        // and then escaped together with the rest.
        byte check = 0;
        for (int i = 0; i < raw.readableBytes(); i++) {
            check ^= raw.getByte(i);
        }
        raw.writeByte(check);
        ByteBuf out = Unpooled.buffer();
        while (raw.isReadable()) {
            byte b = raw.readByte();
            // 0x7E becomes 7D 02 and 0x7D becomes 7D 01, so a flag byte never appears inside the
            // frame.
            if (b == 0x7e) {
                out.writeBytes(new byte[]{0x7d, 0x02});
            } else if (b == 0x7d) {
                out.writeBytes(new byte[]{0x7d, 0x01});
            } else {
                out.writeByte(b);
            }
        }
        byte[] bytes = new byte[out.readableBytes()];
        out.readBytes(bytes);
        return bytes;
    }

    @Test
    public void phoneFramesRoundTrip() throws Exception {
        // The 20-byte terminal model field holds the IMEI's 15 GBK bytes followed by zero padding.
        byte[] imei = new byte[20];
        System.arraycopy("860000000000001".getBytes("GBK"), 0, imei, 0, 15);
        IOrder register = decode(frame(0x0100, new Order0x0100(0, 0, "phone".getBytes("GBK"), imei,
                "android".getBytes("GBK"), 0, "京AND88")));
        assertEquals(0x0100, register.getHead().getId());
        // 44 = 2 + 2 + 5 + 20 + 7 + 1 for the fixed fields, plus the 7 GBK bytes of the plate.
        assertEquals(44, register.getHead().getBodyLength());
        Order0x0100 reg = (Order0x0100) register.getBody();
        assertArrayEquals(imei, reg.zhongDuanXingHao);
        assertEquals("京AND88", reg.cheLiangBiaoZhi);

        Order0x0102 login = (Order0x0102) decode(frame(0x0102, new Order0x0102("A1B2C3"))).getBody();
        assertEquals("A1B2C3", login.jianQuanMa);

        IOrder heartbeat = decode(frame(0x0002, new Order0x0002()));
        assertEquals(0x0002, heartbeat.getHead().getId());
        assertEquals(0, heartbeat.getHead().getBodyLength());

        // 0x7E7D in the latitude must be escaped on the wire and restored on reading.
        int lat = 0x017e7d40;
        byte[] inner = frame(0x0200, new Order0x0200(1 << 29, 1 << 22, lat, 116397428, 43, 464, 90,
                Tool.str2Bcd("261212195640"), new IOrderBody[0]));
        String hex = hex(inner);
        assertTrue(hex, hex.contains("017d027d0140"));
        Order0x0200 pos = (Order0x0200) decode(inner).getBody();
        assertEquals(1 << 29, pos.baoJingBiaoZhi);
        assertEquals(1 << 22, pos.zhuangTai);
        assertEquals(lat, pos.weiDu);
        assertEquals(116397428, pos.jingDu);
        assertEquals(464, pos.suDu);
        assertEquals("261212195640", Tool.asciiToSting(pos.shiJian));
    }

    @Test
    public void platformFramesDecode() throws Exception {
        ByteBuf b8100 = Unpooled.buffer();
        // 0x8100 body: reply serial 3, result 0, then the authorization code filling the rest of
        // the body.
        b8100.writeShort(3).writeByte(0).writeBytes("CODE42".getBytes("GBK"));
        IOrder reply = decode(platformFrame(0x8100, bytes(b8100)));
        Order0x8100 r = (Order0x8100) reply.getBody();
        assertEquals(0, r.jieGuo);
        assertEquals("CODE42", r.jianQuanMa);

        ByteBuf b8001 = Unpooled.buffer();
        // 0x8001 body: reply serial 4, replied-to id 0x0102 and result 0.
        b8001.writeShort(4).writeShort(0x0102).writeByte(0);
        Order0x8001 general = (Order0x8001) decode(platformFrame(0x8001, bytes(b8001))).getBody();
        assertEquals(0x0102, general.yingDaId);
        assertEquals(0, general.jieGuo);

        IOrder warning = decode(platformFrame(0x8A01, bytes(warning(1))));
        assertEquals(0x8A01, warning.getHead().getId());
        Order0x8A01 w = (Order0x8A01) warning.getBody();
        // These are the six interval bytes written first by warning().
        assertArrayEquals(new byte[]{5, 10, 15, 20, 25, 30}, w.weiXianBoFangShiJianJieGe);
        assertEquals(1, w.fuJinWeiXianCheLianLieBiao.length);
        Table2 vehicle = (Table2) w.fuJinWeiXianCheLianLieBiao[0];
        assertEquals(2, vehicle.cheLiangLeiXing);
        assertEquals("前方危险车辆", vehicle.boFangYuYin);
        Table23 where = (Table23) vehicle.weiZhiHuiBao;
        assertEquals(39908823, where.weiDu);
        assertEquals(116397470, where.jingDu);
        assertEquals("261212195640", Tool.asciiToSting(where.shiJian));
    }

    /** A 0x8A01 body with n danger vehicles. */
    private static ByteBuf warning(int n) {
        byte[] speech = "前方危险车辆".getBytes(Charset.forName("GBK"));
        ByteBuf b8a01 = Unpooled.buffer();
        // After the six intervals comes the vehicle count. Each vehicle has a type byte, one more
        // byte, the speech as a length plus GBK bytes, then a position block. The position block
        // holds four ints, three shorts and a 6-byte BCD time.
        b8a01.writeBytes(new byte[]{5, 10, 15, 20, 25, 30}).writeByte(n);
        for (int i = 0; i < n; i++) {
            b8a01.writeByte(2).writeByte(3).writeByte(speech.length).writeBytes(speech);
            b8a01.writeInt(0).writeInt(0).writeInt(39908823).writeInt(116397470).writeShort(50).writeShort(600)
                    .writeShort(180).writeBytes(Tool.str2Bcd("261212195640"));
        }
        return b8a01;
    }

    @Test
    public void platformCommandsDecode() throws Exception {
        assertTrue(decode(platformFrame(0x8702, new byte[0])).getBody() instanceof Order0x8702);
        assertNull(decode(platformFrame(0x8104, new byte[0])).getBody()); // an id the factory doesn't make: dropped
        ByteBuf b8803 = Unpooled.buffer();
        // 0x8803 body: three single bytes, the start and end times as BCD, then the delete flag.
        b8803.writeByte(0).writeByte(1).writeByte(0).writeBytes(Tool.str2Bcd("261212080000"))
                .writeBytes(Tool.str2Bcd("261212200000")).writeByte(1);
        Order0x8803 upload = (Order0x8803) decode(platformFrame(0x8803, bytes(b8803))).getBody();
        assertEquals("261212080000", Tool.asciiToSting(upload.qiShiShiJian));
        assertEquals("261212200000", Tool.asciiToSting(upload.jieShuShiJian));
        assertEquals(1, upload.shanChuBiaoJi);

        // The text field is zero-padded to its 500 bytes on the wire.
        Order0x8300 text = (Order0x8300) decode(frame(0x8300, new Order0x8300(1, "前方道路施工"))).getBody();
        assertEquals("前方道路施工", text.wenBenXinXi);
    }

    @Test
    public void phoneBookDecodes() throws Exception {
        // Update the phone book: two contacts, the first without a name.
        ByteBuf b8401 = Unpooled.buffer();
        // Update type 1 with two contacts to follow.
        b8401.writeByte(1).writeByte(2);
        // Each contact is a flag byte, the number as a length plus bytes, and the name as a length
        // plus bytes. A name length of 0 decodes as an empty string.
        b8401.writeByte(1).writeByte(5).writeBytes("10086".getBytes("GBK")).writeByte(0);
        byte[] name = "张三".getBytes("GBK");
        b8401.writeByte(2).writeByte(11).writeBytes("13800138000".getBytes("GBK")).writeByte(name.length).writeBytes(name);
        Order0x8401 book = new Order0x8401();
        book.decode(b8401);
        assertEquals(2, book.lianXiRenXiang.length);
        assertEquals("", ((Table52) book.lianXiRenXiang[0]).lianXiRen);
        assertEquals("13800138000", ((Table52) book.lianXiRenXiang[1]).dianHuaHaoMa);
        assertEquals("张三", ((Table52) book.lianXiRenXiang[1]).lianXiRen);
    }

    @Test
    public void resentSubpackageCompletesTheMessage() throws Exception {
        // Fifty vehicles of 43 bytes each, plus 7 leading bytes, make a 2157-byte body. The
        // encoder splits that body into the three packages asserted below.
        ByteBuf body = warning(50);
        ByteBuf frames = new OrderEncoder().encode(new Order(0x8A01, new BaseOrderBody() {
            @Override
            public ByteBuf encode() {
                return body;
            }
        }));
        List<byte[]> packages = new ArrayList<>();
        ByteArrayOutputStream one = new ByteArrayOutputStream();
        // Splits the frame stream at 0x7E bytes. Escaping keeps 0x7E out of the content, so each
        // run between flags is one package. The empty run between a closing flag and the next
        // opening flag is skipped.
        for (byte b : bytes(frames)) {
            if (b != 0x7e) {
                one.write(b);
            } else if (one.size() > 0) {
                packages.add(one.toByteArray());
                one.reset();
            }
        }
        assertEquals(3, packages.size());
        OrderDecoder decoder = new OrderDecoder();
        // The same decoder must be reused because it keeps the partial message between calls. A
        // lone first package gives no body yet.
        assertNull(decoder.decode(Unpooled.wrappedBuffer(packages.get(0))).getBody());
        // Package 2 is lost: the last one asks for it, and its resend completes the message.
        assertArrayEquals(new int[]{2}, decoder.decode(Unpooled.wrappedBuffer(packages.get(2))).getLostPackageIndex());
        Order0x8A01 w = (Order0x8A01) decoder.decode(Unpooled.wrappedBuffer(packages.get(1))).getBody();
        assertEquals(50, w.fuJinWeiXianCheLianLieBiao.length);
    }

    @Test
    public void headerCarriesThePhoneNumber() throws Exception {
        Order order = new Order(0x0002, new Order0x0002());
        order.getHead().setPhoneNumebr("13800138000");
        // Hex characters 10 to 22 are frame bytes 5 to 10, which follow the flag, the id and the
        // attributes. They hold the 6-byte BCD phone number, with the 11 digits left-padded by a
        // 0.
        assertEquals("013800138000", hex(bytes(new OrderEncoder().encode(order))).substring(10, 22));
    }

    @Test
    public void classScanOfAJarPackageKeepsToIt() {
        String pkg = "com.google.errorprone.annotations.concurrent";
        // Copied into an ArrayList so that the annotated results can be appended to it.
        List<Class<?>> found = new ArrayList<>(ClassUtil.getClassList(pkg, true));
        List<Class<?>> annotated = ClassUtil.getClassListByAnnotation(pkg, Retention.class);
        assertTrue(found.contains(GuardedBy.class) && annotated.contains(GuardedBy.class));
        found.addAll(annotated);
        // The check on the package name plus a dot keeps out sibling packages whose names merely
        // start the same way.
        for (Class<?> c : found) {
            assertTrue(c.getName(), c.getName().startsWith(pkg + "."));
        }
    }

    @Test(expected = DecodeException.class)
    public void wrongChecksumIsRefused() throws Exception {
        byte[] inner = frame(0x0102, new Order0x0102("A1B2C3"));
        // Flipping bits in the last inner byte, which belongs to the checksum, must make the
        // decoder throw DecodeException.
        inner[inner.length - 1] ^= 0x55;
        decode(inner);
    }

    private static byte[] bytes(ByteBuf buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        // Reading the bytes advances the buffer's reader index, which leaves the buffer consumed.
        buf.readBytes(bytes);
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
