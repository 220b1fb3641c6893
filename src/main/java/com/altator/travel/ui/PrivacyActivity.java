/*
 * Shows a titled privacy layout with a back button and reports resume and pause to the analytics
 * agent. Only selected API callbacks are forwarded to the base activity.
 */
package com.altator.travel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.umeng.analytics.MobclickAgent;

/**
 * 隐私声明
 */

public class PrivacyActivity extends BaseActivity {

    private ImageView mImageViewBack;
    private TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvTitle.setText(getResources().getString(R.string.privacy));
        // The back arrow simply closes the screen.
        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each resume report above is matched by this pause report.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResult(String tag, Object back) {

        // Only "v20userSendSos" results are handed to the base class; every other tag is ignored.
        switch (tag) {
            case "v20userSendSos":
                super.onResult(tag, back);
                break;

        }
    }

    @Override
    public void onApiFail(String tag, JsonRpcException e) {
        int code = e.getCode();
        // Failures with any code other than these five are ignored.
        switch (code) {
            case 30105:
            case 30106:
            case -1:
            case -101:
            case -102:
                super.onApiFail(tag, e);

                break;
        }
    }
}
