/*
 * Robolectric tests of MapActivity's place search, its route panel and its reaction to the
 * platform's danger-vehicle warning. One TravelServer on a system-chosen port serves every test in
 * the class, while setUp reuses MapActivityTest.setUpPhone and turns off the first-run guide.
 * openMap starts the 808 socket service and waits until the map has geocoded its city, which the
 * distance and route checks depend on. Only the danger-vehicle test starts a Platform808, and
 * tearDown then restores the saved authorization code and drops the VoiceUtils singleton. Row
 * lookups climb from a matched label to its enclosing list row; markers are read from AMap by
 * reflection.
 */
package com.altator.travel.ui;

import static com.altator.travel.ui.MapActivityTest.byText;
import static com.altator.travel.ui.MapActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.application.MyApplication;
import com.altator.travel.service.SpeakService;
import com.altator.travel.service808.order.Order0x8A01;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.VoiceUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.netty.buffer.Unpooled;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.List;

import platform808.Platform808;
import stubserver.TravelServer;

/** The map home's search and routes and the platform's danger-vehicle warning. */
@RunWith(RobolectricTestRunner.class)
public class MapRouteTest {

    /**
     * Static and started once, so every test here talks to the same server and its state.
     */
    private static TravelServer server;
    private Platform808 platform;
    /**
     * The authorization code held before the platform test registered; tearDown writes it back.
     */
    private String storedCode;
    /**
     * The show-start flag held before setUp turned it off; restored in tearDown.
     */
    private boolean showStart;
    private ActivityController<MapActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server bind a free port, which port() then reports for the URL.
        server = TravelServer.start(0);
        System.setProperty("travel.server", "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("travel.platform.host", "127.0.0.1");
        System.setProperty("travel.platform.port", "1");
        MapActivityTest.setUpPhone(RuntimeEnvironment.getApplication());
        showStart = Share.getInstance(RuntimeEnvironment.getApplication()).isShowStart();
        Share.getInstance(RuntimeEnvironment.getApplication()).setShowStart(false);
    }

    @After
    public void tearDown() throws Exception {
        // Every test here calls openMap, so controller is set by the time tearDown runs.
        controller.pause().stop().destroy();
        MyApplication.stop();
        Share.getInstance(RuntimeEnvironment.getApplication()).setShowStart(showStart);
        // JUnit creates a new instance for each test, so platform is non-null only after
        // dangerVehicleWarningMarksTheMapAndSpeaks.
        if (platform != null) {
            platform.stop();
            // the preferences outlive the test: forget this platform's registration again
            Share.getInstance(RuntimeEnvironment.getApplication()).putAuthorizationCode(storedCode);
            // Dropped again so the next test, in this class or another, builds a new VoiceUtils.
            freshVoiceQueue();
        }
    }

    /** As StartActivity opens it: 808 service started, then the map, once it has located its city. */
    private MapActivity openMap() throws Exception {
        MyApplication.startSocketService();
        shadowOf(Looper.getMainLooper()).idle();
        controller = Robolectric.buildActivity(MapActivity.class, new Intent()).setup();
        MapActivity map = controller.get();
        // Distances and the "我的位置" start point depend on the located position, so the test waits
        // for the city name.
        waitFor(() -> "北京市".equals(((TextView) map.findViewById(R.id.mTvCity)).getText().toString()));
        return map;
    }

    /** The tip or history row of that name shown in the list. */
    private static View row(ViewGroup list, String name) {
        View label = byText(list, name);
        // Climbs from the matched label to the enclosing row with id local_lin; the result is null
        // when the text is not found.
        while (label != null && label.getId() != R.id.local_lin) {
            label = (View) label.getParent();
        }
        return label;
    }

