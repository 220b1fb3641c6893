/*
 * Shows the company, serial number and vehicle number of a terminal passed in under the
 * serializable extra "bindDeviceValidation", and on submit posts driverBindDevice with the saved
 * token and that serial number. Replies come back in onResult and onApiFail, which switch on the
 * interface name given to post. On success every returned device is turned into a VehicleModel and
 * the list is stored through Share. The screen then closes with result code 3 and isFinish true,
 * which BindTerminalActivity reads under request code 4. Shared error codes go to the base class,
 * and three bind-specific codes each show a one-button dialog.
 */
package com.altator.travel.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.dialog.CustomDialog;
import com.altator.travel.gson.BindDeviceValidation;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.DriverBindDevice;
import com.altator.travel.model.entity.VehicleModel;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceValidationActivity extends BaseActivity implements View.OnClickListener{
    private TextView mTvTitle,mTvSubmit;
    private ImageView mImageViewBack;
    private TextView mTvCompanyname,mTvSerialNumber,mTvVehicleno;
    /**
     * Terminal details handed in by the caller; submit sends only its serial number, so initData
     * must have set it before any click.
     */
    private BindDeviceValidation.InfoBean infoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device_validation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle = findViewById(R.id.mTvTitle);
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvCompanyname = findViewById(R.id.mTvCompanyname);
        mTvSerialNumber = findViewById(R.id.mTvSerialNumber);
        mTvVehicleno = findViewById(R.id.mTvVehicleno);
        mTvSubmit = findViewById(R.id.mTvSubmit);
        mImageViewBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.bind_terminal));

        // There is no null check, so the caller must put a BindDeviceValidation.InfoBean under
        // this key, as BindTerminalActivity does when validation returns info.
        infoBean = (BindDeviceValidation.InfoBean) getIntent().getSerializableExtra("bindDeviceValidation");
        mTvCompanyname.setText(infoBean.getCompanyname());
        mTvSerialNumber.setText(infoBean.getSerial_number());
        mTvVehicleno.setText(infoBean.getVehicleno());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mTvSubmit:
               // The token identifies the driver, and the serial number comes from the passed-in
               // bean, not from anything shown on this screen.
               netWorkRequest.post("driverBindDevice", new DriverBindDevice(Share.getInstance(this).getToken(), infoBean.getSerial_number()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName){
            case "driverBindDevice":  //司机绑定终端请求
                com.altator.travel.gson.DriverBindDevice driverBindDevice = (com.altator.travel.gson.DriverBindDevice) result;
                List<VehicleModel> vehicleModels = new ArrayList<>();
                // Each returned device adds one VehicleModel, so an empty device list stores an
                // empty list. A device with info gets axle, height, length, load, weight and width
                // in that order; one without info uses the four-argument constructor.
                for (int i=0;i<driverBindDevice.getDevices().size();i++){
                    if (driverBindDevice.getDevices().get(i).getInfo() != null){
                        // This local shadows the field of the same name, so the field keeps the
                        // bean that was passed in.
                        VehicleModel.InfoBean infoBean = new VehicleModel.InfoBean(driverBindDevice.getDevices().get(i).getInfo().getAxle(),
                                driverBindDevice.getDevices().get(i).getInfo().getHeight(),
                                driverBindDevice.getDevices().get(i).getInfo().getLength(),
                                driverBindDevice.getDevices().get(i).getInfo().getLoad(),
                                driverBindDevice.getDevices().get(i).getInfo().getWeight(),
                                driverBindDevice.getDevices().get(i).getInfo().getWidth());
                        vehicleModels.add(new VehicleModel(driverBindDevice.getDevices().get(i).getVehiclecolor(),
                                driverBindDevice.getDevices().get(i).getType(),
                                driverBindDevice.getDevices().get(i).getVehicleno(),
                                driverBindDevice.getDevices().get(i).getSerial_number(),
                                infoBean));
                    }else {
                        vehicleModels.add(new VehicleModel(driverBindDevice.getDevices().get(i).getVehiclecolor(),
                                driverBindDevice.getDevices().get(i).getType(),
                                driverBindDevice.getDevices().get(i).getVehicleno(),
                                driverBindDevice.getDevices().get(i).getSerial_number()));
                    }

                }
                Share.getInstance(this).putVehicle(vehicleModels);
                ToastUtil.showToast(this, "绑定成功");
                // Result code 3 with isFinish true makes BindTerminalActivity, waiting on request
                // code 4, close as well.
                setResult(3,new Intent().putExtra("isFinish",true));
                finish();
                break;
            // SOS replies go to the base class, and any other interface name is ignored.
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
            // The base class handles these shared codes, but the switch below still runs
            // afterwards. None of its codes is among these five.
            super.onApiFail(interfaceName, jsonRpcException);
        }
        //根据接口和返回码区分具体失败成功
        switch (interfaceName){
            case "driverBindDevice":
                // Only 30111, 30109 and 30114 get a dialog here, each closed by its single button.
                // Any other code for this call is only logged.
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
