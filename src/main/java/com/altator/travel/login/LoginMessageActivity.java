/*
 * Shows the name, gender and avatar passed in by the launching Intent and asks the user to confirm
 * them. Confirming opens BindPhoneActivity with the same five extras and registers this screen as
 * that screen's listener. Cancelling reports false to this screen's own static listener and
 * closes. When BindPhoneActivity reports a successful sign-in, this screen passes true on to its
 * listener and closes as well, so both screens leave the stack together.
 */
package com.altator.travel.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.utils.LoadImageUtils;

/**
 * 确认登录信息界面
 */
public class LoginMessageActivity extends BaseActivity implements View.OnClickListener , LoginListener{


    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private ImageView mImHead;
    private TextView mTvNickName;
    private TextView mTvSex;
    private TextView mTvCancle;
    private TextView mTvConfirm;
    /**
     * Receives the final outcome: false on cancel, true after a bind succeeds.
     */
    private static LoginListener loginListener;
    private String uid, gender, name, iconurl, loginType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mImHead = findViewById(R.id.mImHead);
        mTvNickName = findViewById(R.id.mTvNickName);
        mTvSex = findViewById(R.id.mTvSex);
        mTvCancle = findViewById(R.id.mTvCancle);
        mTvConfirm = findViewById(R.id.mTvConfirm);

        // The back arrow is hidden, so the cancel button is the on-screen way to leave.
        mImageViewBack.setVisibility(View.GONE);

        mTvCancle.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.login_message));

        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        gender = intent.getStringExtra("gender");
        name = intent.getStringExtra("name");
        iconurl = intent.getStringExtra("iconurl");
        loginType = intent.getStringExtra("loginType");

        // A missing extra leaves its field null, and the views show it as given.
        mTvSex.setText(gender);
        mTvNickName.setText(name);
        LoadImageUtils.setHead(mImHead, iconurl, R.mipmap.icon_default_head);


    }

    public static void loginMessage(LoginListener listener) {
        loginListener = listener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Kept while the screen is only recreated or destroyed in the background, as the bind
        // screen still reports to it.
        if (loginListener != null && isFinishing()) {
            loginListener = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mTvCancle:
                // No listener is registered after the process was recreated, or when the caller
                // never registered one through loginMessage.
                if (loginListener != null) {
                    loginListener.loginMessage(false);
                }
                finish();

                break;
            case R.id.mTvConfirm:
                // Passes the same five extras under the keys that BindPhoneActivity reads in
                // initData; this screen stays open underneath.
                startActivity(new Intent(this, BindPhoneActivity.class)
                        .putExtra("uid", uid)
                        .putExtra("gender", gender)
                        .putExtra("name", name)
                        .putExtra("iconurl", iconurl)
                        .putExtra("loginType", loginType));

                // Registered after startActivity, which works because BindPhoneActivity reads its
                // listener only once a sign-in succeeds.
                BindPhoneActivity.loginMessage(this);

                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException e) {

    }

    @Override
    public void loginMessage(boolean isLogin) {
        // A false value is ignored; this screen closes here only on true.
        if(isLogin){
            // This screen's static listener is null after the process was recreated.
            if (loginListener != null) {
                loginListener.loginMessage(true);
            }
            finish();
        }
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName) {
            // Only this reply is handled, by passing it to BaseActivity.
            case "v20userSendSos":

                super.onResult(interfaceName, result);

                break;
        }
    }

}
