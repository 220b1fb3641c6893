/*
 * Shows the terms of service layout with a title and a back button that closes the screen, and
 * makes no requests of its own. It forwards "v20userSendSos" results and the listed session
 * failure codes to BaseActivity and ignores every other result or failure.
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

public class TermsOfServiceActivity extends BaseActivity {

    private TextView mTvTitle;
    private ImageView mImageViewBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terms_of_service;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvTitle.setText(getResources().getString(R.string.service_tcp));

        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are reported to the analytics agent for screen time tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName) {
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        // otherFailure is true for any code outside the list, and such failures are dropped
        // without notice.
        boolean otherFailure = code != 30105 && code != 30106 && code != -1 && code != -101 && code != -102;
        if (!otherFailure) {
            super.onApiFail(interfaceName, jsonRpcException);//判断app是否失活、token过期返回
        }
    }
}
