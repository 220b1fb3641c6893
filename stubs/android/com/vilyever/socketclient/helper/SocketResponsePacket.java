/* Stand-in for vilyever AndroidSocketClient's SocketResponsePacket: one received packet, trailer removed. */
package com.vilyever.socketclient.helper;

public class SocketResponsePacket {

    private final byte[] data;

    public SocketResponsePacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
