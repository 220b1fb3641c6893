/*
 * Completes a third-party sign-in by binding a phone number. The user asks for an SMS code, types
 * it, and the screen posts the sign-in together with the identity details it received as Intent
 * extras. Each request goes out through netWorkRequest.post under an interface name. The reply
 * comes back through onResult or onApiFail keyed by that same name, which is how each reply is
 * matched to its step. A successful sign-in stores the token, profile and addresses in Share,
 * reports true to the static LoginListener and closes the screen.
 */
package com.altator.travel.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.dialog.PublicDialog;
import com.altator.travel.gson.AddressInfo;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.ThirdSignSendCode;
import com.altator.travel.java_json_rpc.postmodel.ThirdSignin;
import com.altator.travel.utils.KeybordS;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.TimeCount5;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定手机界面
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private TextView mTvGetCode;
    private TextView mTvBind;
    private EditText mEditTextPhone, mEditTextCode;
    /**
     * Created anew on each successful code send and cancelled in onDestroy; stays null if no code
     * was sent on this screen.
     */
    private TimeCount5 timeCount;
    /**
     * Static, so the callback outlives any one instance, as when the screen is recreated. It is
     * cleared in onDestroy once the screen finishes, so it must be set again each time this screen
     * is opened.
     */
    private static LoginListener loginListener;
    /**
     * Identity details read from the launching Intent; uid and loginType go into both requests,
     * the rest only into the sign-in.
     */
    private String uid, gender, name, iconurl, loginType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvGetCode = findViewById(R.id.mTvGetCode);
        mTvBind = findViewById(R.id.mTvBind);
        mEditTextPhone = findViewById(R.id.mEditTextPhone);
        mEditTextCode = findViewById(R.id.mEditTextCode);


        mTvGetCode.setOnClickListener(this);
        mTvBind.setOnClickListener(this);

        mImageViewBack.setOnClickListener(this);


        // Must come after setOnClickListener, which makes a view clickable again; the button stays
        // disabled until the watcher below sees a code of exactly six characters.
        mTvBind.setClickable(false);
        mEditTextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is the only check: exactly six characters enables and recolours the
                // button, and any edit to another length, such as deleting one digit of six,
                // disables it again.
                if (s.toString().length() == 6) {
                    mTvBind.setClickable(true);
                    mTvBind.setTextColor(getResources().getColor(R.color.white));
                    mTvBind.setBackgroundColor(getResources().getColor(R.color.main_color));
                } else {
                    mTvBind.setClickable(false);
                    mTvBind.setTextColor(getResources().getColor(R.color.six_9));
                    mTvBind.setBackgroundColor(getResources().getColor(R.color.e1e2e5));
                }
            }
        });

    }

    /**
     * LoginMessageActivity calls this right after startActivity; that order works because the
     * field is not read until a sign-in succeeds.
     */
    public static void loginMessage(LoginListener listener) {
        loginListener = listener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginListener != null && isFinishing()) {
            loginListener = null;
        }
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.bind_phone));

        Intent intent = getIntent();
        // Keys match the extras LoginMessageActivity puts when it opens this screen; a missing
        // extra leaves the field null.
        uid = intent.getStringExtra("uid");
        gender = intent.getStringExtra("gender");
        name = intent.getStringExtra("name");
        iconurl = intent.getStringExtra("iconurl");
        loginType = intent.getStringExtra("loginType");


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mTvGetCode://获取验证码
                // Both checks run before the loading dialog is shown, so a rejected request never
                // leaves a dialog open.
                if (!Utils.isNetworkConnected(this)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.network_error));
                    return;
                }

                String phone = mEditTextPhone.getText().toString();
                if (!Utils.phoneLegal(phone)) {
                    ToastUtil.showToast(this, "手机号格式不正确");
                    return;
                }

                showLoaddingDialog(true, getResources().getString(R.string.get_sms_loadding));
                // The interface name given here is the key that onResult and onApiFail switch on,
                // and the loading dialog is hidden there.
                netWorkRequest.post("thirdSignSendCode", new ThirdSignSendCode(uid, loginType, phone));

                break;
            case R.id.mTvBind:

                String code = mEditTextCode.getText().toString();

                // Repeats the watcher's six-character rule as a guard on the click itself.
                if (code.length() != 6) {
                    ToastUtil.showToast(this, "请输入正确的验证码");
                    return;
                }

                showLoaddingDialog(true, "正在绑定...");
                LogUtils.e(gender + "=gender");
                // Only the exact values "男" and "女" are mapped: "女" sends 1, while "男" and any
                // other value send 0.
                int sex = 0;
                if (gender.equals("男")) {
                    sex = 0;
                } else if (gender.equals("女")) {
                    sex = 1;
                }
                // The phone is read again from the field at bind time rather than taken from the
                // code request.
                netWorkRequest.post("v20thirdSignin", new ThirdSignin(uid, loginType, name, iconurl, sex, mEditTextPhone.getText().toString(), code, Utils.getIMEI(this)));

                break;

        }

    }


    @Override
    public void onResult(String interfaceName, Object result) {
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(result + "=result");
        switch (interfaceName) {
            case "thirdSignSendCode":
                showLoaddingDialog(false, "");
                ToastUtil.showToast(this, "验证码发送成功");

                // Each successful send builds and starts a new TimeCount5 on the get-code view.
                timeCount = new TimeCount5(60000, 1000, mTvGetCode, this);
                timeCount.start();

                break;
            case "v20userSendSos":

                // This reply is handled entirely by BaseActivity.
                super.onResult(interfaceName, result);

                break;

            case "v20thirdSignin": //登录成功

                com.altator.travel.gson.ThirdSignin thirdSignin = (com.altator.travel.gson.ThirdSignin) result;
                List<com.altator.travel.gson.ThirdSignin.AddressBean> address = thirdSignin.getAddress();
                List<AddressInfo> addressInfos = new ArrayList<>();

                // Each address's lat and lng strings are converted with Utils.stringChangeDouble;
                // an empty list from the server is still stored, as an empty list.
                for (int i = 0; i < address.size(); i++) {
                    addressInfos.add(new AddressInfo(address.get(i).getName(), address.get(i).getAddress(), Utils.stringChangeDouble(address.get(i).getDetail().getLat()), Utils.stringChangeDouble(address.get(i).getDetail().getLng())));
                }

                Share.getInstance(this).putAddress(addressInfos);


                String avatar = thirdSignin.getAvatar();
                String mobile = thirdSignin.getMobile();
                String nickname = thirdSignin.getNickname();

                // Only whether any emergency contact exists is kept, not the contacts themselves.
                if (thirdSignin.getSos().size() > 0) {//有紧急联系人

                    Share.getInstance(this).putEmergency(true);

                } else {//没有紧急联系人

                    Share.getInstance(this).putEmergency(false);

                }


                // All profile values come from the server reply; the stored phone is the returned
                // mobile, not the typed field.
                String token = thirdSignin.getToken();
                Share.getInstance(this).putToken(token);
                Share.getInstance(this).putPhone(mobile);
                Share.getInstance(this).putAvatar(avatar);
                Share.getInstance(this).putName(nickname);
                Share.getInstance(this).putLoginSta(true);

                showLoaddingDialog(false, "");
                // No listener is registered when this screen is opened without going through
                // LoginMessageActivity, or after the process was recreated.
                if (loginListener != null) {
                    // LoginMessageActivity receives this true, passes it on to its own listener
                    // and finishes, so both screens close together.
                    loginListener.loginMessage(true);
                }
                finish();

                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(jsonRpcException.getMessage() + "=jsonRpcException.getMessage()");
        LogUtils.e(jsonRpcException.getCode() + "=jsonRpcException.getCode()");

        // Every failure hides the loading dialog first, whichever request failed.
        showLoaddingDialog(false, "");

        int code = jsonRpcException.getCode();

        // Only these codes go to BaseActivity's handling; the per-request handling below still
        // runs for them as well.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {

            super.onApiFail(interfaceName, jsonRpcException);
        }


        switch (interfaceName) {
            case "sendRegisterCode":
                // Code 30112 gets a fixed message about the daily SMS limit instead of the
                // server's message.
                if (code == 30112) {
                    ToastUtil.showToast(this, "24小时内只能发送10条短信验证码");
                    return;
                }
                ToastUtil.showToast(this, jsonRpcException.getMessage());
                break;
            case "v20thirdSignin":

                // Only code 30001 shows a message here; other sign-in failures show nothing from
                // this method.
                if (code == 30001) {
                    ToastUtil.showToast(this, "验证码错误");
                }

                break;
            case "thirdSignSendCode":
                // Code 30104 opens a dialog with the login_prompt text and a single button that
                // only dismisses it.
                if (code == 30104) {//重要提示弹框
                    PublicDialog.Builder builder = new PublicDialog.Builder(this, getResources().getString(R.string.login_prompt), "重要提示");
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();

                }

                if (code == 30112) {
                    ToastUtil.showToast(this, "24小时内只能发送10条短信验证码");
                    return;
                }
                break;

        }


    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down, the keyboard is hidden when it is showing and
        // KeybordS.isShouldHideInput accepts the focused view and event; the event is then
        // dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeybordS.isSoftInputShow(this) && KeybordS.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 其他事件直接交给窗口分发
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached only when the window did not consume the event; together with the check above,
        // this matches Activity.dispatchTouchEvent for every action other than down.
        return onTouchEvent(ev);
    }
}
