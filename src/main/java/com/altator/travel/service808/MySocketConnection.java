/*
 * Holds the SocketService obtained from its binder and forwards callback registration to it.
 * socketService is null before connection and after disconnection. setSocketMessageCallBack then
 * throws a NullPointerException.
 */
package com.altator.travel.service808;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.altator.travel.service.SocketMessageCallBack;

/**
 * 绑定808服务(SocketService), 界面通过它设置回调.
 */
public class MySocketConnection implements ServiceConnection {

    public SocketService socketService;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        socketService = ((SocketService.MyBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        socketService = null;
    }

    public void setSocketMessageCallBack(SocketMessageCallBack callBack, int activity) {
        socketService.setSocketMessageCallBack(callBack, activity);
    }
}
