/*
 * Keeps process-wide state in static fields. When the process starts, it builds three remote
 * clients from the one server address in the system property travel.server: a JSON-RPC client, a
 * Retrofit service and an OSS client. The static helpers start and bind SocketService, or unbind
 * and stop it, through the shared connection object. Call startSocketService before stop, because
 * unbinding a connection that was never bound throws IllegalArgumentException.
 */
package com.altator.travel.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.altator.travel.java_json_rpc.client.JsonRpcClient;
import com.altator.travel.java_json_rpc.handler.NetWork;
import com.altator.travel.network.ApiService;
import com.altator.travel.service808.MySocketConnection;
import com.altator.travel.service808.SocketService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 应用: 全局状态, 808服务的启动、绑定与停止.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; the static service helpers use it, so they work only after the application
     * has been created.
     */
    public static Context context;
    /** 地图当前所在城市(搜索、POI查询用). */
    public static String cityName;
    /** 导航中当前道路等级: 1 高速/快速路, 0 其他. */
    public static int isFence;
    /**
     * The same instance must be passed to bindService and unbindService, so both helpers share it.
     */
    public static MySocketConnection mySocketConnection = new MySocketConnection();
    /** SOS倒计时结束后自动发送. */
    public static boolean isAutoSend;
    /** 账号服务器(JSON-RPC, {server}rpc)与HTTP接口({server}apis/...); server 为设置 travel.server. */
    public static NetWork netWorkRequest;
    public static ApiService apiService;
    /** 头像上传(OSS), 地址同 travel.server. */
    public static OSS oss;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        String server = System.getProperty("travel.server", "http://127.0.0.1:8090/");
        netWorkRequest = JsonRpcClient.create(server + "rpc");
        // The RxJava2 adapter lets ApiService methods return Rx types, and Gson converts the
        // bodies.
        apiService = new Retrofit.Builder().baseUrl(server)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
        oss = new OSSClient(this, server, new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_KEY_ID", "YOUR_OSS_KEY_SECRET"));
    }

    /** 启动并绑定808服务. */
    public static void startSocketService() {
        Intent intent = new Intent(context, SocketService.class);
        context.startService(intent);
        // The service is started as well as bound, so it keeps running after an unbind until
        // stopService is called.
        context.bindService(intent, mySocketConnection, Context.BIND_AUTO_CREATE);
    }

    /** 解绑并停止808服务. */
    public static void stop() {
        // The service is destroyed only once it is both unbound and stopped.
        context.unbindService(mySocketConnection);
        context.stopService(new Intent(context, SocketService.class));
    }
}
