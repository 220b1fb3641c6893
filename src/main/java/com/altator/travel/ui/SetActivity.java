/*
 * Runs the settings screen: it wires rows to other screens, a threshold popup and the GPS screen,
 * shows the cache size and clears it on a worker thread, and signs the user out. Sign-out goes
 * from the dialog to onNegativeButton, which posts "loginOut"; both onResult and onApiFail then
 * wipe the stored session in Share, set isLoginOut, set result 198 with isRefresh and finish. The
 * back arrow and back key also read isLoginOut, so the caller gets that same refresh result.
 * oldLogin caches the login flag, so onResume changes the sign-out row only when the flag has
 * changed.
 */
package com.altator.travel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.dialog.DialogUtils;
import com.altator.travel.dialog.PublicDialog;
import com.altator.travel.dialog.SetThresholdPopupWindow;
import com.altator.travel.gson.AddressInfo;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.listener.PublicDialogListener;
import com.altator.travel.login.AccountSecurityActivity;
import com.altator.travel.utils.DataCleanManager;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the three views wired in initView, and as the listener that
 * receives the sign-out dialog's button callbacks.
 */
public class SetActivity extends BaseActivity implements View.OnClickListener, PublicDialogListener {

    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private TextView mTvThreshold;
    private TextView mTvGps;
    private TextView mTvUpdate;
    private TextView mTvLoginOut;
    /**
     * Holds the sign-out dialog created in loginOut so either button callback can dismiss it; it
     * stays null until loginOut first runs.
     */
    private PublicDialog publicDialog;
    private TextView mTvCache;
    /**
     * Set only after a loginOut call finishes, whether it succeeded or failed; once true, leaving
     * by the back arrow or the back key reports result 198 with isRefresh.
     */
    private boolean isLoginOut = false;
    /**
     * Last login state seen: first read in initView, then compared in onResume so visibility is
     * not reset when nothing changed.
     */
    private boolean oldLogin = false;


    int position = 0;
    long time = 0;
    private int heightPixels;

