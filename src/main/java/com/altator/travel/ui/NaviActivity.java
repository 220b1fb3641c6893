/*
 * Runs an AMap GPS navigation session on screen and reports trip data around it. initView binds
 * both the portrait and the landscape panel, sets up the shared AMapNaviView, starts navigation
 * and starts a 5-second timer that adds up travelled distance from the socket service's GPS
 * helper. AMapNavi callbacks then fill both panels with step distance, speed, road names,
 * remaining route and traffic, and compare the speed with camera limits. Socket messages start or
 * stop a blinking warning banner through mHandler, and a risk-road order queues spoken warnings.
 * On arrival, or when emulation ends, the accumulated distance and elapsed time become a summary
 * popup, and onDestroy stops navigation and clears the shared state.
 */
package com.altator.travel.ui;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.altator.travel.R;
import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.dialog.NaviStopPopuWindow;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.listener.NaviStopPopuWindowClick;
import com.altator.travel.model.entity.MqttInfo;
import com.altator.travel.model.entity.SpeakInfo;
import com.altator.travel.model.entity.netentity.IsPostRoad;
import com.altator.travel.network.ApiRequest;
import com.altator.travel.network.Type;
import com.altator.travel.service.SocketMessageCallBack;
import com.altator.travel.service808.order.IOrderBody;
import com.altator.travel.service808.order.Order0x8A01;
import com.altator.travel.service808.order.Table2;
import com.altator.travel.service808.order.Tool;
import com.altator.travel.utils.DetectionAbnormalCallBack;
import com.altator.travel.utils.GPSUtils;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.MapUtil;
import com.altator.travel.utils.NaviUtil;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.UMEventUtils;
import com.altator.travel.utils.Utils;
import com.altator.travel.utils.VoiceUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the navigation engine and view, reverse geocoding, socket messages, abnormal-mode
 * events, clicks and the stop popup. Widgets with an _l suffix are the landscape copies of the
 * portrait ones, so most updates write both sets.
 */
public class NaviActivity extends BaseActivity implements AMapNaviViewListener, AMapNaviListener, GeocodeSearch.OnGeocodeSearchListener, SocketMessageCallBack, DetectionAbnormalCallBack, View.OnClickListener, NaviStopPopuWindowClick {
    private DriveWayView mDriveWayView;
    private AMapNavi aMapNavi;
    private AMapNaviView aMapNaviView;
    private NextTurnTipView mNextTurnTipView;
    private TrafficProgressBar mTrafficBarView;
    private OverviewButtonView mOverviewButtonView;
    private AMapNaviViewOptions options;
    private AMapNaviView aMapNaviView_l;
    private NextTurnTipView myNextTurnTipView_l;
    private TrafficProgressBar myTrafficBar_l;
    private ImageView myOverviewButtonView_l;
    TextView cancel;
    ImageView mImCondition;
    LinearLayout speedLin;
    private TextView speed;
    private TextView speedOut;
    TextView exit;
    TextView naviContinue;
    private TextView cancel_l;
    private TextView exit_l;
    private RelativeLayout navi_l;
    private RelativeLayout navi_p;
    RelativeLayout stopNavi;
    RelativeLayout stopNavi2;
    private RelativeLayout top_navi_b;
    LinearLayout stopNavi1;
    LinearLayout naviExit;
    LinearLayout naviExit2;
    LinearLayout naviSet;
    LinearLayout naviSet2;
    TextView distance;
    TextView distanceUnit;
    TextView nextRoadName;
    TextView curStepRetainDistance;
    TextView curStepRetainTime;
    TextView thisRoadName;
    View speedView;
    View speedView_l;

    private LinearLayout speedLin_l;
    private Button naviContinue_l;
    private RelativeLayout top_navi_b_l;
    private TextView distance_l;
    private TextView thisRoadName_l;
    private TextView nextRoadName_l;
    private TextView curStepRetainDistance_l;
    private TextView curStepRetainTime_l;
    private TextView speed_l;
    private TextView speedOut_l;
    private RelativeLayout warning_rela, warning_rela_l;
    private TextView warning_text, warning_text_l;
    private LinearLayout stop_l;
    private TextView distanceUnit_l;
    private ImageView myExit_l;
    /**
     * Last fix read from the GPS helper by the timer; it is only held between reads.
     */
    private Location location;
    private GPSUtils gps;
    /**
     * Previous point of the distance total. When both coordinates are 0.00 there is no point yet,
     * so the next fix only seeds it and adds no distance.
     */
    private double calculate_lat = 0.00;
    private double calculate_lng = 0.00;
    /**
     * Metres travelled so far, summed by the timer from pairs of fixes and shown in the summary
     * popup.
     */
    private double calculate_distance = 0.00;
    /**
     * Start of the trip in epoch milliseconds, set in initData; calculate measures elapsed minutes
     * from it.
     */
    private long calculate_time;
    /**
     * Altitude, speed and bearing of the latest navigation location, sent with lat and lng in GPS
     * reports, alarm test reports and the road post.
     */
    private double _altitude;
    private double _speed;
    private double _bearing;

