/*
 * Drives NetWorkRequest.post end to end against a TravelServer that runs on a free port for the
 * whole class. The server's base address reaches the client through the travel.server system
 * property. A Screen activity is set up before every test because NetWorkRequest needs one in
 * front. Each test goes through the private post helper, which captures the single result or
 * failure in an Outcome and pumps the paused main looper until it arrives. The tests cover an
 * SMS-code login chain, server error codes and an unreachable server.
 */
package com.altator.travel.java_json_rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.altator.travel.R;
import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.gson.AddSos;
import com.altator.travel.gson.AppUserRegisterMobile;
import com.altator.travel.java_json_rpc.client.JsonRpcClient;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.model.Result;
import com.altator.travel.java_json_rpc.postmodel.Login;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.TravelServer;

/** Remote calls through NetWorkRequest.post against the stand-in account server. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkRequestTest {

    private static TravelServer server;

    /** A screen in front, as NetWorkRequest needs one. */
    public static class Screen extends BaseActivity {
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
    }

    /** Keeps the one outcome of a post. */
    private static class Outcome implements Result {
        Object value;

        @Override
        public void onResult(String interfaceName, Object result) {
            value = result;
        }

        @Override
        public void onApiFail(String interfaceName, JsonRpcException e) {
            value = e;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick any free port, which port() then reports for the property.
        server = TravelServer.start(0);
        System.setProperty("travel.server", "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later test classes in the same JVM from being pointed at a
        // stopped server.
        System.clearProperty("travel.server");
    }

    @Before
    public void showScreen() {
        Robolectric.buildActivity(Screen.class).setup();
    }

    /** Posts and waits (idling the paused main looper) for the result. */
    private static Object post(String name, Object arg) throws InterruptedException {
        Outcome outcome = new Outcome();
        new NetWorkRequest(outcome).post(name, arg);
        // At most 500 rounds of about 20 ms, roughly ten seconds. If no outcome arrives, null is
        // returned and the caller's cast or assert fails instead of the test hanging.
        for (int i = 0; i < 500 && outcome.value == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome.value;
    }

    @Test
    public void loginBySmsCode() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The SMS code only shows up on standard output, so output is captured with autoflush. The
        // finally block restores System.out even if the post throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Object sent;
        try {
            sent = post("sendRegisterCode", "13800000001");
        } finally {
            System.setOut(out);
        }
        // sendRegisterCode's result is null: it arrives as 0.
        assertEquals(0, sent);
        // The six digits after the phone number are the code that the login below must send.
        Matcher code = Pattern.compile("SMS to 13800000001: (\\d{6})").matcher(printed.toString("UTF-8"));
        assertTrue(printed.toString("UTF-8"), code.find());

        AppUserRegisterMobile session = (AppUserRegisterMobile) post("appUserRegisterMobile",
                new Login("13800000001", code.group(1), "860000000000001"));
        assertEquals("13800000001", session.getMobile());
        assertEquals("李师傅", session.getNickname());
        assertTrue(session.getToken().length() > 0);

        // The token returned by the login is what authenticates the getSos call.
        AddSos sos = (AddSos) post("getSos", session.getToken());
        assertEquals("13900000002", sos.getData().get(0).getPhone());
    }

    @Test
    public void serverErrorsArriveWithTheirCode() throws Exception {
        JsonRpcException wrongCode = (JsonRpcException) post("appUserRegisterMobile",
                new Login("13800000009", "000000", "860000000000001"));
        assertEquals(30001, wrongCode.getCode());

        JsonRpcException badToken = (JsonRpcException) post("getAppUser", "no-such-token");
        assertEquals(30106, badToken.getCode());
    }

    @Test
    public void serverDownGivesMinus102() throws Exception {
        int port;
        // Opening and then closing a socket on port 0 yields a port that nothing is listening on
        // once the resource is closed.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Replaces the client shared through MyApplication with one aimed at that closed port, so
        // the post cannot connect.
        MyApplication.netWorkRequest = JsonRpcClient.create("http://127.0.0.1:" + port + "/rpc");
        JsonRpcException down = (JsonRpcException) post("getAppUser", "any");
        assertEquals(-102, down.getCode());
    }
}
