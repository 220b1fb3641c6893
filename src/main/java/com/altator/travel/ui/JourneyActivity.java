/*
 * Shows one recorded trip on an AMap map: the trip id comes from the launching intent, initData
 * posts a "tripInfo" request, and onResult stores the route points, expands the alarm records into
 * one Alarm per tag, shows the score and calls draw. draw puts the textured route, start and end
 * markers and camera on the map, then addAll sorts the alarms into six groups with their own
 * markers and badge views. Each group row then toggles its markers through addMark and deleteMark,
 * with the badge's visibility serving as the on/off state. MapView lifecycle callbacks are
 * forwarded from the activity.
 */
package com.altator.travel.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.gson.TripInfo;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.model.entity.netentity.Alarm;
import com.altator.travel.model.entity.netentity.LatLngInfo;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.MapUtil;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a single trip; the six clickable rows and their badge images pair up by name (speed,
 * tired, deviation, distance, brakes, berth) and map to group numbers 1 to 6 in that order.
 */
public class JourneyActivity extends BaseActivity implements View.OnClickListener {

    private MapView mapView;
    private RelativeLayout speed, tired, deviation, distance, brakes, berth;
    private ImageView speed_ban, tired_ban, deviation_ban, distance_ban, brakes_ban, berth_ban;
    private AMap aMap;
    /**
     * Trip id read from the "journeyId" extra and sent with the tripInfo request; it stays null if
     * the extra is absent.
     */
    String id;
    /**
     * Route points from the tripInfo response; null until onResult runs, and draw reads it, so
     * draw must only be called after the response is stored.
     */
    private List<TripInfo.PointBean> list;
    /**
     * One entry per alarm tag, appended in onResult and read by addAll.
     */
    private List<Alarm> alarmList = new ArrayList<>();
    LatLng start, end;
    /**
     * Coordinates for group 1, with latLngList2 to latLngList6 for groups 2 to 6; addAll fills
     * them once, and onClick reuses them to put markers back after they were removed.
     */
    List<LatLng> latLngList1 = new ArrayList<>();
    List<LatLng> latLngList2 = new ArrayList<>();
    List<LatLng> latLngList3 = new ArrayList<>();
    List<LatLng> latLngList4 = new ArrayList<>();
    List<LatLng> latLngList5 = new ArrayList<>();
    List<LatLng> latLngList6 = new ArrayList<>();
    /**
     * Markers placed for group 1, and markers2 to markers6 for the other groups; both addAll and
     * addMark append here, and deleteMark removes what is listed from the map.
     */
    List<Marker> markers1 = new ArrayList<>();
    List<Marker> markers2 = new ArrayList<>();
    List<Marker> markers4 = new ArrayList<>();
    List<Marker> markers3 = new ArrayList<>();
    List<Marker> markers5 = new ArrayList<>();
    List<Marker> markers6 = new ArrayList<>();
    /**
     * Last marker added; only used as a temporary between addMarker and the list append.
     */
    Marker marker = null;
    private CameraUpdate cameraUpdate;

    /**
     * Route line from draw; stays null when the trip has no points.
     */
    Polyline polyline;
    private TextView journey_score;
    private ImageView journey_back;

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("journeyId");
        mapView = findViewById(R.id.journey_map);
        // MapView needs onCreate with the saved state before getMap is used; the other lifecycle
        // calls are forwarded below.
        mapView.onCreate(savedInstanceState);
        journey_back = findViewById(R.id.journey_back);
        speed = findViewById(R.id.speed);
        tired = findViewById(R.id.tired);
        deviation = findViewById(R.id.deviation);
        distance = findViewById(R.id.distance);
        brakes = findViewById(R.id.brakes);
        berth = findViewById(R.id.berth);
        speed_ban = findViewById(R.id.speed_ban);
        tired_ban = findViewById(R.id.tired_ban);
        deviation_ban = findViewById(R.id.deviation_ban);
        distance_ban = findViewById(R.id.distance_ban);
        brakes_ban = findViewById(R.id.brakes_ban);
        berth_ban = findViewById(R.id.berth_ban);
        journey_score = findViewById(R.id.journey_score);
        speed.setOnClickListener(this);
        tired.setOnClickListener(this);
        deviation.setOnClickListener(this);
        distance.setOnClickListener(this);
        brakes.setOnClickListener(this);
        berth.setOnClickListener(this);
        journey_back.setOnClickListener(this);
        if (mapView != null) {
            aMap = mapView.getMap();
        }

