/*
 * Runs the app's login in a full-screen popup. On the phone path, sendRegisterCode switches to the
 * code panel with a 60-second resend timer, and appUserRegisterMobile is posted once six digits
 * are typed. On the QQ path, the platform profile is fetched and thirdLogin posted; a not-bound
 * error opens LoginMessageActivity and registers this popup to hear the outcome. Both successful
 * logins go through saveLogin into Share and end in loginMessage(true). That call registers the
 * device once, stops the timer, dismisses the popup and calls login.loginSuccess(). The uid, name,
 * gender and iconurl fields carry the QQ profile from the auth callback to the not-bound branch.
 */
package com.altator.travel.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.gson.AddressInfo;
import com.altator.travel.gson.AppUserRegisterMobile;
import com.altator.travel.gson.ThirdSignin;
import com.altator.travel.java_json_rpc.NetWorkRequest;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.model.Result;
import com.altator.travel.java_json_rpc.postmodel.Login;
import com.altator.travel.java_json_rpc.postmodel.RegisterDevice;
import com.altator.travel.java_json_rpc.postmodel.ThirdLogin;
import com.altator.travel.model.adapter.EditTextGridAdapter;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.TimeCount5;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登录弹框: login by phone (SMS code typed into six cells) or by QQ. A QQ identity that is not yet
 * bound to a phone goes on to LoginMessageActivity and BindPhoneActivity, which report back through
 * loginMessage. Success stores the session and calls login.loginSuccess().
 */
public class LoginPopuWindow extends PopupWindow implements View.OnClickListener, Result, LoginListener {

    /** The sign-in type sent to the server for QQ. */
    private static final String LOGIN_TYPE_QQ = "qq";
    /** Error of thirdLogin: the identity is not bound to a phone yet. */
    private static final int NOT_BOUND = 30002;

    /** 1 while the loading view is shown; MapActivity resets it when it comes back to the front. */
    public int isShowLoadding = 0;

    private final Context context;
    private final LoginListener.login login;
    /**
     * The popup passes itself as the Result, so every reply comes back to its own onResult and
     * onApiFail.
     */
    private final NetWorkRequest netWorkRequest = new NetWorkRequest(this);
    private LinearLayout mLinPhone, mLinCode, mLinLoadding;
    private EditText mEditTextPhone, mEditTextCode;
    private TextView mTvGetCode, mTvCodeHint, mTvResend, mTvQQ, mTvClose;
    private EditTextGridAdapter gridAdapter;
    private TimeCount5 timeCount;
    /**
     * Read when the code is requested, then reused for the hint and the appUserRegisterMobile
     * request.
     */
    private String phone;
    /**
     * Filled in by the QQ auth callback and read only when thirdLogin fails with NOT_BOUND.
     */
    private String uid, name, gender, iconurl;

    public LoginPopuWindow(Context context, LoginListener.login login) {
        this.context = context;
        this.login = login;
        View view = LayoutInflater.from(context).inflate(R.layout.login_popuwindow, null);
        mLinPhone = view.findViewById(R.id.mLinPhone);
        mLinCode = view.findViewById(R.id.mLinCode);
        mLinLoadding = view.findViewById(R.id.mLinLoadding);
        mEditTextPhone = view.findViewById(R.id.mEditTextPhone);
        mEditTextCode = view.findViewById(R.id.mEditTextCode);
        mTvGetCode = view.findViewById(R.id.mTvGetCode);
        mTvCodeHint = view.findViewById(R.id.mTvCodeHint);
        mTvResend = view.findViewById(R.id.mTvResend);
        mTvQQ = view.findViewById(R.id.mTvQQ);
        mTvClose = view.findViewById(R.id.mTvClose);
        GridView mGridView = view.findViewById(R.id.mGridView);

        // One empty cell for each of the six code digits.
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            cells.add("");
        }
        gridAdapter = new EditTextGridAdapter(cells, context, 0, this);
        mGridView.setAdapter(gridAdapter);
        mEditTextCode.addTextChangedListener(codeWatcher);

