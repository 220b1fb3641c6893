/* Stand-in for vilyever AndroidSocketClient's SocketPacket: one packet handed to sendData. */
package com.vilyever.socketclient.helper;

public class SocketPacket {

    private final byte[] data;

    public SocketPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
