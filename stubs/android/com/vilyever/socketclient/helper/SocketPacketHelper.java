/*
 * Stand-in for vilyever AndroidSocketClient's SocketPacketHelper: how packets are framed. Received
 * bytes are split at the receive trailer (which is not part of a packet); the send trailer is
 * appended to every packet sent. A connection uses a copy of these settings taken at connect().
 */
package com.vilyever.socketclient.helper;

public class SocketPacketHelper {

    public enum ReadStrategy {
        AutoReadToTrailer
    }

    /**
     * Never read, so bytes are always split at the trailer, unlike the library, which can also
     * read by length.
     */
    private ReadStrategy readStrategy = ReadStrategy.AutoReadToTrailer;
    private byte[] receiveTrailerData;
    private long receiveTimeout;
    private boolean receiveTimeoutEnabled;
    private byte[] sendTrailerData;
    // Kept as given: a write to the socket's buffer does not block here, so no send times out.
    private long sendTimeout;
    private boolean sendTimeoutEnabled;

    public SocketPacketHelper copy() {
        SocketPacketHelper c = new SocketPacketHelper();
        c.readStrategy = readStrategy;
        c.receiveTrailerData = receiveTrailerData;
        c.receiveTimeout = receiveTimeout;
        c.receiveTimeoutEnabled = receiveTimeoutEnabled;
        c.sendTrailerData = sendTrailerData;
        c.sendTimeout = sendTimeout;
        c.sendTimeoutEnabled = sendTimeoutEnabled;
        return c;
    }

    public void setReadStrategy(ReadStrategy readStrategy) {
        this.readStrategy = readStrategy;
    }

    public void setReceiveTrailerData(byte[] receiveTrailerData) {
        this.receiveTrailerData = receiveTrailerData;
    }

    public byte[] getReceiveTrailerData() {
        return receiveTrailerData;
    }

    public void setReceiveTimeout(long receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
    }

    public long getReceiveTimeout() {
        return receiveTimeout;
    }

    public void setReceiveTimeoutEnabled(boolean receiveTimeoutEnabled) {
        this.receiveTimeoutEnabled = receiveTimeoutEnabled;
    }

    public boolean isReceiveTimeoutEnabled() {
        return receiveTimeoutEnabled;
    }

    public void setSendTrailerData(byte[] sendTrailerData) {
        this.sendTrailerData = sendTrailerData;
    }

    public byte[] getSendTrailerData() {
        return sendTrailerData;
    }

    public void setSendTimeout(long sendTimeout) {
        this.sendTimeout = sendTimeout;
    }

    public void setSendTimeoutEnabled(boolean sendTimeoutEnabled) {
        this.sendTimeoutEnabled = sendTimeoutEnabled;
    }
}
