/*
 * Collects a vehicle's details, binds them to a device serial and sends them as a "userBindDevice"
 * request. Three pickers fill the plate type, power type and axle count, a grid popup fills the
 * province prefix, and five number fields are checked as the user types. editListener keeps each
 * typed value in a string field, or blanks that field when the value is out of range. On the
 * complete button isBind checks those stored strings and builds a DeviceObject, with the size info
 * or without it depending on the chosen type, then posts it with the saved token. A successful
 * reply replaces the stored vehicle list and closes the screen with result code 3.
 */
package com.altator.travel.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.contract.EditTextListener;
import com.altator.travel.contract.GridViewPopuWindowListener;
import com.altator.travel.dialog.GridViewPopuWindow;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.DeviceObject;
import com.altator.travel.java_json_rpc.postmodel.UserBindDevice;
import com.altator.travel.model.entity.VehicleModel;
import com.altator.travel.pickerview.builder.OptionsPickerBuilder;
import com.altator.travel.pickerview.listener.OnOptionsSelectListener;
import com.altator.travel.pickerview.view.OptionsPickerView;
import com.altator.travel.utils.EditTextUtils;
import com.altator.travel.utils.KeybordS;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click handler, as the callback for the five number fields (editListener) and as
 * the callback for the province grid (check), so all form state lives in the fields below.
 */
public class BindVehicleActivity extends BaseActivity implements View.OnClickListener, EditTextListener, GridViewPopuWindowListener {
    /**
     * Picker option lists filled from string-array resources in initView. A picker's options1 is
     * an index into the list it was shown, so each list's order decides what that index means.
     */
    private ArrayList<String> vehicleTypeArray, dynamicTypeArray, numberOfShaftArray;
    private ImageView mImageViewBack;
    private TextView mTvTitle, mTvVehicleType, mTvDynamicType, mTvNumberOfShaft, mTvProvinces, mTvComplete, mTvPrompt1, mTvPrompt2, mTvPrompt3, mTvPrompt4, mTvPrompt5, mTvWeight1, mTvWeight2, mTvLong1, mTvLong2, mTvHeight;
    private EditText mEditTextVehicleNum, mEditTextWeight1, mEditTextWeight2, mEditTextVehicleLong, mEditTextVehicleWide, mEditTextVehicleHeight;
    private LinearLayout mLinVehicleType, mLinDynamicType, mLinNumberOfShaft, mLinProvinces, mLinWeight1, mLinWeight2, mLinLong, mLinWide, mLinHeight;
    private OptionsPickerView pvOptions;
    /**
     * Validated form values. Each holds an empty string until a valid value is typed and goes back
     * to empty when a value is rejected. isBind reads only these strings, never the EditTexts.
     * serial_number stays empty unless the launching intent carries "adsId".
     */
    private String vehicleno, weight = "", load = "", length = "", width = "", height = "", axle = "", serial_number = "";
    /**
     * vehicleType is -1 until the plate-type picker is used, and isBind refuses to bind while it
     * is -1. vehiclecolor is set from the index chosen in the power-type picker.
     */
    private int vehiclecolor = 0, vehicleType = -1;
    /**
     * The last grid index chosen in check(). It is passed back into each new GridViewPopuWindow.
     */
    private int gridViewCheckPosition;
    private GridViewPopuWindow gridViewPopuWindow;
    private RelativeLayout mRelVanParent;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vehicleTypeArray = new ArrayList<>();
        dynamicTypeArray = new ArrayList<>();
        numberOfShaftArray = new ArrayList<>();
        // The extra is read twice. A missing extra leaves serial_number as "" rather than null.
        if (getIntent().getStringExtra("adsId") != null) {
            serial_number = getIntent().getStringExtra("adsId");
        }

        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mLinVehicleType = findViewById(R.id.mLinVehicleType);
        mLinDynamicType = findViewById(R.id.mLinDynamicType);
        mLinNumberOfShaft = findViewById(R.id.mLinNumberOfShaft);
        mLinProvinces = findViewById(R.id.mLinProvinces);
        mTvVehicleType = findViewById(R.id.mTvVehicleType);
        mTvDynamicType = findViewById(R.id.mTvDynamicType);
        mTvNumberOfShaft = findViewById(R.id.mTvNumberOfShaft);
        mTvProvinces = findViewById(R.id.mTvProvinces);
        mRelVanParent = findViewById(R.id.mRelVanParent);
        mTvComplete = findViewById(R.id.mTvComplete);
        mTvPrompt1 = findViewById(R.id.mTvPrompt1);
        mTvPrompt2 = findViewById(R.id.mTvPrompt2);
        mTvPrompt3 = findViewById(R.id.mTvPrompt3);
        mTvPrompt4 = findViewById(R.id.mTvPrompt4);
        mTvPrompt5 = findViewById(R.id.mTvPrompt5);
        mTvWeight1 = findViewById(R.id.mTvWeight1);
        mTvWeight2 = findViewById(R.id.mTvWeight2);
        mTvLong1 = findViewById(R.id.mTvLong1);
        mTvLong2 = findViewById(R.id.mTvLong2);
        mTvHeight = findViewById(R.id.mTvHeight);