        mTvGetCode.setOnClickListener(this);
        mTvResend.setOnClickListener(this);
        mTvQQ.setOnClickListener(this);
        mTvClose.setOnClickListener(this);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the EditTexts inside the popup can receive keyboard input; the background
        // drawable is fully transparent.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** Shows or hides the popup's loading view. */
    public void setShowDialog(boolean show) {
        // Keeps the public flag in step with the loading view's visibility.
        isShowLoadding = show ? 1 : 0;
        mLinLoadding.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvGetCode:
            case R.id.mTvResend:
                sendCode();
                break;
            case R.id.mTvQQ:
                setShowDialog(true);
                // The context is cast to Activity, so the popup must be built with an Activity
                // context.
                UMShareAPI.get(context).getPlatformInfo((Activity) context, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.mTvClose:
                dismiss();
                break;
        }
    }

    private void sendCode() {
        phone = mEditTextPhone.getText().toString();
        // The network is checked before the phone format, and neither failure shows the loading
        // view.
        if (!Utils.isNetworkConnected(context)) {
            ToastUtil.showToast(context, context.getResources().getString(R.string.network_error));
            return;
        }
        if (!Utils.phoneLegal(phone)) {
            ToastUtil.showToast(context, "手机号格式不正确");
            return;
        }
        setShowDialog(true);
        // sendRegisterCode takes the phone string alone as its parameter.
        netWorkRequest.post("sendRegisterCode", phone);
    }