    /**
     * Created with the no-argument constructor on the UI thread, so messages from the clearCache
     * worker are handled on that thread, where views may be touched. Message what 0 carries the
     * recomputed cache size string: it updates the label, hides the loading dialog and sets
     * isClear.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String cache = (String) msg.obj;
                mTvCache.setText(cache);
                BaseActivity.showLoaddingDialog(false, "");
                ToastUtil.showToast(SetActivity.this, "清除成功");

                isClear = true;
            }
        }
    };
    /**
     * Once true, clearCache skips the work and only repeats the success toast for the rest of this
     * activity instance.
     */
    private boolean isClear = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads the display metrics; only the height is kept in a field.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;
        heightPixels = metric.heightPixels;
        mTvThreshold = findViewById(R.id.mTvThreshold);
        mTvGps = findViewById(R.id.mTvGps);
        mTvUpdate = findViewById(R.id.mTvUpdate);
        mTvLoginOut = findViewById(R.id.mTvLoginOut);
        mTvCache = findViewById(R.id.mTvCache);
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);

        mImageViewBack.setOnClickListener(this);
        mTvThreshold.setOnClickListener(this);
        mTvGps.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.set));

        // If the cache size lookup fails, the error is only logged and the label keeps its layout
        // default.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            mTvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sign-out row is shown only while Share reports a logged-in user.
        oldLogin = Share.getInstance(this).isLogin();
        if (oldLogin) {
            mTvLoginOut.setVisibility(View.VISIBLE);
        } else {
            mTvLoginOut.setVisibility(View.GONE);
        }
        mTvUpdate.setText("已是最新版本");
        mTvUpdate.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-reads the flag on every resume, so a change made while this screen was in the
        // background shows up; visibility is touched only when the flag differs from oldLogin.
        boolean login = Share.getInstance(this).isLogin();
        if (login != oldLogin) {
            oldLogin = login;
            if (login) {
                mTvLoginOut.setVisibility(View.VISIBLE);
            } else {
                mTvLoginOut.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initData() {
    }


    /**
     * Only shows the confirmation dialog; the request itself is sent from onNegativeButton.
     */
    public void loginOut(View view) {
        DialogUtils dialogUtils = new DialogUtils();
        publicDialog = dialogUtils.showAlertDialog(this, "退出登录",
                0, this);
        publicDialog.show();
    }

    public void about(View view) {
        Intent intent = new Intent(this, AboutActivity.class);
        if (!Utils.startActivitySelfCheck(intent)) return;
        startActivity(intent);
    }

    public void versionUpdate(View view) {
        ToastUtil.showToast(this, "已是最新版本");
    }

    public void problemOfFeedvack(View view) {
        Intent intent = new Intent(this, ProblemOfFeedbackActivity.class);
        if (!Utils.startActivitySelfCheck(intent)) return;
        startActivity(intent);
    }

    /**
     * Deletes the internal and external cache on a background thread while a loading dialog is
     * shown, then sends the remaining size through mHandler, because views must not be updated
     * from that thread.
     */
    public void clearCache(View view) {
        if (isClear) {
            ToastUtil.showToast(this, "清除成功");
        } else {
            BaseActivity.showLoaddingDialog(true, "正在清除...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DataCleanManager.trimCache(getApplicationContext());
                    DataCleanManager.trimExternalCache(getApplicationContext());
                    Message message = new Message();
                    message.what = 0;
                    try {
                        // The remaining size is the internal cache dir size plus the external one,
                        // formatted. If measuring throws, the label gets "0K" instead, so the
                        // handler still runs and dismisses the loading dialog.
                        message.obj = DataCleanManager.FormetFileSize(DataCleanManager.getFileSize(getCacheDir())
                                + DataCleanManager.getFileSize(getExternalCacheDir()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        message.obj = "0K";
                    }
                    mHandler.sendMessage(message);
                }
            }).start();

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                if (isLoginOut) {
                    // The result is set only once a sign-out has happened; otherwise the activity
                    // finishes without setting a result.
                    setResult(198, new Intent().putExtra("isRefresh", true));
                }
                finish();

                break;
            case R.id.mTvThreshold:
                new SetThresholdPopupWindow(this).show(this);
                break;
            case R.id.mTvGps:
                Intent intent = new Intent(this, GpsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the back arrow: it sets the refresh result
        // before the default handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && isLoginOut == true) {
            setResult(198, new Intent().putExtra("isRefresh", true));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onNegativeButton(int which) {
        if (publicDialog != null) {
            publicDialog.dismiss();
        }
        BaseActivity.showLoaddingDialog(true, "正在退出登录...");
        netWorkRequest.post("loginOut", Share.getInstance(this).getToken());

    }

    @Override
    public void onPositiveButton(int which) {

        if (publicDialog != null) {
            publicDialog.dismiss();
        }
    }

    //账号和安全
    public void accountSecurity(View view) {
        // Opens the account screen only for a logged-in user; otherwise it shows a prompt toast.
        if (Share.getInstance(this).isLogin()) {
            Intent intent = new Intent(this, AccountSecurityActivity.class);
            if (!Utils.startActivitySelfCheck(intent)) return;
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, "请先登录");
        }
    }

    @Override
    public void onResult(String interfaceName, Object result) {

        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(result + "=result");
        BaseActivity.showLoaddingDialog(false, "");
        switch (interfaceName) {
            case "loginOut":
                // Expects an integer result. Only 0 runs the local sign-out; any other value just
                // leaves the screen open with the loading dialog hidden.
                int res = (int) result;
                if (res == 0) {
                    // Revokes the QQ authorization through the Umeng share API; authListener does
                    // nothing with the outcome.
                    UMShareAPI.get(this).deleteOauth(SetActivity.this, SHARE_MEDIA.QQ,
                            authListener);
                    BaseActivity.showLoaddingDialog(false, "");
                    mTvLoginOut.setVisibility(View.GONE);
                    isLoginOut = true;
                    // Clears the token, login flag, user id, phone and avatar in Share, and turns
                    // the emergency flag off.
                    Share.getInstance(this).putToken("");
                    Share.getInstance(this).putLoginSta(false);
                    Share.getInstance(this).putUserId("");
                    Share.getInstance(this).putPhone("");
                    Share.getInstance(this).putAvatar("");
                    Share.getInstance(this).putEmergency(false);
                    // Resets the stored addresses to two named entries with empty second fields,
                    // and the vehicles to an empty list, so no data from the previous user stays
                    // behind.
                    List<AddressInfo> list = new ArrayList<AddressInfo>();
                    AddressInfo addressInfo = new AddressInfo("家", "");
                    AddressInfo addressInfo1 = new AddressInfo("公司", "");
                    list.add(addressInfo);
                    list.add(addressInfo1);
                    Share.getInstance(this).putAddress(list);
                    Share.getInstance(this).putVehicle(new ArrayList<>());
                    // Tells the caller to refresh before this screen closes.
                    setResult(198, new Intent().putExtra("isRefresh", true));
                    finish();

                }
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        BaseActivity.showLoaddingDialog(false, "");
        LogUtils.e(interfaceName + "=interfaceName");

        LogUtils.e(jsonRpcException.getCode() + "=getCode");

        LogUtils.e(jsonRpcException.getMessage() + "=getMessage");
        // The listed codes are also passed to BaseActivity.onApiFail; other codes are only logged
        // here.
        switch (jsonRpcException.getCode()) {
            case -1:
            case -101:
            case -102:
            case 30105:
            case 30106:
                super.onApiFail(interfaceName, jsonRpcException);
            default:
                break;
        }

        switch (interfaceName) {
            // A failed loginOut call still signs out locally, with the same steps as the success
            // path in onResult, so the device ends up logged out even when the server call fails.
            case "loginOut":
                UMShareAPI.get(this).deleteOauth(SetActivity.this, SHARE_MEDIA.QQ, authListener);
                BaseActivity.showLoaddingDialog(false, "");
                mTvLoginOut.setVisibility(View.GONE);
                isLoginOut = true;
                Share.getInstance(this).putToken("");
                Share.getInstance(this).putLoginSta(false);
                Share.getInstance(this).putUserId("");
                Share.getInstance(this).putPhone("");
                Share.getInstance(this).putAvatar("");
                Share.getInstance(this).putEmergency(false);
                List<AddressInfo> list = new ArrayList<AddressInfo>();
                AddressInfo addressInfo = new AddressInfo("家", "");
                AddressInfo addressInfo1 = new AddressInfo("公司", "");
                list.add(addressInfo);
                list.add(addressInfo1);
                Share.getInstance(this).putAddress(list);
                Share.getInstance(this).putVehicle(new ArrayList<>());
                setResult(198, new Intent().putExtra("isRefresh", true));
                finish();
                break;

        }
    }

    /**
     * Passed to deleteOauth in both sign-out paths; every callback is empty, so the result of
     * revoking authorization is not acted on.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };
}
