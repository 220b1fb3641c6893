/*
 * Stand-in for vilyever AndroidSocketClient's SocketHeartBeatHelper: the heartbeat sent at its
 * interval while connected, and the server's heartbeat reply, which is not passed on as a response.
 * A connection uses a copy of these settings taken at connect().
 */
package com.vilyever.socketclient.helper;

public class SocketHeartBeatHelper {

    private byte[] defaultReceiveData;
    private byte[] defaultSendData;
    private long heartBeatInterval;
    private boolean sendHeartBeatEnabled;

    public SocketHeartBeatHelper copy() {
        SocketHeartBeatHelper c = new SocketHeartBeatHelper();
        c.defaultReceiveData = defaultReceiveData;
        c.defaultSendData = defaultSendData;
        c.heartBeatInterval = heartBeatInterval;
        c.sendHeartBeatEnabled = sendHeartBeatEnabled;
        return c;
    }

    public void setDefaultReceiveData(byte[] defaultReceiveData) {
        this.defaultReceiveData = defaultReceiveData;
    }

    public byte[] getDefaultReceiveData() {
        return defaultReceiveData;
    }

    public void setDefaultSendData(byte[] defaultSendData) {
        this.defaultSendData = defaultSendData;
    }

    public byte[] getDefaultSendData() {
        return defaultSendData;
    }

    public void setHeartBeatInterval(long heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
    }

    public long getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public void setSendHeartBeatEnabled(boolean sendHeartBeatEnabled) {
        this.sendHeartBeatEnabled = sendHeartBeatEnabled;
    }

    public boolean isSendHeartBeatEnabled() {
        return sendHeartBeatEnabled;
    }
}
