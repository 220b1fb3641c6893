/*
 * Shows the screen title and the installed version name. Two rows open the privacy screen and the
 * terms screen, and the back icon finishes the activity. onResult passes only the v20userSendSos
 * result to BaseActivity, and onApiFail passes only a fixed set of error codes. All other results
 * and failures stop here. Page visits are reported to MobclickAgent in onResume and onPause.
 */
package com.altator.travel.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.utils.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们: the app's version, and the privacy and terms screens.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvVersion = findViewById(R.id.mTvVersion);
        mImageViewBack.setOnClickListener(this);
        findViewById(R.id.mLinPrivacy).setOnClickListener(this);
        findViewById(R.id.mLinService).setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.about));
    }

    @Override
    protected void initData() {
        try {
            // Reads this app's own package info. If it is not found, the version text keeps its
            // layout value and the stack trace is printed.
            mTvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Any other clicked id does nothing.
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mLinPrivacy:
                open(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.mLinService:
                open(new Intent(this, TermsOfServiceActivity.class));
                break;
        }
    }

    private void open(Intent intent) {
        // The activity is started only when Utils.startActivitySelfCheck accepts the intent.
        if (!Utils.startActivitySelfCheck(intent)) return;
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the time spent on this page can be measured.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        // Every other interface result is dropped without reaching BaseActivity.
        if ("v20userSendSos".equals(interfaceName)) {
            super.onResult(interfaceName, result);
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException e) {
        int code = e.getCode();
        // Only these codes are handled by BaseActivity. Any other API failure is ignored on this
        // screen.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(interfaceName, e);
        }
    }
}
