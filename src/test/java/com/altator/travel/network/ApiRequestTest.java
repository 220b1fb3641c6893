/*
 * Checks that HTTP replies from a local TravelServer reach a BaseActivity's onResult or onApiFail
 * through ApiRequest. It also checks that Analysis parses those reply bodies into entities. Screen
 * records the Type code and body of the latest reply, and await pumps the paused main looper until
 * a body appears. One test parses a journey and then calls the authenticity endpoint twice,
 * directly and blocking. The other test fetches a media list by PlayerInfo.
 */
package com.altator.travel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.altator.travel.R;
import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.model.entity.netentity.Authenticity;
import com.altator.travel.model.entity.netentity.JourneyInfo;
import com.altator.travel.model.entity.netentity.PlayerInfo;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.TravelServer;

/** HTTP API replies reaching a screen through ApiRequest, and Analysis on them. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private static TravelServer server;

    /** Keeps the last reply, by Type code. */
    public static class Screen extends BaseActivity {
        /**
         * Stays -1 until a reply arrives; body stays null until then, and await polls body.
         */
        int type = -1;
        String body;

        @Override
        protected int getLayoutId() {
            return R.layout.custom_toast_layout;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
        }

        @Override
        protected void initData() {
        }

        @Override
        public void onResult(int type, String body) {
            // Both callbacks write the same two fields. The type therefore tells which request
            // answered, and a failure's message lands in body just like a reply would.
            this.type = type;
            this.body = body;
        }

        @Override
        public void onApiFail(int type, String message) {
            this.type = type;
            this.body = message;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = TravelServer.start(0);
        System.setProperty("travel.server", "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("travel.server");
    }

    private static void await(Screen screen) throws InterruptedException {
        // At most 500 rounds of about 20 ms. There is no assert here, so a timeout shows up as a
        // later assert failing on the default type or a null body.
        for (int i = 0; i < 500 && screen.body == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void journeyInfoAndCorrection() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // ApiRequest subscribes to the call built by apiService and reports the reply under
        // GET_JOURNEY.
        new ApiRequest(screen).post(Type.GET_JOURNEY, MyApplication.apiService.getJourneyInfo("T1001"));
        await(screen);
        assertEquals(Type.GET_JOURNEY, screen.type);

        JourneyInfo journey = Analysis.getJourneyInfo(screen.body);
        // If parsing yields null, the raw body is printed as the failure message.
        assertNotNull(screen.body, journey);
        assertEquals("北京市朝阳区望京街10号", journey.getAddressStart());
        assertEquals(7, journey.getPath().size());
        assertEquals(39.996, journey.getPath().get(0).getLat(), 1e-9);
        assertEquals(116.470, journey.getPath().get(0).getLng(), 1e-9);
        // Alarms: tag 1 at point 2, tags 2 and 5 at point 4.
        assertEquals(3, journey.getAlarmList().size());
        assertEquals(5, journey.getAlarmList().get(2).getMessage());
        assertEquals(39.983, journey.getAlarmList().get(2).getLatLng().getLat(), 1e-9);
        // Warnings group the alarm tags by type: tags 1, 2 and 5 each occur once, so there are
        // three entries and the third is type 5 with count 1.
        assertEquals(3, journey.getWarning().size());
        assertEquals(5, journey.getWarning().get(2).getType());
        assertEquals(1, journey.getWarning().get(2).getCount());
        assertEquals(85, journey.getScore());
        // Travel time is in seconds: 42 minutes gives 2520.
        assertEquals(42 * 60, journey.getTravelTime());
        assertEquals(13.3, journey.getMileage(), 0.05);

        // These calls block on apiService directly, bypassing ApiRequest and the looper.
        String first = MyApplication.apiService.isAuthenticity(new Authenticity()).blockingFirst().string();
        String second = MyApplication.apiService.isAuthenticity(new Authenticity()).blockingFirst().string();
        // The server answers the same request with 1 and then 2, so these two calls must stay in
        // this order.
        assertEquals(1, Analysis.getJMInfo(first));
        assertEquals(2, Analysis.getJMInfo(second));
    }

    @Test
    public void mediaListReachesTheScreenAsPlayerResult() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Pictures (1) of TS0001, no time range.
        new ApiRequest(screen).getImageVideoList(new PlayerInfo(Type.PLAYER, "TS0001", 0, 0, 0, 1));
        await(screen);
        assertEquals(Type.PLAYER, screen.type);
        // The body is the reply's raw JSON; its result object carries a total and a data array.
        JSONObject result = new JSONObject(screen.body).getJSONObject("result");
        assertEquals(2, result.getInt("total"));
        assertEquals(1, result.getJSONArray("data").getJSONObject(0).getInt("type"));
    }
}