    //横竖屏切换时切换布局及转向提示view
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the orientation from the current resources. Only portrait and landscape swap
        // panels; any other value leaves the layout as it is. The turn-tip view attached to the
        // map is moved to the visible panel's view, so only that one receives turn updates.
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            navi_p.setVisibility(View.VISIBLE);
            navi_l.setVisibility(View.GONE);
            mNextTurnTipView.setCustomIconTypes(getResources(), MapUtil.getInstance(this).getCustomIcon());
            aMapNaviView.setLazyNextTurnTipView(mNextTurnTipView);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            navi_p.setVisibility(View.GONE);
            navi_l.setVisibility(View.VISIBLE);
            myNextTurnTipView_l.setCustomIconTypes(getResources(), MapUtil.getInstance(this).getCustomIcon());
            aMapNaviView.setLazyNextTurnTipView(myNextTurnTipView_l);
        }
    }

    /**
     * Binds the portrait widgets and also sets up the navigation engine and the view options, so
     * it must run before any code that uses aMapNavi, aMapNaviView or options. AMapNavi comes from
     * getInstance, so the activity registers itself as a listener here and onDestroy removes it
     * again.
     */
    public void findview_p() {
        navi_l = findViewById(R.id.navi_l);
        navi_p = findViewById(R.id.navi_P);
        aMapNaviView = findViewById(R.id.navi_view);
        aMapNaviView.setAMapNaviViewListener(this);
        aMapNaviView.setNaviMode(0);
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.setBroadcastMode(1);
        options = aMapNaviView.getViewOptions();
        // Hides the view's built-in navigation UI; the panels bound below stand in for it.
        options.setLayoutVisible(false);
        options.setTrafficLine(true);
        options.setAutoLockCar(true);
        options.setAfterRouteAutoGray(true);
        options.setLaneInfoShow(true);
        options.setRealCrossDisplayShow(false);
        options.setModeCrossDisplayShow(false);
        options.setAutoNaviViewNightMode(true);
        options.setCarBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car));

        aMapNaviView.setViewOptions(options);

        warning_rela = findViewById(R.id.warning_rela);
        warning_text = findViewById(R.id.warning_text);
        top_navi_b = findViewById(R.id.top_navi_b);
        naviExit = findViewById(R.id.navi_exit);
        mImCondition = findViewById(R.id.mImCondition);
        naviExit2 = findViewById(R.id.navi_exit2);
        speedView = findViewById(R.id.speedView);
        speedView_l = findViewById(R.id.speedView_l);
        speed = findViewById(R.id.speed);
        speedLin = findViewById(R.id.speedLin);
        speedOut = findViewById(R.id.speedOut);
        naviContinue = findViewById(R.id.naviContinue);
        exit = findViewById(R.id.exit);
        cancel = findViewById(R.id.cancel);
        distance = findViewById(R.id.distance);
        distanceUnit = findViewById(R.id.distanceUnit);
        nextRoadName = findViewById(R.id.nextRoadName);
        thisRoadName = findViewById(R.id.thisRoadName);
        curStepRetainDistance = findViewById(R.id.curStepRetainDistance);
        curStepRetainTime = findViewById(R.id.curStepRetainTime);
        naviSet = findViewById(R.id.navi_set);
        naviSet2 = findViewById(R.id.navi_set2);
        naviSet.setOnClickListener(this);
        naviSet2.setOnClickListener(this);

        naviExit.setOnClickListener(this);
        exit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        naviExit2.setOnClickListener(this);
        naviContinue.setOnClickListener(this);
        mImCondition.setOnClickListener(this);
        stopNavi = findViewById(R.id.stopNavi);
        stopNavi1 = findViewById(R.id.stopNavi1);
        stopNavi2 = findViewById(R.id.stopNavi2);
        // Both alternative stop bars start hidden; stopNavi keeps its layout state until onLockMap
        // or a click changes it.
        stopNavi1.setVisibility(View.GONE);
        stopNavi2.setVisibility(View.GONE);
        speed_circle = findViewById(R.id.speed_circle);
        speed_circle_p = findViewById(R.id.speed_circle_p);
        speed_circle_2 = findViewById(R.id.speed_circle_2);
        speed_circle_2_p = findViewById(R.id.speed_circle_2_P);
        speed_unit_l = findViewById(R.id.speed_unit_l);
        speed_unit_p = findViewById(R.id.speed_unit_p);
    }

    private ImageView speed_circle_p, speed_circle, speed_circle_2, speed_circle_2_p;
    private TextView speed_unit_l, speed_unit_p;

    /**
     * Binds the landscape widgets and their click handlers; all of them go to onClick, which tells
     * them apart by view id.
     */
    public void findview_l() {
        warning_rela_l = findViewById(R.id.warning_rela_l);
        warning_text_l = findViewById(R.id.warning_text_l);
        naviContinue_l = findViewById(R.id.naviContinue_l);
        top_navi_b_l = findViewById(R.id.top_navi_b_l);
        speedLin_l = findViewById(R.id.speedLin_l);
        distance_l = findViewById(R.id.distance_l);
        distanceUnit_l = findViewById(R.id.distanceUnit_l);
        thisRoadName_l = findViewById(R.id.thisRoadName_l);
        nextRoadName_l = findViewById(R.id.nextRoadName_l);
        curStepRetainDistance_l = findViewById(R.id.curStepRetainDistance_l);
        curStepRetainTime_l = findViewById(R.id.curStepRetainTime_l);
        speed_l = findViewById(R.id.speed_l);
        speedOut_l = findViewById(R.id.speedOut_l);
        myNextTurnTipView_l = findViewById(R.id.myNextTurnTipView_l);
        myTrafficBar_l = findViewById(R.id.myTrafficBar_l);
        myOverviewButtonView_l = findViewById(R.id.myOverviewButtonView_l);
        myExit_l = findViewById(R.id.myExit_l);
        stop_l = findViewById(R.id.stop_l);

        exit_l = findViewById(R.id.exit_l);
        cancel_l = findViewById(R.id.cancel_l);

        myOverviewButtonView_l.setOnClickListener(this);
        myExit_l.setOnClickListener(this);
        naviContinue_l.setOnClickListener(this);
        exit_l.setOnClickListener(this);
        cancel_l.setOnClickListener(this);

    }

    private Button chaosu, pilao, pengzhuang, jinji;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the screen on for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Order matters: both finds must run before the helpers below, because trafficProgress,
        // overviewButton and startNavi use options, aMapNaviView and aMapNavi set up in
        // findview_p.
        findview_l();
        findview_p();

        //模拟上报报警
        chaosu = findViewById(R.id.btn_chaosu);
        pilao = findViewById(R.id.btn_pilao);
        pengzhuang = findViewById(R.id.btn_pengzhuang);
        jinji = findViewById(R.id.btn_jinji);
        chaosu.setOnClickListener(this);
        pilao.setOnClickListener(this);
        pengzhuang.setOnClickListener(this);
        jinji.setOnClickListener(this);

        // Always starts with the portrait panel, whatever the orientation; onConfigurationChanged
        // switches panels later.
        navi_l.setVisibility(View.GONE);
        navi_p.setVisibility(View.VISIBLE);
        // Passes the saved state to the map view before navigation starts. Later lifecycle calls
        // reach the view through onResume, onPause and onDestroy.
        aMapNaviView.onCreate(savedInstanceState);
        startNavi();
        nextTurnTip();
        overviewButton();
        driceWay();
        trafficProgress();
        audio();
    }

    /**
     * Starts real GPS navigation and schedules the first distance sample 5000 ms later. The
     * runnable reposts itself, so sampling continues until onDestroy removes it.
     */
    public void startNavi() {

        aMapNavi.startNavi(AMapNavi.GPSNaviMode);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Makes the hardware volume keys control the music stream while this activity is in front.
     */
    public void audio() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * Blinks the warning banners. Alpha goes from 1 to 0 in 300 ms and then back, with no end, so
     * one full blink takes 600 ms. It stops only when case 6 of mHandler clears the animation. One
     * Animation object drives both banners, so they blink in step.
     */
    public void shanshuo() {
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);//设置动画持续时间
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);//设置重复次数
        animation.setRepeatMode(Animation.REVERSE);
        top_navi_b.startAnimation(animation);

        top_navi_b_l.startAnimation(animation);
    }


    /**
     * Attaches the portrait turn-tip view to the map at start; onConfigurationChanged later swaps
     * in the landscape one. Both use the custom icon set from MapUtil.
     */
    public void nextTurnTip() {
        //设置转弯view
        mNextTurnTipView = findViewById(R.id.myNextTurnTipView);
        myNextTurnTipView_l = findViewById(R.id.myNextTurnTipView_l);
        mNextTurnTipView.setCustomIconTypes(getResources(), MapUtil.getInstance(this).getCustomIcon());
        aMapNaviView.setLazyNextTurnTipView(mNextTurnTipView);
    }

    /**
     * Replaces the built-in overview button. Each tap flips isClick between full-route overview
     * and car-locked mode. isClick is shared with the landscape button in onClick, so a tap on
     * either continues the same toggle.
     */
    public void overviewButton() {
        //自定义全览按钮
        mOverviewButtonView = findViewById(R.id.myOverviewButtonView);
        Bitmap mOverviewBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.navi_fullview, null);
        mOverviewButtonView.reDrawBackground(mOverviewBitmap,
                mOverviewBitmap);
        aMapNaviView.setLazyOverviewButtonView(mOverviewButtonView);
        mOverviewButtonView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isClick) {
                    aMapNaviView.recoverLockMode();
                    isClick = false;
                } else {
                    aMapNaviView.displayOverview();
                    isClick = true;
                }
            }
        });
    }

    public void driceWay() {
        //设置车道view
        mDriveWayView = findViewById(R.id.myDriveWayView);
        aMapNaviView.setLazyDriveWayView(mDriveWayView);
    }

    /**
     * Turns off the view's own traffic bar and gives the two custom bars the same colours;
     * onNaviInfoUpdate feeds both.
     */
    public void trafficProgress() {
        //路况
        options.setTrafficBarEnabled(false);
        aMapNaviView.setViewOptions(options);
        mTrafficBarView = findViewById(R.id.myTrafficBar);
        mTrafficBarView.setUnknownTrafficColor(Color.parseColor("#0091FF")); // 未知路况
        mTrafficBarView.setSmoothTrafficColor(Color.parseColor("#00BA1F"));// 畅通
        mTrafficBarView.setSlowTrafficColor(Color.parseColor("#FFBA00"));  // 缓行
        mTrafficBarView.setJamTrafficColor(Color.parseColor("#F31D20"));   // 阻塞
        mTrafficBarView.setVeryJamTrafficColor(Color.parseColor("#A8090B"));//非常阻塞

        myTrafficBar_l = findViewById(R.id.myTrafficBar_l);
        myTrafficBar_l.setUnknownTrafficColor(Color.parseColor("#0091FF")); // 未知路况
        myTrafficBar_l.setSmoothTrafficColor(Color.parseColor("#00BA1F"));// 畅通
        myTrafficBar_l.setSlowTrafficColor(Color.parseColor("#FFBA00"));  // 缓行
        myTrafficBar_l.setJamTrafficColor(Color.parseColor("#F31D20"));   // 阻塞
        myTrafficBar_l.setVeryJamTrafficColor(Color.parseColor("#A8090B"));//非常阻塞
    }


    /**
     * Builds map from road name to road class over every link of every step in the current path. A
     * name found on several links keeps the class of the last one. Entries from an earlier route
     * stay unless the same name overwrites them. It is called in initData and after each
     * successful route calculation, so onNaviInfoUpdate can look up the class of the current road.
     */
    public void circulation() {
        for (int i = 0; i < aMapNavi.getNaviPath().getSteps().size(); i++) {
            for (int j = 0; j < aMapNavi.getNaviPath().getSteps().get(i).getLinks().size(); j++) {
                map.put(aMapNavi.getNaviPath().getSteps().get(i).getLinks().get(j).getRoadName(), aMapNavi.getNaviPath().getSteps().get(i).getLinks().get(j).getRoadClass());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navi1;
    }

    @Override
    protected void initData() {
        // Loads the road-class map before the first info update. It then shows the normal speed
        // rings and starts the frame animations of the over-limit rings, which stay hidden until
        // updateCameraInfo finds the speed above a limit.
        circulation();
        speed_circle.setVisibility(View.GONE);
        speed_circle_p.setVisibility(View.GONE);
        speed_circle_2.setVisibility(View.VISIBLE);
        speed_circle_2_p.setVisibility(View.VISIBLE);
        ((AnimationDrawable) speed_circle.getBackground()).start();
        ((AnimationDrawable) speed_circle_p.getBackground()).start();

        // Registers for socket messages with the value 2 as passed, and takes the socket service's
        // GPS helper that the timer samples. Both need MyApplication.mySocketConnection and its
        // socketService to be set already.
        MyApplication.mySocketConnection.setSocketMessageCallBack(this, 2);
        gps = MyApplication.mySocketConnection.socketService.gpsUtils;
        // The trip clock starts here, once setup is done; calculate measures from this moment.
        calculate_time = System.currentTimeMillis();
    }


    /**
     * Cancel in the navigation view closes the activity, and onDestroy's cleanup then runs.
     */
    @Override
    public void onNaviCancel() {
        LogUtils.e("onNaviCancel: ");
        finish();
    }

    @Override
    public void onNaviMapMode(int i) {

        LogUtils.e("onNaviMapMode: " + i);
    }

    /**
     * True while the full-route overview is shown. The portrait and landscape overview buttons
     * share it.
     */
    private boolean isClick;

    @Override
    public void onNaviTurnClick() {
        LogUtils.e("onNaviTurnClick: ");

    }

    @Override
    public void onNextRoadClick() {
        LogUtils.e("onNextRoadClick: ");

    }

    @Override
    public void onScanViewButtonClick() {
        Log.e("yjy", "onScanViewButtonClick: ");
    }

    /**
     * The view calls this when the map locks to the car or unlocks from it. Locked shows the
     * normal portrait bar and the landscape remaining time and distance. Unlocked shows the
     * portrait continue bar and the landscape continue button, and both lock the map again through
     * recoverLockMode in onClick.
     */
    @Override
    public void onLockMap(boolean b) {
        if (b) {
            stopNavi.setVisibility(View.VISIBLE);
            stopNavi1.setVisibility(View.GONE);
            stopNavi2.setVisibility(View.GONE);
            curStepRetainTime_l.setVisibility(View.VISIBLE);
            curStepRetainDistance_l.setVisibility(View.VISIBLE);
            naviContinue_l.setVisibility(View.GONE);
        } else {
            stopNavi.setVisibility(View.INVISIBLE);
            stopNavi1.setVisibility(View.GONE);
            stopNavi2.setVisibility(View.VISIBLE);
            curStepRetainTime_l.setVisibility(View.GONE);
            curStepRetainDistance_l.setVisibility(View.GONE);
            naviContinue_l.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Passes the lifecycle to the map view and to analytics, and logs the navigation event on
     * every resume, so a return from background counts again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        aMapNaviView.onResume();
        MobclickAgent.onResume(this);
        UMEventUtils.navigation_click(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        aMapNaviView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removes queued guidance texts under key 99, the key onGetNavigationText uses, so they
        // are not spoken after leaving.
        VoiceUtils.getInstance(this).deleteListByKey(99);
        super.onDestroy();
        // Stops navigation and unregisters from the AMapNavi instance. Then it resets the trip
        // totals, sets the global fence flag to 0 and cancels the timer, so the runnable no longer
        // runs for this activity.
        aMapNavi.stopNavi();
        aMapNavi.removeAMapNaviListener(this);
        aMapNaviView.onDestroy();
        calculate_distance = 0.00;
        calculate_time = 0;
        calculate_lat = 0.00;
        calculate_lng = 0.00;
        MyApplication.isFence = 0;
        handler.removeCallbacks(runnable);
    }

    //途径打点
    Handler handler = new Handler();
    /**
     * Every 5000 ms: in emulator mode it sends the latest navigation fix to the socket service,
     * then it adds the straight distance between the previous and the current GPS-helper fix. For
     * fixes A, B and C on successive ticks, the first tick only stores A, the second adds
     * dist(A,B) and the third adds dist(B,C). A null fix adds nothing and keeps the previous
     * point.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (aMapNavi.getNaviType() == AMapNavi.EmulatorNaviMode) {
                MyApplication.mySocketConnection.socketService.postGps(lat, lng, _altitude, _speed, _bearing);
            }
            location = gps.getLocation();
            if (location != null) {
                // Only when both stored coordinates are exactly 0.00 is there no previous point.
                if (calculate_lat == 0.00 && calculate_lng == 0.00) {

                    calculate_lng = location.getLongitude();
                    calculate_lat = location.getLatitude();
                } else {
                    // Tool.getDistance takes longitude before latitude for both points. The result
                    // is added as metres, which is how calculate reads the total.
                    calculate_distance += Tool.getDistance(calculate_lng, calculate_lat
                            , location.getLongitude(), location
                                    .getLatitude());
                    calculate_lat = location.getLatitude();
                    calculate_lng = location.getLongitude();

                }
            }
            LogUtils.e("wzc计算距离" + calculate_distance);
            handler.postDelayed(this, 5000);
        }
    };

    @Override
    public void onInitNaviFailure() {
        LogUtils.e("onInitNaviFailure: ");

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {
        LogUtils.e("onStartNavi onStartNavi: " + i);

    }

    @Override
    public void onTrafficStatusUpdate() {
        LogUtils.e("onTrafficStatusUpdate: ");
    }

    /**
     * Latest navigation coordinate, written by onLocationChange. The timer in emulator mode, the
     * alarm buttons and aKeyTo read it; it stays 0 until the first callback.
     */
    private double lat = 0;
    private double lng = 0;

    /**
     * Stores the location's fields for later reports. For every new location it starts an
     * asynchronous reverse geocode with a 200 m radius; the GeocodeSearch is built on first use
     * and then reused, and results arrive in onRegeocodeSearched.
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        lat = aMapNaviLocation.getCoord().getLatitude();
        lng = aMapNaviLocation.getCoord().getLongitude();
        _altitude = aMapNaviLocation.getAltitude();
        _speed = aMapNaviLocation.getSpeed();
        _bearing = aMapNaviLocation.getBearing();

        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        //第一个参数表示一个Latlng（经纬度），第二参数表示范围多少米，GeocodeSearch.AMAP表示是国测局坐标系还是百度坐标系
        latLonPoint = new LatLonPoint(lat, lng);

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        //异步查询
        geocoderSearch.getFromLocationAsyn(query);


    }

    private LatLonPoint latLonPoint;
    GeocodeSearch geocoderSearch;

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == 1000) {
            RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
            address.getCity();
            if (address.getPois().size() > 0) {
                address.getPois().get(0).getSnippet();
            }
        }
    }

    @Override
    public void onGetNavigationText(int i, String s) {
        LogUtils.e("onGetNavigationText: " + s);
        VoiceUtils.getInstance(this).setMessage(new SpeakInfo(99, s, System.currentTimeMillis()));

    }

    @Override
    public void onEndEmulatorNavi() {
        // The end of an emulated run produces the trip summary, the same as a real arrival.
        LogUtils.e("onEndEmulatorNavi: ");
        calculate();
    }

    /**
     * Unit flags passed to the popup: distance_unit 0 means metres and 1 kilometres; time_unit 1
     * means hours and keeps its starting value 0 for minutes.
     */
    int distance_unit = 0;
    int time_unit = 0;
    String time_s;
    String distance_s;
    String speed_s;
    int car_speed = 0;

    /**
     * Turns the trip totals into display strings for the stop popup and hides both traffic bars.
     * Example: 20 minutes and 5000 m give time_s "20", distance_s "5.0" with distance_unit 1, and
     * speed_s 5000 × (60 / 20) / 1000 = "15". At 90 minutes time_s becomes "1.5" with time_unit 1.
     */
    public void calculate() {
        // Integer division cuts the elapsed time to whole minutes before the float is formed:
        // 150000 ms gives 2, and 59999 ms gives 0. A 0 is raised to 1, so the speed division below
        // never divides by zero.
        float time = (int) (System.currentTimeMillis() - calculate_time) / (60 * 1000);
        if (time == 0) {
            time = 1;
        }
        if (time < 60) {
            time_s = (int) time + "";
        } else {
            time_unit = 1;
            time_s = String.format("%.1f", time / 60);
        }
        // Under 1000 m the metres are truncated, so 812.7 shows as "812". Otherwise kilometres
        // show with one decimal through String.format, which uses the default locale.
        if (calculate_distance < 1000) {
            distance_unit = 0;
            distance_s = (int) calculate_distance + "";
        } else {
            //千米
            distance_unit = 1;
            distance_s = String.format("%.1f", calculate_distance / 1000);
        }
        // Speed is in km/h, cut to an integer. Under an hour it scales the whole-minute total to
        // 60 minutes. From an hour on it divides by the exact elapsed hours, read again from the
        // clock.
        if (time < 60) {
            speed_s = (int) ((calculate_distance * (60 / time)) / 1000) + "";
        } else {
            // For an hour or more, the divisor is the elapsed time in hours, e.g. 5400000 ms is
            // 1.5 hours.
            speed_s = (int) ((calculate_distance / 1000) / ((System.currentTimeMillis() - calculate_time) / (60 * 60 * 1000f))) + "";
        }
        showNaviStopPopwWindow(distance_s, time_s, speed_s, distance_unit, time_unit);
        mTrafficBarView.setVisibility(View.GONE);
        myTrafficBar_l.setVisibility(View.GONE);

    }

    @Override
    public void onArriveDestination() {
        LogUtils.e("wzc 目的地");
        calculate();
    }

    /**
     * Summary popup from the last calculate; each call builds a new one.
     */
    private NaviStopPopuWindow naviStopPopuWindow;

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

        distance.setText(NaviUtil.formatKM(naviInfo.getCurStepRetainDistance()));
        speed.setText(naviInfo.getCurrentSpeed() + "");
        // updateCameraInfo compares this value with the camera limit, so it always holds the speed
        // from the latest update.
        car_speed = naviInfo.getCurrentSpeed();
        nextRoadName.setText(naviInfo.getNextRoadName());
        thisRoadName.setText("从" + naviInfo.getCurrentRoadName() + "进入");
        DecimalFormat df = new DecimalFormat("0.00");
        String totalDistanceString = df.format(naviInfo.getPathRetainDistance() / 1000f);
        curStepRetainDistance.setText(totalDistanceString + "KM");
        if (naviInfo.getPathRetainTime() / 3600 == 0) {
            curStepRetainTime.setText("  " + naviInfo.getPathRetainTime() / 60 + "分钟");
        } else {
            curStepRetainTime.setText("  " + naviInfo.getPathRetainTime() / 3600 + "小时" + (naviInfo.getPathRetainTime() % 3600) / 60 + "分钟");
        }
        // The traffic bars take the whole path length, the metres left and the statuses from
        // getTrafficStatuses called with 0, 0.
        int allLength = aMapNavi.getNaviPath().getAllLength();//当前导航路径总长度
        List<AMapTrafficStatus> aMapTrafficStatuses = aMapNavi.getTrafficStatuses(0, 0);//剩余路况
        mTrafficBarView.update(allLength, naviInfo.getPathRetainDistance(), aMapTrafficStatuses);//update(int length, int howMuchLeft, AMapTrafficStatus traffics[])


        distance_l.setText(NaviUtil.formatKM(naviInfo.getCurStepRetainDistance()));
        distance_l.setText(NaviUtil.formatKM(naviInfo.getCurStepRetainDistance()));
        speed_l.setText(naviInfo.getCurrentSpeed() + "");
        nextRoadName_l.setText(naviInfo.getNextRoadName());
        thisRoadName_l.setText("从" + naviInfo.getCurrentRoadName() + "进入");
        curStepRetainDistance_l.setText(totalDistanceString + "KM");
        if (naviInfo.getPathRetainTime() / 3600 == 0) {
            curStepRetainTime_l.setText("  " + naviInfo.getPathRetainTime() / 60 + "分钟");
        } else {
            curStepRetainTime_l.setText("  " + naviInfo.getPathRetainTime() / 3600 + "小时" + (naviInfo.getPathRetainTime() % 3600) / 60 + "分钟");
        }
        myTrafficBar_l.update(allLength, naviInfo.getPathRetainDistance(), aMapTrafficStatuses);//update(int length, int howMuchLeft, AMapTrafficStatus traffics[])
        // Looks up the current road name in the map built by circulation; the same lookup drives
        // the fence flag below.
        LogUtils.e("wzc==" + naviInfo.getCurrentRoadName() + "----" + map.get(naviInfo.getCurrentRoadName()));
        // Road classes 0, 1 and 6 on the current road set the global fence flag to 1. Any other
        // class, or a road not on the path, sets it to 0, and onDestroy also resets it to 0.
        Integer roadClass = map.get(naviInfo.getCurrentRoadName());
        if (roadClass != null && (roadClass == 0 || roadClass == 1 || roadClass == 6)) {
            MyApplication.isFence = 1;
        } else {
            MyApplication.isFence = 0;
        }

    }

    /**
     * Road name to road class, filled by circulation and read on each info update. A name that is
     * missing gives null, which the fence check treats like any other class and sets 0.
     */
    Map<String, Integer> map = new HashMap<>();

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        if (aMapNaviCameraInfos[0].getCameraSpeed() == 0) {
            speed_circle.setVisibility(View.GONE);
            speed_circle_p.setVisibility(View.GONE);
            speed_circle_2.setVisibility(View.VISIBLE);
            speed_circle_2_p.setVisibility(View.VISIBLE);
            speed.setTextColor(Color.parseColor("#5E84B1"));
            speed_unit_p.setTextColor(Color.parseColor("#5E84B1"));
            speed_l.setTextColor(Color.parseColor("#5E84B1"));
            speed_unit_l.setTextColor(Color.parseColor("#5E84B1"));
        } else {
            LogUtils.e("时速：" + car_speed + "---限速：" + aMapNaviCameraInfos[0].getCameraSpeed());
            if (car_speed > aMapNaviCameraInfos[0].getCameraSpeed()) {
                speed_circle.setVisibility(View.VISIBLE);
                speed_circle_p.setVisibility(View.VISIBLE);
                speed_circle_2.setVisibility(View.GONE);
                speed_circle_2_p.setVisibility(View.GONE);
                speed.setTextColor(Color.parseColor("#f65b5b"));
                speed_unit_p.setTextColor(Color.parseColor("#f65b5b"));
                speed_l.setTextColor(Color.parseColor("#f65b5b"));
                speed_unit_l.setTextColor(Color.parseColor("#f65b5b"));
            } else {
                speed_circle.setVisibility(View.GONE);
                speed_circle_p.setVisibility(View.GONE);
                speed_circle_2.setVisibility(View.VISIBLE);
                speed_circle_2_p.setVisibility(View.VISIBLE);
                speed.setTextColor(Color.parseColor("#5E84B1"));
                speed_unit_p.setTextColor(Color.parseColor("#5E84B1"));
                speed_l.setTextColor(Color.parseColor("#5E84B1"));
                speed_unit_l.setTextColor(Color.parseColor("#5E84B1"));
            }
        }
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
        LogUtils.e("updateIntervalCameraInfo限速: " + aMapNaviCameraInfo.getCameraSpeed());
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        circulation();
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onPlayRing(int i) {
    }


    @Override
    public void notifyParallelRoad(int i) {
        LogUtils.e("notifyParallelRoad: ");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviViewShowMode(int i) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onMapTypeChanged(int i) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }


    /**
     * Handles network answers by request id. Both ids parse errcode from the JSON: 0 shows a
     * success toast, any other value shows the server message, and a parse failure only prints the
     * trace. For the road post, the stored one-key counter goes up by one in every case, whether
     * the answer is an error code or bad JSON.
     */
    public void onResult(int requestId, String result) {
        switch (requestId) {
            case 101://上报报警信息
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.optInt("errcode");
                    if (errcode == 0) {
                        ToastUtil.showToast(this,"发送成功");
                    } else {
                        ToastUtil.showToast(this, jsonObject.optString("message",""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Type.isPostRoad://一键通上报当前位置
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.optInt("errcode");
                    if (errcode == 0) {
                        ToastUtil.showToast(this, "上报成功");
                    } else {
                        ToastUtil.showToast(this, jsonObject.optString("message",""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int aKeyToCount1 = Share.getInstance(this).getAKeyToCount();
                Share.getInstance(this).putAKeyToCount(++aKeyToCount1);
                break;
        }
    }

    /**
     * Takes a View so that it can serve as a click handler; it opens the base class's SOS dialog
     * with the arguments true and 1.
     */
    public void help(View view) {
        showSoSDialog(true, 1);
    }

    @Override
    public void abnormalMessage(int mode) {
        switch (mode) {
            case 0://退出紧急
                Message m = Message.obtain();
                m.what = 4;
                mHandler.sendMessage(m);
                break;
            case 1://进入紧急
                Message m2 = Message.obtain();
                m2.what = 3;
                mHandler.sendMessage(m2);
                break;
        }
    }

    /**
     * Runs socket-driven UI changes on the thread that created the activity. A message with what 5
     * starts the blinking banner on both panels with the text from msg.obj; what 6 stops the blink
     * and hides both banners; what 0 stores the receive time in timeInfo.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://接收mqtt消息
                    MqttInfo mqttInfo = (MqttInfo) msg.obj;
                    timeInfo = System.currentTimeMillis();
                    break;
                case 3://紧急警报
                    break;
                case 4://取消警报
                    break;
                case 5:
                    shanshuo();
                    top_navi_b.setVisibility(View.VISIBLE);
                    // toString needs a non-null msg.obj. It comes from socketMessageCallBack's
                    // data, so null data would throw here.
                    warning_text.setText(msg.obj.toString());
                    warning_rela.setVisibility(View.VISIBLE);

                    top_navi_b_l.setVisibility(View.VISIBLE);
                    warning_text_l.setText(msg.obj.toString());
                    warning_rela_l.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    top_navi_b.clearAnimation();
                    top_navi_b.setVisibility(View.GONE);
                    warning_rela.setVisibility(View.GONE);

                    top_navi_b_l.clearAnimation();
                    top_navi_b_l.setVisibility(View.GONE);
                    warning_rela_l.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    private long timeInfo;

    @Override
    public void onClick(View v) {

        // Handles every click registered with this listener by view id. The portrait and landscape
        // controls that do the same thing share a case.
        switch (v.getId()) {
            // Same toggle as the portrait overview button, and it shares isClick with it.
            case R.id.myOverviewButtonView_l:
                if (isClick) {
                    aMapNaviView.recoverLockMode();
                    isClick = false;
                } else {
                    aMapNaviView.displayOverview();
                    isClick = true;
                }
                break;
            case R.id.navi_set:
            case R.id.navi_set2:
                ToastUtil.showToast(this, "敬请期待");
                break;
            // The exit buttons only ask for confirmation: they show stopNavi1 and hide the other
            // bars. exit or exit_l then finishes, and cancel restores the normal bar.
            case R.id.navi_exit:
            case R.id.navi_exit2:
                stopNavi1.setVisibility(View.VISIBLE);
                stopNavi2.setVisibility(View.GONE);
                stopNavi.setVisibility(View.INVISIBLE);
                break;
            case R.id.exit:
            case R.id.exit_l:
                finish();
                break;
            // Landscape exit confirmation: stop_l replaces the traffic bar, the exit button and
            // the overview button, and cancel_l reverses the swap.
            case R.id.myExit_l:
                stop_l.setVisibility(View.VISIBLE);
                myTrafficBar_l.setVisibility(View.GONE);
                myExit_l.setVisibility(View.GONE);
                myOverviewButtonView_l.setVisibility(View.GONE);
                break;
            case R.id.cancel_l:
                stop_l.setVisibility(View.GONE);
                myTrafficBar_l.setVisibility(View.VISIBLE);
                myExit_l.setVisibility(View.VISIBLE);
                myOverviewButtonView_l.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel:
                stopNavi1.setVisibility(View.GONE);
                stopNavi.setVisibility(View.VISIBLE);
                break;
            case R.id.naviContinue:
                aMapNaviView.recoverLockMode();
                stopNavi.setVisibility(View.VISIBLE);
                stopNavi2.setVisibility(View.GONE);
                stopNavi2.setVisibility(View.GONE);
                break;
            case R.id.naviContinue_l:
                aMapNaviView.recoverLockMode();
                curStepRetainTime_l.setVisibility(View.VISIBLE);
                curStepRetainDistance_l.setVisibility(View.VISIBLE);
                naviContinue_l.setVisibility(View.GONE);
                break;
            // Toggles the traffic-coloured route line. isClick2 false means the line is on, which
            // matches setTrafficLine(true) in findview_p.
            case R.id.mImCondition:
                if (isClick2) {
                    mImCondition.setImageResource(R.drawable.navi_condition);
                    options.setTrafficLine(true);
                    aMapNaviView.setViewOptions(options);
                    isClick2 = false;
                } else {
                    mImCondition.setImageResource(R.drawable.navi_condition2);
                    options.setTrafficLine(false);
                    aMapNaviView.setViewOptions(options);
                    isClick2 = true;
                }
                break;

            // Test alarm reports. Each sends the latest navigation fix with a different value: 2,
            // 4, 2 to the power 29 (536870912) or 1, each with 0 as the last argument.
            case R.id.btn_chaosu:
                MyApplication.mySocketConnection.socketService.postGps(lat, lng, _altitude, _speed, _bearing, 2, 0);
                break;
            case R.id.btn_pilao:
                MyApplication.mySocketConnection.socketService.postGps(lat, lng, _altitude, _speed, _bearing, 4, 0);
                break;
            case R.id.btn_pengzhuang:
                MyApplication.mySocketConnection.socketService.postGps(lat, lng, _altitude, _speed, _bearing, (int) Math.pow(2, 29), 0);
                break;
            case R.id.btn_jinji:
                MyApplication.mySocketConnection.socketService.postGps(lat, lng, _altitude, _speed, _bearing, 1, 0);
                break;

        }


    }

    /**
     * False while the traffic line is shown; only the mImCondition click flips it.
     */
    boolean isClick2 = false;

    @Override
    public void socketMessageCallBack(String cmd, String data) {
        if (cmd.equals("startVoice")) {
            LogUtils.e("报警语音开启");
            Message m = Message.obtain();
            m.what = 5;
            m.obj = data;
            mHandler.sendMessage(m);
        } else if (cmd.equals("stopVoice")) {
            LogUtils.e("报警语音结束");
            Message m = Message.obtain();
            m.what = 6;
            m.obj = data;
            mHandler.sendMessage(m);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopNavi1.setVisibility(View.VISIBLE);
            stopNavi2.setVisibility(View.GONE);
            stopNavi.setVisibility(View.INVISIBLE);

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * SOCKET消息返回
     *
     * @param iOrderBody       消息
     * @param functionCmdFrame 消息Id
     */
    @Override
    public void socketMessageCallBack(IOrderBody iOrderBody, int functionCmdFrame) {
        // Only frame 0x8A01 is handled, as an Order0x8A01. Its first six play intervals go into
        // VoiceUtils' static time1 to time6, so that array needs at least six entries. Only the
        // first table in the list is queued for speaking, with its level as the key and the
        // current time. An empty list still sets the intervals but queues nothing, and any other
        // frame is ignored.
        IOrderBody[] iOrderBodyData;
        Table2 table;
        if (functionCmdFrame == 0x8A01) {//风险路段警告
            Order0x8A01 order0x8A01 = (Order0x8A01) iOrderBody;
            iOrderBodyData = order0x8A01.fuJinWeiXianCheLianLieBiao;
            if (iOrderBodyData.length > 0) {
                Table2 table2 = (Table2) iOrderBodyData[0];
                LogUtils.e("naviweixian:" + table2.boFangYuYin);
            }
            VoiceUtils.time1 = order0x8A01.weiXianBoFangShiJianJieGe[0];
            VoiceUtils.time2 = order0x8A01.weiXianBoFangShiJianJieGe[1];
            VoiceUtils.time3 = order0x8A01.weiXianBoFangShiJianJieGe[2];
            VoiceUtils.time4 = order0x8A01.weiXianBoFangShiJianJieGe[3];
            VoiceUtils.time5 = order0x8A01.weiXianBoFangShiJianJieGe[4];
            VoiceUtils.time6 = order0x8A01.weiXianBoFangShiJianJieGe[5];
            if (order0x8A01.fuJinWeiXianCheLianLieBiao.length > 0) {
                for (int i = 0; i < order0x8A01.fuJinWeiXianCheLianLieBiao.length; i++) {
                    table = (Table2) order0x8A01.fuJinWeiXianCheLianLieBiao[i];
                    if (i == 0) {
                        VoiceUtils.getInstance(this).setMessage(new SpeakInfo(table.weiXianDengJi, table.boFangYuYin, System.currentTimeMillis()));
                    }
                }
            }
        }
    }

    /**
     * Posts the latest navigation position as road information under Type.isPostRoad. The answer
     * reaches onResult with that id, which shows a toast and raises the one-key counter. The
     * timestamp is in epoch seconds, so 12345678 ms is sent as "12345".
     */
    public void aKeyTo(View view) {
        // 一键通: the latest navigation position reported as road information (answer: onResult case 6).
        IsPostRoad isPostRoad = new IsPostRoad(0, 0, Utils.getIMEI(this), 0, 0, 0, "", "",
                String.valueOf(System.currentTimeMillis() / 1000), Share.getInstance(this).getUserId(),
                MyApplication.cityName, lat, lng, _altitude);
        new ApiRequest(this).post(Type.isPostRoad, MyApplication.apiService.isPostRoad(isPostRoad));
    }


    /**
     * POST请求直接回调返回结果的方法
     */
    @Override
    public void onResult(String tag, Object result) {
        // Only the SOS send tag goes on to the base class; results for any other tag are dropped.
        switch (tag) {
            case "v20userSendSos":
                super.onResult(tag, result);
                break;
            default:
                break;
        }
    }

    /**
     * 服务器状态码返回
     */
    @Override
    public void onApiFail(String tag, JsonRpcException error) {
        // Passes only codes 30105, 30106, -1, -101 and -102 to the base class; any other code is
        // dropped and nothing is shown.
        int errCode = error.getCode();
        switch (errCode) {
            case 30105:
            case 30106:
            case -1:
            case -101:
            case -102:
                super.onApiFail(tag, error);
                break;
        }

    }


    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }


    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }


    @Override
    public void stopNaviPopuWindowClick() {
        finish();
    }

    private void showNaviStopPopwWindow(String distance, String time, String speed, int distance_unit, int time_unit) {
        // Builds a new summary popup from calculate's strings and units and shows it at the centre
        // with mDriveWayView as anchor, then sets it not focusable.
        naviStopPopuWindow = new NaviStopPopuWindow(this, this, distance, time, speed, distance_unit, time_unit);
        naviStopPopuWindow.showAtLocation(mDriveWayView, Gravity.CENTER, 0, 0);
        naviStopPopuWindow.setFocusable(false);
    }


}
