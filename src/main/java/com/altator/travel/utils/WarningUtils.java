/*
 * Watches connectivity, GPS state and the accelerometer. The constructor takes one object that is
 * both a Context and the callback, publishes itself in BaseActivity.warningUtils, registers a
 * receiver for connectivity and location-provider changes, and checks once immediately.
 * registerListener and unRegisterListener start and stop crash detection; both use
 * SocketService.isPengZhuang as the flag that a crash alert is active.
 */
package com.altator.travel.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.service808.SocketService;

/**
 * 异常与碰撞检测: 监视网络和GPS, 无网络或无GPS时回调abnormalMessage;
 * 高速行驶时(SocketService调用registerListener)用加速度传感器检测碰撞, 超过碰撞灵敏度(Share getCrash,
 * 单位0.1m/s²)时置碰撞标志并发出"startVoice"提示, 降速后(unRegisterListener)清除并"stopVoice".
 */
public class WarningUtils implements SensorEventListener {

    private final Context context;
    private final DetectionAbnormalCallBack callBack;
    private final SensorManager sensorManager;

    public <T extends Context & DetectionAbnormalCallBack> WarningUtils(T activity) {
        context = activity.getApplicationContext();
        callBack = activity;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        BaseActivity.warningUtils = this;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                check();
            }
        }, filter);
        check();
    }

    private void check() {
        // Both checks run each time, so with neither network nor GPS the callback gets 0 and then
        // 1.
        if (!NetWorkUtils.getNetStatus(context)) {
            callBack.abnormalMessage(0);
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            callBack.abnormalMessage(1);
        }
    }

    public void registerListener() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    public void unRegisterListener() {
        sensorManager.unregisterListener(this);
        SocketService service = MyApplication.mySocketConnection.socketService;
        // Sends stopVoice only when an alert was active, so stopping without a crash sends
        // nothing.
        if (service != null && service.isPengZhuang) {
            service.isPengZhuang = false;
            service.setMessage("stopVoice", "");
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        // The magnitude includes gravity. Times 10 it is in units of 0.1 m/s², so a phone at rest
        // reads about 98, and any crash setting below that alerts at once.
        double a = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        SocketService service = MyApplication.mySocketConnection.socketService;
        // isPengZhuang makes the alert fire once per episode; it stays set until
        // unRegisterListener clears it. Nothing happens while the socket service is null.
        if (a * 10 > Share.getInstance(context).getCrash() && service != null && !service.isPengZhuang) {
            service.isPengZhuang = true;
            service.setMessage("startVoice", "检测到车辆碰撞");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
