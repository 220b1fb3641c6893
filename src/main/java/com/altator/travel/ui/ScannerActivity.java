/*
 * Runs a full-screen barcode scanner. The camera view is added to the layout in initView, started
 * on each resume with this activity as its result handler, and stopped on pause. The first decoded
 * result goes back to the caller with result code 2 and the contents under "adsId", and then the
 * screen closes.
 */
package com.altator.travel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.me.dm7.barcodescanner.zbar.Result;
import com.altator.travel.me.dm7.barcodescanner.zbar.ZBarScannerView;
import com.altator.travel.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 扫一扫
 */
public class ScannerActivity extends BaseActivity implements ZBarScannerView.ResultHandler {

    private ZBarScannerView mScannerView;

    @Override
    protected void initView(Bundle savedInstanceState) {

        FrameLayout contentFrame = findViewById(R.id.content_frame);
        // The view is created in code rather than in the layout, so it must exist before onResume
        // calls startCamera.
        mScannerView = new ZBarScannerView(this);
        // Programmatically initialize the scanner view
        contentFrame.addView(mScannerView);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered before startCamera, so a code decoded right away already has a
        // receiver.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        mScannerView.stopCamera();           // Stop camera on pause
        MobclickAgent.onPause(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_scanner;
    }

    @Override
    public void handleResult(Result result) {

        LogUtils.e(result.getContents() + "=contents");
        LogUtils.e(result.getBarcodeFormat().getName() + "=name");
        LogUtils.e(result.getBarcodeFormat().getId() + "=id");

        // The caller tells this result apart by code 2 and reads the decoded text from the "adsId"
        // extra.
        setResult(2, new Intent().putExtra("adsId", result.getContents()));
        finish();

    }

    @Override
    public void onResult(String tag, Object back) {
        switch (tag) {
            case "v20userSendSos":
                super.onResult(tag, back);
                break;

        }
    }

    @Override
    public void onApiFail(String tag, JsonRpcException e) {
    }
}
