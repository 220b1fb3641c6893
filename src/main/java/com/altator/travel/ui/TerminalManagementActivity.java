/*
 * Lists the user's bound terminals in a RecyclerView loaded by the "getAppUserDevices" call. A
 * terminal is removed through "AppUserDeleteDevices", either from its row or after the detail
 * screen reports a deletion. A successful delete drops the row at position at once and then
 * reloads the list from the server. Every load rewrites the cached vehicle list in Share. A
 * deletion or a newly bound device sets result 3 with isRefresh so the calling screen can reload
 * as well.
 */
package com.altator.travel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.contract.TerminalManagermentListener;
import com.altator.travel.gson.GetAppUserDevices;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.AppUserDeleteDevices;
import com.altator.travel.model.adapter.TerminalManagementAdapter;
import com.altator.travel.model.entity.VehicleModel;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TerminalManagementActivity extends BaseActivity implements TerminalManagermentListener, View.OnClickListener {

    private TextView mTvTitle;
    private ImageView mImageViewBack;
    private RecyclerView mRecyclerView;
    /**
     * Shared with the adapter, so it is refilled in place rather than reassigned.
     */
    private List<GetAppUserDevices.DevicesBean> devices = new ArrayList<>();
    private TerminalManagementAdapter mAdapter;
    private RelativeLayout mRelAddParent;
    /**
     * Row whose deletion is in flight; onResult removes this index when the server confirms.
     */
    private int position = 0;
    private int DELETE_REQUEST_CODE = 100;
    private int DELETE_RESULT_CODE = 101;
    /**
     * Row last opened in the detail screen, used if that screen returns isDelete.
     */
    private int setPosition = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {

        mTvTitle = findViewById(R.id.mTvTitle);
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRelAddParent = findViewById(R.id.mRelAddParent);

        mImageViewBack.setOnClickListener(this);
        mRelAddParent.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TerminalManagementAdapter(devices, this, this);
        mRecyclerView.setAdapter(mAdapter);

        // The first load starts here, because initData is left empty.
        netWorkRequest.post("getAppUserDevices", Share.getInstance(this).getToken());
        mTvTitle.setText(getResources().getString(R.string.terminal_manager));
    }


    @Override
    protected void initData() {
    }

    @Override
    public void listOnClick(int position, String vno, int state, boolean isDelete) {
        if (isDelete) {
            this.position = position;
            // The row's serial number names the device to delete; the row stays in the list until
            // the server answers.
            netWorkRequest.post("AppUserDeleteDevices", new AppUserDeleteDevices(Share.getInstance(this).getToken(), devices.get(this.position).getSerial_number()));
        } else {
            setPosition = position;
            // The detail screen gets the row's serial, plate, type and company name. It is started
            // for a result so it can ask for the deletion.
            Intent intent = new Intent(this, InformManagementActivity.class).putExtra("serial", vno).putExtra("vehicleno", devices.get(position).getVehicleno())
                    .putExtra("type", devices.get(position).getType()).putExtra("company", devices.get(position).getcompany().getcompanyname());
            if (!Utils.startActivitySelfCheck(intent)) {
                return;
            }
            this.startActivityForResult(intent, DELETE_REQUEST_CODE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mRelAddParent:

                Intent intent = new Intent(this, BindTerminalActivity.class);
                if (!Utils.startActivitySelfCheck(intent)) {
                    return;
                }
                // Request code 4 is matched in onActivityResult against result code 3.
                this.startActivityForResult(intent, 4);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == 3 && data != null) {
            boolean isAddDevice = data.getBooleanExtra("isRefresh", false);
            if (isAddDevice) {
                // Passes the refresh flag on to this screen's own caller before reloading.
                setResult(3, new Intent().putExtra("isRefresh", true));
                netWorkRequest.post("getAppUserDevices", Share.getInstance(this).getToken());
            }
        }

        if (requestCode == DELETE_REQUEST_CODE && resultCode == DELETE_RESULT_CODE && data != null) {
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            if (isDelete) {
                // Copies the opened row into position so that onResult removes that row on
                // success.
                position = setPosition;
                netWorkRequest.post("AppUserDeleteDevices", new AppUserDeleteDevices(Share.getInstance(this).getToken(), devices.get(setPosition).getSerial_number()));

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the analytics agent so time on this screen is tracked.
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
            case "AppUserDeleteDevices":
                // A size guard keeps a stale position from throwing. The cached vehicle list leaves
                // out type-0 devices, so its indices differ from the rows: it is rebuilt by reloading.
                if (devices.size() > position) {
                    devices.remove(position);
                }
                mAdapter.notifyDataSetChanged();
                netWorkRequest.post("getAppUserDevices", Share.getInstance(this).getToken());
                setResult(3, new Intent().putExtra("isRefresh", true));
                break;
            case "getAppUserDevices":
                GetAppUserDevices getAppUserDevices = (GetAppUserDevices) result;
                List<VehicleModel> vehicles = new ArrayList<>();
                // This local devices list shadows the field. The loop builds one VehicleModel per
                // device and adds the info dimensions only when info is present.
                List<GetAppUserDevices.DevicesBean> devices = getAppUserDevices.getDevices();
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).getInfo() != null) {
                        GetAppUserDevices.DevicesBean.InfoBean infoBean = devices.get(i).getInfo();
                        VehicleModel vehicleModel = new VehicleModel(devices.get(i).getVehiclecolor(), devices.get(i).getType(), devices.get(i).getVehicleno(), devices.get(i).getSerial_number(), new VehicleModel.InfoBean(infoBean.getAxle(), infoBean.getHeight(), infoBean.getLength(), infoBean.getLoad(), infoBean.getWeight(), infoBean.getWidth()));
                        vehicles.add(vehicleModel);
                    } else {
                        VehicleModel vehicleModel = new VehicleModel(devices.get(i).getVehiclecolor(), devices.get(i).getType(), devices.get(i).getVehicleno(), devices.get(i).getSerial_number());
                        vehicles.add(vehicleModel);
                    }
                }
                // The cached vehicle list is replaced in server order (putVehicle drops type-0
                // devices).
                Share.getInstance(this).putVehicle(vehicles);

                // Refilled in place so the adapter keeps reading the same list object.
                this.devices.clear();
                this.devices.addAll(getAppUserDevices.getDevices());
                mAdapter.notifyDataSetChanged();

                break;
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        // Other failures, including a failed delete, are only logged and leave the list as it was.
        LogUtils.e(interfaceName);
        LogUtils.e(jsonRpcException.getCode() + "=getCode");
        LogUtils.e(jsonRpcException.getMessage() + "=getMessage");
        int code = jsonRpcException.getCode();
        // otherFailure is false only for the deactivation and token-expiry codes, which are the
        // only ones forwarded to the base handler.
        boolean otherFailure = code != 30105 && code != 30106 && code != -1 && code != -101 && code != -102;
        if (!otherFailure) {
            super.onApiFail(interfaceName, jsonRpcException);//判断app是否失活、token过期返回
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terminal_management;
    }


}
