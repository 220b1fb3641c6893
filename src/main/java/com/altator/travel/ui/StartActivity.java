/*
 * Splash screen that first asks for the app's runtime permissions. Once they are granted it starts
 * the socket service, writes a file on a background thread and opens MapActivity after two
 * seconds. Permission outcomes arrive through two listener styles, checkPermission and
 * onSucceed/onFailed. Both lead either to that same start-up path or to the app settings screen. A
 * repeat launch from the home screen while the task is already running closes this screen at once,
 * and on first use two empty saved addresses are seeded.
 */
package com.altator.travel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.altator.travel.R;
import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.contract.PermissionsListener;
import com.altator.travel.gson.AddressInfo;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.utils.FileUtilcll;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.PermissionManager;
import com.altator.travel.utils.PermissionsUtils;
import com.altator.travel.utils.Share;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用启动界面
 */
public class StartActivity extends BaseActivity implements PermissionListener, PermissionsListener {
    private static final String TAG = "StartActivity";
    private Timer timer;
    private ImageView mImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 如果应用已在运行，从桌面再次启动时直接关闭此界面
        if (!isTaskRoot() && getIntent() != null) {
            String action = getIntent().getAction();
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageView = findViewById(R.id.mImageView);
        this.getWindowManager().getDefaultDisplay();
        // Request code 204 links this check to onActivityResult, which repeats it when that code
        // comes back.
        PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.PERMISS);
    }

    @Override
    protected void initData() {
        //初始化地址
        if (Share.getInstance(this).readAddress() == null) {
            AddressInfo address1 = new AddressInfo("家", "");
            AddressInfo address2 = new AddressInfo("公司", "");
            List<AddressInfo> addressInfos = new ArrayList<>();
            addressInfos.add(address1);
            addressInfos.add(address2);
            Share.getInstance(this).putAddress(addressInfos);
        }
    }


    //启动下一个界面
    private void Timer() {
        timer = new Timer();
        // The TimerTask runs on the Timer's own thread, so the screen switch is posted to the UI
        // thread with runOnUiThread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both branches open MapActivity. Only when isFirst is "0" is
                        // setShowStart(true) stored first and the guide (GuideActivity, which sets
                        // isFirst) shown over the map.
                        if (Share.getInstance(StartActivity.this).isFirst().equals("0")) {
                            Share.getInstance(StartActivity.this).setShowStart(true);
                            startActivity(new Intent(StartActivity.this, MapActivity.class));
                            Intent intent = new Intent(StartActivity.this, GuideActivity.class);
                            startActivity(intent);
                            // finish removes the splash from the back stack, so pressing back from
                            // MapActivity or the guide does not return here.
                            finish();
                        } else {
                            Intent intent = new Intent(StartActivity.this, MapActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
            }
        };
        // Fires once after 2000 ms; the Timer is kept in a field so onDestroy can cancel it.
        timer.schedule(task, 2000);// 延迟2秒
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops a pending task, so leaving within the two seconds does not start
        // MapActivity from a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to PermissionManager along with this activity as the listener
        // for the outcome.
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Repeats the permission check when a result with code 204 returns, so start-up can go on
        // once permissions are granted.
        if (requestCode == 204) {
            PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.PERMISS);
        }
    }

    @Override
    public void checkPermission(Activity activity, boolean isPermission, @NonNull String... deniedPermissions) {
        // When permissions are granted, start-up proceeds; when they are denied, the varargs array
        // is copied into a list for goToAppSetting.
        if (isPermission) {
            MyApplication.startSocketService();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //这里创建文件
                    FileUtilcll.write(StartActivity.this);
                }
            }).start();
            //启动下一个界面
            Timer();
        } else {
            List<String> deniedList = new ArrayList<>();
            for (int i = 0; i < deniedPermissions.length; i++) {
                deniedList.add(deniedPermissions[i]);
            }
            PermissionsUtils.goToAppSetting(activity, deniedList);
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        LogUtils.e(grantPermissions.toString() + "=grantPermissions");
        // Fewer than four granted permissions counts as incomplete and the check is repeated; four
        // or more run the same start-up steps as checkPermission.
        if (grantPermissions.size() < 4) {
            PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.PERMISS);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //这里创建文件
                    FileUtilcll.write(StartActivity.this);
                }
            }).start();
            MyApplication.startSocketService();
            //启动下一个界面
            Timer();
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        LogUtils.e(deniedPermissions.toString() + "=deniedPermissions");
        PermissionsUtils.goToAppSetting(this, deniedPermissions);
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        // Only v20userSendSos results are passed to BaseActivity; this screen sends no request of
        // its own in the code here.
        switch (interfaceName) {
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        // Only these shared failure codes are forwarded to BaseActivity; any other code is ignored
        // on this screen.
        switch (code) {
            case 30105:
            case 30106:
            case -1:
            case -101:
            case -102:
                super.onApiFail(interfaceName, jsonRpcException);
                break;
        }
    }
}
