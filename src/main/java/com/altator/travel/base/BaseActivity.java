package com.altator.travel.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.application.MyApplication;
import com.altator.travel.dialog.PromptPopuWindow;
import com.altator.travel.gson.AddressInfo;
import com.altator.travel.java_json_rpc.NetWorkRequest;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.model.Result;
import com.altator.travel.java_json_rpc.postmodel.UserSendSos;
import com.altator.travel.login.LoginListener;
import com.altator.travel.utils.CacheActivity;
import com.altator.travel.utils.KeybordS;
import com.altator.travel.utils.NetWorkUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.TimeCount2;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.WarningUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: lays out getLayoutId(), then initView and initData; keeps the screen in
 * front in baseActivity; gives each screen a NetWorkRequest whose results come back through
 * onResult/onApiFail by method name, and ApiRequest's through onResult/onApiFail by Type code.
 * Also the shared parts: the end of a session (30105/30106), network failures, the SOS help dialog
 * with its countdown, the prompt dialog, the network watch and hiding the keyboard.
 */
public abstract class BaseActivity extends AppCompatActivity implements Result {

    /**
     * The screen last created or resumed. The static helpers below attach their dialogs to it.
     */
    public static BaseActivity baseActivity;
    public static Activity activity;
    /** 屏幕宽高(像素). */
    public static int widthPixels, heightPixels;
    /** 异常与碰撞检测, 由地图页创建(new WarningUtils(this)). */
    public static WarningUtils warningUtils;
    private static ProgressDialog loaddingDialog;
    /** 求助框与它的倒计时(倒计时结束自动发送). */
    private static Dialog sosDialog;
    private static TimeCount2 sosTimeCount;
    /**
     * The countdown in milliseconds. 10000 / 1000 shows as "10s".
     */
    private static final long SOS_COUNTDOWN = 10000;

    protected NetWorkRequest netWorkRequest;

