/*
 * Runs the app's 808 terminal service, started by MyApplication.startSocketService, against a
 * Platform808 on a free local port. The platform records the message ids and positions it
 * receives. setUp points the service at the platform through travel.platform.host and
 * travel.platform.port, clears the stored authorization code, grants fine location and seeds a
 * moving GPS fix. The tests check registering, logging in, reporting a position and reconnecting
 * with the stored code. They also check that 0x8A01 danger-vehicle warnings, including one split
 * into sub-packages, reach a registered SocketMessageCallBack. tearDown stops the service first
 * and the platform after it.
 */
package com.altator.travel.service808;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.altator.travel.application.MyApplication;
import com.altator.travel.service.SocketMessageCallBack;
import com.altator.travel.service808.order.IOrderBody;
import com.altator.travel.service808.order.Order0x8A01;
import com.altator.travel.service808.order.Table2;
import com.altator.travel.utils.DetectionAbnormalCallBack;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.WarningUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import platform808.Platform808;

/** The 808 terminal service against the stand-in platform, started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {

    /** A screen that watches for abnormal states, as the map screen does. */
    public static class Screen extends Activity implements DetectionAbnormalCallBack {
        @Override
        public void abnormalMessage(int mode) {
        }
    }

    private Platform808 platform;

    @Before
    public void setUp() throws Exception {
        platform = new Platform808();
        // Port 0 picks a free port, which getPort then hands to the service through the
        // properties.
        platform.start(0);
        System.setProperty("travel.platform.host", "127.0.0.1");
        System.setProperty("travel.platform.port", String.valueOf(platform.getPort()));
        Application app = RuntimeEnvironment.getApplication();
        // An empty code makes the service register with 0x0100 before logging in, instead of
        // reusing a code left over from an earlier test.
        Share.getInstance(app).putAuthorizationCode(""); // a new phone: Share outlives a test
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new WarningUtils(Robolectric.buildActivity(Screen.class).setup().get());
        Location moving = new Location(LocationManager.GPS_PROVIDER);
        moving.setLatitude(39.9087);
        moving.setLongitude(116.3975);
        moving.setSpeed(12.9f);
        moving.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The last known GPS fix is where the asserted coordinates and speed of the reported
        // position come from.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, moving);
    }

    @After
    public void tearDown() throws Exception {
        MyApplication.stop();
        platform.stop();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds. Each round advances the looper clock by one second, so delayed tasks
        // due in that time run, and then sleeps 25 ms of real time. The final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    private int count(int id) {
        int n = 0;
        // Counts how many entries of platform.received equal the given message id.
        for (int r : platform.received) {
            n += r == id ? 1 : 0;
        }
        return n;
    }

    @Test
    public void registersLogsInReportsAndReconnectsWithStoredCode() throws Exception {
        MyApplication.startSocketService();
        waitFor(() -> !platform.positions.isEmpty());
        // Exactly one register and one login happened before the first position arrived.
        assertEquals(1, count(0x0100));
        assertEquals(1, count(0x0102));
        Platform808.Position p = platform.positions.values().iterator().next().get(0);
        assertEquals(39.9087, p.lat, 1e-6);
        assertEquals(116.3975, p.lng, 1e-6);
        assertEquals(464, p.speed); // 12.9 m/s = 46.4 km/h, in 0.1 km/h

        // Dropping the connections makes the service connect again. A second 0x0102 login without
        // a second 0x0100 shows that the stored authorization code was reused.
        platform.dropClients();
        waitFor(() -> count(0x0102) == 2);
        assertEquals(1, count(0x0100));
    }

    /** Starts the service, registers a screen's callback and has the platform warn of the vehicles near the phone. */
    private Order0x8A01 warningOnScreen() throws Exception {
        // An array holds the callback's result because the anonymous class can only capture
        // effectively final locals.
        final Object[] got = new Object[2];
        MyApplication.startSocketService();
        // Waits for both the login and a non-null socketService before the callback is set on the
        // connection.
        waitFor(() -> count(0x0102) == 1 && MyApplication.mySocketConnection.socketService != null);
        MyApplication.mySocketConnection.setSocketMessageCallBack(new SocketMessageCallBack() {
            @Override
            public void socketMessageCallBack(String cmd, String data) {
            }

            @Override
            public void socketMessageCallBack(IOrderBody body, int msgId) {
                // Only 0x8A01 messages are kept; every other id is ignored.
                if (msgId == 0x8A01) {
                    got[0] = body;
                    got[1] = msgId;
                }
            }
        }, 1);
        // The warning point lies close to the seeded GPS fix.
        platform.warnAll(39.9090, 116.3980);
        waitFor(() -> got[0] != null);
        return (Order0x8A01) got[0];
    }

    @Test
    public void dangerVehicleWarningReachesTheScreen() throws Exception {
        Order0x8A01 warning = warningOnScreen();
        assertEquals(2, warning.fuJinWeiXianCheLianLieBiao.length);
        assertEquals("前方有危险品运输车辆，请注意避让", ((Table2) warning.fuJinWeiXianCheLianLieBiao[0]).boFangYuYin);
    }

    @Test
    public void warningOfManyVehiclesInSubpackagesReachesTheScreen() throws Exception {
        // 30 vehicles by the phone: the platform's 0x8A01 is over 1000 bytes and comes in two packages.
        platform.stop();
        // The default platform is stopped and setUp runs again, so a new platform starts with the
        // vehicle file named by travel.platform.vehicles. The property and the file are removed in
        // finally, after that start has run.
        Path vehicles = Files.createTempFile("vehicles", ".csv");
        // All 30 lines place a vehicle at the seeded fix, so each of them is near the phone.
        Files.write(vehicles, Collections.nCopies(30, "1,2,39.908900,116.397500,前方有危险品运输车辆，请注意避让"));
        System.setProperty("travel.platform.vehicles", vehicles.toString());
        try {
            setUp();
        } finally {
            System.clearProperty("travel.platform.vehicles");
            Files.delete(vehicles);
        }
        // The decoded warning holds all 30 vehicles, which shows that both packages were joined.
        assertEquals(30, warningOnScreen().fuJinWeiXianCheLianLieBiao.length);
    }
}
