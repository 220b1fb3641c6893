/*
 * Robolectric tests that run many of the app's screens against one TravelServer per class, and for
 * the navigation test also a Platform808. login gets an SMS code by temporarily redirecting
 * System.out, registers through the RPC client and stores token, phone and login flag in Share as
 * the app does; logOut after each test clears them and the cached vehicles. Screens are opened
 * with Robolectric, and a screen they start is built from the recorded intent by opened, so extras
 * pass on. The text, all and tap helpers work on shown views only and stand in for a finger on the
 * screen. Some tests also read or add to the server's stored lists through
 * MapActivityTest.serverList, or catch RxJava errors with a temporary handler.
 */
package com.altator.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.city.ActivitySelectCity;
import com.altator.travel.city.City;
import com.altator.travel.gson.AppUserRegisterMobile;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.Address_object;
import com.altator.travel.java_json_rpc.postmodel.DeviceObject;
import com.altator.travel.java_json_rpc.postmodel.UserFeedBack;
import com.altator.travel.model.entity.VehicleModel;
import com.altator.travel.service808.order.Order0x8A01;
import com.altator.travel.utils.Share;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.netty.buffer.Unpooled;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import platform808.Platform808;
import stubserver.TravelServer;

/** The account, contact, device, trip, media, city and navigation screens, each run as the user runs it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Passed as the sign argument of every sendRegisterCode call.
     */
    private static final String SIGN = "YOUR_SEND_CODE_SIGN";
    private static TravelServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TravelServer.start(0);
        System.setProperty("travel.server", "http://127.0.0.1:" + server.port() + "/");
        // The 808 port defaults to 1 for every test; navigationPanelAndSimulatedAlarm points it at
        // a Platform808 and sets it back to 1 in its finally block.
        System.setProperty("travel.platform.host", "127.0.0.1");
        System.setProperty("travel.platform.port", "1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so the server URL does not carry into later test classes.
        System.clearProperty("travel.server");
    }

    /** Leaves the app's preferences (one Share for the whole run) logged out, with no terminals. */
    @After
    public void logOut() {
        Share share = Share.getInstance(RuntimeEnvironment.getApplication());
        share.putLoginSta(false);
        share.putToken("");
        // An empty list, so no cached vehicle carries into the next test.
        share.putVehicle(new ArrayList<>());
    }

    // ---- a few private helpers ----

    /** Runs the main looper until the condition holds (RPCs and sockets run on real threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round sleeps 20 ms of real time and then advances the looper clock by 100 ms: at
        // most about 5 s of real time and 25 s of looper time.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.call());
    }

    /** Runs the action and returns the SMS code the stand-in server printed for the phone. */
    public static String smsCode(String phone, Callable<?> send) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Pattern p = Pattern.compile("SMS to " + phone + ": (\\d{6})");
        // Output goes only into the buffer during the call, so this SMS line does not reach the
        // console.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            send.call();
            // The line may be printed from the server's thread after send returns, so it is waited
            // for.
            waitFor(() -> p.matcher(printed.toString("UTF-8")).find());
        } finally {
            // Restored in finally, so a failed call or timeout still gives System.out back.
            System.setOut(out);
        }
        // A new matcher over the final text; its first match is the code returned.
        Matcher m = p.matcher(printed.toString("UTF-8"));
        m.find();
        return m.group(1);
    }

    /** Logs the phone in through the account server's RPC, keeping the session as the app does. */
    private static String login(String phone) throws Exception {
        String code = smsCode(phone, () -> MyApplication.netWorkRequest.sendRegisterCode(phone, SIGN, null));
        AppUserRegisterMobile session = MyApplication.netWorkRequest.appUserRegisterMobile(phone, code, "860000000000001", null);
        Share share = Share.getInstance(RuntimeEnvironment.getApplication());
        share.putToken(session.getToken());
        share.putPhone(phone);
        share.putLoginSta(true);
        // Returned so tests can check server-side state with their own RPC calls.
        return session.getToken();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent()).setup().get();
    }

    /** The screen the activity asked to start, built as the system would. */
    private static <T extends Activity> T opened(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue; the new screen is built with
        // that same intent so its extras pass on.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The shown view with exactly this text, or null. */
    private static View text(View v, String text) {
        // isShown also needs every ancestor visible, so a hidden subtree is skipped as a whole.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof test in the loop condition skips plain views, which have no children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    /** The shown views with this id. */
    private static List<View> all(View v, int id, List<View> into) {
        // Depth-first, the parent before its children, in layout order.
        if (v.isShown() && v.getId() == id) {
            into.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all(((ViewGroup) v).getChildAt(i), id, into);
        }
        return into;
    }

    private static List<View> all(Activity a, int id) {
        return all(a.getWindow().getDecorView(), id, new ArrayList<>());
    }

    /** A finger on the view: the nearest ancestor that takes a tap, or the list row it lies in. */
    private static void tap(View v) {
        // Walks up parents until one is not a View, which ends the walk at the root.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            // A clickable view on the way up wins before any list row around it.
            if (c.isClickable()) {
                c.performClick();
                return;
            }
            // A direct child of an AdapterView is treated as that row: item click with its
            // position and the adapter's id for it.
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        // Reached only when no ancestor is clickable and none is a list row.
        fail("nothing takes a tap at " + v);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the item of the options dialog on screen. */
    private static void pick(int item) {
        // Works only when the latest dialog is an AlertDialog with a list; the click passes no
        // view, with position and id both set to item.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- account ----

    @Test
    public void changePhone() throws Exception {
        String token = login("13800000018");
        ChangePhoneActivity screen = open(ChangePhoneActivity.class);
        type(screen, R.id.mEditTextPhone, "13800000118");
        // The click sends the code to the new number, and smsCode catches it as printed.
        String code = smsCode("13800000118", () -> screen.findViewById(R.id.mTvGetSMS).performClick());
        waitFor(() -> "验证码已发送".equals(toast()));
        assertFalse(screen.findViewById(R.id.mTvGetSMS).isClickable()); // the 60 s countdown
        type(screen, R.id.mEditTextCode, code);
        screen.findViewById(R.id.mTvReplace).performClick();
        // The screen finishes only after the server accepts the change.
        waitFor(screen::isFinishing);
        assertEquals("13800000118", Share.getInstance(screen).getPhone());
        // The server agrees with Share on the new number.
        assertEquals("13800000118", MyApplication.netWorkRequest.getAppUser(token, null).getMobile());
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        String token = login("13800000020");
        SetActivity set = open(SetActivity.class);
        View logout = set.findViewById(R.id.mTvLoginOut);
        assertTrue(logout.isShown());
        logout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirming button, whose id is negativeButton.
        confirm.findViewById(R.id.negativeButton).performClick(); // 确定
        waitFor(set::isFinishing);
        assertEquals(198, shadowOf(set).getResultCode());
        Share share = Share.getInstance(set);
        assertFalse(share.isLogin());
        assertEquals("", share.getToken());
        assertEquals("", share.getPhone());
        // The old token must now be refused by the server.
        try {
            MyApplication.netWorkRequest.getAppUser(token, null);
            fail("the token still works");
        } catch (JsonRpcException e) {
            // The exact error code this rejection must carry.
            assertEquals(30106, e.getCode());
        }
    }

    @Test
    public void feedbackNeedsFiveCharacters() throws Exception {
        String token = login("13800000021");
        ProblemOfFeedbackActivity screen = open(ProblemOfFeedbackActivity.class);
        // Three characters, below the five the screen asks for, so nothing is sent and the toast
        // appears at once.
        type(screen, R.id.mEditText, "太小了");
        screen.findViewById(R.id.mTvTitleRight).performClick();
        assertEquals("至少输入五个字符", toast());

        // Seven characters, enough to send.
        type(screen, R.id.mEditText, "导航声音太小了");
        screen.findViewById(R.id.mTvTitleRight).performClick();
        waitFor(screen::isFinishing);
        assertEquals("提交成功", toast());
        // Only the second text reached the server: the next feedback is its second.
        JsonObject next = (JsonObject) MyApplication.netWorkRequest.appFeedBack(new UserFeedBack.back_obj("再来一条意见", "", token), null);
        assertEquals(2, next.get("id").getAsInt());
    }

    @Test
    public void gpsScreenShowsTheFixOnceGpsIsTurnedOnInTheSettings() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A baseline count, since listeners may already be registered before this screen opens.
        int listening = shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size();
        // Disabled first, so GpsActivity sends the user to the location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<GpsActivity> gps = Robolectric.buildActivity(GpsActivity.class, new Intent()).setup();
        // The intent started for a result; it is handed back to receiveResult to play the return
        // from settings.
        Intent settings = shadowOf(gps.get()).getNextStartedActivityForResult().intent; // the location settings
        // Enabled while "in" the settings, as a user would.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // RESULT_CANCELED is what a settings screen returns after back.
        shadowOf(gps.get()).receiveResult(settings, Activity.RESULT_CANCELED, null); // back from the settings
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.4);
        // simulateLocation delivers the fix to the registered GPS listeners.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The longitude of the fix, 116.4, appears in the first label.
        assertEquals("经度：116.4", ((TextView) gps.get().findViewById(R.id.mTv1)).getText().toString());

        gps.pause().stop().destroy(); // back: the GPS listener goes with the screen
        // After destroy the listener count is back to the baseline.
        assertEquals(listening, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    // ---- contacts and places ----

    @Test
    public void sosContactAddedThenDeletedFromItsRow() throws Exception {
        String token = login("13800000023");
        // A first contact added straight through RPC, so the list starts with one.
        MyApplication.netWorkRequest.addSos(token, "王芳", "13900000123", null);
        SosSetActivity list = open(SosSetActivity.class);
        // Idled so the contact list from the server is drawn before tapping add.
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.findViewById(R.id.mLinAddParent));
        // peek leaves the intent queued for opened, which consumes it, and keeps a copy for
        // receiveResult below.
        Intent asked = shadowOf(list).peekNextStartedActivity();
        SosEditActivity edit = opened(list, SosEditActivity.class);
        type(edit, R.id.mEditTextNameAdd, "赵敏");
        type(edit, R.id.mEditTextPhoneAdd, "13900000023");
        edit.findViewById(R.id.mTvTitleRight).performClick();
        waitFor(edit::isFinishing);

        // The editor's result is fed back to the list, as the system would on return.
        shadowOf(list).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> text(list, "赵敏") != null);
        assertNotNull(text(list, "13900000023"));
        // Share's emergency flag is on once the account has contacts.
        assertTrue(Share.getInstance(list).isEmergency());

        // The row's delete icon, confirmed, deletes the contact, and the reloaded list shows the other one.
        View delete = ((View) text(list, "赵敏").getParent().getParent()).findViewById(R.id.mImageViewDelete);
        assertTrue(delete.isShown());
        tap(delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick(); // 确定
        waitFor(() -> text(list, "赵敏") == null);
        assertNotNull(text(list, "王芳"));
        // The server agrees: only the first contact is left.
        assertEquals(1, MyApplication.netWorkRequest.getSos(token, null).getData().size());
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // all seven rows on screen
    public void safeAddressesAddedThroughTipsAtMostFive() throws Exception {
        String token = login("13800000024");
        // Four addresses seeded through RPC before the screen opens.
        String[] earlier = {"天安门", "北京站", "国贸商城", "颐和园"};
        for (String name : earlier) {
            MyApplication.netWorkRequest.addAddress(token, new Address_object(name, "", new Address_object.DetailBean("39.9", "116.4")), null);
        }
        AddressSetActivity screen = open(AddressSetActivity.class);
        waitFor(() -> text(screen, "颐和园") != null);

        // For each place: open add, type it, wait for the tip and tap it.
        for (String place : new String[]{"北京西站", "北京南站"}) {
            screen.findViewById(R.id.mRelAdd).performClick();
            type(screen, R.id.searchEditText, place);
            View searchList = screen.findViewById(R.id.searchRecyclerView);
            waitFor(() -> text(searchList, place) != null);
            tap(text(searchList, place));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The second place is refused with this toast, so 北京西站 is added and 北京南站 is not.
        waitFor(() -> "最多添加五个".equals(toast()));
        assertNotNull(text(screen, "北京西站"));
        assertNull(text(screen, "北京南站"));
        // The server's count for this account after the additions.
        assertEquals(7, MyApplication.netWorkRequest.getAddress(token, null).getData().size());

        // The SOS help sent over this screen: its answer is no address list.
        BaseActivity.showSoSDialog(true, 1);
        // Sends the SOS from the dialog without waiting for the countdown.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvSosSend).performClick();
        waitFor(() -> "求助信息已发送给紧急联系人".equals(toast()));
        // The address list is still drawn after the SOS reply arrives on this screen.
        assertNotNull(text(screen, "北京西站"));
    }

    @Test
    public void newKeywordAfterPagingSearchesFromTheFirstPage() throws Exception {
        login("13800000124");
        AddressSetActivity screen = open(AddressSetActivity.class);
        screen.findViewById(R.id.mRelAdd).performClick();
        EditText box = screen.findViewById(R.id.searchEditText);
        PullToRefreshListView results = screen.findViewById(R.id.mRecyclerViewPoiResult);
        box.setText("加油站");
        // The keyboard's search action starts the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> text(results, "中石化加油站(建国门)") != null);
        int firstPage = results.getRefreshableView().getCount();
        pullUp(results);
        // Page two's rows are added below page one.
        waitFor(() -> results.getRefreshableView().getCount() > firstPage); // page 2 added below

        // Back leaves the paged results before the new keyword.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        box.setText("天安门");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The new keyword's results must appear.
        waitFor(() -> text(results, "天安门") != null);
    }

    /** A finger pulling the result list up at its end (the list's own pull-up callback). */
    @SuppressWarnings("unchecked")
    static void pullUp(PullToRefreshListView list) throws Exception {
        // The library's private listener field; the screen's pull-up callback is called directly,
        // with no touch gesture.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list)).onPullUpToRefresh(list);
    }

    // ---- devices ----

    @Test
    public void terminalListAndDelete() throws Exception {
        String token = login("13800000025");
        // A device bound through RPC so the screen has one row.
        MyApplication.netWorkRequest.userBindDevice(token, new DeviceObject("TS0005", "津C24680", 0, 1), null);
        TerminalManagementActivity screen = open(TerminalManagementActivity.class);
        waitFor(() -> text(screen, "TS0005") != null);
        assertNotNull(text(screen, "津C24680"));

        // findViewById returns the first delete icon, the only row here.
        screen.findViewById(R.id.mImageViewDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick(); // 确定
        waitFor(() -> text(screen, "TS0005") == null);
        // The reload after the delete also empties the cached vehicle list (before the next test runs).
        waitFor(() -> Share.getInstance(screen).readVehicle().isEmpty());
        assertTrue(MyApplication.netWorkRequest.getAppUserDevices(token, null).getDevices().isEmpty());
    }

    @Test
    public void bindTerminalAsNewVehicle() throws Exception {
        login("13800000026");
        BindTerminalActivity terminal = open(BindTerminalActivity.class);
        type(terminal, R.id.mEditText, "TS0004");
        // The terminal is checked by the screen, which then starts the vehicle screen.
        terminal.findViewById(R.id.mTvConfirm).performClick();
        waitFor(() -> shadowOf(terminal).peekNextStartedActivity() != null);
        BindVehicleActivity vehicle = opened(terminal, BindVehicleActivity.class);

        vehicle.findViewById(R.id.mLinVehicleType).performClick();
        // Item 2, the third option, is the one expected to read "轻型货车".
        pick(2);
        assertEquals("轻型货车", ((TextView) vehicle.findViewById(R.id.mTvVehicleType)).getText().toString());
        type(vehicle, R.id.mEditTextVehicleNum, "D12345");
        type(vehicle, R.id.mEditTextWeight1, "."); // the start of ".5": not a number yet
        assertFalse(vehicle.findViewById(R.id.mLinWeight1).isShown());
        // A number is typed in its place.
        type(vehicle, R.id.mEditTextWeight1, "10");
        type(vehicle, R.id.mEditTextWeight2, "5");
        // Dimensions are checked as typed: 30 m is too long.
        type(vehicle, R.id.mEditTextVehicleLong, "30");
        assertTrue(vehicle.findViewById(R.id.mLinLong).isShown());
        // A length that passes the check hides the error line again.
        type(vehicle, R.id.mEditTextVehicleLong, "6");
        assertFalse(vehicle.findViewById(R.id.mLinLong).isShown());
        type(vehicle, R.id.mEditTextVehicleWide, "2");
        type(vehicle, R.id.mEditTextVehicleHeight, "3");
        vehicle.findViewById(R.id.mLinNumberOfShaft).performClick();
        // The first option of the axle dialog.
        pick(0);
        vehicle.findViewById(R.id.mTvComplete).performClick();

        waitFor(vehicle::isFinishing);
        assertEquals("绑定成功", toast());
        // The exact result code the screen sets after binding.
        assertEquals(3, shadowOf(vehicle).getResultCode());
        List<VehicleModel> kept = Share.getInstance(vehicle).readVehicle();
        assertEquals(1, kept.size());
        assertEquals("TS0004", kept.get(0).getSerial_number());
        // The typed "D12345" is stored as "京D12345", with the plate prefix the screen holds.
        assertEquals("京D12345", kept.get(0).getVehicleno());
    }

    // ---- trips, alarms, media ----

    @Test
    public void tripListOpensTheJourney() throws Exception {
        // This phone's account is the one whose seeded trips the list shows.
        String token = login("13800000001");
        StrokeCenterActivity trips = open(StrokeCenterActivity.class);
        waitFor(() -> !all(trips, R.id.mRelParent).isEmpty());
        tap(all(trips, R.id.mRelParent).get(0));
        // Peeked, not taken, so opened(trips, …) can still build the journey screen from it.
        Intent asked = shadowOf(trips).peekNextStartedActivity();
        String id = asked.getStringExtra("journeyId");
        assertNotNull(id);

        // The newest trip's month, picked through its date head, lists that month's trips first.
        TextView month = (TextView) all(trips, R.id.mTvDate).get(0);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) ((PullToRefreshListView) trips.findViewById(R.id.mListView)).getRefreshableView().getAdapter();
        // The wrapped adapter counts trips only, without the list's header and footer rows.
        int listed = rows.getWrappedAdapter().getCount();
        String picked = month.getText().toString();
        tap(month);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getWrappedAdapter().getCount() > 0);
        // Picking the newest trip's month reloads the same number of trips.
        assertEquals(listed, rows.getWrappedAdapter().getCount());
        assertEquals(picked, ((TextView) all(trips, R.id.mTvDate).get(0)).getText().toString());

        JourneyActivity journey = opened(trips, JourneyActivity.class);
        // The score straight from the server, which must appear on screen as "N 分".
        int score = MyApplication.netWorkRequest.tripInfo(token, id, null).getScore();
        TextView shown = journey.findViewById(R.id.journey_score);
        waitFor(() -> (score + " 分").equals(shown.getText().toString()));

        // A trip whose points never reached the server: its answer is drawn without a failure.
        List<Object> stored = MapActivityTest.serverList(server, "trips");
        // Gson's lenient parse accepts the single quotes and unquoted keys; the trip is added to
        // the server's live list and removed below.
        stored.add(JsonParser.parseString("{id: 'T0', serial_number: 'TS0001', points: [], alarms: []}"));
        List<Throwable> thrown = new ArrayList<>();
        // Errors RxJava could not deliver are collected instead of being thrown.
        RxJavaPlugins.setErrorHandler(thrown::add); // on a phone, what ends the app
        JourneyActivity none = Robolectric.buildActivity(JourneyActivity.class, new Intent().putExtra("journeyId", "T0")).setup().get();
        TextView noneShown = none.findViewById(R.id.journey_score);
        // A trip with no points is drawn with a score of 100.
        waitFor(() -> "100 分".equals(noneShown.getText().toString()));
        // The handler is reset and the added trip removed before the assertion below.
        RxJavaPlugins.reset();
        stored.remove(stored.size() - 1);
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    @Test
    public void alarmListOpensTheAlarm() throws Exception {
        login("13800000001");
        HistoricalAlarmActivity alarms = open(HistoricalAlarmActivity.class);
        waitFor(() -> text(alarms, "前车碰撞预警") != null);
        tap(text(alarms, "前车碰撞预警"));
        // The alarm row's id is passed as the "id" extra.
        assertEquals("W2001", shadowOf(alarms).peekNextStartedActivity().getStringExtra("id"));
        HistoricalInfoActivity info = opened(alarms, HistoricalInfoActivity.class);
        // Its detail (appDataUpInfo) arrives and is drawn without a failure.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(info.isFinishing());
        CameraPosition camera = ((MapView) info.findViewById(R.id.historical_map)).getMap().getCameraPosition();
        // Zoom 16, with the camera on the alarm's position to within 1e-6 degrees.
        assertEquals(16, camera.zoom, 0); // on the alarm
        assertEquals(39.985, camera.target.latitude, 1e-6);
        assertEquals(116.42, camera.target.longitude, 1e-6);

        // The SOS help sent over this screen: its answer is no alarm detail.
        List<Throwable> thrown = new ArrayList<>();
        // Catches errors RxJava cannot deliver while the SOS reply comes in.
        RxJavaPlugins.setErrorHandler(thrown::add); // on a phone, what ends the app
        BaseActivity.showSoSDialog(true, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvSosSend).performClick();
        waitFor(() -> "求助信息已发送给紧急联系人".equals(toast()));
        RxJavaPlugins.reset();
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    @Test
    public void mediaListOfTheTerminal() throws Exception {
        login("13800000001");
        List<VehicleModel> terminals = new ArrayList<>();
        // One terminal cached in Share, so the media screen lists TS0001's items.
        terminals.add(new VehicleModel(0, 1, "京A12345", "TS0001"));
        Share.getInstance(RuntimeEnvironment.getApplication()).putVehicle(terminals);
        ActivityController<MapActivity> home = Robolectric.buildActivity(MapActivity.class, new Intent()).setup();
        MapActivity map = home.get();
        // The drawer is opened directly, with no view passed.
        map.personal(null); // the drawer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(text(map, "我的视频"));
        MyVideoActivity media = opened(map, MyVideoActivity.class);
        // TS0001 has three pictures and videos on the server (TS0002 has one more).
        waitFor(() -> all(media, R.id.mTvDate).size() == 3);
        for (View date : all(media, R.id.mTvDate)) {
            // Each date must have the form yyyy-MM-dd HH:mm:ss.
            assertTrue(((TextView) date).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
        // A pull-down empties the list at once: no row of the old list is left to tap until the reply.
        View refresh = media.findViewById(R.id.mRefreshLayout);
        // Down at y 0 and up at y 1000: a 1000 px drag downward on the refresh layout.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1000, 0));
        // Right after the gesture, before any reply, the list has no rows.
        assertTrue(all(media, R.id.mRelParent).isEmpty());
        waitFor(() -> all(media, R.id.mTvDate).size() == 3);
        // Only the map is destroyed here; the media screen is not.
        home.pause().stop().destroy();
    }

    // ---- city picker and navigation ----

    @Test
    public void cityPickerReturnsThePickedCity() throws Exception {
        // Windows open before the picker; the letter overlay must be gone again at the end.
        int windows = WindowManagerGlobal.getInstance().getWindowViews().size();
        ActivityController<ActivitySelectCity> screen = Robolectric.buildActivity(ActivitySelectCity.class, new Intent()).setup();
        ActivitySelectCity picker = screen.get();
        // The header row is tapped but picks no city, so the screen stays open.
        tap(text(picker, "热门城市")); // the header row: no city
        assertFalse(picker.isFinishing());

        // The letter bar scrolls the filtered list to its first city of that letter.
        type(picker, R.id.mEditText, "an");
        View bar = picker.findViewById(R.id.myLetterListView);
        // y = height × 19.5 / 27: the middle of the 20th of 27 equal slots on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 19.5f / 27, 0)); // S
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = picker.findViewById(R.id.mListView);
        // The first visible row after the scroll.
        assertEquals("上海市", ((City) list.getItemAtPosition(list.getFirstVisiblePosition())).getN());

        // A pinyin filter; the matching city is then tapped.
        type(picker, R.id.mEditText, "hangzhou");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(text(picker, "杭州市"));
        assertTrue(picker.isFinishing());
        // The exact result code the picker sets, with the city name as the "lngCityName" extra.
        assertEquals(205, shadowOf(picker).getResultCode());
        assertEquals("杭州市", shadowOf(picker).getResultIntent().getStringExtra("lngCityName"));
        // The picked city is also added to the history kept in Share.
        assertTrue(Share.getInstance(picker).outHistorySelectorCity().contains("杭州市"));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(windows, WindowManagerGlobal.getInstance().getWindowViews().size()); // the letter overlay too
    }

    @Test
    public void navigationPanelAndSimulatedAlarm() throws Exception {
        Platform808 platform = new Platform808();
        platform.start(0);
        System.setProperty("travel.platform.port", String.valueOf(platform.getPort()));
        Application app = RuntimeEnvironment.getApplication();
        MapActivityTest.setUpPhone(app);
        Share.getInstance(app).putAuthorizationCode(""); // a phone this platform has not registered yet
        ActivityController<NaviActivity> navi = null;
        try {
            MyApplication.startSocketService();
            // Waits for the bound service and for the platform to record the terminal
            // authentication.
            waitFor(() -> MyApplication.mySocketConnection.socketService != null && platform.received.contains(0x0102));
            // The route is planned before navigation starts, as the map's route panel does (天安门 → 北京站).
            AMapNavi.getInstance(app).calculateDriveRoute(Collections.singletonList(new NaviLatLng(39.9087, 116.3975)),
                    Collections.singletonList(new NaviLatLng(39.9029, 116.4272)), new ArrayList<>(), 0);
            // Idled so the route calculation has finished before NaviActivity starts.
            shadowOf(Looper.getMainLooper()).idle();
            navi = Robolectric.buildActivity(NaviActivity.class, new Intent()).setup();
            NaviActivity screen = navi.get();
            // Three seconds of looper time for the first guidance updates to be drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            TextView left = screen.findViewById(R.id.curStepRetainDistance);
            String before = left.getText().toString();
            // The remaining distance looks like "1.23KM", with two decimals.
            assertTrue(before, before.matches("\\d+\\.\\d\\dKM"));
            assertTrue(((TextView) screen.findViewById(R.id.curStepRetainTime)).getText().toString().endsWith("分钟"));
            assertFalse(((TextView) screen.findViewById(R.id.nextRoadName)).getText().toString().isEmpty());
            // The engine on a road that is not on the path, and a warning with no vehicle near.
            screen.onNaviInfoUpdate(new NaviInfo(80, 30, 2500, 300, "北京站", "无名路"));
            // After this update isFence reads 0.
            assertEquals(0, MyApplication.isFence);
            Order0x8A01 noVehicle = new Order0x8A01();
            noVehicle.decode(Unpooled.wrappedBuffer(new byte[] {5, 10, 15, 20, 25, 30, 0}));
            screen.socketMessageCallBack(noVehicle, 0x8A01);

            // Navigation drops the 808 connection and logs in again 30 s later (mode 2).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            // Waits for a second authentication, the one after the reconnect.
            waitFor(() -> platform.received.stream().filter(id -> id == 0x0102).count() == 2);
            // The remaining distance changed while the looper advanced 30 s.
            assertFalse(before.equals(left.getText().toString()));
            screen.findViewById(R.id.btn_chaosu).performClick(); // 超速 (alarm bit 1)
            // Bit 1 is the mask 2, so a position with alarm & 2 set is the overspeed report.
            waitFor(() -> platform.positions.values().stream().flatMap(List::stream).anyMatch(p -> (p.alarm & 2) != 0));
            Platform808.Position alarm = platform.positions.values().stream().flatMap(List::stream)
                    .filter(p -> (p.alarm & 2) != 0).findFirst().get();
            // Near the route (±0.02° latitude, ±0.03° longitude), as navigation had moved along
            // it.
            assertEquals(39.9, alarm.lat, 0.02);
            assertEquals(116.41, alarm.lng, 0.03);

            tap(text(screen, "一键通")); // the navigation's position, reported as road information
            waitFor(() -> "上报成功".equals(toast()));
            // The server's first road report, which must carry the navigation's latitude.
            JsonObject road = (JsonObject) MapActivityTest.serverList(server, "trafficInfo").get(0);
            assertEquals(39.9, road.get("lat").getAsDouble(), 0.02);
        } finally {
            // The finally block closes navigation, stops the app and the platform, and restores
            // the code and port, even when an assertion fails.
            if (navi != null) {
                navi.pause().stop().destroy();
            }
            MyApplication.stop();
            platform.stop();
            Share.getInstance(app).putAuthorizationCode(""); // this platform's code
            System.setProperty("travel.platform.port", "1");
        }
    }
}
