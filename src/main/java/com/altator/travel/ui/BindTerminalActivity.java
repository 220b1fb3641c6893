/*
 * Lets the driver type a terminal number or fill it by scanning, then asks the server through
 * bindDeviceValidation whether that terminal exists and whether it is bound. Scanning first checks
 * the camera permission under request code 204; once it is granted, ScannerActivity starts with
 * request code 1 and its result fills the text field. A validation reply with no info opens
 * BindVehicleActivity, and one with info opens BindDeviceValidationActivity, both under request
 * code 4. When either returns code 3 with isFinish true, this screen closes with code 3 and
 * isRefresh true, so the whole bind flow unwinds in one step.
 */
package com.altator.travel.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.contract.PermissionsListener;
import com.altator.travel.dialog.CustomDialog;
import com.altator.travel.gson.BindDeviceValidation;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.VehicleValidation;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.PermissionManager;
import com.altator.travel.utils.PermissionsUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class BindTerminalActivity extends BaseActivity implements View.OnClickListener, PermissionListener, PermissionsListener {
    private ImageView mImageViewBack;
    private RelativeLayout mRelScanBind;
    private TextView mTvConfirm,mTvTitle;
    private EditText mEditText;
    /**
     * Holds the terminal number last sent for validation. The reply reads it again to open
     * BindVehicleActivity, so edits made after submitting are not passed along.
     */
    private String adsId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_terminal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvConfirm = findViewById(R.id.mTvConfirm);
        mRelScanBind = findViewById(R.id.mRelScanBind);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvConfirm = findViewById(R.id.mTvConfirm);
        mEditText  = findViewById(R.id.mEditText);
        mImageViewBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mRelScanBind.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.bind_terminal));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mRelScanBind:
                // Request code 204 ties this check to the recheck in onActivityResult. The outcome
                // arrives through checkPermission, or through onSucceed and onFailed.
                PermissionsUtils.checkPermission(this,204, this, PermissionsUtils.CAMERA_PERMISSIONS);
                break;
            case R.id.mTvConfirm:
                // Only the exact empty string is refused; the text is not trimmed before the check
                // or before the request.
                adsId = mEditText.getText().toString();
                if (!adsId.equals("")){
                    VehicleValidation vehicleValidation = new VehicleValidation(Share.getInstance(this).getToken(), adsId);
                    netWorkRequest.post("bindDeviceValidation", vehicleValidation);
                }else {
                    ToastUtil.showToast(this,"终端号不能为空");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the raw grant results to PermissionManager with this activity as the listener.
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the scanner. Only result code 2 with data fills the field, so backing out
        // of the scanner, which returns the cancelled result, leaves the text unchanged.
        if (requestCode==1&&resultCode==2&&data!=null){
            mEditText.setText(data.getStringExtra("adsId"));
        }
        // Request 4 covers both follow-up screens. Only an explicit isFinish true closes this
        // screen, and it then passes isRefresh on to its own caller.
        if (requestCode==4&&resultCode==3&&data!=null){
            if (data.getBooleanExtra("isFinish",false)){
                setResult(3,new Intent().putExtra("isRefresh",true));
                finish();
            }
        }
        // Any return carrying request code 204 runs the camera check again, which opens the
        // scanner if the permission is now granted.
        if (requestCode==204)
            PermissionsUtils.checkPermission(this,204, this, PermissionsUtils.CAMERA_PERMISSIONS);
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // This method and checkPermission both open the scanner with request code 1, which matches
        // the branch in onActivityResult.
        startActivityForResult(new Intent(this, ScannerActivity.class), 1);
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        PermissionsUtils.goToAppSetting(this,deniedPermissions);
    }

    @Override
    public void checkPermission(Activity mContext, boolean isGranted, @NonNull String... deniedPermissions) {
        if (isGranted){
            startActivityForResult(new Intent(this, ScannerActivity.class), 1);
        }else {
            List<String> deniedList = new ArrayList<>();
            // Copies the varargs into a list because goToAppSetting takes a List, the same call
            // onFailed makes.
            for (int i=0;i<deniedPermissions.length;i++)
                deniedList.add(deniedPermissions[i]);
            PermissionsUtils.goToAppSetting(mContext,deniedList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session reporting; this call pairs with the matching one in onPause.
        MobclickAgent.onResume(this);//友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟统计
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName){
            case "bindDeviceValidation":  //终端号是否存在和是否绑定
                BindDeviceValidation bindDeviceValidation = (BindDeviceValidation) result;
                    // Null info sends the typed number on to BindVehicleActivity. Non-null info is
                    // passed whole as the serializable extra that BindDeviceValidationActivity
                    // reads.
                    if (bindDeviceValidation.getInfo() == null){
                        Intent intent = new Intent(this,BindVehicleActivity.class).putExtra("adsId",adsId);
                        // If the self-check returns false, nothing is started and the reply is
                        // dropped without any message.
                        if (!Utils.startActivitySelfCheck(intent)) {
                            return;
                        }
                        startActivityForResult(intent,4);
                    }else{
                        Intent intent = new Intent(this,BindDeviceValidationActivity.class).putExtra("bindDeviceValidation",bindDeviceValidation.getInfo());
                        if (!Utils.startActivitySelfCheck(intent)) {
                            return;
                        }
                        startActivityForResult(intent,4);
                    }
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName,JsonRpcException jsonRpcException) {
        int errorCode = jsonRpcException.getCode();
        LogUtils.e(interfaceName+"=interfaceName");
        LogUtils.e(jsonRpcException.getMessage()+"=getMessage");
        LogUtils.e(jsonRpcException.getCode()+"=getCode");
        //有统一提示的错误
        if (errorCode == 30105
                || errorCode == 30106
                || errorCode == -1
                || errorCode == -101
                || errorCode == -102){
            // The base class handles these shared codes, and the switch below still runs for the
            // codes specific to this call.
            super.onApiFail(interfaceName, jsonRpcException);
        }
        //根据接口和返回码区分具体失败成功
        switch (interfaceName){
            case "bindDeviceValidation":
                // Besides the three codes the bind screen handles, this call also handles 30107,
                // shown as the device having no vehicle bound.
                if (errorCode==30111){
                    new CustomDialog.Builder(this,"该终端已绑定")
                            .setNeuTralButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }else if (errorCode==30109){
                    new CustomDialog.Builder(this,"该终端不存在")
                            .setNeuTralButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }else if (errorCode==30107){
                    new CustomDialog.Builder(this,"当前设备未绑定车辆")
                            .setNeuTralButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }else if (errorCode==30114){
                    new CustomDialog.Builder(this,"您不是该公司用户")
                            .setNeuTralButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
                break;
        }
    }
}
