/*
 * Keeps a TCP link to a tracking platform and runs the device side of its binary message exchange.
 * onCreate configures the client to split incoming data at the 0x7e trailer and connects. On
 * connect the service registers (0x0100) when no authorization code is stored, or logs in (0x0102)
 * otherwise; a successful registration reply (0x8100) leads to login with the returned code. A
 * successful reply to the login (0x8001) starts the heartbeat and a 5-second loop in which postGps
 * reports the current position. A disconnect stops that loop and schedules a reconnect, which
 * repeats the cycle; bound clients reach the service through MyBinder and receive the decoded
 * 0x8001 and 0x8A01 replies through the registered callback.
 */
package com.altator.travel.service808;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.service.SocketMessageCallBack;
import com.altator.travel.service808.order.Exception.DecodeException;
import com.altator.travel.service808.order.IOrder;
import com.altator.travel.service808.order.IOrderBody;
import com.altator.travel.service808.order.Order;
import com.altator.travel.service808.order.Order0x0002;
import com.altator.travel.service808.order.Order0x0100;
import com.altator.travel.service808.order.Order0x0102;
import com.altator.travel.service808.order.Order0x0200;
import com.altator.travel.service808.order.Order0x8001;
import com.altator.travel.service808.order.Order0x8100;
import com.altator.travel.service808.order.OrderDecoder;
import com.altator.travel.service808.order.OrderEncoder;
import com.altator.travel.service808.order.OrderHead;
import com.altator.travel.service808.order.Tool;
import com.altator.travel.utils.GPSUtils;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.Utils;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;
import com.vilyever.socketclient.util.CharsetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class SocketService extends Service {

    OrderDecoder orderDecoder = new OrderDecoder();
    public SocketClient socketClient;
    private String imei;
    private String authorizationCode;

    private static SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");

    public GPSUtils gpsUtils;
    private double lat;
    private double lng;
    private OrderEncoder orderEncoder = new OrderEncoder();
    private SocketMessageCallBack socketMessageCallBack;
    /**
     * Mode set by the bound client: 1 lets postGps skip sending while the app is in the background
     * and allows the idle disconnect, while 2 disconnects immediately in setSocketMessageCallBack.
     */
    private int activity = 1;

    /**
     * Stores the receiver for decoded replies and the mode. In mode 2 a connected client is
     * dropped, and onDisconnected then schedules the usual reconnect 30 seconds later; if
     * disconnect throws, the whole service is restarted through MyApplication.
     */
    public void setSocketMessageCallBack(SocketMessageCallBack socketMessageCallBack, int activity) {
        this.socketMessageCallBack = socketMessageCallBack;
        this.activity = activity;
        if (activity == 2) {
            LogUtils.e("手动断开了808--3");
            try {
                if (socketClient != null && socketClient.isConnected()) {

                    socketClient.disconnect();
                }
            } catch (Exception e) {
                MyApplication.stop();
                MyApplication.startSocketService();
            }

        }

    }

    /**
     * Call only after setSocketMessageCallBack has stored a callback, since the field is used as
     * is.
     */
    public void setMessage(String cmd, String data) {
        socketMessageCallBack.socketMessageCallBack(cmd, data);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        gpsUtils = new GPSUtils().getGps(this);
        imei = Utils.getIMEI(this);
        // The stored code decides in onConnected whether the device registers or logs in directly.
        authorizationCode = Share.getInstance(this).getAuthorizationCode();
        socketClient = new SocketClient();
        // The platform address is a setting (system properties); the literals are the defaults.
        socketClient.getAddress().setRemoteIP(System.getProperty("travel.platform.host", "203.0.113.10"));
        socketClient.getAddress().setRemotePort(System.getProperty("travel.platform.port", "31437"));
        socketClient.getAddress().setConnectionTimeout(30 * 1000);

        socketClient.setCharsetName("UTF-8");

        // Each response packet handed to onResponse is the byte run up to the 0x7e trailer.
        socketClient.getSocketPacketHelper().setReadStrategy(
                SocketPacketHelper.ReadStrategy.AutoReadToTrailer);
        socketClient.getSocketPacketHelper().setReceiveTrailerData(new byte[]{0x7e});
        socketClient.getSocketPacketHelper().setReceiveTimeout(30 * 1000);
        // With the read timeout off, a quiet link is not dropped for lack of incoming data.
        socketClient.getSocketPacketHelper().setReceiveTimeoutEnabled(false);
        socketClient.registerSocketClientDelegate(new SocketClientDelegate() {
            @Override
            public void onConnected(SocketClient client) {
                LogUtils.e("onConnected");
                // An empty stored code means the device has no authorization yet, so it registers
                // first.
                if (authorizationCode.equals("")) {
                    register();
                } else {
                    login(authorizationCode);
                }
            }

            @Override
            public void onDisconnected(SocketClient client) {
                LogUtils.e("onDisconnected");

                // Stops the 5-second position loop so it does not run while offline; a later
                // successful login posts it again.
                handler.removeCallbacks(runnable);
                //在此写重新连接的语句
                Handler han = new Handler();

                // Reconnects after 30 seconds; the null check matters because onDestroy sets
                // socketClient to null, so a pending retry does nothing after the service is gone.
                han.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延时后不为空才连接，否则不连接
                        if (socketClient != null) {
                            socketClient.connect();
                        }

                    }
                }, 30000);
            }

            @Override
            public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                LogUtils.e("onResponse");
                byte[] data = responsePacket.getData();

                // An empty packet, such as two 0x7e bytes in a row, is ignored.
                if (data.length == 0) {
                    return;
                }

                // The decoder reads from a Netty buffer, so the raw bytes are copied into one.
                ByteBuf byteBuf = Unpooled.buffer();
                byteBuf.writeBytes(data);
                IOrder order = null;
                // Each decode exception is only printed, leaving order null so the check below
                // drops the frame.
                try {
                    order = orderDecoder.decode(byteBuf);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (DecodeException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // A frame that failed to decode, a sub-package of a message not yet complete, or a
                // message whose id has no body class in OrderBodyCreator (no body), is dropped
                // without a reply.
                if (order == null || order.getBody() == null) {
                    return;
                }
                OrderHead orderHead = order.getHead();
                LogUtils.e(order.getBody().toString() + "-----");
                switch (orderHead.getId()) {
                    case 0x8001:
                        Order0x8001 body8001 = (Order0x8001) order.getBody();
                        // Only the platform's reply to the login is acted on here. Result 0 starts
                        // the position loop after 5 seconds and sets up the heartbeat; any other
                        // result means the stored code was refused, so the device registers again.
                        // Replies to other message ids fall through to the callback.
                        if (body8001.yingDaId == 0x0102) {//如果是验证响应
                            if (body8001.jieGuo == 0) {
                                //开启服务
                                handler.postDelayed(runnable, 5000);
                                sendHeartbeat();
                            } else {
                                //重新注册
                                register();
                            }
                        }
                        break;
                    case 0x8100:
                        Order0x8100 body8100 = (Order0x8100) order.getBody();
                        String jianQuanMa = body8100.jianQuanMa;

                        // On success the returned code is used for login, which also stores it for
                        // later connects; on failure registration is retried after 3 seconds.
                        if (body8100.jieGuo == 0) {
                            //注册成功了就用注册成功返回的authorizationCode再进行登陆
                            login(jianQuanMa);
                        } else {
                            //注册失败重新注册
                            Handler han = new Handler();

                            han.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    register();
                                }
                            }, 3000);
                        }

                        // Registration replies are handled entirely here and never reach the
                        // callback.
                        return;
                    // 0x8A01 has no handling of its own and is only forwarded to the callback.
                    case 0x8A01:
                        break;
                    default:
                        return;
                }


                // No callback may be set yet if no client has bound, in which case the reply is
                // dropped.
                if (socketMessageCallBack != null) {
                    socketMessageCallBack.socketMessageCallBack(order.getBody(), order.getHead().getId());
                }
            }
        });

        //连接
        socketClient.connect();
    }


    @Override
    public void onDestroy() {
        LogUtils.e("销毁了808服务协议");
        try {
            stopForeground(true);
            // Clears the collision flag and nulls the client so that a reconnect already scheduled
            // by onDisconnected finds null and skips.
            isPengZhuang = false;
            socketClient.disconnect();
            socketClient = null;
            gpsUtils = null;
        } catch (Exception ex) {
            LogUtils.e( ex.toString());
        }

        super.onDestroy();
    }


    /**
     * Sends a 0x0200 report built from random values rather than a real fix: gaoDu in 10..29,
     * weiDu in 27013955..33013954, jingDu in 113757728..119757727, suDu in 0..99 and fangXiang in
     * 0..358, stamped with the current time.
     */
    public void location() {
        Order0x0200 order = new Order0x0200();
        order.gaoDu = new Random().nextInt(20) + 10;
        order.weiDu = new Random().nextInt(6000000) + 27013955;
        order.jingDu = new Random().nextInt(6000000) + 113757728;

        order.baoJingBiaoZhi = 0;//报警标志
        order.zhuangTai = 0;//状态
        order.suDu = new Random().nextInt(100);
        order.fangXiang = new Random().nextInt(359);
        order.shiJian = Tool.str2Bcd(df.format(new Date()));
        sendOrder(new Order(0x200, order));
    }

    /**
     * 登陆鉴权 赋值使用鉴权码鉴权
     */
    public void login(String authorizationCode) {
        // Persisting the code makes the next onConnected log in directly instead of registering.
        Share.getInstance(getApplicationContext()).putAuthorizationCode(authorizationCode);
        this.authorizationCode = authorizationCode;
        Order0x0102 login = new Order0x0102(authorizationCode);
        sendOrder(new Order(0x0102, login));
    }

    /**
     * 注册 赋值使用imei码注册
     */
    public void register() {
        // Twenty-byte field, zero-padded: a 15-character IMEI fills bytes 0 to 14 and leaves 15 to
        // 19 as zero. Each char is cast to a byte, and an IMEI longer than 20 characters would
        // throw ArrayIndexOutOfBoundsException.
        byte[] imeiBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        for (int i = 0; i < imei.length(); i++) {
            imeiBytes[i] = (byte) imei.charAt(i);
        }
        Order0x0100 register = new Order0x0100(0,
                0,
                "phone".getBytes(),
                imeiBytes,
                "android".getBytes(), 0, "京AND88");
        sendOrder(new Order(0x0100, register));
    }

    /**
     * 心跳包 需要每30秒发一次
     */
    public void sendHeartbeat() {
        // Encodes one 0x0002 message and hands its bytes to the library's heartbeat helper, which
        // sends them every 30 seconds. An encode exception leaves buf null, so reading it below
        // throws. Each successful login runs this again and sets the same values.
        Order0x0002 heartbeat = new Order0x0002();
        Order order = new Order(0x0002, heartbeat);
        ByteBuf buf = null;
        try {
            buf = orderEncoder.encode(order);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        byte[] data = new byte[buf.readableBytes()];
        buf.readBytes(data);
        socketClient.getHeartBeatHelper().setDefaultReceiveData(CharsetUtil.stringToData("HeartBeat", "UTF-8"));
        socketClient.getHeartBeatHelper().setHeartBeatInterval(30 * 1000);
        socketClient.getHeartBeatHelper().setDefaultSendData(data);
        socketClient.getHeartBeatHelper().setSendHeartBeatEnabled(true);
        // The send trailer and send timeout are client-wide, so they also apply to every later
        // sendOrder.
        socketClient.getSocketPacketHelper().setSendTrailerData(new byte[]{0x7e});
        socketClient.getSocketPacketHelper().setSendTimeout(30 * 1000);
        socketClient.getSocketPacketHelper().setSendTimeoutEnabled(true);

    }

    /**
     * 编码并发送808指令
     */
    public void sendOrder(Order order) {
        // Requires socketClient to be non-null; an encode exception leaves buf null and the
        // following line then throws.
        ByteBuf buf = null;
        try {
            buf = orderEncoder.encode(order);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        byte[] data = new byte[buf.readableBytes()];
        buf.readBytes(data);
        socketClient.sendData(data);
    }

    /**
     * lat 纬度
     * lng 经度
     * altitude 高度
     * speed 速度
     * bearing 方向
     * 根据赋值上报gps
     */
    public void postGps(double lat, double lng, double altitude, double speed, double bearing) {
        LogUtils.e("发送了一次gps");
        // Latitude and longitude are sent in millionths of a degree, for example 31.2304 becomes
        // 31230400. Speed is sent in 0.1 km/h, so 12.7 is sent as 127.
        Order0x0200 postGpsOrder = new Order0x0200(
                0, 0, (int) (lat * 1000000), (int) (lng * 1000000), (int) altitude, (int) (speed * 10), (int) bearing, Tool.str2Bcd(df.format(new Date())), new IOrderBody[0]);

        sendOrder(new Order(0x200, postGpsOrder));
    }

    /**
     * Same conversion as the overload above, with caller-supplied alarm flags and status instead
     * of zero.
     */
    public void postGps(double lat, double lng, double altitude, double speed, double bearing, int baoJingBiaoZhi, int zhuangTai) {
        LogUtils.e("发送了一次gps");
        Order0x0200 postGpsOrder = new Order0x0200(
                baoJingBiaoZhi, zhuangTai, (int) (lat * 1000000), (int) (lng * 1000000), (int) altitude, (int) (speed * 10), (int) bearing, Tool.str2Bcd(df.format(new Date())), new IOrderBody[0]);
        sendOrder(new Order(0x200, postGpsOrder));
    }

    private Location location;

    /**
     * Body of the 5-second loop: reads a fix, updates the speed warning, and reports the position
     * while the device moves. When it stands still too long in mode 1, the link is dropped. It
     * returns early with no fix or no client.
     */
    public void postGps() {
        location = gpsUtils.getLocation();
        if (location == null) {
            return;
        }

        if (socketClient == null) {
            return;
        }
        // newDate holds the last time the device was seen moving; it starts at the first fix so
        // the idle timer has a baseline.
        if (newDate == 0) {
            newDate = System.currentTimeMillis();
        }

        // getSpeed is in metres per second, so multiplying by 3.6 gives km/h: 15 m/s is 54 km/h,
        // which registers the warning listener. BaseActivity.warningUtils must already be set when
        // this runs.
        if (location.getSpeed() * 3.6 > 50) {
            BaseActivity.warningUtils.registerListener();
        } else {
            BaseActivity.warningUtils.unRegisterListener();
        }

        // In mode 1 with the app in the background, nothing is sent and the idle check is skipped
        // as well.
        if (Utils.isBackground(this) && activity == 1) {
            return;
        }

        // Any movement resets the idle timer, even when the link is down and nothing is sent.
        if (location.getSpeed() > 0) {
            newDate = System.currentTimeMillis();
            if (!socketClient.isConnected()) {
                return;
            }

            int zhuangTai = 0;
            if (MyApplication.isFence == 0) {
                // Status bit 22, value 0x400000, is set when MyApplication.isFence is 0.
                zhuangTai = 0x1 << 22;
            }
            // Alarm bit 29, value 0x20000000, is added while isPengZhuang is true.
            int pengZhuangBit = 0x1 << 29;
            int baoJingBiaoZhi = 0;

            if (isPengZhuang) {
                baoJingBiaoZhi = baoJingBiaoZhi | pengZhuangBit;
            }

            // Speed times 36 is m/s to km/h times 10, matching the 0.1 km/h unit of the other
            // overloads: 5 m/s becomes 180, meaning 18.0 km/h.
            Order0x0200 postGpsOrder = new Order0x0200(
                    baoJingBiaoZhi, zhuangTai, (int) (location.getLatitude() * 1000000), (int) (location.getLongitude() * 1000000), (int) location.getAltitude(), (int) (location.getSpeed() * 36), (int) location.getBearing(), Tool.str2Bcd(df.format(new Date())), new IOrderBody[0]);
            LogUtils.e("sudu=" + location.getSpeed());
            sendOrder(new Order(0x200, postGpsOrder));
        } else if (activity == 1 && System.currentTimeMillis() - newDate > 5 * 60 * 1000) {
            LogUtils.e("手动断开了808--1");
            newDate = System.currentTimeMillis();
            try {
                if (socketClient != null && socketClient.isConnected()) {
                    socketClient.disconnect();
                }
            } catch (Exception e) {
                MyApplication.stop();
                MyApplication.startSocketService();
            }

        }

    }

    /**
     * The handler is bound to the looper of the thread that constructs the service. The runnable
     * reposts itself every 5 seconds until onDisconnected removes it.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            postGps();
            //每隔5s循环执行run方法
            handler.postDelayed(this, 5000);
        }
    };
    private long newDate = 0;

    /**
     * 碰撞标志
     */

    public boolean isPengZhuang = false;

    /**
     * Bound clients in the same process call getService to use this instance directly, for example
     * to set the callback or send orders.
     */
    public class MyBinder extends Binder {
        public SocketService getService() {
            return SocketService.this;
        }
    }
}
