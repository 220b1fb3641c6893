/*
 * Robolectric tests that open MapActivity through the same steps StartActivity takes, then check
 * what the home screen shows and sends. Each test gets a new TravelServer on a port chosen once
 * per class. System.out is copied into a buffer so SMS lines printed by the server can be read.
 * The Share preferences a test may change are saved in setUp and written back in tearDown.
 * setUpPhone, waitFor, byText and serverList are static so MapRouteTest and ScreensTest reuse
 * them, and openMap has to run after setUp because it needs the server, the phone state and the
 * 808 properties in place.
 */
package com.altator.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.utils.Share;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.TravelServer;

/**
 * The map home as StartActivity opens it (808 service started, permissions granted), against the
 * stand-in account server: guide and road news, city/weather/restriction, one-key report, SOS
 * countdown, collision banner, no-network and no-GPS bars. Search and routes and the danger-vehicle
 * warning are in MapRouteTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Chosen once in pickServerPort; every setUp starts its server on this same port, so the
     * travel.server URL set once stays valid for all tests.
     */
    private static int serverPort;
    private TravelServer server;
    private ActivityController<MapActivity> controller;
    private PrintStream stdout;
    /**
     * The four Share values saved in setUp, in this order: show-start flag, LWLK id, login flag,
     * token; tearDown casts them back by the same indexes.
     */
    private Object[] kept;
    /**
     * Everything written to System.out during one test, gathered by the Tee; the SOS test reads
     * the printed SMS code and SMS text from it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @BeforeClass
    public static void pickServerPort() throws Exception {
        // Port 0 lets the system pick a free port; the socket is closed at once so
        // TravelServer.start can bind that port in each setUp.
        try (ServerSocket free = new ServerSocket(0)) {
            serverPort = free.getLocalPort();
        }
        System.setProperty("travel.server", "http://127.0.0.1:" + serverPort + "/");
    }

    @Before
    public void setUp() throws Exception {
        server = TravelServer.start(serverPort); // fresh seed data (the road news is taken once)
        // The 808 connection gets a fixed local target for every test here; MapRouteTest and
        // ScreensTest point the port at a running Platform808 when they need one.
        System.setProperty("travel.platform.host", "127.0.0.1");
        System.setProperty("travel.platform.port", "1");
        stdout = System.out;
        // Writes go to the real console and to printed; autoflush is on, and UTF-8 matches the
        // charset that printed.toString("UTF-8") decodes with, so the Chinese SMS text can be
        // compared.
        System.setOut(new PrintStream(new Tee(stdout, printed), true, "UTF-8"));
        setUpPhone(RuntimeEnvironment.getApplication());
        Share share = Share.getInstance(RuntimeEnvironment.getApplication());
        // Read before any test changes them, through the one Share instance the app keeps.
        kept = new Object[] {share.isShowStart(), share.getLWLKId(), share.isLogin(), share.getToken()};
        // Each test starts with the guide off and this id cleared; the guide and road-news tests
        // set their own values before openMap.
        share.setShowStart(false);
        share.putLWLKId("");
    }

    @After
    public void tearDown() {
        // Null when the map was never opened, or when closedMapLeavesNoMarkerTimerRunning has
        // already destroyed it and cleared the field.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        try {
            // The exception is swallowed so that the server stop and the preference restore below
            // still run.
            MyApplication.stop();
        } catch (RuntimeException notBound) {
            // the service was not bound
        }
        server.stop();
        System.setOut(stdout);
        // the preferences outlive the test (Share keeps its first instance): put them back
        Share share = Share.getInstance(RuntimeEnvironment.getApplication());
        // Casts follow the order the values were stored in kept.
        share.setShowStart((Boolean) kept[0]);
        share.putLWLKId((String) kept[1]);
        share.putLoginSta((Boolean) kept[2]);
        share.putToken((String) kept[3]);
    }

    /** The phone as StartActivity leaves it: permissions granted, a GPS fix in Beijing. */
    static void setUpPhone(Application app) {
        // Granted on the shadow application, so runtime permission checks in the app succeed
        // without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        // Stamped with the current time, so the fix is not an old one.
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and given a last known location;
        // pausedMapStopsLocatingUntilItResumes later swaps this location for another city.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** StartActivity's way in: the 808 service started and bound, then the map. */
    private MapActivity openMap() throws Exception {
        // The service is started and the main looper idled before the activity is built, so posted
        // start and bind callbacks have run when MapActivity is created.
        MyApplication.startSocketService();
        shadowOf(Looper.getMainLooper()).idle();
        // setup() runs the whole lifecycle up to a resumed, visible activity.
        controller = Robolectric.buildActivity(MapActivity.class, new Intent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Sleeps 20 ms and idles the main looper until the condition holds (at most ~8 s). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each 20 ms sleep, so a true condition costs no wait; the
        // assertTrue after the loop evaluates it once more, so a timeout fails the test.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The first view under root whose text is text. */
    static View byText(View root, String text) {
        // Depth-first and preorder: the node itself is matched before its children, and the first
        // exact, whole-string match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the stand-in server keeps (it has no reading API): its Store's list of that name. */
    @SuppressWarnings("unchecked")
    static List<Object> serverList(TravelServer server, String name) throws Exception {
        // Reflection on TravelServer's private store field and then on its named list field; the
        // list returned is the live one, so a test that adds to it has to remove what it added.
        Field store = TravelServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object st = store.get(server);
        Field list = st.getClass().getDeclaredField(name);
        list.setAccessible(true);
        return (List<Object>) list.get(st);
    }

    private static PopupWindow latestPopup() {
        // Robolectric records the latest popup for the whole application; this is null when no
        // popup was shown during the test.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void firstRunGuideEndsInTheRoadNews() throws Exception {
        // Set on the application's Share before the activity is built, so MapActivity starts with
        // the guide showing.
        Share.getInstance(RuntimeEnvironment.getApplication()).setShowStart(true);
        MapActivity map = openMap();
        // Parallel arrays: next[i] is the button on page pages[i].
        int[] pages = {R.id.mRelStart1, R.id.mRelStart2, R.id.mRelStart3, R.id.mRelStart4, R.id.mRelStart5, R.id.mRelStart6};
        int[] next = {R.id.mImNext1, R.id.mImNext2, R.id.mImNext3, R.id.mImNext4, R.id.mImNext5, R.id.mImNext6};
        assertEquals(View.VISIBLE, map.findViewById(R.id.mRelStartParent).getVisibility());
        for (int i = 0; i < 6; i++) {
            assertTrue("page " + (i + 1), map.findViewById(pages[i]).isShown());
            map.findViewById(next[i]).performClick();
            // Idled after each click so the following page is visible before the next isShown
            // check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, map.findViewById(R.id.mRelStartParent).getVisibility());
        // The guide clears the flag once its last page is passed.
        assertEquals(false, Share.getInstance(map).isShowStart());

        // The road news arrives from the server on another thread, so the popup is waited for and
        // not expected at once.
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        TextView message = latestPopup().getContentView().findViewById(R.id.mTvMessage);
        assertEquals("京藏高速北向南方向昌平段今日9时至17时施工，请绕行。", text(message));
        // The seen news id is kept in Share; roadNewsAlreadySeenIsNotShownAgain starts from this
        // same id.
        assertEquals("N3001", Share.getInstance(map).getLWLKId());
    }

    @Test
    public void roadNewsAlreadySeenIsNotShownAgain() throws Exception {
        // Marks the news the server is about to send as already seen.
        Share.getInstance(RuntimeEnvironment.getApplication()).putLWLKId("N3001");
        openMap();
        // The server hands its news out once and then its list is empty, so an empty list shows
        // the request was answered.
        waitFor(() -> serverList(server, "news").isEmpty()); // the news was fetched
        // About 500 ms of real time with looper idles, giving a popup the chance to appear before
        // asserting that none did.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(latestPopup());
    }

    @Test
    public void locatedCityShowsWeatherAndRestriction() throws Exception {
        MapActivity map = openMap();
        ViewGroup restrictions = map.findViewById(R.id.mLinRestrictions);
        // Restriction digits are added only after the city is located and looked up, so their
        // presence is the signal that the lookup finished.
        waitFor(() -> restrictions.getChildCount() > 0);
        assertEquals("北京市", text(map.findViewById(R.id.mTvCity)));
        assertEquals("18°", text(map.findViewById(R.id.mTvTemperatureValue)));
        assertNotNull(((ImageView) map.findViewById(R.id.mImweather)).getDrawable());
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < restrictions.getChildCount(); i++) {
            digits.append(text(restrictions.getChildAt(i)));
        }
        // Depends on the day the test runs: Monday has value 1 and expects "16", Friday has value
        // 5 and expects "50", and Saturday or Sunday (6, 7) expects "不限".
        DayOfWeek day = LocalDate.now().getDayOfWeek();
        String[] beijing = {"16", "27", "38", "49", "50"};
        assertEquals(day.getValue() <= 5 ? beijing[day.getValue() - 1] : "不限", digits.toString());
        assertTrue(map.findViewById(R.id.mLinRestrictionsParent).isShown());
    }

    @Test
    public void oneKeyReportReachesTheServer() throws Exception {
        MapActivity map = openMap();
        // The report carries the geocoded place, so the city must be known first.
        waitFor(() -> "北京市".equals(text(map.findViewById(R.id.mTvCity)))); // centre geocoded
        // The counter kept in Share before the report; it must rise by exactly one.
        int before = Share.getInstance(map).getAKeyToCount();
        byText(map.getWindow().getDecorView(), "一键上报").performClick();
        GridView categories = latestPopup().getContentView().findViewById(R.id.mGridView);
        // The title of category 0 is read from a freshly built adapter view, the same view that is
        // then clicked.
        String title = text(categories.getAdapter().getView(0, null, categories).findViewById(R.id.mTvTitle));
        // An item click at position 0 with id 0, as a tap on the first grid cell would give.
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.findViewById(R.id.mRelAKeyTo1).isShown());
        assertEquals(title, text(map.findViewById(R.id.mTvAkeyToTitle)));
        String place = text(map.findViewById(R.id.mTvAekToAddress));
        assertTrue(place, place.length() > 0);
        map.findViewById(R.id.mRbEvent1).performClick();
        // The event label is read after the click so it is compared with what the report sent.
        String event = text(map.findViewById(R.id.mRbEvent1));

        map.findViewById(R.id.mTvAkeyTo).performClick();
        // The toast appears only after the server has answered.
        waitFor(() -> "上报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, Share.getInstance(map).getAKeyToCount());
        // The server's first stored report, as JSON text; contains checks let key order vary.
        String report = serverList(server, "reports").get(0).toString();
        assertTrue(report, report.contains("\"accident\":\"" + title + "\"") && report.contains("\"place\":\"" + place + "\"")
                && report.contains("\"event\":\"" + event + "\"") && report.contains("\"plt\":\"android\""));
    }

    @Test
    public void sosCountdownSendsThePositionByItself() throws Exception {
        // The RPC makes the server print an SMS line with a six-digit code, which the Tee collects
        // into printed.
        MyApplication.netWorkRequest.sendRegisterCode("13800000001", "YOUR_SEND_CODE_SIGN", null);
        Matcher code = Pattern.compile("SMS to 13800000001: (\\d{6})").matcher(printed.toString("UTF-8"));
        assertTrue(code.find());
        // The code from the printed SMS registers the phone; the returned token and the login flag
        // make the map act for a logged-in user.
        String token = MyApplication.netWorkRequest.appUserRegisterMobile("13800000001", code.group(1), "860000000000001", null).getToken();
        Share.getInstance(RuntimeEnvironment.getApplication()).putToken(token);
        Share.getInstance(RuntimeEnvironment.getApplication()).putLoginSta(true);
        MapActivity map = openMap();

        byText(map.getWindow().getDecorView(), "求助").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The countdown dialog opens at 10 seconds.
        assertEquals("10s", text(dialog.findViewById(R.id.mTvSosTime)));
        // Eleven seconds of looper time, one more than the countdown, so it runs out and the
        // dialog closes with no tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(dialog.isShowing());
        waitFor(() -> "求助信息已发送给紧急联系人".equals(ShadowToast.getTextOfLatestToast()));
        // The printed SMS must hold the caller's number and the fix from setUpPhone,
        // 39.9087,116.3975.
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains(
                "SMS to 13900000002: SOS 李师傅 13800000001 紧急求助(倒计时结束自动发送) at 39.9087,116.3975"));
    }

    @Test
    public void noNetworkAndNoGpsShowTheirBars() throws Exception {
        MapActivity map = openMap();
        ConnectivityManager cm = (ConnectivityManager) map.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, as in airplane mode.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Sent so that the activity's connectivity receiver reads the state again.
        map.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.findViewById(R.id.mRelNetError).isShown());
        // While offline, the error bar takes the place of the bottom bar.
        assertEquals(View.GONE, map.findViewById(R.id.mLinBottomParent).getVisibility());

        Intent settings = new Intent("android.settings.WIRELESS_SETTINGS");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.android.settings";
        app.activityInfo.name = "Settings";
        // Gives the wireless-settings action a resolving activity in the shadow package manager,
        // so the tap below finds a target to start.
        shadowOf(map.getPackageManager()).addResolveInfoForIntent(settings, app);
        byText(map.findViewById(R.id.mRelNetError), "网络连接不可用，点击设置").performClick();
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(map).getNextStartedActivity().getAction());

        // Disabling the provider and idling lets the activity notice the change and show its GPS
        // bar.
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.findViewById(R.id.mRelGpsError).isShown());
    }

    @Test
    public void hardJoltAtSpeedShowsTheCollisionBannerUntilSlowingDown() throws Exception {
        MapActivity map = openMap();
        // warningUtils needs the bound socket service, so the test waits until the binding is
        // done.
        waitFor(() -> MyApplication.mySocketConnection.socketService != null);
        SensorManager sensors = (SensorManager) map.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The shadow sensor manager gets an accelerometer for warningUtils to listen to.
        shadowOf(sensors).addSensor(accelerometer);
        // A collision that navigation showed ends after the return to the map: nothing to hide.
        MyApplication.mySocketConnection.socketService.isPengZhuang = true;
        // Unregistering while isPengZhuang is already set must leave no banner on the map.
        BaseActivity.warningUtils.unRegisterListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map.findViewById(R.id.mRelWarning).isShown());
        BaseActivity.warningUtils.registerListener(); // what the 808 loop does above 50 km/h

        // The vector (0, 0, 25) has length 25 m/s².
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 25}).setTimestamp(1).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map.findViewById(R.id.mRelWarning).isShown()); // below the default 30 m/s²

        // The vector (0, 30, 30) has length √1800 ≈ 42.4 m/s², well above the 25 of the last
        // event; timestamps 1 and 2 keep the events in order.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 30, 30}).setTimestamp(2).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MyApplication.mySocketConnection.socketService.isPengZhuang);
        assertTrue(map.findViewById(R.id.mRelWarning).isShown());
        // Compared exactly, two leading spaces included.
        assertEquals("  检测到车辆碰撞", text(map.findViewById(R.id.mTvWarningBody)));

        BaseActivity.warningUtils.unRegisterListener(); // slowed down
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistering resets the service flag and hides the banner together.
        assertFalse(MyApplication.mySocketConnection.socketService.isPengZhuang);
        assertFalse(map.findViewById(R.id.mRelWarning).isShown());
    }

    @Test
    public void pausedMapStopsLocatingUntilItResumes() throws Exception {
        MapActivity map = openMap();
        AMap aMap = ((MapView) map.findViewById(R.id.mapView)).getMap(); // its camera follows the fixes
        // Paused first, so the fix below arrives while the activity is not in the foreground.
        controller.pause();
        Location shanghai = new Location(LocationManager.GPS_PROVIDER);
        shanghai.setLatitude(31.2304);
        shanghai.setLongitude(121.4737);
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, shanghai);
        // Five seconds of looper time while paused; the camera must stay on the Beijing fix,
        // checked to 0.001 degrees.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(39.9087, aMap.getCameraPosition().target.latitude, 0.001);
        controller.resume();
        // After resume the new last known location is read and the camera moves to Shanghai's
        // latitude.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.2304, aMap.getCameraPosition().target.latitude, 0.001);
    }

    @Test
    public void closedMapLeavesNoMarkerTimerRunning() throws Exception {
        // The threads alive before the map opens; java.util.Timer threads started later get
        // default names beginning "Timer-".
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        openMap();
        controller.pause().stop().destroy();
        controller = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only threads that are new and named like a Timer are checked; each gets up to 2 s to
            // end before its name is reported as still alive.
            if (!before.contains(t) && t.getName().startsWith("Timer-")) {
                t.join(2000);
                assertFalse(t.getName(), t.isAlive());
            }
        }
    }

    /** Copies what is printed to the console and keeps it. */
    static class Tee extends OutputStream {
        private final PrintStream console;
        private final ByteArrayOutputStream kept;

        Tee(PrintStream console, ByteArrayOutputStream kept) {
            this.console = console;
            this.kept = kept;
        }

        @Override
        public synchronized void write(int b) {
            console.write(b);
            kept.write(b);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) {
            console.write(b, off, len);
            kept.write(b, off, len);
        }
    }
}
