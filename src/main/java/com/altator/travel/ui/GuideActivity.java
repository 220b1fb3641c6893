/*
 * Shows the install-time guide as three swipeable fragment pages. It also records in Share that
 * the guide has been shown. Network callbacks are filtered: only the "v20userSendSos" result and a
 * fixed set of error codes reach the base class.
 */
package com.altator.travel.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.fragment.GuideFragment1;
import com.altator.travel.fragment.GuideFragment2;
import com.altator.travel.fragment.GuideFragment3;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.model.adapter.ViewPagerAdatper;
import com.altator.travel.utils.Share;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次安装时展示给用户的时页
 */
public class GuideActivity extends BaseActivity {
    private ViewPager viewPager;
    private List<Fragment> list;


    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.viewpager);
        list = new ArrayList<>();
        list.add(new GuideFragment1());
        list.add(new GuideFragment2());
        list.add(new GuideFragment3());
        // The order in which fragments were added to list is the page order.
        ViewPagerAdatper adapter = new ViewPagerAdatper(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The flag is written as soon as the screen loads, not when the user reaches the last
        // page.
        Share.getInstance(this).putIsFirst("1");
    }

    @Override
    public void onResult(String methodName, Object result) {
        switch (methodName) {
            case "v20userSendSos"://求救信号
                super.onResult(methodName, result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiFail(String methodName, JsonRpcException e) {
        int code = e.getCode();
        // Only these exact codes go to the base handler; failures with any other code are ignored
        // silently.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(methodName, e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}