    /** 在前台时监视网络, 变化时回调 onNetChange. */
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetChange(NetWorkUtils.getNetStatus(context));
        }
    };

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also set here, before initView and initData, so static helpers called from them already
        // see this screen.
        baseActivity = this;
        activity = this;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        // Created before setContentView and initView, so subclasses can post requests from
        // initView and initData.
        netWorkRequest = new NetWorkRequest(this);
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to a screen does not run onCreate again, so it is marked as the front screen
        // here.
        baseActivity = this;
        activity = this;
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state at
        // once, hence onNetChange on every resume.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        // Must stay paired with the register in onResume. Unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(netReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A Dialog built on an Activity records it as owner. Only the owning screen closes the SOS
        // dialog; one shown over another screen stays.
        if (sosDialog != null && sosDialog.getOwnerActivity() == this) {
            showSoSDialog(false, 0);
        }
        netWorkRequest.destroy();
        super.onDestroy();
    }

    /**
     * A touch outside the focused input hides the soft keyboard; the touch is dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on ACTION_DOWN only, so the keyboard is hidden once per gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeybordS.isSoftInputShow(this) && KeybordS.isShouldHideInput(v, ev)) {
                KeybordS.closeKeybord(v, this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows (replacing any shown) or hides the loading dialog over the screen in front.
     */
    public static void showLoaddingDialog(boolean show, String text) {
        // Any dialog already shown is dismissed first, so at most one loading dialog exists.
        if (loaddingDialog != null) {
            loaddingDialog.dismiss();
            loaddingDialog = null;
        }
        // With no screen in front nothing is shown, and the call only hides.
        if (show && baseActivity != null) {
            loaddingDialog = ProgressDialog.show(baseActivity, null, text);
        }
    }

    /**
     * Results the base handles: the SOS help sent by helpListeners.
     */
    @Override
    public void onResult(String interfaceName, Object result) {
        // Subclasses that override this must call super to keep the SOS confirmation toast.
        if ("v20userSendSos".equals(interfaceName)) {
            ToastUtil.showToast(this, "求助信息已发送给紧急联系人");
        }
    }

    /**
     * The shared handling of a failed remote call: 30105 (logged in elsewhere) and 30106 (token
     * unknown) end the session (checkLoginState); any other failure, including -1, the timeout -101
     * and the network error -102, shows its message.
     */
    @Override
    public void onApiFail(String interfaceName, JsonRpcException e) {
        switch (e.getCode()) {
            case 30105:
            case 30106:
                checkLoginState(e.getCode(), e.getMessage());
                break;
            default:
                ToastUtil.showToast(this, e.getMessage());
                break;
        }
    }

    /**
     * A reply of the HTTP API (ApiRequest), tagged with its Type code.
     */
    public void onResult(int type, String body) {
    }

    public void onApiFail(int type, String message) {
    }

    /**
     * Called while the screen is in front whenever connectivity changes (and on resume), with
     * whether a network is connected.
     */
    public void onNetChange(boolean connected) {
    }

    /**
     * A server answer about the login: 30105/30106 mean the session is over, so the login state is
     * cleared as on logout (once, however many calls report it) and the map asks for a login (at
     * once if it is in front, else when the user returns to it). The message is shown in every case.
     */
    public static void checkLoginState(int code, String message) {
        // Before any screen exists, nothing happens, not even the message toast.
        if (baseActivity == null) {
            return;
        }
        Share share = Share.getInstance(baseActivity);
        // The isLogin test limits the clearing to the first report while logged in. Later
        // 30105/30106 reports only show their message.
        if ((code == 30105 || code == 30106) && share.isLogin()) {
            // Hides any loading dialog left by the call that found the session over.
            showLoaddingDialog(false, "");
            share.putToken("");
            share.putLoginSta(false);
            share.putUserId("");
            share.putPhone("");
            share.putAvatar("");
            share.putEmergency(false);
            // The two common-address rows, home and company, are kept with empty addresses rather
            // than removed.
            List<AddressInfo> list = new ArrayList<>();
            list.add(new AddressInfo("家", ""));
            list.add(new AddressInfo("公司", ""));
            share.putAddress(list);
            share.putVehicle(new ArrayList<>());
            // Only a screen that is both a login and a menu listener (the map) is updated at once.
            // Otherwise the flag defers the login prompt.
            if (baseActivity instanceof LoginListener.login && baseActivity instanceof LoginListener.menu) {
                ((LoginListener.login) baseActivity).loginSuccess();
                ((LoginListener.menu) baseActivity).login();
            } else {
                CacheActivity.isShowLogin = true;
            }
        }
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(baseActivity, message);
        }
    }

    /**
     * Shows the SOS help dialog over the screen in front (or hides it): "立即求助" sends at once,
     * "取消" closes it, and when its countdown runs out the help is sent by itself (TimeCount2 sets
     * MyApplication.isAutoSend and calls helpListeners). type is passed on as the trigger type.
     */
    public static void showSoSDialog(boolean show, final int type) {
        // The countdown is cancelled first, so it cannot fire an automatic send after the dialog
        // is gone.
        if (sosTimeCount != null) {
            sosTimeCount.cancel();
            sosTimeCount = null;
        }
        if (sosDialog != null) {
            sosDialog.dismiss();
            sosDialog = null;
        }
        // A hide request, or no screen in front, ends here with nothing shown.
        if (!show || baseActivity == null) {
            return;
        }
        // Captured so the buttons and countdown act on the screen that showed the dialog, even
        // after baseActivity moves on.
        final BaseActivity owner = baseActivity;
        View view = LayoutInflater.from(owner).inflate(R.layout.dialog_sos, null);
        TextView time = view.findViewById(R.id.mTvSosTime);
        view.findViewById(R.id.mTvSosSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                owner.helpListeners(type);
            }
        });
        view.findViewById(R.id.mTvSosCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoSDialog(false, type);
            }
        });
        sosDialog = new Dialog(owner);
        sosDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sosDialog.setContentView(view);
        // The back key and outside taps do not close it. Only the two buttons or the countdown end
        // it.
        sosDialog.setCancelable(false);
        sosDialog.show();
        // Shows the full count, "10s", before the first tick.
        time.setText(SOS_COUNTDOWN / 1000 + "s");
        sosTimeCount = new TimeCount2(SOS_COUNTDOWN, 1000, time, owner, type);
        sosTimeCount.setSend(true);
        sosTimeCount.start();
    }

    /**
     * Sends the SOS help (RPC v20userSendSos) with the phone's last GPS position: from the dialog's
     * button, or by itself when the countdown ends (MyApplication.isAutoSend).
     */
    public void helpListeners(int type) {
        // The flag is read and cleared before anything else, so the next send is manual unless the
        // countdown sets it again.
        boolean auto = MyApplication.isAutoSend;
        MyApplication.isAutoSend = false;
        // Closes the dialog and cancels the countdown, so one help request goes out only once.
        showSoSDialog(false, type);
        Location location = null;
        // Without the location permission this throws SecurityException, and the help is still
        // sent without a position.
        try {
            location = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            ToastUtil.showToast(this, "无法获取位置");
        }
        // With no GPS fix, or no permission, longitude and latitude are sent as empty strings.
        String lng = location == null ? "" : String.valueOf(location.getLongitude());
        String lat = location == null ? "" : String.valueOf(location.getLatitude());
        String event = auto ? "紧急求助(倒计时结束自动发送)" : "紧急求助";
        netWorkRequest.post("v20userSendSos", new UserSendSos(Share.getInstance(this).getToken(), lng, lat, event, type));
    }

    /**
     * Shows a message (e.g. road news) in the prompt window over this screen.
     */
    public void showPromptDialog(String content) {
        // Anchored to the decor view so the window centres on the whole screen.
        new PromptPopuWindow(this, content).showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
