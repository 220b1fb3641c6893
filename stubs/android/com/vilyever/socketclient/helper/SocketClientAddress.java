/* Stand-in for vilyever AndroidSocketClient's SocketClientAddress: the server to connect to. */
package com.vilyever.socketclient.helper;

public class SocketClientAddress {

    private String remoteIP;
    private String remotePort;
    private int connectionTimeout = 15 * 1000;

    public void setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
    }

    public String getRemoteIP() {
        return remoteIP;
    }

    public void setRemotePort(String remotePort) {
        this.remotePort = remotePort;
    }

    public String getRemotePort() {
        return remotePort;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }
}
