/*
 * A filter form for the media list. The caller passes the current device, media type and time
 * range, and the user edits them with option and date pickers. Submitting returns the values with
 * result code 200. Times are epoch milliseconds where 0 means not set, type is an index into the
 * All/Image/Video list, and device choices are the serial numbers of the stored vehicles. A
 * submission needs a device and either both times or neither.
 */
package com.altator.travel.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.model.entity.VehicleModel;
import com.altator.travel.pickerview.builder.OptionsPickerBuilder;
import com.altator.travel.pickerview.builder.TimePickerBuilder;
import com.altator.travel.pickerview.listener.OnOptionsSelectListener;
import com.altator.travel.pickerview.listener.OnTimeSelectListener;
import com.altator.travel.pickerview.view.OptionsPickerView;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SearchPlayerActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvDev;
    private TextView mTvStm;
    private TextView mTvEtm;
    private TextView mTvType;
    private ImageView mImageViewBack;
    private TextView mTvTitle;

    private OptionsPickerView pvOptions;
    /**
     * Holds the serial numbers of the locally stored vehicles, filled once in initData; it stays
     * empty when none are stored.
     */
    private ArrayList<String> devList = new ArrayList<>();
    /**
     * Order matters: index 0 is all, 1 is image and 2 is video, matching the int type returned to
     * the caller.
     */
    private ArrayList<String> playerTypeList = new ArrayList<>();
    /**
     * A value of 0 means no start time has been chosen, and clickSubmit relies on that.
     */
    private long stm = 0;
    private long etm = 0;//开始时间  结束时间
    private TimePickerBuilder timePickerView;

    /**
     * An index into playerTypeList.
     */
    private int type = 0;
    /**
     * Starts empty so clickSubmit can reject a search with no device; initData replaces it with
     * the caller's "dev" extra.
     */
    private String dev = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_player;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvDev = findViewById(R.id.mTvDev);
        mTvStm = findViewById(R.id.mTvStm);
        mTvEtm = findViewById(R.id.mTvEtm);
        mTvType = findViewById(R.id.mTvType);
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mImageViewBack.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.search));
        playerTypeList.add(getResources().getString(R.string.all));
        playerTypeList.add(getResources().getString(R.string.image));
        playerTypeList.add(getResources().getString(R.string.video));
        Bundle bundle = getIntent().getExtras();
        dev = bundle.getString("dev");
        // This value indexes playerTypeList below, so it must be 0, 1 or 2; a missing extra reads
        // as 0, meaning all.
        type = bundle.getInt("playerType");
        mTvDev.setText(dev);

        // One Date object is reused for both labels, and a time of 0 leaves its label unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        if (bundle.getLong("stm") != 0) {
            stm = bundle.getLong("stm");
            //给Date设置值
            date.setTime(stm);
            //显示值
            mTvStm.setText(format.format(date));
        }
        if (bundle.getLong("etm") != 0) {
            etm = bundle.getLong("etm");
            date.setTime(etm);
            mTvEtm.setText(format.format(date));
        }

        mTvType.setText(playerTypeList.get(type));
        //车辆
        if (Share.getInstance(SearchPlayerActivity.this).readVehicle() != null) {
            // When readVehicle returns null, nothing is stored and devList stays empty.
            for (int i = 0; i < Share.getInstance(SearchPlayerActivity.this).readVehicle().size(); i++) {
                VehicleModel vehicleModel = Share.getInstance(this).readVehicle().get(i);
                devList.add(vehicleModel.getSerial_number());
            }
        }

    }

    /**
     * 车辆设备号
     *
     * @param view
     */
    public void clickDev(View view) {

        // With no stored vehicles a toast is shown instead of the picker; otherwise only the first
        // wheel is used, and options1 indexes devList.
        if (devList.size() > 0) {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    dev = devList.get(options1);

                    mTvDev.setText(dev);

                }
            }).build();
            pvOptions.setTitleText("请选择终端");
            pvOptions.setPicker(devList);
            pvOptions.show();
        } else {
            ToastUtil.showToast(this, "没有终端设备");
        }
    }

    /**
     * 开始时间
     *
     * @param view
     */
    public void clickStm(View view) {
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The picked date is stored as milliseconds, while the label shows only the day.
                stm = date.getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                mTvStm.setText(format.format(date));
            }
        });
        timePickerView.setSubmitColor(getResources().getColor(R.color.main_color));
        timePickerView.setCancelColor(Color.BLACK);
        //设置标题栏文字颜色
        timePickerView.setTitleColor(getResources().getColor(R.color.six_9));
        timePickerView.setTitleText("请选择日期");
        timePickerView.build().show();
    }

    /**
     * 结束时间
     *
     * @param view
     */
    public void clickEtm(View view) {

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                etm = date.getTime();

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mTvEtm.setText(format.format(date));

            }
        });
        timePickerView.setSubmitColor(getResources().getColor(R.color.main_color));
        timePickerView.setCancelColor(Color.BLACK);
        //设置标题栏文字颜色
        timePickerView.setTitleColor(getResources().getColor(R.color.six_9));
        timePickerView.setTitleText("请选择日期");

        timePickerView.build().show();
    }

    /**
     * 媒体类型
     *
     * @param view
     */
    public void clickType(View view) {

        // Unlike the device list, the type list always has three entries, so no empty check is
        // needed.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                type = options1;
                // Picking the video entry gives options1 = 2.
                mTvType.setText(playerTypeList.get(options1));

            }
        }).build();
        pvOptions.setTitleText("请选择媒体类型");
        pvOptions.setPicker(playerTypeList);
        pvOptions.show();
    }

    /**
     * 重置
     *
     * @param view
     */
    public void clickReset(View view) {
        // Restores the defaults: type 0 (all), the first device if there is one, and both times
        // back to 0 so clickSubmit treats the range as unset.
        type = 0;
        mTvType.setText("全部");
        if (devList.size() > 0) {
            // With no devices, dev keeps its current value.
            dev = devList.get(0);
            mTvDev.setText(dev);
        }

        stm = 0;
        etm = 0;
        mTvStm.setText("请选择");
        mTvEtm.setText("请选择");

    }

    /**
     * 提交
     *
     * @param view
     */
    public void clickSubmit(View view) {
        // A device is required even when every other field is unset.
        if (dev.equals("")) {
            ToastUtil.showToast(this, "请选择终端编号");

        } else if (stm == 0 && etm == 0 || etm != 0 && stm != 0) {

            // This branch is reached when both times are unset or both are set, because && binds
            // tighter than ||: stm=0 with etm=0 passes, stm=5 with etm=9 passes, and stm=5 with
            // etm=0 falls through to the end-time toast.
            Intent intent = new Intent();
            intent.putExtra("dev", dev);
            intent.putExtra("stm", stm);
            intent.putExtra("etm", etm);
            intent.putExtra("type", type);
            // Code 200 marks new filter values; the extras reuse the input keys, except that the
            // type goes out as "type" rather than "playerType".
            setResult(200, intent);
            finish();

        } else if (stm == 0) {
            // Exactly one of the two times is set when these branches are reached.
            ToastUtil.showToast(this, "请选择起始时间");

        } else if (etm == 0) {
            ToastUtil.showToast(this, "请选择结束时间");

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;


        }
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
        int code = e.getCode();
        // Only these five codes are forwarded to the base handler; all other failures are ignored.
        switch (code) {
            case 30105:
            case 30106:
            case -1:
            case -101:
            case -102:
                super.onApiFail(tag, e);

                break;
        }
    }
}
