/*
 * Stand-in for the maker's JT/T 808 platform, which can't be had here: a small TCP server that takes
 * registration (0x0100 -> 0x8100 with an authorisation code), authentication (0x0102 -> 0x8001),
 * heartbeats and positions (0x0200, kept per terminal), and sends the custom 0x8A01 danger-vehicle
 * warning when a reported position comes within a set distance of a vehicle in vehicles.csv.
 * Settings (system properties): travel.platform.port (31437), travel.platform.vehicles
 * (stubs/platform808/vehicles.csv), travel.platform.warnMeters (1000).
 */
package platform808;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Platform808 {

    static final Charset GBK = Charset.forName("GBK");

    /** A terminal's last position, as it reported it. */
    public static class Position {
        public final int alarm, status;
        public final double lat, lng;
        public final int speed, direction;

        Position(int alarm, int status, double lat, double lng, int speed, int direction) {
            this.alarm = alarm;
            this.status = status;
            this.lat = lat;
            this.lng = lng;
            this.speed = speed;
            this.direction = direction;
        }
    }

    static class Vehicle {
        int type, level;
        double lat, lng;
        String speech;
    }

    /** IMEI (terminal model field) -> authorisation code. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** IMEI -> positions received, oldest first. */
    public final Map<String, List<Position>> positions = new ConcurrentHashMap<>();
    /** Message ids received, in order. */
    public final List<Integer> received = new CopyOnWriteArrayList<>();
    private final List<Vehicle> vehicles = new ArrayList<>();
    private final double warnMeters = Double.parseDouble(System.getProperty("travel.platform.warnMeters", "1000"));
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private int flow;

    public static void main(String[] args) throws IOException {
        Platform808 p = new Platform808();
        p.start(Integer.parseInt(System.getProperty("travel.platform.port", "31437")));
        System.out.println("808 platform listening on " + p.getPort());
    }

    public void start(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("travel.platform.vehicles", "stubs/platform808/vehicles.csv")))) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }
            String[] f = line.split(",", 5);
            Vehicle v = new Vehicle();
            v.type = Integer.parseInt(f[0]);
            v.level = Integer.parseInt(f[1]);
            v.lat = Double.parseDouble(f[2]);
            v.lng = Double.parseDouble(f[3]);
            v.speech = f[4];
            vehicles.add(v);
        }
        server = new ServerSocket(port);
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    Socket s = server.accept();
                    clients.add(s);
                    new Thread(() -> serve(s), "808-client").start();
                }
            } catch (IOException e) {
                // closed
            }
        }, "808-accept");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        for (Socket s : clients) {
            s.close();
        }
    }

    /** Drops every terminal's connection (the terminals reconnect by themselves). */
    public void dropClients() throws IOException {
        for (Socket s : clients) {
            s.close();
        }
        clients.clear();
    }

    private void serve(Socket socket) {
        String imei = null;
        try (InputStream in = socket.getInputStream()) {
            OutputStream out = socket.getOutputStream();
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                if (b != 0x7e) {
                    frame.write(b);
                    continue;
                }
                byte[] raw = unescape(frame.toByteArray());
                frame.reset();
                if (raw.length < 13 || !checksumOk(raw)) {
                    continue;
                }
                ByteBuffer buf = ByteBuffer.wrap(raw, 0, raw.length - 1);
                int id = buf.getShort() & 0xffff;
                int bodyLen = buf.getShort() & 0x3ff;
                // The body is always read from byte 12 because the sub-package flag (0x2000) of
                // incoming headers is never checked. For a split message this stub therefore takes
                // the package count and index as body bytes, unlike JT/T 808, where the body then
                // starts at byte 16.
                buf.position(10);
                int replyFlow = buf.getShort() & 0xffff;
                byte[] body = new byte[bodyLen];
                buf.get(body);
                received.add(id);
                ByteBuffer bb = ByteBuffer.wrap(body);
                switch (id) {
                    case 0x0100: {
                        byte[] model = new byte[20];
                        bb.position(9);
                        bb.get(model);
                        imei = new String(model, GBK).trim();
                        String code = codes.computeIfAbsent(imei, k -> UUID.randomUUID().toString().substring(0, 8).toUpperCase());
                        System.out.println("808: register " + imei + " -> " + code);
                        ByteBuffer r = ByteBuffer.allocate(3 + code.length());
                        r.putShort((short) replyFlow).put((byte) 0).put(code.getBytes(GBK));
                        send(out, 0x8100, r.array());
                        break;
                    }
                    case 0x0102: {
                        String code = new String(body, GBK);
                        imei = null;
                        for (Map.Entry<String, String> e : codes.entrySet()) {
                            if (e.getValue().equals(code)) {
                                imei = e.getKey();
                            }
                        }
                        System.out.println("808: login " + code + (imei == null ? " refused" : " -> " + imei));
                        send(out, 0x8001, generalReply(replyFlow, id, imei == null ? 1 : 0));
                        break;
                    }
                    case 0x0200: {
                        Position p = new Position(bb.getInt(), bb.getInt(), (bb.getInt() & 0xffffffffL) / 1e6,
                                (bb.getInt() & 0xffffffffL) / 1e6, bb.getShort(18) & 0xffff, bb.getShort(20) & 0xffff);
                        positions.computeIfAbsent(String.valueOf(imei), k -> new CopyOnWriteArrayList<>()).add(p);
                        System.out.println("808: position " + imei + " " + p.lat + "," + p.lng + " speed " + p.speed / 10.0
                                + " km/h alarm 0x" + Integer.toHexString(p.alarm));
                        send(out, 0x8001, generalReply(replyFlow, id, 0));
                        warn(out, p);
                        break;
                    }
                    default:
                        send(out, 0x8001, generalReply(replyFlow, id, 0));
                }
            }
        } catch (IOException e) {
            // connection closed
        }
    }

    private static byte[] generalReply(int flow, int id, int result) {
        return ByteBuffer.allocate(5).putShort((short) flow).putShort((short) id).put((byte) result).array();
    }

    /** 0x8A01 with every data-file vehicle within the warning distance of the position. */
    private void warn(OutputStream out, Position p) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int n = 0;
        for (Vehicle v : vehicles) {
            if (distance(p.lat, p.lng, v.lat, v.lng) > warnMeters) {
                continue;
            }
            n++;
            byte[] speech = v.speech.getBytes(GBK);
            body.write(v.type);
            body.write(v.level);
            body.write(speech.length);
            body.write(speech);
            String time = new java.text.SimpleDateFormat("yyMMddHHmmss").format(new java.util.Date());
            ByteBuffer t = ByteBuffer.allocate(28);
            t.putInt(0).putInt(0).putInt((int) Math.round(v.lat * 1e6)).putInt((int) Math.round(v.lng * 1e6))
                    .putShort((short) 0).putShort((short) 0).putShort((short) 0);
            for (int i = 0; i < 12; i += 2) {
                t.put((byte) Integer.parseInt(time.substring(i, i + 2), 16));
            }
            body.write(t.array());
        }
        if (n == 0) {
            return;
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(new byte[]{5, 10, 15, 20, 25, 30});
        all.write(n);
        all.write(body.toByteArray());
        send(out, 0x8A01, all.toByteArray());
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(a));
    }

    /**
     * Writes one frame: 7E, escaped(header + body + XOR), 7E. A body over 1000 bytes (the header's length
     * field has 10 bits) goes as sub-packages of 1000 bytes, with the package count and index in the header.
     */
    public synchronized void send(OutputStream out, int id, byte[] body) throws IOException {
        if (body.length <= 1000) {
            sendPackage(out, id, body, 0, 0);
            return;
        }
        int n = (body.length + 999) / 1000;
        for (int i = 1; i <= n; i++) {
            sendPackage(out, id, Arrays.copyOfRange(body, (i - 1) * 1000, Math.min(body.length, i * 1000)), n, i);
        }
    }

    private void sendPackage(OutputStream out, int id, byte[] body, int count, int index) throws IOException {
        ByteBuffer raw = ByteBuffer.allocate(13 + (index > 0 ? 4 : 0) + body.length);
        // The six header bytes for the terminal's phone number are always zero here, unlike JT/T
        // 808, where the platform's header carries the terminal's BCD phone number.
        raw.putShort((short) id).putShort((short) (body.length | (index > 0 ? 0x2000 : 0))).put(new byte[6]).putShort((short) (++flow & 0xffff));
        if (index > 0) {
            raw.putShort((short) count).putShort((short) index);
        }
        raw.put(body);
        byte x = 0;
        for (int i = 0; i < raw.position(); i++) {
            x ^= raw.get(i);
        }
        raw.put(x);
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x7e);
        for (byte b : raw.array()) {
            if (b == 0x7e) {
                f.write(0x7d);
                f.write(0x02);
            } else if (b == 0x7d) {
                f.write(0x7d);
                f.write(0x01);
            } else {
                f.write(b);
            }
        }
        f.write(0x7e);
        out.write(f.toByteArray());
        out.flush();
    }

    /** Sends a 0x8A01 warning to every connected terminal (for tests and the start). */
    public void warnAll(double lat, double lng) throws IOException {
        for (Socket s : clients) {
            if (!s.isClosed()) {
                warn(s.getOutputStream(), new Position(0, 0, lat, lng, 0, 0));
            }
        }
    }

    private static byte[] unescape(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            if (in[i] == 0x7d && i + 1 < in.length && (in[i + 1] == 0x01 || in[i + 1] == 0x02)) {
                out.write(in[++i] == 0x01 ? 0x7d : 0x7e);
            } else {
                out.write(in[i]);
            }
        }
        return out.toByteArray();
    }

    private static boolean checksumOk(byte[] raw) {
        byte x = 0;
        for (int i = 0; i < raw.length - 1; i++) {
            x ^= raw[i];
        }
        return x == raw[raw.length - 1];
    }
}