    /** Puts the typed code into the six cells; the sixth digit logs in. */
    private final TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // All six cells are rebuilt from the text on every change. Example: "123" gives
            // "1","2","3","","","", and characters past the sixth are ignored.
            List<String> cells = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                cells.add(i < s.length() ? String.valueOf(s.charAt(i)) : "");
            }
            gridAdapter.setSelecton(s.length(), cells);
            // The request fires only when the length is exactly 6. Clearing the field after a
            // failure lets the next six digits try again.
            if (s.length() == 6) {
                setShowDialog(true);
                netWorkRequest.post("appUserRegisterMobile", new Login(phone, s.toString(), Utils.getIMEI(context)));
            }
        }
    };

    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The profile is saved before thirdLogin so the not-bound branch can pass it to
            // LoginMessageActivity.
            uid = data.get("uid");
            name = data.get("name");
            gender = data.get("gender");
            iconurl = data.get("iconurl");
            // The loading view shown at the QQ tap stays up until thirdLogin answers.
            netWorkRequest.post("thirdLogin", new ThirdLogin(uid, LOGIN_TYPE_QQ, Utils.getIMEI(context)));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            setShowDialog(false);
            ToastUtil.showToast(context, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            setShowDialog(false);
            ToastUtil.showToast(context, "取消登录");
        }
    };

    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName) {
            case "sendRegisterCode":
                setShowDialog(false);
                ToastUtil.showToast(context, "验证码发送成功");
                mLinPhone.setVisibility(View.GONE);
                mLinCode.setVisibility(View.VISIBLE);
                mTvCodeHint.setText("验证码已发送至 " + phone);
                // Clearing the field reruns the watcher with empty text, which blanks all six
                // cells for a new code.
                mEditTextCode.setText("");
                mEditTextCode.requestFocus();
                // 60000 ms in steps of 1000 ms gives a 60-second countdown on the resend text.
                timeCount = new TimeCount5(60000, 1000, mTvResend, context);
                timeCount.start();
                break;
            case "appUserRegisterMobile":
                AppUserRegisterMobile mobileLogin = (AppUserRegisterMobile) result;
                // Both login replies supply the same six values, so saveLogin serves both paths.
                saveLogin(mobileLogin.getToken(), mobileLogin.getMobile(), mobileLogin.getAvatar(), mobileLogin.getNickname(), mobileLogin.getAddress(), mobileLogin.getSos());
                break;
            case "thirdLogin":
                com.altator.travel.gson.ThirdLogin thirdLogin = (com.altator.travel.gson.ThirdLogin) result;
                saveLogin(thirdLogin.getToken(), thirdLogin.getMobile(), thirdLogin.getAvatar(), thirdLogin.getNickname(), thirdLogin.getAddress(), thirdLogin.getSos());
                break;
            case "registerDevice":
                // Once this flag is set, later logins skip registerDevice.
                Share.getInstance(context).putRegisterDevice(true);
                break;
        }
    }

    /** Stores the session as BindPhoneActivity does, then finishes the login. */
    private void saveLogin(String token, String mobile, String avatar, String nickname, List<ThirdSignin.AddressBean> address, List<?> sos) {
        // address and sos must be non-null lists; each address's text coordinates are turned into
        // doubles.
        List<AddressInfo> addressInfos = new ArrayList<>();
        for (ThirdSignin.AddressBean bean : address) {
            addressInfos.add(new AddressInfo(bean.getName(), bean.getAddress(), Utils.stringChangeDouble(bean.getDetail().getLat()), Utils.stringChangeDouble(bean.getDetail().getLng())));
        }
        Share share = Share.getInstance(context);
        share.putAddress(addressInfos);
        // Only whether any SOS contact exists is stored; an empty list stores false.
        share.putEmergency(sos.size() > 0);
        share.putToken(token);
        share.putPhone(mobile);
        share.putAvatar(avatar);
        share.putName(nickname);
        // The login flag is set after all the session values and just before the login finishes.
        share.putLoginSta(true);
        loginMessage(true);
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException e) {
        // Every failure hides the loading view before its message is handled.
        setShowDialog(false);
        switch (interfaceName) {
            case "sendRegisterCode":
                // 30112 gets the daily-limit message; other errors show the server's message.
                if (e.getCode() == 30112) {
                    ToastUtil.showToast(context, "24小时内只能发送10条短信验证码");
                } else {
                    ToastUtil.showToast(context, e.getMessage());
                }
                break;
            case "appUserRegisterMobile":
                // 30001 is shown as a wrong code. The field is cleared so the cells reset.
                ToastUtil.showToast(context, e.getCode() == 30001 ? "验证码错误" : e.getMessage());
                mEditTextCode.setText("");
                break;
            case "thirdLogin":
                if (e.getCode() == NOT_BOUND) {
                    // 未绑定手机号: confirm the identity, then bind a phone
                    Intent intent = new Intent(context, LoginMessageActivity.class)
                            .putExtra("uid", uid)
                            .putExtra("gender", gender)
                            .putExtra("name", name)
                            .putExtra("iconurl", iconurl)
                            .putExtra("loginType", LOGIN_TYPE_QQ);
                    // If the check fails, nothing else happens; the loading view is already
                    // hidden.
                    if (!Utils.startActivitySelfCheck(intent)) return;
                    context.startActivity(intent);
                    // Registers this popup as the listener, so the later binding step reports back
                    // through loginMessage.
                    LoginMessageActivity.loginMessage(this);
                } else {
                    ToastUtil.showToast(context, e.getMessage());
                }
                break;
        }
    }

    /** The end of a login: true once the session is stored (here or by BindPhoneActivity). */
    @Override
    public void loginMessage(boolean isLogin) {
        setShowDialog(false);
        // With false, only the loading view is hidden and the popup stays open for another try.
        if (!isLogin) {
            return;
        }
        // onApiFail has no registerDevice case, so if the request fails the flag stays false and
        // the next login posts it again.
        if (!Share.getInstance(context).getRegisterDevice()) {
            netWorkRequest.post("registerDevice", new RegisterDevice(Utils.getIMEI(context), Build.MODEL));
        }
        // The timer is null when no code was ever requested, as on the QQ path.
        if (timeCount != null) {
            timeCount.cancel();
        }
        ToastUtil.showToast(context, "登录成功");
        dismiss();
        // The caller is told last, after the popup has been dismissed.
        login.loginSuccess();
    }
}
