/*
 * Builds five rows from the intent extras into the list that is handed to InformManagementAdapter.
 * It then notifies the adapter, which shows the rows in a vertical RecyclerView. Clicks come back
 * through onItemClick. Only the delete row reacts, with a confirm dialog that sets result 101 with
 * isDelete=true and closes the screen. Like AboutActivity, it passes only the v20userSendSos
 * result and a fixed set of error codes to BaseActivity.
 */
package com.altator.travel.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.contract.InformManagementListener;
import com.altator.travel.dialog.PublicDialog;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.model.adapter.InformManagementAdapter;
import com.altator.travel.model.entity.netentity.TerminalSetInfo;
import com.altator.travel.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端设置: the terminal opened from TerminalManagementActivity (extras serial, vehicleno, type,
 * company). The rows keep InformManagementAdapter's fixed positions: 0 is plain information, 4 is
 * the title-only delete row. Deleting is done by the caller: this screen returns result 101 with
 * isDelete=true.
 */
public class InformManagementActivity extends BaseActivity implements View.OnClickListener, InformManagementListener {

    /**
     * Index of the 删除终端 row, the fifth row added in initData. Change this if the rows are
     * reordered.
     */
    private static final int DELETE_ROW = 4;
    /**
     * Result code sent together with the isDelete extra.
     */
    private static final int DELETE_RESULT_CODE = 101;

    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private RecyclerView mRecyclerView;
    /**
     * Starts empty. initData adds the rows after mAdapter has been created and then calls
     * notifyDataSetChanged.
     */
    private List<TerminalSetInfo> list = new ArrayList<>();
    private InformManagementAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inform_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mImageViewBack.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.inform_management));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The activity is passed in twice, once as context and once as the
        // InformManagementListener that receives onItemClick.
        mAdapter = new InformManagementAdapter(list, this, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String vehicleno = intent.getStringExtra("vehicleno");
        String company = intent.getStringExtra("company");
        // The type extra (0 when absent) is mapped by Utils.getVehicleType to an index into
        // vehicleTypeArray.
        String[] vehicleType = getResources().getStringArray(R.array.vehicleTypeArray);
        list.add(new TerminalSetInfo("终端号", intent.getStringExtra("serial")));
        // A missing or empty plate shows 暂无. Below, a missing or empty company shows "-". The
        // serial is shown as passed, even if null.
        list.add(new TerminalSetInfo("车牌号", vehicleno == null || vehicleno.equals("") ? "暂无" : vehicleno));
        list.add(new TerminalSetInfo("车辆类型", vehicleType[Utils.getVehicleType(intent.getIntExtra("type", 0))]));
        list.add(new TerminalSetInfo("所属公司", company == null || company.equals("") ? "-" : company));
        // This row has an empty value. Its position must match DELETE_ROW.
        list.add(new TerminalSetInfo("删除终端", ""));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int pos) {
        // Taps on the information rows do nothing.
        if (pos != DELETE_ROW) {
            return;
        }
        PublicDialog.Builder builder = new PublicDialog.Builder(this, "是否删除当前设备");
        // The button labelled 确定 deletes, although it is set as the negative button. Keep each
        // listener with its label if the buttons are changed.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The result is set before finish() so that it is delivered to the screen that
                // opened this one.
                setResult(DELETE_RESULT_CODE, new Intent().putExtra("isDelete", true));
                finish();
            }
        });
        // The button labelled 取消 only closes the dialog, and the screen stays open.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mImageViewBack) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        // Every other interface result is dropped here.
        if ("v20userSendSos".equals(interfaceName)) {
            super.onResult(interfaceName, result);
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException e) {
        int code = e.getCode();
        // Any failure code outside this set is ignored on this screen.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(interfaceName, e);
        }
    }
}