        // Must run before the listeners below, because it also finds the EditTexts that
        // editListener and the complete button read.
        initEditText();

        mImageViewBack.setOnClickListener(this);
        mLinVehicleType.setOnClickListener(this);
        mLinDynamicType.setOnClickListener(this);
        mLinNumberOfShaft.setOnClickListener(this);
        mLinProvinces.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);

        mTvTitle.setText(getResources().getString(R.string.bind_vehicle));

        String[] vehicleList = getResources().getStringArray(R.array.vehicleTypeArray);
        String[] dynamicType = getResources().getStringArray(R.array.dynamicTypeArray);
        String[] numberOfShaft = getResources().getStringArray(R.array.numberOfShaftArray);
        // Copies the resource arrays in their original order, so picker indices line up with
        // resource positions.
        for (int i = 0; i < vehicleList.length; i++) {
            vehicleTypeArray.add(vehicleList[i]);
        }
        for (int i = 0; i < dynamicType.length; i++) {
            dynamicTypeArray.add(dynamicType[i]);
        }
        for (int i = 0; i < numberOfShaft.length; i++) {
            numberOfShaftArray.add(numberOfShaft[i]);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;

            // Each click builds a fresh picker and replaces pvOptions, so only the most recently
            // shown picker is kept.
            case R.id.mLinDynamicType:
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The chosen index, not the label, is what is later sent as vehiclecolor.
                        vehiclecolor = options1;
                        mTvDynamicType.setText(dynamicTypeArray.get(options1));
                    }
                }).build();
                pvOptions.setTitleText("请选择动力类型");
                pvOptions.setPicker(dynamicTypeArray);
                pvOptions.show();
                break;

            case R.id.mLinNumberOfShaft:
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The axle count is kept as the label text itself. isBind treats an empty
                        // axle as not chosen.
                        axle = numberOfShaftArray.get(options1);
                        mTvNumberOfShaft.setText(numberOfShaftArray.get(options1));
                    }
                }).build();
                pvOptions.setTitleText("请选择轴数");
                pvOptions.setPicker(numberOfShaftArray);
                pvOptions.show();
                break;
            case R.id.mLinProvinces:
                // A new popup is created on every click and given the previous choice, which
                // check() records.
                gridViewPopuWindow = new GridViewPopuWindow(BindVehicleActivity.this, this, gridViewCheckPosition);
                gridViewPopuWindow.showAtLocation(mLinProvinces, Gravity.CENTER, 0, 0);
                gridViewPopuWindow.setFocusable(true);
                break;

            case R.id.mLinVehicleType:
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvVehicleType.setText(vehicleTypeArray.get(options1));
                        vehicleType = options1;
                        // Index 0 is the type sent without size info, so the size and axle inputs
                        // under mRelVanParent are hidden. Any other index shows them, and isBind
                        // then requires them.
                        if (options1 == 0) {
                            mRelVanParent.setVisibility(View.GONE);
                        } else {
                            mRelVanParent.setVisibility(View.VISIBLE);
                        }
                    }
                }).build();
                pvOptions.setTitleText("请选择车牌类型");
                pvOptions.setPicker(vehicleTypeArray);
                pvOptions.show();
                break;

            case R.id.mTvComplete:
                // The plate is the province text joined to the trimmed input. For example, a
                // province label "A" and input " 12345 " give "A12345". It is rebuilt on every
                // press, so a changed province is always included.
                vehicleno = mTvProvinces.getText() + mEditTextVehicleNum.getText().toString().trim();
                if (isBind()) {
                    DeviceObject deviceObject;
                    // Both branches compute the same truck size from vehicleType. They differ only
                    // in whether the DeviceObject carries the six info strings.
                    if (vehicleType == 0) {
                        int vehicle = Utils.getTruckSize(vehicleType);
                        deviceObject = new DeviceObject(serial_number, vehicleno, vehiclecolor, vehicle);
                    } else {
                        int vehicle = Utils.getTruckSize(vehicleType);
                        // Argument order is weight, load, length, width, height, axle, and it must
                        // match the order of the info constructor.
                        DeviceObject.info info = new DeviceObject.info(weight, load, length, width, height, axle);
                        deviceObject = new DeviceObject(serial_number, vehicleno, vehiclecolor, vehicle, info);
                    }
                    UserBindDevice userBindDevice = new UserBindDevice(Share.getInstance(this).getToken(), deviceObject);
                    // The reply arrives in onResult or onApiFail under this same method name.
                    netWorkRequest.post("userBindDevice", userBindDevice);
                }
                break;
        }
    }

    /**
     * Binds the five number fields. The first argument of each listener is the type code that
     * editListener switches on, so 0 to 4 here must match its cases.
     */
    private void initEditText() {
        mEditTextVehicleNum = findViewById(R.id.mEditTextVehicleNum);
        mEditTextWeight1 = findViewById(R.id.mEditTextWeight1);
        mEditTextWeight2 = findViewById(R.id.mEditTextWeight2);
        mEditTextVehicleLong = findViewById(R.id.mEditTextVehicleLong);
        mEditTextVehicleWide = findViewById(R.id.mEditTextVehicleWide);
        mEditTextVehicleHeight = findViewById(R.id.mEditTextVehicleHeight);

        mLinWeight1 = findViewById(R.id.mLinWeight1);
        mLinWeight2 = findViewById(R.id.mLinWeight2);
        mLinLong = findViewById(R.id.mLinLong);
        mLinWide = findViewById(R.id.mLinWide);
        mLinHeight = findViewById(R.id.mLinHeight);

        new EditTextUtils().addTextChangedListener(0, mEditTextWeight1, this, mTvWeight1);
        new EditTextUtils().addTextChangedListener(1, mEditTextWeight2, this, mTvWeight2);
        new EditTextUtils().addTextChangedListener(2, mEditTextVehicleLong, this, mTvLong1);
        // The width field reports through mTvLong2.
        new EditTextUtils().addTextChangedListener(3, mEditTextVehicleWide, this, mTvLong2);
        new EditTextUtils().addTextChangedListener(4, mEditTextVehicleHeight, this, mTvHeight);
    }

    @Override
    public void editListener(int type, String string) {
        // A decimal point typed alone is no number yet: it counts as empty until a digit follows.
        if (string.equals(".")) {
            string = "";
        }
        // An empty field is not an error. It stores "", hides the prompt and restores black text,
        // and isBind reports the missing value later.
        boolean isEmpty = string.equals("");
        switch (type) {
            case 0:
                if (isEmpty) {
                    weight = string;
                    mLinWeight1.setVisibility(View.GONE);
                    mEditTextWeight1.setTextColor(Color.rgb(0, 0, 0));
                } else {
                    // Total weight must be above 0 and at most 100. For example, "120" is rejected
                    // and weight becomes "".
                    if (Float.valueOf(string) > 100) {
                        mEditTextWeight1.setTextColor(Color.rgb(247, 72, 72));
                        mTvPrompt1.setText("总重量不应超过100，请调整");
                        mLinWeight1.setVisibility(View.VISIBLE);
                        weight = "";
                    } else if (Float.valueOf(string) == 0f) {
                        mEditTextWeight1.setTextColor(Color.rgb(247, 72, 72));
                        mTvPrompt1.setText("总重量应大于0，请调整");
                        mLinWeight1.setVisibility(View.VISIBLE);
                        weight = "";
                    } else {
                        // Total weight must be strictly greater than an already accepted load. For
                        // example, with load "40", typing "30" is rejected, while "50" is stored.
                        // When load is still empty, any in-range weight is accepted.
                        if (!load.equals("")) {
                            if (Float.valueOf(load) < Float.valueOf(string)) {
                                weight = string;
                                mLinWeight1.setVisibility(View.GONE);
                                mEditTextWeight1.setTextColor(Color.rgb(0, 0, 0));
                            } else {
                                mEditTextWeight1.setTextColor(Color.rgb(247, 72, 72));
                                mTvPrompt1.setText("核定载重应小于总重，请调整");
                                mLinWeight1.setVisibility(View.VISIBLE);
                                weight = "";
                            }
                        }else {
                            weight = string;
                            mLinWeight1.setVisibility(View.GONE);
                            mEditTextWeight1.setTextColor(Color.rgb(0, 0, 0));
                        }

                    }
                }
                break;

            // Mirrors case 0 for the rated load, which must be strictly less than an accepted
            // weight. For example, with weight "30", a load of "30" is rejected because equal
            // values fail the check.
            case 1:
                if (isEmpty) {
                    load = string;
                    mLinWeight2.setVisibility(View.GONE);
                    mEditTextWeight2.setTextColor(Color.rgb(0, 0, 0));
                } else {
                    if (Float.valueOf(string) > 100) {
                        mEditTextWeight2.setTextColor(Color.rgb(247, 72, 72));
                        mTvPrompt2.setText("核定载重不应超过100，请调整");
                        mLinWeight2.setVisibility(View.VISIBLE);
                        load = "";
                    } else if (Float.valueOf(string) == 0f) {
                        mEditTextWeight2.setTextColor(Color.rgb(247, 72, 72));
                        mTvPrompt2.setText("核定载重应大于0，请调整");
                        mLinWeight2.setVisibility(View.VISIBLE);
                        load = "";
                    } else {
                        if (!weight.equals("")) {
                            if (Float.valueOf(string) < Float.valueOf(weight)) {
                                load = string;
                                mLinWeight2.setVisibility(View.GONE);
                                mEditTextWeight2.setTextColor(Color.rgb(0, 0, 0));
                            } else {
                                mEditTextWeight2.setTextColor(Color.rgb(247, 72, 72));
                                mTvPrompt2.setText("核定载重应小于总重，请调整");
                                mLinWeight2.setVisibility(View.VISIBLE);
                                load = "";
                            }
                        }else {
                            load = string;
                            mLinWeight2.setVisibility(View.GONE);
                            mEditTextWeight2.setTextColor(Color.rgb(0, 0, 0));
                        }

                    }
                }
                break;

            case 2:
                if (isEmpty) {
                    length = string;
                    mLinLong.setVisibility(View.GONE);
                    mEditTextVehicleLong.setTextColor(Color.rgb(0, 0, 0));
                } else {
                    // Length is accepted from 1 to 25 inclusive. For example, "0.5" shows the
                    // lower-bound prompt and "26" the upper-bound prompt.
                    float mLong = Float.valueOf(string);
                    if (mLong > 25) {
                        mLinLong.setVisibility(View.VISIBLE);
                        mTvPrompt3.setText("车长不应超过25，请调整");
                        mEditTextVehicleLong.setTextColor(Color.rgb(247, 72, 72));
                        length = "";
                    } else if (mLong < 1) {
                        mLinLong.setVisibility(View.VISIBLE);
                        mTvPrompt3.setText("车长不应低于1，请调整");
                        mEditTextVehicleLong.setTextColor(Color.rgb(247, 72, 72));
                        length = "";
                    } else {
                        length = string;
                        mLinLong.setVisibility(View.GONE);
                        mEditTextVehicleLong.setTextColor(Color.rgb(0, 0, 0));
                    }
                }
                break;

            case 3:
                if (isEmpty) {
                    width = string;
                    mLinWide.setVisibility(View.GONE);
                    mEditTextVehicleWide.setTextColor(Color.rgb(0, 0, 0));
                } else {
                    // Width is accepted from 1 to 5 inclusive, with the same pattern as length.
                    float mWide = Float.valueOf(string);
                    if (mWide > 5) {
                        mLinWide.setVisibility(View.VISIBLE);
                        mTvPrompt4.setText("车宽不应超过5，请调整");
                        mEditTextVehicleWide.setTextColor(Color.rgb(247, 72, 72));
                        width = "";
                    } else if (mWide < 1) {
                        mLinWide.setVisibility(View.VISIBLE);
                        mTvPrompt4.setText("车宽不应低于1，请调整");
                        mEditTextVehicleWide.setTextColor(Color.rgb(247, 72, 72));
                        width = "";
                    } else {
                        width = string;
                        mLinWide.setVisibility(View.GONE);
                        mEditTextVehicleWide.setTextColor(Color.rgb(0, 0, 0));
                    }
                }

                break;

            case 4:
                if (isEmpty) {
                    height = string;
                    mLinHeight.setVisibility(View.GONE);
                    mEditTextVehicleHeight.setTextColor(Color.rgb(0, 0, 0));
                } else {
                    // Height only has to be non-zero and at most 10, so "0.2" is accepted while
                    // "0" and "10.5" are rejected.
                    float mHigh = Float.valueOf(string);
                    if (mHigh > 10) {
                        mTvPrompt5.setText("车高不应超过10，请调整");
                        mLinHeight.setVisibility(View.VISIBLE);
                        mEditTextVehicleHeight.setTextColor(Color.rgb(247, 72, 72));
                        height = "";
                    } else if (mHigh == 0) {
                        mTvPrompt5.setText("车高应大于0，请调整");
                        mLinHeight.setVisibility(View.VISIBLE);
                        mEditTextVehicleHeight.setTextColor(Color.rgb(247, 72, 72));
                        height = "";
                    } else {
                        height = string;
                        mLinHeight.setVisibility(View.GONE);
                        mEditTextVehicleHeight.setTextColor(Color.rgb(0, 0, 0));
                    }
                }

                break;
        }
    }

    /**
     * Callback from the province grid. It records the index for the next popup and the label used
     * as the plate prefix.
     */
    @Override
    public void check(int position, String str) {
        gridViewCheckPosition = position;
        mTvProvinces.setText(str);
    }

    /**
     * Checks run in a fixed order: plate type chosen, plate format, then weight, load, length,
     * width, height and axle. Only the first failure is toasted before returning false. Index 0
     * needs only a valid plate.
     */
    private boolean isBind() {
        if (vehicleType != -1) {
            if (vehicleType == 0) {
                if (Utils.isCar(vehicleno)) {
                    return true;
                } else {
                    ToastUtil.showToast(BindVehicleActivity.this, "车牌号格式不正确");
                    return false;
                }
            } else {
                if (Utils.isCar(vehicleno)) {
                    // These checks only look for "", because editListener has already cleared any
                    // value outside its range.
                    if (weight.equals("")) {
                        ToastUtil.showToast(BindVehicleActivity.this, "总重量输入格式错误");
                        return false;
                    }
                    if (load.equals("")) {
                        ToastUtil.showToast(BindVehicleActivity.this, "核定载重输入格式错误");
                        return false;
                    }
                    if (length.equals("")) {
                        ToastUtil.showToast(BindVehicleActivity.this, "车长输入格式错误");
                        return false;
                    }
                    if (width.equals("")) {
                        ToastUtil.showToast(BindVehicleActivity.this, "车宽输入格式错误");
                        return false;
                    }
                    if (height.equals("")) {
                        ToastUtil.showToast(BindVehicleActivity.this, "车高输入格式错误");
                        return false;
                    }
                    if (axle.equals("")) {
                        ToastUtil.showToast(BindVehicleActivity.this, "请选择轴数");
                        return false;
                    }
                    return true;
                } else {
                    ToastUtil.showToast(BindVehicleActivity.this, "车牌号格式不正确");
                    return false;
                }
            }
        } else {
            ToastUtil.showToast(BindVehicleActivity.this, "请选择车牌类型");
            return false;
        }
    }

    /**
     * On a touch-down, hides the soft keyboard when it is showing and KeybordS judges the touch to
     * fall outside the focused view. The touch then goes through the normal Activity dispatch.
     * Other actions skip that path and go straight to the window and then onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();

            if (KeybordS.isSoftInputShow(this) && KeybordS.isShouldHideInput(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Handles only two method names; any other result is ignored here.
     */
    @Override
    public void onResult(String method, Object object) {

        switch (method) {
            case "v20userSendSos":
                // The SOS result is left to the base class.
                super.onResult(method, object);
                break;
            case "userBindDevice":
                // The reply uses the gson UserBindDevice type, which differs from the request
                // class with the same simple name that is imported above.
                com.altator.travel.gson.UserBindDevice userBindDevice = (com.altator.travel.gson.UserBindDevice) object;
                List<VehicleModel> vehicleModels = new ArrayList<VehicleModel>();
                // Rebuilds the full device list from the reply. Devices with info also carry an
                // InfoBean; devices without info use the shorter constructor.
                for (int i = 0; i < userBindDevice.getDevices().size(); i++){
                    if (userBindDevice.getDevices().get(i).getInfo() != null){
                        // InfoBean takes axle, height, length, load, weight, width in that order,
                        // which differs from the request's info order.
                        VehicleModel.InfoBean infoBean = new VehicleModel.InfoBean(userBindDevice.getDevices().get(i).getInfo().getAxle(), userBindDevice.getDevices().get(i).getInfo().getHeight(), userBindDevice.getDevices().get(i).getInfo().getLength(), userBindDevice.getDevices().get(i).getInfo().getLoad(), userBindDevice.getDevices().get(i).getInfo().getWeight(), userBindDevice.getDevices().get(i).getInfo().getWidth());
                        VehicleModel model = new VehicleModel(userBindDevice.getDevices().get(i).getVehiclecolor(), userBindDevice.getDevices().get(i).getType(), userBindDevice.getDevices().get(i).getVehicleno(), userBindDevice.getDevices().get(i).getSerial_number(),infoBean);
                        vehicleModels.add(model);
                    }else {
                        VehicleModel model = new VehicleModel(userBindDevice.getDevices().get(i).getVehiclecolor(), userBindDevice.getDevices().get(i).getType(), userBindDevice.getDevices().get(i).getVehicleno(), userBindDevice.getDevices().get(i).getSerial_number());
                        vehicleModels.add(model);
                    }
                }
                // The stored list is replaced before the screen closes, so the caller sees the new
                // vehicles once it gets result code 3.
                Share.getInstance(this).putVehicle(vehicleModels);
                ToastUtil.showToast(this, "绑定成功");
                // Result code 3 with isFinish=true is what this screen returns after a successful
                // bind.
                setResult(3, new Intent().putExtra("isFinish", true));
                finish();
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_vehicle;
    }

    /**
     * The code and message are logged first, then handled in two separate steps that can both run
     * for the same call.
     */
    @Override
    public void onApiFail(String method, JsonRpcException jsonRpcException) {
        LogUtils.e(method + "=interfaceName");
        LogUtils.e(jsonRpcException.getCode() + "=jsonRpcException.getCode");
        LogUtils.e(jsonRpcException.getMessage() + "=jsonRpcException.getMessage");
        int code = jsonRpcException.getCode();
        // These codes are passed to the base class's failure handling first; execution then
        // carries on into the switch.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102){
            super.onApiFail(method, jsonRpcException);
        }
        switch (method) {
            case "userBindDevice":
                // Known bind failure codes each show their own toast. Any other code for this
                // method shows nothing here.
                if (code == 30111) {
                    ToastUtil.showToast(this, "终端已经被绑定");
                } else if (code == 30110) {
                    ToastUtil.showToast(this, "设备数量超过5个");
                } else if (code == 30109) {
                    ToastUtil.showToast(this, "设备没有找到");
                } else if (code == 30108) {
                    ToastUtil.showToast(this, "车牌格式错误");
                } else if (code == 30107) {
                    ToastUtil.showToast(this, "设备当前车牌与输入车牌不符");
                }

                break;
        }
    }
}
