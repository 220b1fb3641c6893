/*
 * Exercises login from MapActivity's login popup against a TravelServer shared by the class.
 * Logging in happens either by SMS code or by a QQ sign-in, whose identity is chosen through the
 * travel.signin.uid and travel.signin.name properties. Share is reset to logged out before and
 * after every test, so login state never carries from one test to the next. The helpers open the
 * map with its popup, follow each started intent into a newly built activity, and walk an unbound
 * sign-in through LoginMessageActivity and then BindPhoneActivity. Asynchronous steps are polled
 * with ScreensTest.waitFor, and codes are read with ScreensTest.smsCode.
 */
package com.altator.travel.login;

import static com.altator.travel.ui.ScreensTest.smsCode;
import static com.altator.travel.ui.ScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.ui.MapActivity;
import com.altator.travel.utils.Share;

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

import stubserver.TravelServer;

/** Logging in from the map's login popup, by SMS code or by a third-party sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static TravelServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TravelServer.start(0);
        System.setProperty("travel.server", "http://127.0.0.1:" + server.port() + "/");
        // Points the terminal platform host and port properties at loopback port 1; no Platform808
        // is started in this class.
        System.setProperty("travel.platform.host", "127.0.0.1");
        System.setProperty("travel.platform.port", "1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("travel.server");
        // The sign-in properties are set per test by unboundSignIn, so they are cleared only once,
        // here.
        System.clearProperty("travel.signin.uid");
        System.clearProperty("travel.signin.name");
    }

    @Before
    @After
    public void loggedOut() {
        Share.getInstance(RuntimeEnvironment.getApplication()).putLoginSta(false);
        Share.getInstance(RuntimeEnvironment.getApplication()).putToken("");
    }

    /** The map home with the login popup opened by a tap that needs a login (the driving center). */
    private static MapActivity mapWithLoginPopup() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent()).setup().get();
        // Runs the tasks posted during setup, so the map is settled before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // With Share logged out, this tap needs a login, so it opens the popup, which the next
        // line checks.
        map.findViewById(R.id.mImDrivingRecord).performClick();
        assertTrue(map.popuWindow.isShowing());
        return map;
    }

    /** The map after a QQ sign-in as this identity, which is not bound yet: the confirm screen is asked for. */
    private static MapActivity unboundSignIn(String uid, String name) throws Exception {
        System.setProperty("travel.signin.uid", uid);
        System.setProperty("travel.signin.name", name);
        MapActivity map = mapWithLoginPopup();
        map.popuWindow.getContentView().findViewById(R.id.mTvQQ).performClick();
        // The sign-in answers asynchronously. peek leaves the started intent in place so that
        // opened() can still take it.
        waitFor(() -> shadowOf(map).peekNextStartedActivity() != null);
        return map;
    }

    private static <T extends Activity> T opened(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent. The same intent then builds the target, so
        // its extras reach the new activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void phoneLoginBySmsCode() throws Exception {
        MapActivity map = mapWithLoginPopup();
        View popup = map.popuWindow.getContentView();
        ((EditText) popup.findViewById(R.id.mEditTextPhone)).setText("13800000015");
        // The tap on the get-code button is handed over as the action that triggers the SMS, and
        // the code sent to this number is returned.
        String code = smsCode("13800000015", popup.findViewById(R.id.mTvGetCode)::performClick);
        // The code cells become visible only after the code request has gone through.
        waitFor(() -> popup.findViewById(R.id.mLinCode).getVisibility() == View.VISIBLE);

        // The sixth digit in the cells logs in.
        ((EditText) popup.findViewById(R.id.mEditTextCode)).setText(code);
        // The popup closing is the sign that the login call has completed.
        waitFor(() -> !map.popuWindow.isShowing());
        Share share = Share.getInstance(map);
        assertTrue(share.isLogin());
        assertEquals("13800000015", share.getPhone());
        assertTrue(share.getToken().length() > 0);
        // For a new number, the nickname ends with the number's last four digits, here 0015.
        assertEquals("用户0015", ((TextView) map.findViewById(R.id.mTvNickName)).getText().toString());
        assertEquals(View.VISIBLE, map.findViewById(R.id.mRelLogin).getVisibility());
    }

    @Test
    public void unboundSignInGoesThroughBindPhone() throws Exception {
        MapActivity map = unboundSignIn("qq-openid-16", "张师傅");
        LoginMessageActivity message = opened(map, LoginMessageActivity.class);
        assertEquals("张师傅", ((TextView) message.findViewById(R.id.mTvNickName)).getText().toString());
        // Confirming the sign-in identity leads on to binding a phone number.
        message.findViewById(R.id.mTvConfirm).performClick();

        BindPhoneActivity bind = opened(message, BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.mEditTextPhone)).setText("13800000016");
        String code = smsCode("13800000016", bind.findViewById(R.id.mTvGetCode)::performClick);
        ((EditText) bind.findViewById(R.id.mEditTextCode)).setText(code);
        // Checks that the bind button is enabled once both the phone number and the code are
        // filled in.
        assertTrue(bind.findViewById(R.id.mTvBind).isEnabled());
        bind.findViewById(R.id.mTvBind).performClick();

        // A successful bind unwinds the whole chain: the bind screen and the confirm screen
        // finish, and the popup closes.
        waitFor(bind::isFinishing);
        assertTrue(message.isFinishing());
        assertFalse(map.popuWindow.isShowing());
        Share share = Share.getInstance(map);
        assertTrue(share.isLogin());
        assertEquals("13800000016", share.getPhone());
        assertEquals("张师傅", ((TextView) map.findViewById(R.id.mTvNickName)).getText().toString());
    }

    @Test
    public void bindGoesOnAfterItsScreensAreRecreated() throws Exception {
        MapActivity map = unboundSignIn("qq-openid-17", "王师傅");
        // Controllers are kept here instead of using opened(), so that the test can drive the
        // lifecycles of both screens.
        ActivityController<LoginMessageActivity> message = Robolectric.buildActivity(LoginMessageActivity.class, shadowOf(map).getNextStartedActivity()).setup();
        message.get().findViewById(R.id.mTvConfirm).performClick();
        ActivityController<BindPhoneActivity> bind = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(message.get()).getNextStartedActivity()).setup();

        // The system destroys the screen below in the background, and the bind screen is turned.
        message.pause().stop().destroy();
        // recreate returns a new instance. The rest of the bind runs on it, with the confirm
        // screen below already destroyed.
        BindPhoneActivity turned = bind.recreate().get();
        ((EditText) turned.findViewById(R.id.mEditTextPhone)).setText("13800000017");
        String code = smsCode("13800000017", turned.findViewById(R.id.mTvGetCode)::performClick);
        ((EditText) turned.findViewById(R.id.mEditTextCode)).setText(code);
        turned.findViewById(R.id.mTvBind).performClick();

        waitFor(turned::isFinishing);
        assertFalse(map.popuWindow.isShowing());
        // The sign-in name still reaches the map even though both screens were torn down along the
        // way.
        assertEquals("王师傅", ((TextView) map.findViewById(R.id.mTvNickName)).getText().toString());
    }

    @Test
    public void confirmScreenWithoutListenerOrPicture() {
        // Passing null clears the listener that the confirm screen would report to.
        LoginMessageActivity.loginMessage(null); // as after the process was recreated
        // A sign-in that answered without a picture (no iconurl) shows the default head.
        LoginMessageActivity message = Robolectric.buildActivity(LoginMessageActivity.class, new Intent()
                .putExtra("uid", "qq-openid-18").putExtra("name", "赵师傅").putExtra("gender", "男")).setup().get();
        // Cancelling with no listener must still finish the screen without throwing.
        message.findViewById(R.id.mTvCancle).performClick();
        assertTrue(message.isFinishing());
    }
}
