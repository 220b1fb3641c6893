package com.altator.travel.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.altator.travel.java_json_rpc.NetWorkRequest;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.model.Result;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.WarningUtils;

/**
 * Base of the app's screens: lays out getLayoutId(), then initView and initData; keeps the screen in
 * front in baseActivity; gives each screen a NetWorkRequest whose results come back through
 * onResult/onApiFail by method name, and ApiRequest's through onResult/onApiFail by Type code.
 */
public abstract class BaseActivity extends AppCompatActivity implements Result {

    public static BaseActivity baseActivity;
    /** 异常与碰撞检测, 由地图页创建(new WarningUtils(this)). */
    public static WarningUtils warningUtils;
    private static ProgressDialog loaddingDialog;

    protected NetWorkRequest netWorkRequest;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
        netWorkRequest = new NetWorkRequest(this);
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        baseActivity = this;
    }

    @Override
    protected void onDestroy() {
        netWorkRequest.destroy();
        super.onDestroy();
    }

    /**
     * Shows (replacing any shown) or hides the loading dialog over the screen in front.
     */
    public static void showLoaddingDialog(boolean show, String text) {
        if (loaddingDialog != null) {
            loaddingDialog.dismiss();
            loaddingDialog = null;
        }
        if (show && baseActivity != null) {
            loaddingDialog = ProgressDialog.show(baseActivity, null, text);
        }
    }

    @Override
    public void onResult(String interfaceName, Object result) {
    }

    /**
     * The shared handling of a failed remote call: its message is shown.
     */
    @Override
    public void onApiFail(String interfaceName, JsonRpcException e) {
        ToastUtil.showToast(this, e.getMessage());
    }

    /**
     * A reply of the HTTP API (ApiRequest), tagged with its Type code.
     */
    public void onResult(int type, String body) {
    }

    public void onApiFail(int type, String message) {
    }
}