    private static String text(MapActivity map, int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    @Test
    public void placeSearchTipOpensTheDetailWithDistance() throws Exception {
        MapActivity map = openMap();
        // Opens the search box on the map.
        byText(map.findViewById(R.id.mRelInclude1), "搜索目的地").performClick();
        assertTrue(map.findViewById(R.id.searchEditText).isShown());
        ((TextView) map.findViewById(R.id.searchEditText)).setText("北京西站");
        ViewGroup tips = map.findViewById(R.id.searchRecyclerView);
        // Tips come from an asynchronous search, so the row is waited for.
        waitFor(() -> row(tips, "北京西站") != null);
        row(tips, "北京西站").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(map.findViewById(R.id.mRelInclude2).isShown());
        assertEquals("北京西站", text(map, R.id.mTvNameInclude2Bottom1));
        assertEquals("莲花池东路118号", text(map, R.id.mTvAddressInclude2Bottom1));
        assertEquals("距您6.6公里", text(map, R.id.mTvDistanceInclude2Bottom1)); // from 39.9087,116.3975
    }

    @Test
    public void newKeywordAfterPagingSearchesFromTheFirstPage() throws Exception {
        MapActivity map = openMap();
        byText(map.findViewById(R.id.mRelInclude1), "搜索目的地").performClick();
        PullToRefreshListView results = map.findViewById(R.id.mRecyclerView);
        ((TextView) map.findViewById(R.id.searchEditText)).setText("加油站");
        // Waits until the load-more view is in the hierarchy before tapping it.
        waitFor(() -> map.findViewById(R.id.mRelLoad) != null);
        map.findViewById(R.id.mRelLoad).performClick(); // 查看更多结果
        waitFor(() -> byText(results, "中石化加油站(建国门)") != null);
        // The result count of page one, so the pull-up below can be shown to add rows.
        int firstPage = results.getRefreshableView().getCount();
        // Invokes the list's own pull-up callback, as a finger at the end of the list would.
        ScreensTest.pullUp(results);
        waitFor(() -> results.getRefreshableView().getCount() > firstPage);

        // Back leaves the paged result list and returns to the search box, where a new keyword is
        // typed.
        map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((TextView) map.findViewById(R.id.searchEditText)).setText("天安门");
        waitFor(() -> row(map.findViewById(R.id.searchRecyclerView), "天安门") != null);
        map.findViewById(R.id.mRelLoad).performClick();
        // The new keyword's results must show, in the list that had been paged.
        waitFor(() -> byText(results, "天安门") != null && results.isShown());
    }

    @Test
    public void routeToAPlaceShowsUpToThreeRoutesThenNavigates() throws Exception {
        MapActivity map = openMap();
        // The route button in the bottom bar opens the route panel.
        byText(map.findViewById(R.id.mLinBottomParent), "路线").performClick();
        assertEquals("我的位置", text(map, R.id.mEditTextStart));
        // Focus goes to the end field so the tip list serves the destination.
        map.findViewById(R.id.mEditTextEnd).requestFocus();
        ((TextView) map.findViewById(R.id.mEditTextEnd)).setText("北京西站");
        ViewGroup tips = map.findViewById(R.id.mSearchRecyclerView);
        waitFor(() -> row(tips, "北京西站") != null);
        row(tips, "北京西站").performClick();
        // Route times are filled once the routes are calculated.
        waitFor(() -> text(map, R.id.mTvLeftTime).length() > 0);

        int shown = 0;
        // Each row: container, time label, distance label.
        int[][] rows = {{R.id.mRelLeft, R.id.mTvLeftTime, R.id.mTvDistanceLeft},
                {R.id.mRelCenter, R.id.mTvCenterTime, R.id.mTvDistanceCenter},
                {R.id.mRelRight, R.id.mTvRightTime, R.id.mTvDistanceRight}};
        for (int[] r : rows) {
            if (map.findViewById(r[0]).isShown()) {
                shown++;
                // Accepted times look like "25分钟", "1小时" or "1小时5分"; accepted distances look like
                // "6.6公里" or "800米".
                assertTrue(text(map, r[1]), text(map, r[1]).matches("\\d+(分钟|小时(\\d+分)?)"));
                assertTrue(text(map, r[2]), text(map, r[2]).matches("[\\d.]+公里|\\d+米"));
            }
        }
        // Only shown rows are counted and checked; at least one route and no more than three.
        assertTrue(shown >= 1 && shown <= 3);
        assertEquals("北京西站", text(map, R.id.mEditTextEnd));

        byText(map.findViewById(R.id.mRelInclude3), "开始导航").performClick();
        // The start button launches NaviActivity.
        assertEquals(NaviActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dangerVehicleWarningMarksTheMapAndSpeaks() throws Exception {
        // Saved before the platform registers a code into Share.
        storedCode = Share.getInstance(RuntimeEnvironment.getApplication()).getAuthorizationCode();
        platform = new Platform808();
        platform.start(0);
        // From here on the app's 808 socket connects to this platform instead of port 1.
        System.setProperty("travel.platform.port", String.valueOf(platform.getPort()));
        // Cleared before the map starts, so no repeat times are left over from earlier warnings.
        freshVoiceQueue();
        MapActivity map = openMap();
        // Message 0x0102, the JT/T 808 terminal authentication, shows the app has logged in to
        // this platform.
        waitFor(() -> platform.received.contains(0x0102));
        AMap aMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        // The marker count before any warning, as the baseline.
        int before = markers(aMap).size();

        Order0x8A01 noVehicle = new Order0x8A01();
        // Built by decoding bytes, as a received message would be, and then handed straight to the
        // activity's socket callback.
        noVehicle.decode(Unpooled.wrappedBuffer(new byte[] {5, 10, 15, 20, 25, 30, 0}));
        map.socketMessageCallBack(noVehicle, 0x8A01); // a warning with no vehicle near
        // Sends the warning over the real socket with this position.
        platform.warnAll(39.9090, 116.3980); // two vehicles of the platform's file are near
        // Exactly two new markers: the warning without a vehicle added none.
        waitFor(() -> markers(aMap).size() == before + 2);

        // startCommand with flags 0 and startId 1; the service creates a TextToSpeech, which the
        // shadow records.
        Robolectric.buildService(SpeakService.class).create().startCommand(0, 1);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Init success is reported by hand, after which the service speaks its queued text.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("前方有危险品运输车辆，请注意避让", shadowOf(tts).getLastSpokenText());
    }

    /**
     * The speech queue as a newly started app has it: VoiceUtils is a process-wide singleton that
     * would otherwise carry the repeat times of other tests' warnings into this one.
     */
    private static void freshVoiceQueue() throws Exception {
        // Sets the private static instance field to null, so the next call for an instance builds
        // a new one.
        Field f = VoiceUtils.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The markers on the map (the AMap stand-in has no reading API for them). */
    @SuppressWarnings("unchecked")
    private static List<Object> markers(AMap aMap) throws Exception {
        // AMap's private markers list, returned live, so its size follows markers added later.
        Field f = AMap.class.getDeclaredField("markers");
        f.setAccessible(true);
        return (List<Object>) f.get(aMap);
    }
}
