/*
 * Shows live GPS readings and turns the latest fix into an address or city name. initData makes
 * sure GPS is on, first sending the user to the location settings if it is not. It then takes a
 * cached fix and registers locationListener for GPS updates. Each update is stored in mLocation
 * and written to the six text views. getLocation, getAddressStr and getLocalCity read that shared
 * field, and onDestroy unregisters the listener.
 */
package com.altator.travel.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.utils.LogUtils;

import java.util.List;
import java.util.Locale;

/**
 * 获取经纬度，地址信息
 */
public  class GpsActivity extends BaseActivity {

    LocationManager mLocationManager;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mTv5;
    private TextView mTv6;
    /**
     * Latest known fix. It is null until a fix arrives, after the provider is disabled, or when
     * getLastKnownLocation has nothing cached.
     */
    private Location mLocation=null;
    /**
     * Counts the fixes delivered to onLocationChanged; it is only shown in mTv6.
     */
    private int time=0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTv1 = findViewById(R.id.mTv1);
        mTv2 = findViewById(R.id.mTv2);
        mTv3 = findViewById(R.id.mTv3);
        mTv4 = findViewById(R.id.mTv4);
        mTv5 = findViewById(R.id.mTv5);
        mTv6 = findViewById(R.id.mTv6);
        
    }

    /**
     *  通过GPS实时获取当前位置
     */
    @Override
    protected void initData() {
        //定位服务
        mLocationManager= (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // The settings screen is opened with request code 0, which is the code
            // onActivityResult checks for.
            Toast.makeText(this, "请开启GPS导航...", Toast.LENGTH_SHORT).show();
            // 返回开启GPS导航设置界面
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
            // Without GPS the method stops here; onActivityResult runs it again on the return from
            // the settings, and it registers the listener if GPS is on by then.
            return;
        }
        //返回一个Criteria对象，该对象能自动从众多的位置提供器中匹配到一个速度最快、费用最低、精度最好、耗电最少的定位提供器（位置提供器要基于条件来筛选）
        String provider = mLocationManager.getBestProvider(getCriteria(), true);

        //通过GPS获取位置
        mLocation = mLocationManager.getLastKnownLocation(provider);
        //设置监听器，自动更新的最小时间为间隔N秒(1秒为1*1000，这样写主要为了方便)或最小位移变化超过N米
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user comes back with GPS still off, nothing more happens: no listener is
        // registered and no second prompt appears.
        if (requestCode == 0 && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops updates from reaching the views after the activity is gone.
        mLocationManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gps_activity;
    }
    
    /**
     * A field initializer, so the listener exists before initData passes it to
     * requestLocationUpdates.
     */
    private LocationListener locationListener = new LocationListener() {
        // 位置发生改变后调用
        public void onLocationChanged(Location location) {
            mLocation = location;
            LogUtils.e("时间：" + location.getTime());
            LogUtils.e("经度：" + location.getLongitude());
            LogUtils.e("纬度：" + location.getLatitude());
            LogUtils.e("海拔：" + location.getAltitude());
            mTv1.setText("经度：" + location.getLongitude());
            mTv2.setText("纬度：" + location.getLatitude());
            mTv3.setText("海拔：" + location.getAltitude());
            // getSpeed is in metres per second; multiplying by 3.6 gives km/h, so 10 m/s shows as
            // 36.0.
            mTv4.setText("速度：" + location.getSpeed() * 3.6);//获得速度
            mTv5.setText("方向：" + location.getBearing());//方向
            // The pre-increment makes the first fix show "1次".
            mTv6.setText((++time) + "次");
        }

        // provider 被用户关闭后调用
        public void onProviderDisabled(String provider) {
            mLocation = null;
        }

        // provider 被用户开启后调用
        public void onProviderEnabled(String provider) {
            // 从可用的位置提供器中，匹配以上对应的对个provider的Location
            // May set mLocation to null if the re-enabled provider has no cached fix.
            mLocation = mLocationManager.getLastKnownLocation(provider);
        }

        // provider 状态变化时调用
        public void onStatusChanged(String provider, int status, Bundle extras) {
            switch (status) {
                case LocationProvider.AVAILABLE:// GPS状态为可见时
                    LogUtils.e("当前GPS状态为可见状态");
                    break;
                case LocationProvider.OUT_OF_SERVICE:// GPS状态为服务区外时
                    LogUtils.e("当前GPS状态为服务区外状态");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:// GPS状态为暂停服务时
                    LogUtils.e("当前GPS状态为暂停服务状态");
                    break;
            }
        }
    };

    /**
     * 返回查询条件
     */
    private static Criteria getCriteria(){
        // Only used to choose the provider for the cached fix in initData. Live updates always
        // come from GPS_PROVIDER, whatever this selects.
        Criteria criteria=new Criteria();
        //设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //设置是否要求速度
        criteria.setSpeedRequired(true);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(true);
        //设置是否需要方位信息
        criteria.setBearingRequired(true);
        //设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }


    /**
     * 根据经纬度获取地址，存在耗时，建议在子线程中执行
     */
    private List<Address> getAddress(Location location) {
        // Returns null when location is null or when the geocoder throws, for example with no
        // network. Otherwise it returns at most one address, since the maximum is 1, and the list
        // can be empty when nothing matches.
        List<Address> result = null;
        try {
            if (location != null) {
                // The default locale means address text comes back in the device language.
                Geocoder gc = new Geocoder(this, Locale.getDefault());
                result = gc
                        .getFromLocation(location.getLatitude(), location.getLongitude(),
                                1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 返回当前地址信息  城市+街道
     *
     */
    public String getAddressStr() {
        // Returns "" when there is no fix or no geocoding result; otherwise it returns the first
        // line of the single address. This blocks on getAddress.
        if (mLocation == null) {
            Log.e("GPSUtils", "getAddressStr: 获取详细地址信息为空");
            return "";
        }
        List<Address> addList = getAddress(mLocation);
        String address = "";
        if (addList != null && addList.size() > 0) {
            address = addList.get(0).getAddressLine(0);
        }
        return address;
    }

    /**
     * 返回当前经纬度信息
     */
    public Location getLocation() {
        // The null branch only adds a log entry; the caller gets null either way and must check
        // for it.
        if (mLocation == null) {
            Log.e("GPSUtils", "setLocationData: 获取当前位置信息为空");
            return null;
        }
        return mLocation;
    }

    /**
     * 返回当前城市信息
     */
    public String getLocalCity() {

        if (mLocation == null) {
            Log.e("GPSUtils", "getLocalCity: 获取城市信息为空");
            return "";
        }
        List<Address> addList = getAddress(mLocation);
        String cityName = "";
        if (addList != null && addList.size() > 0) {
            // getLocality can itself return null, so the result may be null even though the
            // default is "".
            cityName = addList.get(0).getLocality();
        }
        return cityName;
    }

    /**
     * This callback and onResult have empty bodies, so any network result or failure delivered
     * here is dropped, base-class handling included.
     */
    @Override
    public void onApiFail(String methodName, JsonRpcException e) {

    }

    @Override
    public void onResult(String methodName, Object result) {

    }
    

}
