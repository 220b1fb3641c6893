/*
 * Stand-in for vilyever AndroidSocketClient 3.0.x's SocketClient: a TCP client over a real socket.
 * connect() opens the connection on a background thread with the address's timeout, using copies
 * of the packet and heartbeat settings as they are at that moment. Received bytes are split at the
 * receive trailer; sent data gets the send trailer; the heartbeat goes out at its interval. The
 * delegates hear of the connection, each packet and the end of the connection (also when connecting
 * fails) on the main thread.
 */
package com.vilyever.socketclient;

import android.os.Handler;
import android.os.Looper;

import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketHeartBeatHelper;
import com.vilyever.socketclient.helper.SocketPacket;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SocketClient {

    private final SocketClientAddress address = new SocketClientAddress();
    private final SocketPacketHelper socketPacketHelper = new SocketPacketHelper();
    private final SocketHeartBeatHelper heartBeatHelper = new SocketHeartBeatHelper();
    private final List<SocketClientDelegate> delegates = new CopyOnWriteArrayList<>();
    private String charsetName = "UTF-8";
    private Connection connection;

    public SocketClientAddress getAddress() {
        return address;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public SocketPacketHelper getSocketPacketHelper() {
        return socketPacketHelper;
    }

    public SocketHeartBeatHelper getHeartBeatHelper() {
        return heartBeatHelper;
    }

    public void registerSocketClientDelegate(SocketClientDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    /** Starts connecting unless a connection is already open or opening. */
    public synchronized void connect() {
        if (connection != null) {
            return;
        }
        connection = new Connection(address.getRemoteIP(), Integer.parseInt(address.getRemotePort()),
                address.getConnectionTimeout(), socketPacketHelper.copy(), heartBeatHelper.copy());
        new Thread(connection, "SocketClient").start();
    }

    public synchronized void disconnect() {
        if (connection != null) {
            connection.close();
        }
    }

    public synchronized boolean isConnected() {
        return connection != null && connection.connected;
    }

    /** Queues data to be sent with the send trailer; dropped when not connected. */
    public SocketPacket sendData(byte[] data) {
        Connection c;
        synchronized (this) {
            c = connection;
        }
        if (c != null && c.connected) {
            c.send(data);
        }
        return new SocketPacket(data);
    }

    private synchronized void ended(Connection c) {
        if (connection == c) {
            connection = null;
        }
    }

    private void post(final Event event, final byte[] data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientDelegate d : delegates) {
                    switch (event) {
                        case CONNECTED:
                            d.onConnected(SocketClient.this);
                            break;
                        case DISCONNECTED:
                            d.onDisconnected(SocketClient.this);
                            break;
                        default:
                            d.onResponse(SocketClient.this, new SocketResponsePacket(data));
                            break;
                    }
                }
            }
        });
    }

    private enum Event { CONNECTED, DISCONNECTED, RESPONSE }

    /** One connection: its socket, its settings and the single thread that writes to it. */
    private class Connection implements Runnable {
        final String host;
        final int port;
        final int timeout;
        final SocketPacketHelper packets;
        final SocketHeartBeatHelper heartBeat;
        final Socket socket = new Socket();
        final ScheduledExecutorService writer = Executors.newSingleThreadScheduledExecutor();
        volatile boolean connected;

        Connection(String host, int port, int timeout, SocketPacketHelper packets, SocketHeartBeatHelper heartBeat) {
            this.host = host;
            this.port = port;
            this.timeout = timeout;
            this.packets = packets;
            this.heartBeat = heartBeat;
        }

        @Override
        public void run() {
            try {
                socket.connect(new InetSocketAddress(host, port), timeout);
                if (packets.isReceiveTimeoutEnabled()) {
                    socket.setSoTimeout((int) packets.getReceiveTimeout());
                }
                connected = true;
                post(Event.CONNECTED, null);
                final byte[] beat = heartBeat.getDefaultSendData();
                long interval = heartBeat.getHeartBeatInterval();
                if (heartBeat.isSendHeartBeatEnabled() && beat != null && interval > 0) {
                    writer.scheduleAtFixedRate(new Runnable() {
                        @Override
                        public void run() {
                            write(beat);
                        }
                    }, interval, interval, TimeUnit.MILLISECONDS);
                }
                read(new BufferedInputStream(socket.getInputStream()));
            } catch (IOException e) {
                // connecting failed, the server closed, or disconnect() closed the socket
            } finally {
                close();
                ended(this);
                post(Event.DISCONNECTED, null);
            }
        }

        private void read(InputStream in) throws IOException {
            byte[] trailer = packets.getReceiveTrailerData();
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                if (trailer == null || trailer.length == 0) {
                    deliver(Arrays.copyOf(chunk, n));
                    continue;
                }
                for (int i = 0; i < n; i++) {
                    packet.write(chunk[i]);
                    if (chunk[i] != trailer[trailer.length - 1]) {
                        continue;
                    }
                    byte[] bytes = packet.toByteArray();
                    if (endsWith(bytes, trailer)) {
                        deliver(Arrays.copyOf(bytes, bytes.length - trailer.length));
                        packet.reset();
                    }
                }
            }
        }

        private void deliver(byte[] data) {
            if (!Arrays.equals(data, heartBeat.getDefaultReceiveData())) {
                post(Event.RESPONSE, data);
            }
        }

        void send(final byte[] data) {
            try {
                writer.execute(new Runnable() {
                    @Override
                    public void run() {
                        write(data);
                    }
                });
            } catch (RejectedExecutionException e) {
                // the connection closed meanwhile
            }
        }

        private void write(byte[] data) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(data);
                byte[] trailer = packets.getSendTrailerData();
                if (trailer != null) {
                    out.write(trailer);
                }
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            connected = false;
            writer.shutdownNow();
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static boolean endsWith(byte[] bytes, byte[] tail) {
        if (bytes.length < tail.length) {
            return false;
        }
        for (int i = 0; i < tail.length; i++) {
            if (bytes[bytes.length - tail.length + i] != tail[i]) {
                return false;
            }
        }
        return true;
    }
}
