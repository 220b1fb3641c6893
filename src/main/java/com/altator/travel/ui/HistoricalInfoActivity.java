/*
 * Shows one historical alarm on an AMap map. The "id" extra selects the record fetched with
 * "appDataUpInfo". When that result arrives, draw places a rotated marker at the alarm position,
 * centres the camera on it, and adds a titled marker for each send-list entry. Each lifecycle
 * override forwards its call to the MapView, and MobclickAgent is also notified on resume and
 * pause.
 */
package com.altator.travel.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.AppDataUpInfo;
import com.altator.travel.model.entity.netentity.HistoricalInfoModel;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.MapUtil;
import com.altator.travel.utils.Share;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到的轨迹信息
 */
public class HistoricalInfoActivity extends BaseActivity implements View.OnClickListener {
    private MapView mapView;
    private AMap aMap;
    private HistoricalInfoModel historicalInfoModel;
    List<HistoricalInfoModel.DataBean.SendListBean> listBeans = new ArrayList<>();
    String id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sent unchanged as the record id in initData; a missing extra gives null.
        id = getIntent().getStringExtra("id");
        mapView = findViewById(R.id.historical_map);
        // The saved state must reach the MapView before getMap is used; it is the bundle filled in
        // onSaveInstanceState.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        if (mapView != null) {
            aMap = mapView.getMap();
        }
    }

    @Override
    protected void initData() {
        // The map is taken here only when initView did not obtain it; the zoom to 16 applies
        // either way, and draw centres it on the alarm.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Sets the zoom before any data arrives; draw later changes only the centre, so the alarm
        // is shown at zoom 16.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.setTrafficEnabled(false);
        MapUtil.getInstance(this).setZoomControlsEnabled(aMap, false);
        // Loads a style file from external storage; setMapCustomEnable on the next line turns it
        // on.
        aMap.setCustomMapStylePath(Environment.getExternalStorageDirectory().getPath() + "/mapstyle_lszx/style-5.data");// 设置模式，可选项，不设置则使用默认模式
        aMap.setMapCustomEnable(true);// 设置true表示启用，设置false表示停用
        netWorkRequest.post("appDataUpInfo",new AppDataUpInfo(Share.getInstance(this).getToken(),id));
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed after the activity and paused in the same order in onPause.
        mapView.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.historical;
    }

    @Override
    public void onClick(View v) {
        // Only journey_back is handled, by closing the screen; other ids do nothing.
        switch (v.getId()) {
            case R.id.journey_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String methodName, Object result) {

        // The base class sees every result first; only "appDataUpInfo" is cast and drawn.
        super.onResult(methodName, result);
        // Only the alarm's detail is drawn; the SOS answer is the base class's.
        if ("appDataUpInfo".equals(methodName)) {
            historicalInfoModel = (HistoricalInfoModel) result;
            draw();
        }
    }

    @Override
    public void onApiFail(String methodName, JsonRpcException e) {
        super.onApiFail(methodName, e);
    }

    void draw() {
        // lnglat holds longitude at index 0 and latitude at index 1, while LatLng takes latitude
        // first. For example, [116.4, 39.9] becomes LatLng(39.9, 116.4).
        LatLng latLng = new LatLng(historicalInfoModel.getData().getLnglat().get(1), historicalInfoModel.getData().getLnglat().get(0));
        Log.e("wzc","lat:"+String.valueOf(historicalInfoModel.getData().getLnglat().get(1))+"lng:"+String.valueOf(historicalInfoModel.getData().getLnglat().get(0)));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zi)));
        markerOptions.setFlat(false);//设置marker不平贴地图
        // dir is subtracted from 360, so the icon turns the opposite way to a growing dir; dir 90
        // gives 270.
        markerOptions.rotateAngle(360 - historicalInfoModel.getData().getDir());
        aMap.addMarker(markerOptions);
        // Moves only the centre, so the zoom set in initData stays.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));


        // Replaces the field's initial empty list with the server list, which must be non-null for
        // size() below.
        listBeans = historicalInfoModel.getData().getSendList();
        LogUtils.e("listsize:"+listBeans.size());
        for (int i = 0; i < listBeans.size(); i++) {
            LatLng latLng1 = new LatLng(listBeans.get(i).getLnglat().get(1), listBeans.get(i).getLnglat().get(0));
            MarkerOptions markerOptions1 = new MarkerOptions();
            markerOptions1.position(latLng1);
            markerOptions1.draggable(false);
            markerOptions1.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.historical)));
            // The title joins serial number, warning text and vehicle with "----" and "---", for
            // example "A1----text---car".
            markerOptions1.title(listBeans.get(i).getSerial_number() + "----" + listBeans.get(i).getWarnLanguage() +"---"+listBeans.get(i).getVehicle());
            // Uses the same 360 - dir rotation as the main marker.
            markerOptions1.rotateAngle(360 - listBeans.get(i).getDir());
            aMap.addMarker(markerOptions1);
        }
    }
}