        // Custom map style file read from external storage; setMapCustomEnable(true) switches the
        // map to it.
        String path = Environment.getExternalStorageDirectory().getPath() + "/mapstyle_lszx/style-5.data";
        aMap.setCustomMapStylePath(path);
        aMap.setMapCustomEnable(true);
    }

    @Override
    protected void initData() {
        // Fallback when initView got no map; the zoom of 16 is applied only on this path.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
        aMap.setTrafficEnabled(false);
        MapUtil.getInstance(JourneyActivity.this).setZoomControlsEnabled(aMap, false);
        String path = Environment.getExternalStorageDirectory().getPath() + "/mapstyle_lszx/style-5.data";
        aMap.setCustomMapStylePath(path);
        aMap.setMapCustomEnable(true);
        // Requests the trip by user token and trip id; the response arrives in onResult under the
        // same "tripInfo" action, and errors go to onApiFail.
        netWorkRequest.post("tripInfo",
                new com.altator.travel.java_json_rpc.postmodel.TripInfo(Share.getInstance(this).getToken(), id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.joerney;
    }

    /**
     * Converts the trip points into a textured polyline with start and end markers, then lays out
     * the alarm markers. A trip without points gets only its alarm markers.
     */
    public void draw() {
        // Each lnglat holds longitude at index 0 and latitude at index 1, so [116.40, 39.90]
        // becomes LatLng(39.90, 116.40).
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            points.add(new LatLng(list.get(i).getLnglat().get(1), list.get(i).getLnglat().get(0)));
        }
        // With no points there is no route, no start or end marker and no camera move, but the
        // alarms are still placed.
        if (points.isEmpty()) {
            addAll();
            return;
        }
        start = points.get(0);
        end = points.get(points.size() - 1);
        // The route is drawn as one 25-pixel-wide solid line textured with the line image.
        polyline = aMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .width(25)
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.line))//纹理图
                .setDottedLine(false));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(start);
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.journey_start)));
        markerOption.setFlat(false);//关闭marker的平贴地图效果
        aMap.addMarker(markerOption);
        MarkerOptions markerOption5 = new MarkerOptions();
        markerOption5.position(end);
        markerOption5.draggable(false);//设置Marker不可拖动
        markerOption5.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.journey_end)));
        markerOption5.setFlat(false);//关闭marker的平贴地图效果
        aMap.addMarker(markerOption5);
        // Camera centres on the first point, the same spot as start, with zoom 15, tilt 30 and
        // bearing 0.
        cameraUpdate = com.amap.api.maps.CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(list.get(0).getLnglat().get(1), list.get(0).getLnglat().get(0)), 15, 30, 0));
        aMap.moveCamera(cameraUpdate);
        // Alarm markers are added only after the route so both paths through draw end in addAll.
        addAll();
    }

    // 按报警类型把报警点分到六组指标中并在地图上标出
    void addAll() {
        // Each alarm's message code picks its group: 1 or 13 to group 1; 2, 14 or 90 to 2; 105, 96
        // or 97 to 3; 104 to 4; 93, 29 or 30 to 5; 19 to 6. Any other code is skipped. For example
        // code 14 lands in latLngList2 with the tired icon.
        for (int j = 0; j < alarmList.size(); j++) {
            if (alarmList.get(j).getMessage() == 1 || alarmList.get(j).getMessage() == 13) {
                latLngList1.add(new LatLng(alarmList.get(j).getLatLng().getLat(), alarmList.get(j).getLatLng().getLng()));
                marker = aMap.addMarker(new MarkerOptions().position(
                        new LatLng(alarmList.get(j).getLatLng().getLat(), alarmList.get(j).getLatLng().getLng()))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_speed))));
                markers1.add(marker);
            } else if (alarmList.get(j).getMessage() == 2 || alarmList.get(j).getMessage() == 14 || alarmList.get(j).getMessage() == 90) {
                latLngList2.add(new LatLng(alarmList.get(j).getLatLng().getLat(), alarmList.get(j).getLatLng().getLng()));
                marker = aMap.addMarker(new MarkerOptions().position(
                        new LatLng(alarmList.get(j).getLatLng().getLat(), alarmList.get(j).getLatLng().getLng()))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_tired))));
                markers2.add(marker);
            } else if (alarmList.get(j).getMessage() == 105 || alarmList.get(j).getMessage() == 96 || alarmList.get(j).getMessage() == 97) {
                latLngList3.add(new LatLng(alarmList.get(j).getLatLng().getLat(), alarmList.get(j).getLatLng().getLng()));
                marker = aMap.addMarker(new MarkerOptions().position(
                        new LatLng(alarmList.get(j).getLatLng().getLat(), alarmList.get(j).getLatLng().getLng()))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_deviation))));
                markers3.add(marker);
            } else if (alarmList.get(j).getMessage() == 104) {
                latLngList4.add(new LatLng(alarmList.get(j).getLatLng().getLat(), alarmList.get(j).getLatLng().getLng()));
                marker = aMap.addMarker(new MarkerOptions().position(
                        new LatLng(alarmList.get(j).getLatLng().getLat(), alarmList.get(j).getLatLng().getLng()))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_distance))));
                markers4.add(marker);
            } else if (alarmList.get(j).getMessage() == 93 || alarmList.get(j).getMessage() == 29 || alarmList.get(j).getMessage() == 30) {
                latLngList5.add(new LatLng(alarmList.get(j).getLatLng().getLat(), alarmList.get(j).getLatLng().getLng()));
                marker = aMap.addMarker(new MarkerOptions().position(
                        new LatLng(alarmList.get(j).getLatLng().getLat(), alarmList.get(j).getLatLng().getLng()))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_brakes))));
                markers5.add(marker);
            } else if (alarmList.get(j).getMessage() == 19) {
                latLngList6.add(new LatLng(alarmList.get(j).getLatLng().getLat(), alarmList.get(j).getLatLng().getLng()));
                marker = aMap.addMarker(new MarkerOptions().position(
                        new LatLng(alarmList.get(j).getLatLng().getLat(), alarmList.get(j).getLatLng().getLng()))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_berth))));
                markers6.add(marker);
            }
        }
        // A badge is shown only when its group has at least one point, matching the markers just
        // placed; onClick reads this visibility to decide whether the group is on or off.
        if (latLngList1.size() == 0) {
            speed_ban.setVisibility(View.GONE);
        } else {
            speed_ban.setVisibility(View.VISIBLE);
        }
        if (latLngList2.size() == 0) {
            tired_ban.setVisibility(View.GONE);
        } else {
            tired_ban.setVisibility(View.VISIBLE);
        }
        if (latLngList3.size() == 0) {
            deviation_ban.setVisibility(View.GONE);
        } else {
            deviation_ban.setVisibility(View.VISIBLE);
        }
        if (latLngList4.size() == 0) {
            distance_ban.setVisibility(View.GONE);
        } else {
            distance_ban.setVisibility(View.VISIBLE);
        }
        if (latLngList5.size() == 0) {
            brakes_ban.setVisibility(View.GONE);
        } else {
            brakes_ban.setVisibility(View.VISIBLE);
        }
        if (latLngList6.size() == 0) {
            berth_ban.setVisibility(View.GONE);
        } else {
            berth_ban.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one marker per coordinate with the icon of group i (1 to 6) and records it in that
     * group's marker list; any other i adds nothing. The parameter list hides the field of the
     * same name.
     */
    void addMark(int i, List<LatLng> list) {

        for (int j = 0; j < list.size(); j++) {
            switch (i) {
                case 1:
                    marker = aMap.addMarker(new MarkerOptions().position(list.get(j)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_speed))));
                    markers1.add(marker);
                    break;
                case 2:
                    marker = aMap.addMarker(new MarkerOptions().position(list.get(j)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_tired))));
                    markers2.add(marker);
                    break;
                case 3:
                    marker = aMap.addMarker(new MarkerOptions().position(list.get(j)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_deviation))));
                    markers3.add(marker);
                    break;
                case 4:
                    marker = aMap.addMarker(new MarkerOptions().position(list.get(j)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_distance))));
                    markers4.add(marker);
                    break;
                case 5:
                    marker = aMap.addMarker(new MarkerOptions().position(list.get(j)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_brakes))));
                    markers5.add(marker);
                    break;
                case 6:
                    marker = aMap.addMarker(new MarkerOptions().position(list.get(j)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.pointer_berth))));
                    markers6.add(marker);
                    break;
            }
        }
    }

    /**
     * Removes each listed marker from the map.
     */
    void deleteMark(List<Marker> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).remove();
        }
    }

    /**
     * Forwarding onResume and onPause keeps the MapView rendering in step with the activity, and
     * MobclickAgent uses the same pair to time the page session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * MapView releases its map resources in onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Saves the map's state into the same bundle that initView passes back to mapView.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Only error code 101 shows a toast; other codes pass silently.
     */
    public void onApiFail(int errorCode, String errorMsg) {
        if (errorCode == 101) {
            ToastUtil.showToast(this, "发送失败，请稍后重试");
        }
    }

    /**
     * Every group row toggles: when its badge is GONE the stored coordinates are drawn again and
     * the badge is shown, otherwise its markers are removed and the badge hidden; the back button
     * closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.speed:
                // Example: speed markers showing, first tap removes markers1 and hides speed_ban,
                // second tap re-adds latLngList1 and shows it; a group with no points only toasts
                // and stays hidden.
                if (speed_ban.getVisibility() == View.GONE) {
                    if (latLngList1.size() == 0) {
                        ToastUtil.showToast(this, "此行程无该指标");
                        return;
                    }
                    addMark(1, latLngList1);
                    speed_ban.setVisibility(View.VISIBLE);
                } else {
                    deleteMark(markers1);
                    speed_ban.setVisibility(View.GONE);
                }
                break;
            case R.id.tired:
                if (tired_ban.getVisibility() == View.GONE) {
                    if (latLngList2.size() == 0) {
                        ToastUtil.showToast(this, "此行程无该指标");
                        return;
                    }
                    addMark(2, latLngList2);
                    tired_ban.setVisibility(View.VISIBLE);
                } else {
                    deleteMark(markers2);
                    tired_ban.setVisibility(View.GONE);
                }
                break;
            case R.id.deviation:
                if (deviation_ban.getVisibility() == View.GONE) {
                    if (latLngList3.size() == 0) {
                        ToastUtil.showToast(this, "此行程无该指标");
                        return;
                    }
                    addMark(3, latLngList3);
                    deviation_ban.setVisibility(View.VISIBLE);
                } else {
                    deleteMark(markers3);
                    deviation_ban.setVisibility(View.GONE);
                }
                break;
            case R.id.distance:
                if (distance_ban.getVisibility() == View.GONE) {
                    if (latLngList4.size() == 0) {
                        ToastUtil.showToast(this, "此行程无该指标");
                        return;
                    }
                    addMark(4, latLngList4);
                    distance_ban.setVisibility(View.VISIBLE);
                } else {
                    deleteMark(markers4);
                    distance_ban.setVisibility(View.GONE);
                }
                break;
            case R.id.brakes:
                if (brakes_ban.getVisibility() == View.GONE) {
                    if (latLngList5.size() == 0) {
                        ToastUtil.showToast(this, "此行程无该指标");
                        return;
                    }
                    addMark(5, latLngList5);
                    brakes_ban.setVisibility(View.VISIBLE);
                } else {
                    deleteMark(markers5);
                    brakes_ban.setVisibility(View.GONE);
                }
                break;
            case R.id.berth:
                if (berth_ban.getVisibility() == View.GONE) {
                    if (latLngList6.size() == 0) {
                        ToastUtil.showToast(this, "此行程无该指标");
                        return;
                    }
                    addMark(6, latLngList6);
                    berth_ban.setVisibility(View.VISIBLE);
                } else {
                    deleteMark(markers6);
                    berth_ban.setVisibility(View.GONE);
                }
                break;
            case R.id.journey_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Actions other than the two cases below are ignored.
     */
    @Override
    public void onResult(String action, Object jsonRpcResult) {
        switch (action) {
            case "tripInfo":
                TripInfo tripInfo = (TripInfo) jsonRpcResult;
                list = tripInfo.getPoint();
                List<TripInfo.AlarmListBean> alarmRecords = tripInfo.getAlarmList();
                // A record may carry several tags; each becomes its own Alarm at the record's
                // point, with lnglat again ordered longitude then latitude. A record tagged [1,
                // 19] yields two Alarms at one spot, one in group 1 and one in group 6.
                for (int i = 0; i < alarmRecords.size(); i++) {
                    for (int j = 0; j < alarmRecords.get(i).getAlarmTag().size(); j++) {
                        alarmList.add(new Alarm(alarmRecords.get(i).getAlarmTag().get(j), new LatLngInfo(alarmRecords.get(i).getLnglat().get(1), alarmRecords.get(i).getLnglat().get(0))));
                    }
                }
                // Score is shown with the " 分" suffix, e.g. 86 becomes "86 分".
                journey_score.setText(tripInfo.getScore() + " 分");
                draw();
                break;
            // SOS send results are left to the base class handler.
            case "v20userSendSos":
                super.onResult(action, jsonRpcResult);
                break;
        }
    }

    /**
     * Code and message are always logged; only the listed codes are passed to the base class, any
     * other failure is logged and nothing more.
     */
    @Override
    public void onApiFail(String method, JsonRpcException jsonRpcException) {
        int exceptionCode = jsonRpcException.getCode();
        String exceptionMessage = jsonRpcException.getMessage();
        LogUtils.e(exceptionCode + "=jsonRpcException.getCode()");
        LogUtils.e(exceptionMessage + "=jsonRpcException.getMessage()");
        if (exceptionCode == 30105
                || exceptionCode == 30106
                || exceptionCode == -1
                || exceptionCode == -101
                || exceptionCode == -102) {
            super.onApiFail(method, jsonRpcException);
        }
    }
}
