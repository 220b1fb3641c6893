/*
 * Runs the main map screen. It shows the user's location on an AMap view and reverse-geocodes
 * every settled camera position to follow the current city, its weather and its plate
 * restrictions. It offers keyword search with input tips, paged POI results, saved addresses and
 * route history. Picked places become start and end points for vehicle-aware route calculation
 * through AMapNavi; the alternative routes are drawn as overlays the user can switch between
 * before opening NaviActivity. A one-key accident report panel, markers and voice warnings for
 * nearby vehicles fed by socket messages, and network and GPS bars complete the screen. Visible
 * panels follow showType, routeType and searchType, changed through setShowType and unwound by
 * exit, while socket and network callbacks reach the views by posting numbered messages to
 * mHandler.
 */
package com.altator.travel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.altator.travel.R;
import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.city.ActivitySelectCity;
import com.altator.travel.contract.AkeyToPopuwindowListener;
import com.altator.travel.contract.HistoryListenr;
import com.altator.travel.contract.LWLKContract;
import com.altator.travel.contract.OnItemSelectedListener;
import com.altator.travel.contract.WeatherListener;
import com.altator.travel.dialog.AKeyToPopuWindow;
import com.altator.travel.dialog.PublicDialog;
import com.altator.travel.dialog.VehicleDialog;
import com.altator.travel.gson.Address;
import com.altator.travel.gson.AddressInfo;
import com.altator.travel.gson.Limit;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.AddAddress;
import com.altator.travel.java_json_rpc.postmodel.Address_object;
import com.altator.travel.java_json_rpc.postmodel.ReportObject;
import com.altator.travel.java_json_rpc.postmodel.UpdateAddress;
import com.altator.travel.java_json_rpc.postmodel.UserAccidentReport;
import com.altator.travel.listener.SearchTableListener;
import com.altator.travel.login.LoginListener;
import com.altator.travel.login.LoginPopuWindow;
import com.altator.travel.model.adapter.AddressAdapter;
import com.altator.travel.model.adapter.ListHistoryAdapter;
import com.altator.travel.model.adapter.RecycleAdapter;
import com.altator.travel.model.adapter.SearchTableAdapter;
import com.altator.travel.model.adapter.VehicleSelectedAdapter;
import com.altator.travel.model.entity.EndInfo;
import com.altator.travel.model.entity.HistoryInfo;
import com.altator.travel.model.entity.HistoryStartEndInfo;
import com.altator.travel.model.entity.LWLKModel;
import com.altator.travel.model.entity.LatLonPointInfo;
import com.altator.travel.model.entity.SpeakInfo;
import com.altator.travel.model.entity.StartInfo;
import com.altator.travel.model.entity.TruckRouteInfo;
import com.altator.travel.model.entity.VehicleAdapterModel;
import com.altator.travel.model.entity.VehicleModel;
import com.altator.travel.model.entity.netentity.SMS;
import com.altator.travel.network.ApiRequest;
import com.altator.travel.network.Type;
import com.altator.travel.service.SocketMessageCallBack;
import com.altator.travel.service.SpeakService;
import com.altator.travel.service808.order.IOrderBody;
import com.altator.travel.service808.order.Order0x8A01;
import com.altator.travel.service808.order.Table2;
import com.altator.travel.service808.order.Table23;
import com.altator.travel.service808.order.Tool;
import com.altator.travel.utils.AnimationUtils;
import com.altator.travel.utils.CacheActivity;
import com.altator.travel.utils.DetectionAbnormalCallBack;
import com.altator.travel.utils.InitView;
import com.altator.travel.utils.KeybordS;
import com.altator.travel.utils.ListViewUtils;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.MapUtil;
import com.altator.travel.utils.MenuManager;
import com.altator.travel.utils.NetWorkUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.TimeCount4;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.UMEventUtils;
import com.altator.travel.utils.Utils;
import com.altator.travel.utils.VoiceUtils;
import com.altator.travel.utils.WarningUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself the callback for location, map touch and camera, geocoding, navigation,
 * POI and input-tip searches, socket messages and view clicks. Every callback reads and writes the
 * same shared fields, so a change to one field (for example startPoint or showType) can alter what
 * several later callbacks do.
 */
public class MapActivity extends BaseActivity
        implements AMapLocationListener,
        LocationSource,
        AMap.OnMapTouchListener,
        AdapterView.OnItemClickListener,
        LoginListener.menu,
        LoginListener.login,
        AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener,
        DetectionAbnormalCallBack,
        WeatherListener,
        View.OnClickListener,
        View.OnFocusChangeListener,
        RadioGroup.OnCheckedChangeListener,
        HistoryListenr,
        OnItemSelectedListener,
        AkeyToPopuwindowListener, AMapNaviListener, PoiSearch.OnPoiSearchListener, TextView.OnEditorActionListener, Inputtips.InputtipsListener, SearchTableListener, LWLKContract.View, SocketMessageCallBack {
    public DrawerLayout drawerLayout;
    public ListView mListView;
    public MyListView mListView2, mListView1;
    public LinearLayout menuLayout;
    public MapView mapView;
    /**
     * Assigned from mapView in initData. Almost every map call in this class dereferences it
     * without a null check, so those paths assume initData has already run.
     */
    public AMap aMap;
    //地图
    AMapLocationClient mlocationClient;
    /**
     * The location client is created lazily in activate through MapUtil.setLocaltion. onResume and
     * onPause start and stop it only when it is non-null, so nothing happens before the map has
     * activated the location layer.
     */
    AMapLocationClientOption mLocationOption;
    MyLocationStyle myLocationStyle;
    public GeocodeSearch geocoderSearch;
    /**
     * Drives the blinking warning image and text. setWarningImage replaces it with a fresh timer
     * on each call; handler case 6, the mDelWarning click and onDestroy cancel it, and onDestroy
     * also nulls it so a late stop message finds nothing to cancel.
     */
    TimeCount4 timeCount4;
    private double altitude;

    public RecyclerView searchRecyclerView,mSearchRecyclerView;
    public TextView mTvSearchNetErrorRefresh2;
    public RelativeLayout mRelSearchNetError2;
    /**
     * recyclerAdapter lists POI results for route-field and saved-address searches (showType 9 and
     * 10); recyclerAdapter2 lists results for the home search (showType 3). onPoiSearched chooses
     * between them from routeType and searchType.
     */
    public RecycleAdapter recyclerAdapter,recyclerAdapter2;

    private View headView;
    private RelativeLayout mRelLogin, mRelNotLogin;
    public ImageView mImageViewHead, mImageViewHeadMenu;
    public TextView mTvNickName;
    public AKeyToPopuWindow mAKeToPopuWindow;

    public ImageView mImVehicleMenu, mImweather,mImCenterLamp, mImCenterMoney, mImLeftLamp, mImLeftMoney, mImRightLamp, mImRightMoney, mImLeftLogo, mImRightLogo, mImageWarning, mDelWarning, searchBack, mImLocation, mImageViewLocation, mImCondition, mImCar, mImVan, mImageViewRoundBack, mImageViewRoundBack2, mImNext1, mImNext2, mImNext3, mImNext4, mImNext5, mImNext6, mImRefresh ,mImageViewDeleteTargetsFooter2,mImDrivingRecord, mImStartAlarm;
    public TextView mTvCenterModel, mTvRightModel, mTvLeftModel, mTvLampNumCenter, mTvLampNumRight, mTvLampNumLeft, mTvMoneyCenter, mTvMoneyRight, mTvMoneyLeft, mTvCenterTime, mTvRightTime, mTvLeftTime, mTvDistanceCenter, mTvDistanceRight, mTvDistanceLeft, mTvWarningBody, mTvCar, mTvVan,mTvTitleFooter2;
    public RelativeLayout mRelCar, mRelVan, mRelCenter, mRelRight, mRelLeft, mRelInclude1, mRelInclude2, mRelInclude3, mRelInclude3Top, mRelStartParent, mRelIncludeSearch, mRelWarning, mRelInclude2ChildBottom2, mRelStart1, mRelStart2, mRelStart3, mRelStart4, mRelStart5, mRelStart6, mRelWarningBody, mRelWarningNetErrorParent, mRelmVehicleAdd;
    public LinearLayout mLinBottomParent, mLinRestrictions, mLinRestrictionsParent, mLinDock, mLinCarType, mLinCluster, mLinEvent, mLinTemperatureCityParent, mLinEditParent, mLinParentFooter2, mLinAddTargetsFooter2;
    public EditText mEditTextEnd, mEditTextStart, searchEditText;
    public TextView mTvClearFocus, mTvTitleFooter1, mTvInClude2Title, mTvNameInclude2Bottom1, mTvDistanceInclude2Bottom1, mTvAddressInclude2Bottom1, mTvCity, mTvTemperatureValue,mTvAekToAddress, mTvNull;
    public RelativeLayout mRelInclude2ChildBottom1, mRelCarParent,mRelInclude3Bottom, mRelInclude3VehicleSelected, mRelAKeyTo1, mRelAKeyTo2;

    public LinearLayout mLinParenteFooter1, searchBottom, mLinAnimTop1, mLinAnimBottom1, mLinPoiResultParent,mLinInForWindow;
    public RelativeLayout mRelNetError, mRelInclude3Search, mRelInclude3Search2, mRelSearchNetError, mRelRefreshRouteParent;
    public RelativeLayout mRelGpsError;
    public TextView mTvSearchNetErrorRefresh, mTvRefreshRoute,mTvPoiResult,  mTvAkeyTo;

    public ListView mVehicleListView;
    public RadioGroup mRgLane1, mRgLane2, mRgEvent, mRgCarType, mRgCluster, mRgDock;
    public RadioButton mRbEvent1, mRbEvent2, mRbEvent3;

    public ImageView mImageAllFooter2;
    public PullToRefreshListView mRecyclerView,mRecyclerViewPoiResult;
    private VehicleSelectedAdapter vehicleSelectedAdapter;
    /**
     * 0 while searching from the home bar or for a saved address; onFocusChange sets 3 when the
     * top route field gains focus and 4 for the bottom one. start() and onPoiSearched read it to
     * decide which end of the route a picked place fills.
     */
    private int searchType;
    /**
     * showType names the visible panel set by setShowType: 0 home, 1 search, 2 place detail, 3
     * home result list, 4 drawn route, 5 route-field search, 6 start/end input, 7 saved-address
     * search, 8 report, 9 and 10 POI result lists, 11 and 12 report location picker. routeType is
     * 0 for the home search flow, 1 for route planning and 2 for choosing a saved address; exit
     * branches on both.
     */
    public int showType, routeType;
    private String searchName;
    /**
     * 0 after the mRelCar click and 1 after the mRelVan click or a vehicle dialog dismissal. It is
     * passed as the argument of route(int) on many re-route paths.
     */
    public int vehicleType = 0;
    private AddressAdapter addressAdapter;
    private List<AddressInfo> addressInfoList = new ArrayList<>();
    /**
     * -1 means addAddress creates a new saved address; 0 and 1 update the first two slots with
     * fixed names; any other value updates that slot using the picked name.
     */
    public int targetsType = -1;
    private List<VehicleModel> vehicleModelList = new ArrayList<>();
    /**
     * Index into vehicleModelList of the chosen vehicle. The mRelVan branch reuses it only when
     * the refreshed list is still longer than it.
     */
    private int vehiclePosition = 0;
    /**
     * Filled with the six guide panels only when Share reports the guide should be shown;
     * showStart pages through it by index 0 to 5.
     */
    private List<RelativeLayout> startRelList = new ArrayList<>();
    /**
     * Gates searchTextWatcher. Setting it false before a programmatic setText("") (setShowType 0
     * and 6) stops that clear from reloading the history table, while cases 1 and 7 set it true so
     * the clear does reload it.
     */
    private boolean searchEditTextTag = true;
    /**
     * Slide distances for the two panel animations, computed from screen height and layout height
     * in initData.
     */
    private int animTop1, animTop2, animBottom1, animBottom2;
    private ObjectAnimator animator1, animator2, animator3, animator4;
    private ObjectAnimator translationYAnimationTopIn1 = null,
            translationYAnimationTopIn2 = null,
            translationYAnimationTopIn22 = null,
            translationYAnimationTopOut2 = null,
            translationYAnimationBottomIn1 = null,
            translationYAnimationBottomIn2 = null,
            translationYAnimationBottomIn22 = null,
            translationYAnimationBottomOut2 = null,
            alphaAnimationInTop1 = null,
            alphaAnimationInTop2 = null,
            alphaAnimationInBottom1 = null,
            alphaAnimationInBottom2 = null,
            alphaAnimationTopOut1 = null,
            alphaAnimationTopOut2 = null,
            alphaAnimationBottomOut1 = null,
            alphaAnimationBottomOut2 = null;
    /**
     * Vehicle category id to display label, filled by init. Handler case 0 uses the label as the
     * prefix of each nearby-vehicle marker title.
     */
    public Map<Integer, String> map = new HashMap<>();
    /**
     * Set on the first touch-down on the map so the follow-mode switch in onTouch runs once; the
     * location buttons clear it again.
     */
    boolean isClickMap = false;
    /**
     * Text describing the map centre from the last reverse geocode. setShowType 8 and 11 and
     * clearRbState copy it into the report panels.
     */
    private String curSnippet = "拖动地图选择问题位置";
    public ImageView mHistorical;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so views are touched here even when socket or network callbacks post the messages.
     * Handled codes: 0 vehicle marker, 4 GPS off, 5 and 6 start and stop warning, 12 end of a
     * refresh, 14 news item, 1001 network change.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 5 carries the warning text. The old timer is cancelled before
                // setWarningImage creates a new one, so two timers never animate the same image
                // and text.
                case 5:
                    mTvWarningBody.setText("  " + msg.obj);
                    if (timeCount4 != null) {
                        timeCount4.cancel();
                    }
                    setWarningImage();
                    mRelWarning.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    // Message 6 comes from "stopVoice". timeCount4 is null when no "startVoice"
                    // reached this screen (or onDestroy cleared it).
                    mRelWarning.setVisibility(View.GONE);
                    if (timeCount4 != null) {
                        timeCount4.setFinish(true);
                        timeCount4.cancel();
                    }
                    break;
                case 0:
                    // The position report stores longitude and latitude as integers scaled by
                    // 10^6; dividing recovers degrees, e.g. 116397428 / 10^6 = 116.397428.
                    Table2 table2 = (Table2) msg.obj;
                    Table23 table23 = (Table23) table2.weiZhiHuiBao;
                    double jing = table23.jingDu;
                    double wei = table23.weiDu;
                    jing = jing / Math.pow(10, 6);
                    wei = wei / Math.pow(10, 6);
                    // Utils.gps84_To_Gcj02 takes latitude first and returns a pair that addMarker
                    // uses as latitude then longitude; the marker title joins the category label
                    // from map with the report time converted from ASCII.
                    double[] latLng = Utils.gps84_To_Gcj02(wei, jing);
                    MapUtil.getInstance(MapActivity.this).addMarker(aMap, latLng[0], latLng[1], map.get(table2.cheLiangLeiXing) + "-" + Tool.asciiToSting(table23.shiJian), 2);
                    break;
                case 4:
                    // Message 4 comes from abnormalMessage(1): the GPS is off.
                    mRelGpsError.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    // Message 12 comes from query when a pull-down would go below page 1. Only the
                    // list that is on screen gets its refresh indicator stopped.
                    if (mLinPoiResultParent.getVisibility() == View.VISIBLE) {
                        mRecyclerViewPoiResult.onRefreshComplete();
                    }else {
                        mRecyclerView.onRefreshComplete();
                    }
                    break;
                case 14:
                    // onResult(int) posts this message only for a non-empty list, so element 0
                    // exists. The item's id is stored before the dialog opens, so each news id is
                    // shown at most once.
                    List<LWLKModel.NewsBean> list = (List<LWLKModel.NewsBean>) msg.obj;
                    String lwlk_id = list.get(0).getId();
                    String lwlk_content = list.get(0).getContent();
                    if (!lwlk_id.equals(Share.getInstance(MapActivity.this).getLWLKId())) {
                        Share.getInstance(MapActivity.this).putLWLKId(lwlk_id);
                        showPromptDialog(lwlk_content);
                    }
                    break;
                case 1001:
                    // On reconnect the error bar is hidden and the current camera target is
                    // reverse-geocoded again, so onRegeocodeSearched can refresh city, weather and
                    // restrictions that failed while offline. Any exception in this block is
                    // swallowed and leaves the screen as it is.
                    if ((boolean)msg.obj) {
                        mRelNetError.setVisibility(View.GONE);
                        mLinBottomParent.setVisibility(View.VISIBLE);
                        try {
                            CameraPosition cameraPosition = aMap.getCameraPosition();
                            if (geocoderSearch == null) {
                                geocoderSearch = new GeocodeSearch(MapActivity.this);
                                geocoderSearch.setOnGeocodeSearchListener(MapActivity.this);
                            }
                            LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                            // The query uses a 200-metre search radius around the point, with
                            // coordinates typed as AMap's own system.
                            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                            geocoderSearch.getFromLocationAsyn(regeocodeQuery);
                        } catch (Exception e) {
                        }
                    }else {
                        mLinBottomParent.setVisibility(View.GONE);
                        mRelNetError.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Time of the last back press at home; exit finishes the activity only if the next press comes
     * within 2000 ms.
     */
    private long clickTime = 0;
    /**
     * Track whether the history and saved-address footers currently show all rows; the footer
     * clicks and route(View) flip and reset them together with the footer text.
     */
    private boolean isShowAllHistory = false, isShowAllAddress = false;
    private List<HistoryStartEndInfo> history;
    private ListHistoryAdapter listHistoryAdapter;
    /**
     * The first entry into the route panel uses the In2 animation variants; animIn2 clears the
     * flag so later entries use the In variants.
     */
    private boolean isFirstAnim = true;
    /**
     * Parity tells whether the two route fields are swapped: even means the top field holds the
     * start, odd means replace has swapped them. replace increments it and initStartEnd resets it
     * to 2.
     */
    private int editPosition = 2;
    /**
     * Scratch holders used while swapping the start and end points and names in replace and
     * initStartEnd.
     */
    LatLonPoint point = null;
    String name = null;
    private boolean isLogin = false;
    /**
     * The ends handed to route calculation. curStartPoint is the latest successful location and
     * stays null until the first one arrives, so the many paths that copy it into startPoint may
     * store null.
     */
    private LatLonPoint startPoint, endPoint;
    public LatLonPoint curEndPoint, curStartPoint;
    /**
     * The default start name. Wherever a start or end carries this exact name the code resolves it
     * to curStartPoint instead of a stored point (start, the refresh click, history selection),
     * and onCalculateRouteSuccess then omits the start icon.
     */
    private String start_name = "我的位置", end_name = "", cur_start_name = "我的位置", cur_end_name = "", startAddress = "", endAddress = "", cur_address = "";
    /**
     * One-shot camera request consumed by onLocationChanged: setShowType(2) sets 1, which zooms to
     * map_zoom at moveCameraLat/Lng and becomes 2; onPoiSearched sets -2, which zooms to level 11
     * and becomes -1. Any other value leaves the camera alone.
     */
    private int moveCameraTime = 0;
    /**
     * Report fields filled by the radio groups and the report click; clearRbState empties them
     * after each report or cancel. picture is sent as is.
     */
    private String picture = "测试图片地址", vehicletype = "", lane = "", place = "";
    private long time = 0;
    private String event = "", accident = "";
    /**
     * Coordinates of the first POI from the last reverse geocode, which the report click sends as
     * the accident position.
     */
    public double lat = 0, lng = 0;
    private double moveCameraLat = 0, moveCameraLng = 0;
    /**
     * Counts presses of the location buttons; its parity chooses between animating to the current
     * location (odd) and MapUtil.setCamera (even). onTouch resets it to 0.
     */
    private int locationTime = 0;
    LocationSource.OnLocationChangedListener mListener;
    /**
     * Whether live traffic is on; mImCondition toggles it together with the icon and the map
     * layer.
     */
    boolean isclick = false;
    /**
     * Plate number of the chosen vehicle. Empty means none; route(int) substitutes a fixed
     * placeholder plate before building the request.
     */
    private String vehicle = "";
    private VehicleModel vehicleModel = new VehicleModel();

    /**
     * Drawn routes keyed by the route id returned from AMapNavi, which is also the id passed to
     * selectRouteId.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();
    public TruckRouteInfo truckRouteInfo;
    public AMapNavi mAMapNavi;
    private List<NaviLatLng> wayList = new ArrayList<>(),
            endList = new ArrayList<>(),
            startList = new ArrayList<>();
    /**
     * Raised on each route choice so the latest chosen overlay draws above the others.
     */
    private int zindex = 1;
    /**
     * calculateSuccess is true once at least one path has been drawn and is cleared by clearRoute
     * and route failures; vehicle, swap and dialog handlers re-route only while it is true, and
     * changeRoute and startNavi refuse to run without it.
     */
    private boolean calculateSuccess = false, chooseRouteSuccess = false;
    public LinearLayout mLinBottom;
    public RelativeLayout mRelInclude4, mRelInclude4Top, mRelInclude4Bottom1, mRelInclude4Center;
    /**
     * isWeather records whether the last weather lookup succeeded and isCity whether a city is
     * known; MapUtil.isShowRightLogo decides from both whether the logo or the weather block
     * shows.
     */
    private boolean isWeather = false, isCity = false;
    /**
     * Consecutive calculation failures. onCalculateRouteFailure retries while the count is at most
     * 3, so a route gets at most four attempts before the refresh bar appears.
     */
    int routeFailureCount = 0;
    int popuWindowHeight;
    public RelativeLayout mRelSelectedAddress;
    public TextView mTvProblemTitle, mTvAkeyToTitle, mLinProblemTitle;
    /**
     * 0 when no report is in progress, 1 while the report panel shows, 2 while the location picker
     * shows; onRegeocodeSearched rewrites the picker title only in state 2.
     */
    private int isShowNati = 0;
    /**
     * Last typed keys for the home bar and the two route fields; onGetInputtips drops results when
     * the relevant key is empty, so a late response after the text was cleared does not refill the
     * list.
     */
    private String searchKey = "", startSearchKey = "", endSearchKey = "";
    public LoginPopuWindow popuWindow;

    private PoiSearch poiSearch;
    private PoiSearch.Query query;


    /**
     * Labels keyed by the vehicle category ids 1 to 4 carried in nearby-vehicle reports; called at
     * the start of initData.
     */
    public void init() {
        map.put(1, "小型车辆");
        map.put(2, "大型车辆");
        map.put(3, "危险车辆");
        map.put(4, "其他车辆");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }
    /**
     * Start and end watchers begin on their own fields here; replace and initStartEnd later swap
     * them. mapView.onCreate receives the saved state before the map is used, and this activity
     * registers as listener on the shared AMapNavi instance, which onDestroy destroys.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void initView(Bundle savedInstanceState) {
        LogUtils.e(Utils.getIMEI(this)+"--------");
        new InitView().initView(this);
        mEditTextStart.addTextChangedListener(textWatcherStart);
        mEditTextEnd.addTextChangedListener(textWatcherEnd);
        ListViewUtils.measureListViewWrongHeight(mListView1);
        ListViewUtils.measureListViewWrongHeight(mListView2);
        // The drawer header is inflated without a parent and later handed to MapUtil.setMenuModel;
        // its login views are looked up here because they live in this header, not in the activity
        // layout.
        headView = LayoutInflater.from(this).inflate(R.layout.menu_headview, null);
        mImageViewHead = findViewById(R.id.mImageViewHead);
        mRelLogin = headView.findViewById(R.id.mRelLogin);
        mRelNotLogin = headView.findViewById(R.id.mRelNotLogin);
        mImageViewHeadMenu = headView.findViewById(R.id.mImageViewHeadMenu);
        mTvNickName = headView.findViewById(R.id.mTvNickName);
        searchEditText.addTextChangedListener(searchTextWatcher);
        mVehicleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                vehiclePosition = position;
                VehicleModel vehicleModel = vehicleModelList.get(position);
                if (vehicle.equals(vehicleModel.getVehicleno())) {
                    mRelInclude3VehicleSelected.setVisibility(View.GONE);
                    return;
                }
                MapActivity.this.vehicleModel = vehicleModel;
                vehicle = vehicleModel.getVehicleno();
                vehicleSelectedAdapter.setPosition(position);
                mRelInclude3VehicleSelected.setVisibility(View.GONE);
                if (calculateSuccess) {//如果算路成功，重新算路
                    clearRoute();
                    route(1);
                }
            }
        });
        mHistorical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapActivity.this,HistoricalAlarmActivity.class));
            }
        });
        mRelInclude3VehicleSelected.setOnClickListener(this);
        mTvSearchNetErrorRefresh.setOnClickListener(this);
        mTvSearchNetErrorRefresh2.setOnClickListener(this);
        mTvRefreshRoute.setOnClickListener(this);
        mRelSelectedAddress.setOnClickListener(this);
        mLinProblemTitle.setOnClickListener(this);
        mDelWarning.setOnClickListener(this);
        mImLocation.setOnClickListener(this);
        mImageViewLocation.setOnClickListener(this);
        mImCondition.setOnClickListener(this);
        mRelmVehicleAdd.setOnClickListener(this);
        mImageViewRoundBack.setOnClickListener(this);
        mImageViewRoundBack2.setOnClickListener(this);
        mTvPoiResult.setOnClickListener(this);
        mImVehicleMenu.setOnClickListener(this);
        mTvAkeyTo.setOnClickListener(this);
        mRelCar.setOnClickListener(this);
        mRelVan.setOnClickListener(this);
        searchBack.setOnClickListener(this);
        mEditTextStart.setOnFocusChangeListener(this);
        mEditTextEnd.setOnFocusChangeListener(this);
        mListView.setOnItemClickListener(this);
        mTvInClude2Title.setOnClickListener(this);
        mImNext1.setOnClickListener(this);
        mImNext2.setOnClickListener(this);
        mImNext3.setOnClickListener(this);
        mImNext4.setOnClickListener(this);
        mImNext5.setOnClickListener(this);
        mImNext6.setOnClickListener(this);
        mRelStartParent.setOnClickListener(this);
        mImRefresh.setOnClickListener(this);
        mRgLane1.setOnCheckedChangeListener(this);
        mRgLane2.setOnCheckedChangeListener(this);
        mRgEvent.setOnCheckedChangeListener(this);
        mRgCluster.setOnCheckedChangeListener(this);
        mRgCarType.setOnCheckedChangeListener(this);
        mRgDock.setOnCheckedChangeListener(this);
        mapView.onCreate(savedInstanceState);
        mAMapNavi = AMapNavi.getInstance(this);
        mAMapNavi.addAMapNaviListener(this);
    }

    /**
     * Order matters: aMap must be fetched from mapView before the MapUtil calls that take it, and
     * the animators at the end must exist before any panel method starts them. When the guide is
     * shown the warning timer starts and the news request is skipped; otherwise LWLKListener
     * fetches the news.
     */
    @Override
    protected void initData() {
        init();
        new WarningUtils(this);
        isLogin = Share.getInstance(this).isLogin();
        AnimationDrawable animationDrawable = (AnimationDrawable) mImDrivingRecord.getBackground();
        animationDrawable.start();
        MapUtil.getInstance(this).setWeatherListener(this);
        MapUtil.getInstance(this).deleteMarker();
        if (mapView != null) {
            aMap = mapView.getMap();
            aMap.setLocationSource(this);
            aMap.setOnMapTouchListener(this);
            aMap.setOnCameraChangeListener(this);
        }
        MapUtil.getInstance(this).setLocationStyle(aMap, myLocationStyle, 2, 2000);
        MapUtil.getInstance(this).setZoomControlsEnabled(aMap, false);
        MapUtil.getInstance(this).setMapZoom(aMap, getResources().getInteger(R.integer.map_zoom));
        MapUtil.getInstance(this).initEvent(drawerLayout);
        //获取图片
        MapUtil.getInstance(this).getMarkerIcon();
        MapUtil.getInstance(this).getAKeyInfo();
        MapUtil.getInstance(this).setHeadNick(mImageViewHeadMenu, mImageViewHead, mTvNickName, mRelLogin, mRelNotLogin);
        MapUtil.getInstance(this).setMenuModel(mListView, headView);
        // Loads a custom map style file from external storage and enables it.
        aMap.setCustomMapStylePath(Environment.getExternalStorageDirectory().getPath() + "/mapstyle_lszx/style-5.data");
        aMap.setMapCustomEnable(true);
        if (Share.getInstance(this).isShowStart()) {
            startRelList.add(mRelStart1);
            startRelList.add(mRelStart2);
            startRelList.add(mRelStart3);
            startRelList.add(mRelStart4);
            startRelList.add(mRelStart5);
            startRelList.add(mRelStart6);
            mRelWarning.setVisibility(View.VISIBLE);
            setWarningImage();
            mRelStartParent.setVisibility(View.VISIBLE);
        }else {
            LWLKListener();
        }
        // Registers for socket messages and starts the voice service on every creation of this
        // screen.
        startSocket();
        startSpeak();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Popup height is 708/1334 of the screen height in integer arithmetic, e.g. 1920 px gives
        // 708 * 1920 / 1334 = 1019.
        popuWindowHeight = 708 * dm.heightPixels / 1334;
        // For a 1920 px screen animBottom2 is 1440 and animTop2 is 480, so the route panel's top
        // part slides in from 480 px above and its bottom part from 1440 px below.
        animBottom2 = BaseActivity.heightPixels * 3 / 4;//屏幕高度3/4的距离
        animTop2 = BaseActivity.heightPixels / 4;
        translationYAnimationTopIn2 = AnimationUtils.getTranslationYAnimationIn(mRelInclude3Top, -animTop2);
        translationYAnimationTopIn22 = AnimationUtils.getTranslationYAnimationIn2(mRelInclude3Top, -animTop2);
        translationYAnimationTopOut2 = AnimationUtils.getTranslationYAnimationOut(mRelInclude3Top, -animTop2);
        alphaAnimationInTop2 = AnimationUtils.getAlphaAnimationIn(mRelInclude3Top);
        alphaAnimationTopOut2 = AnimationUtils.getAlphaAnimationOut(mRelInclude3Top);
        translationYAnimationBottomIn2 = AnimationUtils.getTranslationYAnimationIn(mRelInclude3Search2, animBottom2);
        translationYAnimationBottomIn22 = AnimationUtils.getTranslationYAnimationIn2(mRelInclude3Search2, animBottom2);
        translationYAnimationBottomOut2 = AnimationUtils.getTranslationYAnimationOut(mRelInclude3Search2, animBottom2);
        alphaAnimationInBottom2 = AnimationUtils.getAlphaAnimationIn(mRelInclude3Search2);
        alphaAnimationBottomOut2 = AnimationUtils.getAlphaAnimationOut(mRelInclude3Search2);
        // animTop1 is the laid-out height of the top search bar and animBottom1 the rest of the
        // screen, e.g. 200 and 1720 on a 1920 px screen.
        animTop1 = mLinAnimTop1.getLayoutParams().height;
        animBottom1 = BaseActivity.heightPixels - animTop1;
        translationYAnimationTopIn1 = AnimationUtils.getTranslationYAnimationIn(mLinAnimTop1, -animTop1);
        translationYAnimationBottomIn1 = AnimationUtils.getTranslationYAnimationIn(mLinAnimBottom1, animBottom1);
        alphaAnimationInTop1 = AnimationUtils.getAlphaAnimationIn(mLinAnimTop1);
        alphaAnimationTopOut1 = AnimationUtils.getAlphaAnimationIn(mLinAnimTop1);
        alphaAnimationInBottom1 = AnimationUtils.getAlphaAnimationIn(mLinAnimBottom1);
        alphaAnimationBottomOut1 = AnimationUtils.getAlphaAnimationOut(mLinAnimBottom1);
    }

    /**
     * Replaces timeCount4 with a new timer bound to the warning image and text and starts it;
     * handler case 5 cancels the previous timer before calling this.
     */
    public void setWarningImage() {
        timeCount4 = new TimeCount4(1000, 100, this, mImageWarning, mTvWarningBody);
        timeCount4.setFinish(false);
        timeCount4.start();
    }

    /**
     * Login may change while another screen is on top, so the cached flag is compared with the
     * stored one; a change resets the screen through loginSuccess, and the one-shot
     * CacheActivity.isShowLogin flag reopens the login popup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        boolean isLoginChange = Share.getInstance(this).isLogin();
        if (isLogin != isLoginChange) {
            loginSuccess();
            if (CacheActivity.isShowLogin){
                CacheActivity.isShowLogin = false;
                login();
            }
        }
        if (mlocationClient != null) {
            mlocationClient.startLocation();// 启动定位
        }
        // When the login popup reports isShowLoadding equal to 1, its loading dialog is closed on
        // return to this screen.
        if (popuWindow!=null&&popuWindow.isShowLoadding==1){
            popuWindow.setShowDialog(false);
        }
    }

    /**
     * Every named response first hides the loading dialog. The three address operations return the
     * full saved list, which replaces the local one; getCarNoLimit clears old restriction views
     * before MapUtil fills new ones.
     */
    @Override
    public void onResult(String interfaceName, Object object) {
        showLoaddingDialog(false, "");
        switch (interfaceName) {
            case "userAccidentReport":
                int code = (int) object;
                // Only code 0 counts as a successful report; the stored report counter is then
                // raised by one.
                if (code == 0) {
                    int count = Share.getInstance(this).getAKeyToCount();
                    Share.getInstance(this).putAKeyToCount(count+1);
                    ToastUtil.showToast(this, "上报成功");
                }
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, object);
                break;
            case "addAddress":
            case "updateAddress":
            case "delUsedAddress":
                Address address = (Address) object;
                List<Address.DataBean> list = address.getData();
                List<AddressInfo> addressInfoList = new ArrayList<>();
                // Each server entry becomes an AddressInfo of name, address and coordinates parsed
                // from strings by Utils.stringChangeDouble.
                for (int i = 0; i < address.getData().size(); i++) {
                    addressInfoList.add(new AddressInfo(list.get(i).getName(), list.get(i).getAddress(), Utils.stringChangeDouble(list.get(i).getDetail().getLat()), Utils.stringChangeDouble(list.get(i).getDetail().getLng())));
                }
                setTargets(addressInfoList);
                break;
            case "getCarNoLimit":
                if (mLinRestrictions.getChildCount() > 0) {
                    mLinRestrictions.removeAllViews();
                }
                Limit carNoLimit = (Limit) object;
                MapUtil.getInstance(this).isShowWeather(carNoLimit, mImLeftLogo, mLinRestrictions, mLinRestrictionsParent);
        }
    }

    /**
     * Up to five addresses show fully with the collapse icon; more show in collapsed form with the
     * expand text. The list is also stored through Share so route(View) can rebuild it later.
     */
    private void setTargets(List<AddressInfo> list) {
        addressInfoList.clear();
        addressInfoList.addAll(list);
        if (list.size() <= 5) {
            addressAdapter.setList(list, true);
            isShowAllAddress = true;
            mImageAllFooter2.setImageResource(R.mipmap.icon_address_up);
        } else {
            addressAdapter.setList(list, false);
            mTvTitleFooter2.setText("展开全部");
            mImageAllFooter2.setImageResource(R.mipmap.icon_all);
            isShowAllAddress = false;
        }
        Share.getInstance(this).putAddress(list);
        Share.getInstance(this).readAddress();
    }

    /**
     * Codes 30105, 30106, -1, -101 and -102 are always passed to the base handler, whatever the
     * interface. Per interface, addAddress code 30117 means the saved-address limit is reached,
     * and a getCarNoLimit failure hides the restriction block and shows the logo instead.
     */
    @Override
    public void onApiFail(String interfaceName, JsonRpcException msg) {
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(msg.getCode() + "=msg.getCode");
        showLoaddingDialog(false, "");
        int c = msg.getCode();
        if (c == 30105 || c == 30106 || c == -1 || c == -101
                || c == -102) {
            super.onApiFail(interfaceName, msg);
        }
        switch (interfaceName) {
            case "userAccidentReport":
                break;
            case "addAddress":
                if (msg.getCode() == 30117) {
                    ToastUtil.showToast(this, "最多添加五个");
                }
                break;
            case "updateAddress":
                break;
            case "delUsedAddress":

                break;
            case "getCarNoLimit":
                mLinRestrictionsParent.setVisibility(View.GONE);
                mImLeftLogo.setVisibility(View.VISIBLE);
                break;
            default:
                super.onApiFail(interfaceName, msg);
        }
    }

    /**
     * Id-based responses: 101 is the SMS result, and Type.LWLK_MESSAGE carries news whose
     * non-empty list is passed to handler message 14.
     */
    @Override
    public void onResult(int interfaceId, String response) {
        switch (interfaceId) {
            case 101:
                SMS sms = new Gson().fromJson(response, SMS.class);
                if (sms.getErrcode() == 0) {
                    ToastUtil.showToast(this, "发送成功");
                }
                break;
            case Type.LWLK_MESSAGE:
                LWLKModel lwlkModel = new Gson().fromJson(response, LWLKModel.class);
                List<LWLKModel.NewsBean> list = lwlkModel.getNews();
                if (list.size() > 0) {
                    Message msg = new Message();
                    msg.obj = list;
                    msg.what = 14;
                    mHandler.sendMessage(msg);
                }
                break;
        }
    }

    /**
     * Ids 40 and 41 only close the loading dialog; id 101 reports a send failure.
     */
    @Override
    public void onApiFail(int interfaceId, String msg) {
        switch (interfaceId) {
            case 101:
                ToastUtil.showToast(this, "发送失败，请稍后重试");
                break;
            case 40:
                showLoaddingDialog(false, "");
                break;
            case 41:
                showLoaddingDialog(false, "");
                break;
        }
    }

    /**
     * After returning to this screen, the socket callback is set back to this activity when the
     * connection and its service exist.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (MyApplication.mySocketConnection!=null&&MyApplication.mySocketConnection.socketService!=null){
            MyApplication.mySocketConnection.setSocketMessageCallBack(this, 1);
        }
    }

    /**
     * Location updates stop while the screen is paused and restart in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();// 停止定位
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The warning timer is stopped and nulled so a late stop message finds nothing to cancel.
     * AMapNavi is destroyed and nulled, and the static activity references in BaseActivity are
     * cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();//销毁定位客户端。
        }
        if (timeCount4 != null) {
            timeCount4.setFinish(true);
            timeCount4.cancel();
            timeCount4 = null;
        }
        mAMapNavi.destroy();
        mAMapNavi = null;
        MapUtil.getInstance(this).onDestroy();
        BaseActivity.baseActivity = null;
        BaseActivity.activity = null;
    }

    /**
     * Updates are ignored until activate has stored the map's listener. A good update refreshes
     * curStartPoint and cur_address, consumes any pending one-shot camera move and is forwarded to
     * the map so it draws the location marker; failures are only logged.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                curStartPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                cur_address = aMapLocation.getAddress();
                if (moveCameraTime == 1) {
                    moveCameraTime++;
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(moveCameraLat, moveCameraLng), getResources().getInteger(R.integer.map_zoom));
                    aMap.moveCamera(cameraUpdate);
                }
                if (moveCameraTime == -2) {
                    moveCameraTime++;
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(moveCameraLat, moveCameraLng), 11);
                    aMap.moveCamera(cameraUpdate);
                }
                mListener.onLocationChanged(aMapLocation);
                // 显示系统小蓝点
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtils.e("AmapErr-----" + errText);
            }
        }
    }

    /**
     * Drawer menu rows are handled by MenuManager, which also gets the current location.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuManager.menu(position, this, this, curStartPoint);
    }

    /**
     * The map calls this through the LocationSource contract when the location layer starts; the
     * listener is kept for onLocationChanged and the location client is created or reused by
     * MapUtil.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        mlocationClient = MapUtil.getInstance(this).setLocaltion(mlocationClient, mLocationOption, this);
    }

    @Override
    public void deactivate() {

    }

    /**
     * Only while no route is drawn, the first touch-down switches the location style to mode 3 and
     * greys both location icons; isClickMap keeps later touches from repeating this until a
     * location button is pressed.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !calculateSuccess) {
            if (!isClickMap) {
                locationTime = 0;
                MapUtil.getInstance(this).setLocationStyle(aMap, myLocationStyle, 3, 2000);
                mImLocation.setImageResource(R.mipmap.image_no_curr_position);
                mImageViewLocation.setImageResource(R.mipmap.image_no_curr_position);
            }
            isClickMap = true;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Each settled camera move starts an asynchronous reverse geocode of the new centre; results
     * arrive in onRegeocodeSearched. The GeocodeSearch is created once and shared with handler
     * case 1001.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * Code 1000 is the success code of AMap services; other codes change nothing. The first nearby
     * POI supplies lat, lng and curSnippet, and an empty snippet or no POI gives the
     * unknown-location text.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i == 1000) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            if (regeocodeAddress.getPois().size() > 0) {
                lat = regeocodeAddress.getPois().get(0).getLatLonPoint().getLatitude();
                lng = regeocodeAddress.getPois().get(0).getLatLonPoint().getLongitude();
                if (regeocodeAddress.getPois().get(0).getSnippet().equals("")) {
                    curSnippet = "未知位置信息";
                } else {
                    curSnippet = regeocodeAddress.getPois().get(0).getSnippet();
                }
            }else {
                curSnippet = "未知位置信息";
            }
            // In picker mode the title shows the new location; tag 2 marks it as unusable and
            // makes the mLinProblemTitle click refuse it, tag 0 accepts it.
            if (isShowNati==2){
                if (mLinInForWindow.getVisibility()==View.VISIBLE){
                    mLinInForWindow.setVisibility(View.GONE);
                }
                if (regeocodeAddress.getPois().size() > 0) {
                    lat = regeocodeAddress.getPois().get(0).getLatLonPoint().getLatitude();
                    lng = regeocodeAddress.getPois().get(0).getLatLonPoint().getLongitude();
                    if (regeocodeAddress.getPois().get(0).getSnippet().equals("")) {
                        mTvProblemTitle.setTag(2);
                        this.mTvProblemTitle.setText("未知位置信息");
                    } else {
                        mTvProblemTitle.setTag(0);
                        this.mTvProblemTitle.setText(regeocodeAddress.getPois().get(0).getSnippet());
                    }
                }else {
                    mTvProblemTitle.setTag(2);
                    this.mTvProblemTitle.setText("未知位置信息");
                }
            }
            String city = regeocodeAddress.getCity();
            // Only a non-empty city that differs from the one MapUtil already holds triggers the
            // update, so panning inside one city does not resend the weather and restriction
            // requests.
            if (city != null && !city.equals("") && !city.equals(MapUtil.getInstance(this).getCityName())) {
                MyApplication.cityName = city;
                isCity = true;
                MapUtil.getInstance(this).isShowRightLogo(isWeather, isCity, mImRightLogo, mLinTemperatureCityParent);
                mTvCity.setText(city);
                MapUtil.getInstance(this).setCityName(city);
                MapUtil.getInstance(this).getWeatherAndTrafficRestriction(this, city);
                netWorkRequest.post("getCarNoLimit", city);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
    @Override
    public void abnormalMessage(int i) {
        // Code 0 means no network and code 1 means no GPS. They are posted as handler messages 3
        // and 4; the handler shows the GPS bar on 4 (the network bar follows onNetChange).
        switch (i) {
            case 0://无网络
                Message msg = Message.obtain();
                msg.what = 3;
                mHandler.sendMessage(msg);
                break;
            case 1://无gps
                Message msg1 = Message.obtain();
                msg1.what = 4;
                mHandler.sendMessage(msg1);
                break;
        }
    }
    /**
     * The back key is always consumed here; exit decides whether to step back a panel or finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 启动语音服务
     */
    public void startSpeak() {
        startService(new Intent(this, SpeakService.class));
    }
    //返回键处理
    private void exit() {
        // Back steps one panel up, first by showType, then by routeType. Examples: 10 goes to 7,
        // 11 to 12, 12 and 8 return home with the report cleared; with routeType 0, showType 4
        // resets the route and returns to 2, and 5 returns to 4.
        if (showType==10){
            showType = 7;
            mLinPoiResultParent.setVisibility(View.GONE);
        }else if (showType==9){
            showType = 5;
            mRelInclude1.setVisibility(View.GONE);
            mRelInclude2.setVisibility(View.GONE);
            mRelInclude3.setVisibility(View.VISIBLE);
            mRelInclude3Search2.setVisibility(View.GONE);
            mRelInclude3Bottom.setVisibility(View.GONE);
            mRelCarParent.setVisibility(View.INVISIBLE);
            mRelInclude3Search.setVisibility(View.VISIBLE);
            mRelSearchNetError2.setVisibility(View.GONE);
            mLinPoiResultParent.setVisibility(View.GONE);
        }else if (showType==12){
            isShowNati = 0;
            clearRbState();
            setShowType(0);
        }else if (showType==11){
            setShowType(12);
        }else if (showType==8){
            isShowNati = 0;
            clearRbState();
            setShowType(0);
        }else if (showType==0){
            // Example: a press at 10000 ms shows the toast and stores the time; another at 11500
            // ms is within 2000 ms and finishes, while one at 12500 ms only shows the toast again.
            if (System.currentTimeMillis() - clickTime > 2000) {
                ToastUtil.showToast(this, "再按一次返回键退出程序");
                clickTime = System.currentTimeMillis();
            }else {//点击返回时退出app
                finish();
            }
        }else {
            switch (routeType) {
                case 0:
                    if (showType == 2 || showType ==3) {
                        setShowType(1);
                    } else if (showType==4){
                        initStartEnd();
                        clearRoute();
                        setShowType(2);
                    }else if (showType==5){
                        MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                        searchType = 0;
                        setShowType(4);
                    }else if (showType == 1) {
                        setShowType(0);
                    }
                    break;
                case 1:
                    if (showType == 6 || showType ==4) {
                        if (showType==6){
                            // The route panel is reset only after the slide-out animation ends, so
                            // the views do not vanish in the middle of the animation. The listener
                            // takes itself off the animator once it has run.
                            translationYAnimationBottomOut2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator of) {
                                    of.removeListener(this);
                                    initStartEnd();
                                    clearRoute();
                                    setShowType(0);
                                    mRelInclude3Top.clearAnimation();
                                }
                            });
                            // The listener above is added before the animations start so their end
                            // is never missed.
                            animOut2();
                        }else {
                            initStartEnd();
                            clearRoute();
                            setShowType(0);
                        }
                    }else if (showType==5){
                        MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                        searchType = 0;
                        setShowType(6);
                    }
                    break;
                case 2:
                    if (showType==7||showType==5){
                        setShowType(6);
                    }
                    break;
            }
        }
    }

    //首页搜索栏
    public void back3(View view) {
        // Back arrow of the route panels; it follows the same routeType 0 and 1 steps as exit but
        // has no home or report cases.
        MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
        if (routeType == 0) {
            if (showType == 4) {
                initStartEnd();
                clearRoute();
                setShowType(2);
            } else if (showType == 5) {
                MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                setShowType(4);
            }
        } else if (routeType == 1) {
            if (showType == 6 || showType == 4) {
                if (showType == 6) {
                    // Here the animations start before the listener is added; the listener removes
                    // itself when the end callback runs.
                    animOut2();
                    translationYAnimationBottomOut2.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator of) {
                            of.removeListener(this);
                            initStartEnd();
                            clearRoute();
                            setShowType(0);
                        }
                    });
                } else {
                    clearRoute();
                    initStartEnd();
                    setShowType(0);
                }
            } else if (showType == 5) {
                MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                searchType = 0;
                setShowType(6);
            }
        }
    }

    /**
     * Returns to the search panel.
     */
    public void back(View view) {
        setShowType(1);
    }

    /**
     * Returns to home, which also resets the start, end and search state in setShowType(0).
     */
    public void delete(View view) {
        setShowType(0);
    }

    /**
     * Opens the search panel in the home search flow.
     */
    public void search(View view) {
        routeType = 0;
        setShowType(1);
    }

    /**
     * Undoes a swap made by replace: the fields slide back, each watcher returns to its own field,
     * and points and names are swapped back, so the top field again holds the start. Odd parity is
     * only reached through replace, which creates animator3 and animator4, so both exist here.
     */
    private void initStartEnd() {
        if (editPosition % 2 != 0) {
            animator3.start();
            animator4.start();
            mEditTextStart.removeTextChangedListener(textWatcherEnd);
            mEditTextEnd.removeTextChangedListener(textWatcherStart);
            mEditTextStart.addTextChangedListener(textWatcherStart);
            mEditTextEnd.addTextChangedListener(textWatcherEnd);
            mEditTextStart.setHint("输入起点");
            mEditTextEnd.setHint("输入终点");
            point = startPoint;
            startPoint = endPoint;
            endPoint = point;
            name = start_name;
            start_name = end_name;
            end_name = name;
        }
        editPosition = 2;
    }

    //立即导航
    public void imageRoute(View view) {
        // The current location becomes the start, or the end if the fields are swapped, and the
        // names come from the last place detail; the panel then slides in and a route is
        // calculated for the current vehicle type.
        if (editPosition % 2 == 0) {
            startPoint = curStartPoint;
        } else {
            endPoint = curStartPoint;
        }
        startAddress = cur_address;
        start_name = cur_start_name;
        end_name = cur_end_name;
        translationYAnimationTopIn2.start();
        setShowType(4);
        route(vehicleType);
    }

    //规划路线
    public void route(View view) {
        // Opens the start/end input panel. The history and saved-address lists get their footer
        // and adapter on first use; later calls refill them in collapsed form. A failed history
        // read is printed and the panel still opens.
        mEditTextStart.setText(start_name);
        mEditTextEnd.setText(end_name);
        routeType = 1;
        targetsType = -1;
        try {
            if (Share.getInstance(this).getHistory2() != null) {
                history = Share.getInstance(this).getHistory2();
                if (listHistoryAdapter == null) {
                    listHistoryAdapter = new ListHistoryAdapter(history, this, this);
                    View footer = LayoutInflater.from(this).inflate(R.layout.footer, null);
                    mTvTitleFooter1 = footer.findViewById(R.id.mTvTitleFooter1);
                    mLinParenteFooter1 = footer.findViewById(R.id.mLinParenteFooter1);
                    mLinParenteFooter1.setOnClickListener(this);
                    mListView2.addFooterView(footer);
                    mListView2.setAdapter(listHistoryAdapter);
                } else {
                    listHistoryAdapter.setList(history, false);
                    isShowAllHistory = false;
                    mTvTitleFooter1.setText("显示全部历史记录");
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (Share.getInstance(this).readAddress() != null) {
            addressInfoList.clear();
            addressInfoList.addAll(Share.getInstance(this).readAddress().getList());
            if (addressAdapter == null) {
                addressAdapter = new AddressAdapter(addressInfoList, this, this);
                View footer = LayoutInflater.from(this).inflate(R.layout.footer2, null);
                mImageAllFooter2 = footer.findViewById(R.id.mImageAllFooter2);
                mTvTitleFooter2 = footer.findViewById(R.id.mTvTitleFooter2);
                mLinAddTargetsFooter2 = footer.findViewById(R.id.mLinAddTargetsFooter2);
                mImageViewDeleteTargetsFooter2 = footer.findViewById(R.id.mImageViewDeleteTargetsFooter2);
                mLinParentFooter2 = footer.findViewById(R.id.mLinParentFooter2);
                mLinParentFooter2.setOnClickListener(this);
                mLinAddTargetsFooter2.setOnClickListener(this);
                mImageViewDeleteTargetsFooter2.setOnClickListener(this);
                mListView1.addFooterView(footer);
                mListView1.setAdapter(addressAdapter);
            } else {
                addressAdapter.setList(addressInfoList, false);
                isShowAllAddress = false;
                mImageAllFooter2.setImageResource(R.mipmap.icon_all);
                mTvTitleFooter2.setText("展开全部");
            }
        }
        MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
        setShowType(6);
        animIn2();
    }

    //切换起点和终点
    public void replace(View view) {
        // The four animators are built once from measured heights: distance = container - 2 *
        // field + field, e.g. a 300 px container with 100 px fields gives 200, so the top field
        // slides down 200 px while the bottom slides up 200 px.
        if (animator1 == null) {
            int height = mLinEditParent.getHeight();
            int fieldHeight = mEditTextStart.getHeight();
            int distance = height - (fieldHeight * 2) + fieldHeight;
            animator1 = ObjectAnimator.ofFloat(mEditTextStart, "translationY", 0, distance);
            animator2 = ObjectAnimator.ofFloat(mEditTextEnd, "translationY", 0, -distance);
            animator3 = ObjectAnimator.ofFloat(mEditTextStart, "translationY", distance, 0);
            animator4 = ObjectAnimator.ofFloat(mEditTextEnd, "translationY", -distance, 0);
            animator1.setDuration(500);
            animator2.setDuration(500);
            animator3.setDuration(500);
            animator4.setDuration(500);
        }
        // The watchers swap with the fields, so textWatcherStart always follows the field that
        // holds the start, wherever it is drawn.
        if (editPosition % 2 == 0) {
            animator1.start();
            animator2.start();
            mEditTextEnd.setHint("输入起点");
            mEditTextStart.setHint("输入终点");
            mEditTextStart.removeTextChangedListener(textWatcherStart);
            mEditTextEnd.removeTextChangedListener(textWatcherEnd);
            mEditTextStart.addTextChangedListener(textWatcherEnd);
            mEditTextEnd.addTextChangedListener(textWatcherStart);
        } else {
            animator3.start();
            animator4.start();
            mEditTextStart.setHint("输入起点");
            mEditTextEnd.setHint("输入终点");
            mEditTextStart.removeTextChangedListener(textWatcherEnd);
            mEditTextEnd.removeTextChangedListener(textWatcherStart);
            mEditTextStart.addTextChangedListener(textWatcherStart);
            mEditTextEnd.addTextChangedListener(textWatcherEnd);
        }
        // Points and names swap with the fields and the parity is raised; a drawn route is
        // recalculated at once with the new direction.
        point = startPoint;
        startPoint = endPoint;
        endPoint = point;
        name = start_name;
        start_name = end_name;
        end_name = name;
        editPosition++;
        if (calculateSuccess) {
            clearRoute();
            route(vehicleType);
        }
    }

    //跳到搜索城市视图
    public void selectedCity(View view) {
        // Opens city selection with request 204; onActivityResult handles result 205.
        Intent intent = new Intent(this, ActivitySelectCity.class);
        if (!Utils.startActivitySelfCheck(intent)) return;
        startActivityForResult(intent, 204);
    }

    //跳到驾驶中心视图
    public void driving(View view) {
        // The driving centre requires login; otherwise the login popup opens.
        if (Share.getInstance(this).isLogin()) {
            Intent intent = new Intent(this, StrokeCenterActivity.class);
            if (!Utils.startActivitySelfCheck(intent)) return;
            startActivity(intent);
        }else {
            login();
        }
    }

    //帮助
    public void help(View view) {
        BaseActivity.showSoSDialog(true,1);
    }
    //一键上报

    public void reported(View view) {
        // The report popup is built once and reused; later calls show it again only when hidden.
        if (mAKeToPopuWindow == null) {
            mAKeToPopuWindow = new AKeyToPopuWindow(this, this, popuWindowHeight);
            mAKeToPopuWindow.showAtLocation(mImageViewHead, Gravity.BOTTOM, 0, 0);
            mAKeToPopuWindow.setFocusable(true);
        } else {
            if (!mAKeToPopuWindow.isShowing()) {
                mAKeToPopuWindow.showAtLocation(mImageViewHead, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    //个人中心
    public void personal(View view) {
        // Opens the drawer menu.
        MapUtil.getInstance(this).openLeftLayout(drawerLayout, menuLayout, view);
    }

    //登录
    @Override
    public void login() {
        // Closes the drawer first, then shows a new non-focusable login popup centred on the map
        // each time.
        MapUtil.getInstance(this).closeLeftLayout(drawerLayout, menuLayout, null);
        popuWindow = new LoginPopuWindow(this, this);
        popuWindow.setAnimationStyle(R.style.popuwindow_anim);
        popuWindow.showAtLocation(mapView, Gravity.CENTER, 0, 0);
        popuWindow.setFocusable(false);
    }

    /**
     * Settings and personal data both use request 199; result 198 with isRefresh true makes
     * onActivityResult call loginSuccess.
     */
    @Override
    public void startSet() {
        Intent setIntent = new Intent(this, SetActivity.class);
        if (!Utils.startActivitySelfCheck(setIntent)) return;
        startActivityForResult(setIntent, 199);
    }

    @Override
    public void startPersonal() {
        Intent personalIntent = new Intent(this, PersonalDataActivity.class);
        if (!Utils.startActivitySelfCheck(personalIntent)) return;
        startActivityForResult(personalIntent, 199);
    }

    @Override
    public void loginSuccess() {
        isLogin = Share.getInstance(this).isLogin();
        MapUtil.getInstance(this).setHeadNick(mImageViewHeadMenu, mImageViewHead, mTvNickName, mRelLogin, mRelNotLogin);
        clearRoute();
        initStartEnd();
        searchType = 0;
        MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
        setShowType(0);
    }
    //报告按钮item点击时间
    private void setRbInfo(int position){
        // MapUtil shows the radio groups that fit the chosen report category.
        MapUtil.getInstance(this).selected(position, mRbEvent1, mRbEvent2, mRbEvent3, mRgLane1, mRgLane2, mLinEvent, mLinCluster, mLinCarType, mLinDock);
    }
    /**
     * Called by the report popup with the chosen category: the popup closes, the title and
     * accident text are set, and the report panel (showType 8) opens.
     */
    @Override
    public void selected(int position) {
        if (mAKeToPopuWindow!=null&&mAKeToPopuWindow.isShowing()) {
            mAKeToPopuWindow.dismiss();
        }
        accident = MapUtil.getInstance(this).setAKeyToInfo(mTvAkeyToTitle, position);
        setRbInfo(position);
        setShowType(8);
    }

    /**
     * Three request codes: 199 with result 198 refreshes login, 204 with 205 applies a chosen
     * city, and 4 with 3 refreshes the vehicle list. Every result is also passed to UMShareAPI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 199 && resultCode == 198) {
            if (data != null) {
                if (data.getBooleanExtra("isRefresh", false)) {
                    loginSuccess();
                }
            }
        }
        if (requestCode == 204 && resultCode == 205&&data!=null) {
            String cityName = data.getStringExtra("lngCityName");
            MyApplication.cityName = cityName;
            isCity = true;
            MapUtil.getInstance(this).isShowRightLogo(isWeather, isCity, mImRightLogo, mLinTemperatureCityParent);
            mTvCity.setText(cityName);
            Share.getInstance(this).putCity(cityName);
            // A chosen city switches the location style to mode 3 and greys the icons, as a map
            // touch does, before moving the map to that city.
            MapUtil.getInstance(this).setLocationStyle(aMap, myLocationStyle, 3, 2000);
            mImLocation.setImageResource(R.mipmap.image_no_curr_position);
            mImageViewLocation.setImageResource(R.mipmap.image_no_curr_position);
            MapUtil.getInstance(this).moveMap(this, aMap, cityName);
        }
        if (requestCode==4&&resultCode==3){
            if (data!=null) {
                boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                if (isRefresh) {
                    VehicleAdapterModel vehicleAdapterModel = MapUtil.getInstance(this).setVehicleAdapter(vehicleSelectedAdapter, mVehicleListView, vehicleModelList);
                    vehicleModelList.clear();
                    vehicleModelList.addAll(vehicleAdapterModel.getVehicleModelList());
                    vehicleSelectedAdapter = vehicleAdapterModel.getVehicleSelectedAdapter();
                    if (vehicleModelList.size() > 0) {
                        boolean isHas = false;
                        // Keeps the active plate selected if it is still in the refreshed list;
                        // the loop has no break, so with duplicate plates the last match wins.
                        // Without a match the first vehicle becomes active.
                        for (int i = 0; i < vehicleModelList.size(); i++) {
                            if (vehicle.equals(vehicleModelList.get(i).getVehicleno())) {
                                isHas = true;
                                vehiclePosition = i;
                                vehicleModel = vehicleModelList.get(i);
                                vehicleSelectedAdapter.setPosition(i);
                            }
                        }
                        if (!isHas) {
                            vehiclePosition = 0;
                            vehicleModel = vehicleModelList.get(0);
                            vehicle = vehicleModelList.get(0).getVehicleno();
                            vehicleSelectedAdapter.setPosition(0);
                        }
                    }
                }
            }
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies a picked place to the field being edited. With even parity searchType 3 sets the
     * start and 0 or 4 the end; with odd parity the fields are swapped, so searchType 3 sets the
     * end and 0 or 4 the start. A route is calculated only when the other end's name still matches
     * its field text, otherwise focus moves to that field.
     */
    private void start(LatLonPoint latLonPoint, String name, String address) {
        if (editPosition % 2 == 0) {
            if (searchType == 3) {
                if (endPoint != null) {
                    // Start and end count as equal only when both coordinates match exactly as
                    // doubles; such a pick shows a toast and changes nothing.
                    if (latLonPoint.getLatitude() == endPoint.getLatitude() && latLonPoint.getLongitude() == endPoint.getLongitude()) {
                        ToastUtil.showToast(this, "起点终点不能相同");
                        return;
                    }
                }
                startAddress = address;
                startPoint = latLonPoint;
                start_name = name;
                mEditTextStart.setText(start_name);
                if (end_name.trim().equals(mEditTextEnd.getText().toString().trim()) && !end_name.equals("")) {
                    clearRoute();
                    setShowType(4);
                    route(vehicleType);
                    MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                } else {
                    mEditTextEnd.requestFocus();
                }
            } else if (searchType == 4 || searchType == 0) {
                // From the home flow, or when the start still has the default name, the start is
                // reread from the current location before the equality check.
                if (searchType == 0||start_name.equals("我的位置")) {
                    startPoint = curStartPoint;
                }
                if (startPoint != null) {
                    if (startPoint.getLatitude() == latLonPoint.getLatitude() && startPoint.getLongitude() == latLonPoint.getLongitude()) {
                        ToastUtil.showToast(this, "起点终点不能相同");
                        return;
                    }
                }
                endPoint = latLonPoint;
                end_name = name;
                endAddress = address;
                mEditTextEnd.setText(name);
                if (start_name.trim().equals(mEditTextStart.getText().toString().trim()) && !start_name.equals("")) {
                    clearRoute();
                    setShowType(4);
                    route(vehicleType);
                    MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                } else {
                    mEditTextStart.requestFocus();
                }
            }

        } else {
            if (searchType == 3) {
                if (startPoint != null) {
                    if (startPoint.getLatitude() == latLonPoint.getLatitude() && startPoint.getLongitude() == latLonPoint.getLongitude()) {
                        ToastUtil.showToast(this, "起点终点不能相同");
                        return;
                    }
                }
                endAddress = address;
                endPoint = latLonPoint;
                end_name = name;
                mEditTextStart.setText(end_name);
                if (start_name.trim().equals(mEditTextEnd.getText().toString().trim()) && !start_name.equals("")) {
                    clearRoute();
                    setShowType(4);
                    route(vehicleType);
                    MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                } else {
                    mEditTextEnd.requestFocus();
                }
            } else if (searchType == 4 || searchType == 0) {
                if (searchType==0||end_name.equals("我的位置")) {
                    endPoint = curStartPoint;
                }
                if (endPoint != null) {
                    if (latLonPoint.getLatitude() == endPoint.getLatitude() && endPoint.getLongitude() == latLonPoint.getLongitude()) {
                        ToastUtil.showToast(this, "起点终点不能相同");
                        return;
                    }
                }
                startPoint = latLonPoint;
                start_name = name;
                startAddress = address;
                mEditTextEnd.setText(start_name);
                if (end_name.trim().equals(mEditTextStart.getText().toString().trim()) && !end_name.equals("")) {
                    clearRoute();
                    setShowType(4);
                    route(vehicleType);
                    MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                } else {
                    mEditTextStart.requestFocus();
                }
            }
        }
    }

    /**
     * Offline, only a toast is shown. targetsType -1 adds a new address from name and address; 0
     * and 1 update those slots with fixed names and the picked name as address; any other slot
     * keeps the picked name and address. Coordinates are sent as strings, e.g. 39.9 becomes
     * "39.9".
     */
    private void addAddress(String addressName, String address, double lat, double lng) {
        if (!NetWorkUtils.getNetStatus(this)){
            ToastUtil.showToast(this,"网络异常");
            return;
        }
        setShowType(6);
        showLoaddingDialog(true, "正在加载...");
        if (targetsType == -1) {
            netWorkRequest.post("addAddress", new AddAddress(Share.getInstance(this).getToken(), new Address_object(addressName, address, new Address_object.DetailBean("" + lat, "" + lng))));
        } else {
            String name;
            if (targetsType == 0) {
                name = "家";
            } else if (targetsType == 1) {
                name = "公司";
            } else {
                name = addressName;
                addressName = address;
            }
            netWorkRequest.post("updateAddress", new UpdateAddress(Share.getInstance(this).getToken(), targetsType, new Address_object(name, addressName, new Address_object.DetailBean("" + lat, "" + lng))));
        }
    }

    /**
     * Stores the new showType first, since exit and other handlers read it, then sets each panel's
     * visibility. Case 0 clears all map overlays and markers and resets the start, end, search and
     * vehicle state to defaults.
     */
    @SuppressLint("WrongConstant")
    private void setShowType(int showType) {
        this.showType = showType;
        switch (showType) {
            case 0://首页状态
                aMap.clear();
                vehicleType = 0;
                mImVehicleMenu.setVisibility(View.GONE);
                MapUtil.getInstance(this).setCarSelected(mTvCar, mTvVan, mImCar, mImVan, mRelInclude3VehicleSelected, vehicleType);
                mRelInclude3VehicleSelected.setVisibility(View.GONE);
                mRelInclude1.setVisibility(View.VISIBLE);
                mRelInclude2.setVisibility(View.GONE);
                mRelInclude3.setVisibility(View.GONE);
                mRelInclude4.setVisibility(View.GONE);
                mRelIncludeSearch.setVisibility(View.GONE);
                start_name = "我的位置";
                cur_start_name = "我的位置";
                startPoint = curStartPoint;
                startAddress = cur_address;
                endPoint = null;
                endAddress = "";
                end_name = "";
                cur_end_name = "";
                searchType = 0;
                mTvInClude2Title.setText("");
                searchEditTextTag = false;
                searchEditText.setText("");
                isAddMarker = false;
                break;
            case 1://搜索视图
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.GONE);
                mRelInclude3.setVisibility(View.GONE);
                clearRoute();
                mRelIncludeSearch.setVisibility(View.VISIBLE);
                animIn1();
                mRelSearchNetError.setVisibility(View.GONE);
                searchEditTextTag = true;
                searchEditText.setText("");
                isAddMarker = false;
                try {
                    initSearchTable();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 2://地址信息显示视图
                // Asks onLocationChanged to move the camera once to the chosen place on the next
                // location update.
                moveCameraTime = 1;
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.VISIBLE);
                if (mRelInclude3.getVisibility() == View.VISIBLE) {
                    mRelInclude3.setVisibility(View.GONE);
                }
                mRelInclude2ChildBottom1.setVisibility(View.VISIBLE);
                mRelInclude2ChildBottom2.setVisibility(View.GONE);
                mRecyclerView.onRefreshComplete();
                break;
            case 3://选取设置为起点终点的视图
                mRelIncludeSearch.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.VISIBLE);
                mRelInclude2ChildBottom1.setVisibility(View.GONE);
                mRelInclude2ChildBottom2.setVisibility(View.VISIBLE);
                break;
            case 4://规划路线显示视图
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.GONE);
                mRelInclude3.setVisibility(View.VISIBLE);
                mRelInclude3Search.setVisibility(View.GONE);
                mRelInclude3Search2.setVisibility(View.GONE);
                mRelInclude3Bottom.setVisibility(View.VISIBLE);
                mRelCarParent.setVisibility(View.VISIBLE);
                // The field texts follow the parity, so after a swap the top field shows the end
                // name.
                if (editPosition % 2 == 0) {
                    mEditTextStart.setText(start_name);
                    mEditTextEnd.setText(end_name);
                } else {
                    mEditTextStart.setText(end_name);
                    mEditTextEnd.setText(start_name);
                }
                MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                break;
            case 5://规划路线页面点击搜索栏视图
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.GONE);
                mRelInclude3.setVisibility(View.VISIBLE);
                mRelInclude3Search2.setVisibility(View.GONE);
                mRelInclude3Bottom.setVisibility(View.GONE);
                mRelCarParent.setVisibility(View.INVISIBLE);
                mRelInclude3Search.setVisibility(View.VISIBLE);
                mRelSearchNetError2.setVisibility(View.GONE);
                mLinPoiResultParent.setVisibility(View.GONE);
                mRelInclude3VehicleSelected.setVisibility(View.GONE);
                try {
                    initSearchTable2();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 6://起点终点输入视图
                routeType = 1;
                mRelIncludeSearch.setVisibility(View.GONE);
                searchEditTextTag = false;
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.GONE);
                mRelInclude3.setVisibility(View.VISIBLE);
                mRelInclude3Search.setVisibility(View.GONE);
                if (editPosition % 2 == 0) {
                    mEditTextStart.setText(start_name);
                    mEditTextEnd.setText(end_name);
                } else {
                    mEditTextStart.setText(end_name);
                    mEditTextEnd.setText(start_name);
                }
                // With a drawn route the route summary shows; without one the input helpers
                // (history and saved addresses) show instead.
                if (calculateSuccess) {
                    mRelInclude3Search2.setVisibility(View.GONE);
                    mRelInclude3Bottom.setVisibility(View.VISIBLE);
                } else {
                    mRelInclude3Search2.setVisibility(View.VISIBLE);
                    mRelInclude3Bottom.setVisibility(View.GONE);
                }
                mRelCarParent.setVisibility(View.VISIBLE);
                mLinPoiResultParent.setVisibility(View.GONE);
                break;
            case 7://搜索目标地址视图
                routeType = 2;
                searchEditText.setText("");
                mRelIncludeSearch.setVisibility(View.VISIBLE);
                mLinPoiResultParent.setVisibility(View.GONE);
                searchEditTextTag = true;
                try {
                    initSearchTable();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude4.setVisibility(View.VISIBLE);
                mRelInclude4Bottom1.setVisibility(View.VISIBLE);
                mRelInclude4Center.setVisibility(View.GONE);
                mRelAKeyTo1.setVisibility(View.VISIBLE);
                mRelAKeyTo2.setVisibility(View.GONE);
                mTvAekToAddress.setText(curSnippet);
                isShowNati = 1;
                break;
            case 9:
                mLinPoiResultParent.setVisibility(View.VISIBLE);
                break;
            case 10:
                mLinPoiResultParent.setVisibility(View.VISIBLE);
                break;
            case 11:
                mLinInForWindow.setVisibility(View.VISIBLE);
                mRelInclude4Center.setVisibility(View.VISIBLE);
                mTvProblemTitle.setText(curSnippet);
                isShowNati = 2;
                mRelAKeyTo1.setVisibility(View.GONE);
                mRelAKeyTo2.setVisibility(View.VISIBLE);
                break;
            case 12:
                isShowNati = 1;
                mRelInclude4Center.setVisibility(View.GONE);
                mRelAKeyTo1.setVisibility(View.VISIBLE);
                mRelAKeyTo2.setVisibility(View.GONE);
                break;
        }
    }

    //TextView获取焦点
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing a route field opens the route-field search and records which field is searched:
        // 3 for the top field, 4 for the bottom.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.mEditTextEnd:
                    setShowType(5);
                    searchType = 4;
                    break;
                case R.id.mEditTextStart:
                    searchType = 3;
                    setShowType(5);
                    break;
            }
        }
    }

    /**
     * MapUtil pages through the guide panels; it also gets the warning views and the current
     * timer.
     */
    private void showStart(int position) {
        MapUtil.getInstance(this).showStart(startRelList, position, mRelStartParent, mRelWarning, timeCount4, this);
    }

    /**
     * Empty text shows the history table; with no network the error bar shows and no request is
     * made; otherwise input tips for the typed text are requested for the current city.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (!searchEditTextTag) return;
            searchKey = s.toString().trim();
            if (s.length() == 0) {
                try {
                    initSearchTable();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                if (!NetWorkUtils.getNetStatus(MapActivity.this)) {
                    mRelSearchNetError.setVisibility(View.VISIBLE);
                    return;
                }
                mRelSearchNetError.setVisibility(View.GONE);
                inputQuery(s.toString().trim(), MyApplication.cityName);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };
    /**
     * True after the start watcher ran last, false after the end watcher. Because the watchers
     * follow the start and end rather than the fields, this tracks the logical end being typed,
     * and onGetInputtips and the retry button choose their key from it.
     */
    private boolean isStartEditText = true;
    TextWatcher textWatcherStart = new TextWatcher() {

        @SuppressLint("WrongConstant")
        @Override
        public void afterTextChanged(Editable s) {
            isStartEditText = true;
            startSearchKey = s.toString().trim();
            if (s.length() == 0) {
                try {
                    initSearchTable2();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                if (!NetWorkUtils.getNetStatus(MapActivity.this)) {
                    mRelSearchNetError2.setVisibility(View.VISIBLE);
                    return;
                }
                mRelSearchNetError2.setVisibility(View.GONE);
                inputQuery(s.toString().trim(), MyApplication.cityName);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };
    TextWatcher textWatcherEnd = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            isStartEditText = false;
            endSearchKey = s.toString().trim();
            if (s.length() == 0) {
                try {
                    initSearchTable2();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                if (!NetWorkUtils.getNetStatus(MapActivity.this)) {
                    mRelSearchNetError2.setVisibility(View.VISIBLE);
                    return;
                }
                mRelSearchNetError2.setVisibility(View.GONE);
                inputQuery(s.toString().trim(), MyApplication.cityName);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };
    /**
     * Dispatches clicks by view id; several views share a case, such as the two location buttons
     * and the two route refresh controls.
     */
    @SuppressLint({"WrongConstant", "NewApi"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mDelWarning:
                mRelWarning.setVisibility(View.GONE);
                timeCount4.cancel();
                break;
            case R.id.mImCondition:
                // Vertical toast offset: half the screen minus 4/3 of mTvNull's height, e.g. 960 -
                // 90 - 30 = 840 for a 1920 px screen and a 90 px view.
                int height = (BaseActivity.heightPixels / 2) - mTvNull.getLayoutParams().height - (mTvNull.getLayoutParams().height / 3);
                if (isclick) {
                    ToastUtil.showToast(this, "关闭实时路况", 0, height);
                    mImCondition.setImageResource(R.mipmap.image_condition_gay);
                    aMap.setTrafficEnabled(false);
                    isclick = false;
                } else {
                    ToastUtil.showToast(this, "开启实时路况", 0, height);
                    mImCondition.setImageResource(R.mipmap.image_condition);
                    aMap.setTrafficEnabled(true);
                    isclick = true;
                }
                break;
            case R.id.mImLocation:
            case R.id.mImageViewLocation:
                // Each press re-centres on the current location; odd counts animate to it and even
                // counts call MapUtil.setCamera with map_zoom, e.g. press 1 animates and press 2
                // zooms. Without a location only a toast shows.
                if (curStartPoint != null) {
                    locationTime++;
                    isClickMap = false;
                    MapUtil.getInstance(this).setLocationStyle(aMap, myLocationStyle, locationTime, 2000, curStartPoint.getLatitude(), curStartPoint.getLongitude());
                    mImLocation.setImageResource(R.mipmap.image_curr_position);
                    mImageViewLocation.setImageResource(R.mipmap.image_curr_position);
                    if (locationTime % 2 == 0) {
                        MapUtil.getInstance(this).setCamera(aMap, getResources().getInteger(R.integer.map_zoom));
                    } else {
                        aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(curStartPoint.getLatitude(), curStartPoint.getLongitude())));
                    }
                } else {
                    ToastUtil.showToast(this, "定位失败");
                }
                break;
            case R.id.mImNext1:
                showStart(0);
                break;
            case R.id.mImNext2:
                showStart(1);
                break;
            case R.id.mImNext3:
                showStart(2);
                break;
            case R.id.mImNext4:
                showStart(3);
                break;
            case R.id.mImNext5:
                showStart(4);
                break;
            case R.id.mImNext6:
                showStart(5);
                break;
            case R.id.mImRefresh:
            case R.id.mTvRefreshRoute:
                // Recalculates only when the start end still has the default name, reading the
                // current location into it; which point that is depends on the parity.
                if (editPosition % 2 == 0) {
                    if (start_name.equals("我的位置")){
                        startPoint = curStartPoint;
                        clearRoute();
                        route(vehicleType);
                    }
                } else {
                    if (end_name.equals("我的位置")){
                        endPoint = curStartPoint;
                        clearRoute();
                        route(vehicleType);
                    }
                }
                break;
            case R.id.mImVehicleMenu:
                // The vehicle list needs login and toggles on repeated clicks. The list is
                // refreshed through MapUtil before the dialog opens; the dialog may be null, and
                // dismissing it selects vehicle type 1.
                if (!Share.getInstance(this).isLogin()) {
                    login();
                    return;
                }
                if (mRelInclude3VehicleSelected.getVisibility() == View.VISIBLE) {
                    mRelInclude3VehicleSelected.setVisibility(View.GONE);
                    return;
                }
                VehicleAdapterModel vehicleAdapterModel = MapUtil.getInstance(this).setVehicleAdapter(vehicleSelectedAdapter, mVehicleListView, vehicleModelList);
                vehicleModelList.clear();
                vehicleModelList.addAll(vehicleAdapterModel.getVehicleModelList());
                vehicleSelectedAdapter = vehicleAdapterModel.getVehicleSelectedAdapter();
                VehicleDialog vehicleDialog = MapUtil.getInstance(this).showVehicleDialog(this, mRelInclude3VehicleSelected, vehicleModelList, true);
                if (vehicleDialog!=null) {
                    vehicleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            vehicleType = 1;
                            MapUtil.getInstance(MapActivity.this).setCarSelected(mTvCar, mTvVan, mImCar, mImVan, mRelInclude3VehicleSelected, vehicleType);
                        }
                    });
                }
                break;
            case R.id.mLinParentFooter2:
                if (isShowAllAddress) {
                    addressAdapter.setList(addressInfoList, false);
                    isShowAllAddress = false;
                    mTvTitleFooter2.setText("展开全部");
                    mImageAllFooter2.setImageResource(R.mipmap.icon_all);
                } else {
                    addressAdapter.setList(addressInfoList, true);
                    isShowAllAddress = true;
                    mTvTitleFooter2.setText("只显示前五条");
                    mImageAllFooter2.setImageResource(R.mipmap.icon_address_up);
                }
                break;
            case R.id.mImageViewDeleteTargetsFooter2:
                // The button labelled confirm is the negative one; it sends delUsedAddress, whose
                // result rebuilds the list in onResult.
                PublicDialog.Builder clearBuilder = new PublicDialog.Builder(this, "是否清空收藏地址");
                clearBuilder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoaddingDialog(true, "正在加载...");
                        netWorkRequest.post("delUsedAddress", Share.getInstance(MapActivity.this).getToken());
                    }
                });
                clearBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                clearBuilder.create().show();
                break;
            case R.id.mImageViewRoundBack:
                exit();
                break;
            case R.id.mImageViewRoundBack2:
                exit();
                break;
            case R.id.mTvInClude2Title:
                setShowType(1);
                break;
            case R.id.searchBack:
                KeybordS.closeKeybord(searchEditText, this);
                mRelIncludeSearch.setVisibility(View.GONE);
                setShowType(0);
                break;
            case R.id.mRelVan:
                // Switching from car to van refreshes the vehicle list and keeps vehiclePosition
                // when it is still in range, re-routing if a route exists. Dismissing the dialog
                // shown here reverts to car mode.
                if (Share.getInstance(this).isLogin()) {
                    if (vehicleType == 0) {
                        vehicleType = 1;
                        VehicleAdapterModel vehicleAdapterModel2 = MapUtil.getInstance(this).setVehicleAdapter(vehicleSelectedAdapter, mVehicleListView, vehicleModelList);
                        vehicleModelList.clear();
                        vehicleModelList.addAll(vehicleAdapterModel2.getVehicleModelList());
                        vehicleSelectedAdapter = vehicleAdapterModel2.getVehicleSelectedAdapter();
                        if (vehicleModelList.size() > 0) {
                            if (vehicleModelList.size() > vehiclePosition) {
                                vehicle = vehicleModelList.get(vehiclePosition).getVehicleno();
                                vehicleModel = vehicleModelList.get(vehiclePosition);
                                if (calculateSuccess) {
                                    clearRoute();
                                    route(1);
                                }
                            }

                        }
                    }
                    mImVehicleMenu.setVisibility(View.VISIBLE);
                    MapUtil.getInstance(this).setCarSelected(mTvCar, mTvVan, mImCar, mImVan, mRelInclude3VehicleSelected, vehicleType);
                    VehicleDialog vehicleDialog2 = MapUtil.getInstance(this).showVehicleDialog(this, mRelInclude3VehicleSelected, vehicleModelList, false);
                    if (vehicleDialog2!=null) {
                        vehicleDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                vehicleType = 0;
                                mImVehicleMenu.setVisibility(View.GONE);
                                MapUtil.getInstance(MapActivity.this).setCarSelected(mTvCar, mTvVan, mImCar, mImVan, mRelInclude3VehicleSelected, vehicleType);
                            }
                        });
                    }
                } else {
                    login();
                }
                break;
            case R.id.mRelCar:
                // Leaving van mode clears the plate and uses an empty model, so a drawn route is
                // recalculated without vehicle data.
                if (vehicleType == 1) {
                    vehicle = "";
                    vehicleModel = new VehicleModel();
                    if (calculateSuccess) {
                        clearRoute();
                        route(0);
                    }
                }
                vehicleType = 0;
                mImVehicleMenu.setVisibility(View.GONE);
                MapUtil.getInstance(this).setCarSelected(mTvCar, mTvVan, mImCar, mImVan, mRelInclude3VehicleSelected, vehicleType);
                break;
            case R.id.mRelInclude3VehicleSelected:
                if (mRelInclude3VehicleSelected.getVisibility() == View.VISIBLE) {
                    mRelInclude3VehicleSelected.setVisibility(View.GONE);
                }
                break;
            case R.id.mRelmVehicleAdd:
                Intent intent2 = new Intent(this, BindTerminalActivity.class);
                if (!Utils.startActivitySelfCheck(intent2)) return;
                startActivityForResult(intent2, 4);
                break;
            case R.id.mLinParenteFooter1:
                if (isShowAllHistory) {
                    listHistoryAdapter.setList(false);
                    isShowAllHistory = false;
                    mTvTitleFooter1.setText("显示全部历史记录");
                } else {
                    listHistoryAdapter.setList(true);
                    isShowAllHistory = true;
                    mTvTitleFooter1.setText("只显示前三条");
                }
                break;
            case R.id.mLinAddTargetsFooter2:
                if (Share.getInstance(this).isLogin()) {
                    targetsType = -1;
                    setShowType(7);
                }else {
                    login();
                }
                break;
            case R.id.mRelSelectedAddress:
                setShowType(11);
                break;
            case R.id.mLinProblemTitle:
                // Comparing from the Integer side means a null tag simply fails the test; tag 2
                // marks a location the picker could not resolve.
                if (Integer.valueOf(2).equals(mTvProblemTitle.getTag())){
                    ToastUtil.showToast(this,"位置信息有误，请重新选择");
                    return;
                }
                mTvProblemTitle.setTag(0);
                mTvAekToAddress.setText(mTvProblemTitle.getText().toString());
                setShowType(12);
                break;
            case R.id.mTvAkeyTo:
                UMEventUtils.homePage_report_enter(this);
                isShowNati = 0;
                // Report time is in seconds since the epoch. The report carries the device IMEI,
                // the platform text, the category, event, place, coordinates as strings, vehicle
                // type, picture and lane; afterwards the screen returns home and the report fields
                // are cleared.
                time = System.currentTimeMillis()/1000;
                place = mTvAekToAddress.getText().toString();
                ReportObject reportObject = new ReportObject(Utils.getIMEI(this),"android", accident, event,
                        time+"", place,lat+"", lng+"", vehicletype, picture, lane);
                UserAccidentReport userAccidentReport = new UserAccidentReport(reportObject);
                netWorkRequest.post("userAccidentReport", userAccidentReport);
                setShowType(0);
                clearRbState();
                break;
            // Retry for the home search: rechecks the network, then reruns the watcher logic on
            // the current text.
            case R.id.mTvSearchNetErrorRefresh:
                if (!NetWorkUtils.getNetStatus(this)) {
                    mRelSearchNetError.setVisibility(View.VISIBLE);
                    return;
                }
                mRelSearchNetError.setVisibility(View.GONE);
                searchKey = searchEditText.getText().toString().trim();
                if (!searchEditTextTag) return;
                if (searchKey.length() == 0) {
                    try {
                        initSearchTable();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!NetWorkUtils.getNetStatus(MapActivity.this)) {
                        mRelSearchNetError.setVisibility(View.VISIBLE);
                        return;
                    }
                    mRelSearchNetError.setVisibility(View.GONE);
                    inputQuery(searchKey, MyApplication.cityName);
                }
                break;
            // Retry for the route fields; isStartEditText chooses which field's text is queried
            // again.
            case R.id.mTvSearchNetErrorRefresh2:
                if (!NetWorkUtils.getNetStatus(this)) {
                    mRelSearchNetError2.setVisibility(View.VISIBLE);
                    return;
                }
                mRelSearchNetError2.setVisibility(View.GONE);
                if (isStartEditText) {
                    startSearchKey = mEditTextStart.getText().toString().trim();
                    if (startSearchKey.length() == 0) {
                        try {
                            initSearchTable2();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!NetWorkUtils.getNetStatus(MapActivity.this)) {
                            mRelSearchNetError2.setVisibility(View.VISIBLE);
                            return;
                        }
                        mRelSearchNetError2.setVisibility(View.GONE);
                        inputQuery(startSearchKey, MyApplication.cityName);
                    }
                } else {
                    endSearchKey = mEditTextEnd.getText().toString().trim();
                    if (endSearchKey.length() == 0) {
                        try {
                            initSearchTable2();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!NetWorkUtils.getNetStatus(MapActivity.this)) {
                            mRelSearchNetError2.setVisibility(View.VISIBLE);
                            return;
                        }
                        mRelSearchNetError2.setVisibility(View.GONE);
                        inputQuery(endSearchKey, MyApplication.cityName);
                    }
                }
                break;
            case R.id.mTvPoiResult:
                // Shows the same panel set as setShowType(5) but assigns showType directly,
                // skipping the history table reload, and enables both pull directions on the
                // result list.
                showType = 5;
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.GONE);
                mRelInclude3.setVisibility(View.VISIBLE);
                mRelInclude3Search2.setVisibility(View.GONE);
                mRelInclude3Bottom.setVisibility(View.GONE);
                mRelCarParent.setVisibility(View.INVISIBLE);
                mRelInclude3Search.setVisibility(View.VISIBLE);
                mRelSearchNetError2.setVisibility(View.GONE);
                mLinPoiResultParent.setVisibility(View.GONE);
                mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.BOTH);
                break;
        }
    }

    /**
     * The three route summary panels select routes 0, 1 and 2 after fitting both ends on screen.
     */
    public void route1(View view) {
        MapUtil.getInstance(this).zoomToSpan(aMap, startPoint, endPoint);
        changeRoute(0);
    }

    public void route2(View view) {
        MapUtil.getInstance(this).zoomToSpan(aMap, startPoint, endPoint);
        changeRoute(1);
    }

    public void route3(View view) {
        MapUtil.getInstance(this).zoomToSpan(aMap, startPoint, endPoint);
        changeRoute(2);
    }

    /**
     * Builds the route request from the active vehicle model, substituting a placeholder plate
     * when none is chosen, and passes the argument as the last request field. Calculation starts
     * in strategyFlag with every avoidance option off.
     */
    private void route(int index) {
        MapUtil.getInstance(this).setLocationStyle(aMap, myLocationStyle, 3, 2000);
        if (vehicle.equals("")) {
            vehicle = "京A000XXX";
        }
        showLoaddingDialog(true, "正在规划路线...");
        String height = vehicleModel.getInfoBean().getHeight();
        String type = vehicleModel.getType() + "";
        String width = vehicleModel.getInfoBean().getWidth();
        String load = vehicleModel.getInfoBean().getLoad();
        String weight = vehicleModel.getInfoBean().getWeight();
        String axle = vehicleModel.getInfoBean().getAxle();
        truckRouteInfo = new TruckRouteInfo(vehicle, type, height, width, load, weight, axle, index + "");
        strategyFlag(false, false, false, false);
    }

    /**
     * Removes every drawn route from the map and forgets it, marks the calculation as not done and
     * resets the location style to mode 3.
     */
    private void clearRoute() {
        for (int i = 0; i < routeOverlays.size(); i++) {
            routeOverlays.valueAt(i).removeFromMap();
        }
        routeOverlays.clear();
        calculateSuccess = false;
        MapUtil.getInstance(this).setLocationStyle(aMap, myLocationStyle, 3, 2000);
    }

    /**
     * Rebuilds the one-point start and end lists. A null end leaves its list empty, which shows
     * the failure text and the refresh bar instead of calculating. Vehicle dimensions are sent
     * only when the type is not "0". The pair is saved to history before the asynchronous
     * calculation, whose result arrives in onCalculateRouteSuccess or onCalculateRouteFailure.
     */
    private void strategyFlag(boolean isAvoidCongestion, boolean isAvoidHighway, boolean isAvoidCost, boolean isAvoidHighSpeed) {
        startList.clear();
        endList.clear();
        // The final true asks strategyConvert for a strategy that returns several alternative
        // routes, which the three summary panels display.
        int stragetyDriving = mAMapNavi.strategyConvert(isAvoidCongestion, isAvoidHighway, isAvoidCost, isAvoidHighSpeed, true);
        if (startPoint != null) {
            startList.add(new NaviLatLng(startPoint.getLatitude(), startPoint.getLongitude()));
        }
        if (endPoint != null) {
            endList.add(new NaviLatLng(endPoint.getLatitude(), endPoint.getLongitude()));
        }
        AMapCarInfo aMapCarInfo = new AMapCarInfo();
        aMapCarInfo.setCarType(truckRouteInfo.getVehicleType());
        aMapCarInfo.setCarNumber(vehicle);
        if (!truckRouteInfo.getVehicleType().equals("0")) {
            aMapCarInfo.setVehicleSize(truckRouteInfo.getTruckSize());
            aMapCarInfo.setVehicleLoad(truckRouteInfo.getTruckLoad());
            aMapCarInfo.setVehicleWeight(truckRouteInfo.getTruckWeight());
            aMapCarInfo.setVehicleLength(truckRouteInfo.getTruckSize());
            aMapCarInfo.setVehicleWidth(truckRouteInfo.getTruckWidth());
            aMapCarInfo.setVehicleHeight(truckRouteInfo.getTruckHeight());
            aMapCarInfo.setVehicleAxis(truckRouteInfo.getTruckAxis());
            aMapCarInfo.setVehicleLoadSwitch(true);
            aMapCarInfo.setRestriction(true);
        }
        mAMapNavi.setCarInfo(aMapCarInfo);
        if (startList.size() > 0 && endList.size() > 0) {
            try {
                Share.getInstance(this).putStartNaviHistory(new HistoryStartEndInfo(new StartInfo(start_name, startAddress, new LatLonPointInfo(startPoint.getLatitude(), startPoint.getLongitude())), new EndInfo(end_name, endAddress, new LatLonPointInfo(endPoint.getLatitude(), endPoint.getLongitude()))));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            mAMapNavi.calculateDriveRoute(startList, endList, wayList, stragetyDriving);
        } else {
            showLoaddingDialog(false, "没有网络，规划失败");
            mRelRefreshRouteParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each radio id to the text sent in the report. RadioGroup.clearCheck reports id -1,
     * which matches no case, so clearRbState resets these fields itself.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.mRbCluster1:
                vehicletype = "普通乘用车";
                break;
            case R.id.mRbCluster2:
                vehicletype = "货运车辆";
                break;
            case R.id.mRbCluster3:
                vehicletype = "客运车辆";
                break;
            case R.id.mRbCluster4:
                vehicletype = "旅游包车";
                break;
            case R.id.mRbCluster5:
                vehicletype = "化危车辆";
                break;
            case R.id.mRbEvent1:
                event = mRbEvent1.getText().toString().trim();
                break;
            case R.id.mRbEvent2:
                event = mRbEvent2.getText().toString().trim();
                break;
            case R.id.mRbEvent3:
                event = mRbEvent3.getText().toString().trim();
                break;
            case R.id.mRbLane11:
                lane = "同向车道";
                break;
            case R.id.mRbLane12:
                lane = "对向车道";
                break;
            case R.id.mRbLane21:
                lane = "左侧车道";
                break;
            case R.id.mRbLane22:
                lane = "中间车道";
                break;
            case R.id.mRbLane23:
                lane = "右侧车道";
                break;
            case R.id.mRbLane24:
                lane = "对向车道";
                break;
            case R.id.mRbLane25:
                lane = "应急车道";
                break;
        }
    }

    /**
     * Shows the route input helpers again.
     */
    @Override
    public void delete() {
        mLinBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Clears every report radio group and field and restores the report address to the last
     * reverse-geocoded description.
     */
    private void clearRbState() {
        mRgLane1.clearCheck();
        mRgLane2.clearCheck();
        mRgEvent.clearCheck();
        mRgCluster.clearCheck();
        mRgCarType.clearCheck();
        mRgDock.clearCheck();
        mTvProblemTitle.setText("");
        mTvProblemTitle.setTag(0);
        mTvAekToAddress.setText(curSnippet);
        vehicletype = "";
        lane = "";
        place = "";
        time = 0;
        event = "";
        accident = "";
    }

    //常用地址选中item
    @Override
    public void onItemSelected(int position, boolean isSetTarget) {
        // Saved addresses need login. A filled slot becomes the route end, with slots 0 and 1
        // passing their value as the name; an empty slot, or a click on the set-target control,
        // opens the address search to fill that slot.
        if (Share.getInstance(this).isLogin()) {
            if (!isSetTarget) {
                if (addressInfoList != null) {
                    AddressInfo addressInfo = addressInfoList.get(position);
                    if (!addressInfo.getValue().equals("")) {
                        endPoint = new LatLonPoint(addressInfo.getLat(), addressInfo.getLng());
                        if (position == 0 || position == 1) {
                            start(endPoint, addressInfo.getValue(), "");
                        } else {
                            start(endPoint, addressInfo.getKey(), addressInfo.getValue());
                        }
                    } else {
                        targetsType = position;
                        setShowType(7);
                    }
                }
            } else {
                targetsType = position;
                setShowType(7);
            }
        }else {
            login();
        }

    }

    //历史记录选中item
    @Override
    public void onHistoryItemSelected(int position) {
        // A history entry named with the default name is resolved to the current location rather
        // than the stored coordinates, and the pair is routed at once.
        if (history != null) {
            HistoryStartEndInfo historyStartEndInfo = history.get(position);
            StartInfo startInfo = historyStartEndInfo.getStartInfo();
            EndInfo endInfo = historyStartEndInfo.getEndInfo();
            if (historyStartEndInfo.getStartInfo().getName().equals("我的位置")) {
                startPoint = curStartPoint;
            } else {
                startPoint = new LatLonPoint(startInfo.getPoint().getLat(), startInfo.getPoint().getLng());
            }

            if (historyStartEndInfo.getEndInfo().getName().equals("我的位置")) {
                endPoint = curStartPoint;
            } else {
                endPoint = new LatLonPoint(endInfo.getPoint().getLat(), endInfo.getPoint().getLng());
            }
            start_name = startInfo.getName();
            end_name = endInfo.getName();
            startAddress = startInfo.getAddress();
            endAddress = endInfo.getAddress();
            mEditTextStart.setText(start_name);
            mEditTextEnd.setText(end_name);
            MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
            clearRoute();
            setShowType(4);
            route(vehicleType);
        }

    }

    //点击启动导航
    public void startNavi(View view) {
        // Navigation opens only after a successful calculation and with both ends known; otherwise
        // the click does nothing.
        if (!calculateSuccess) {
            return;
        }
        if (startPoint ==null||endPoint ==null){
            return;
        }
        Intent navIntent = new Intent(this, NaviActivity.class);
        if (!Utils.startActivitySelfCheck(navIntent)) return;
        startActivity(navIntent);
    }

    /**
     * A successful lookup shows temperature and weather icon in place of the logo; a failure
     * leaves the choice to MapUtil.isShowRightLogo.
     */
    @Override
    public void getWeatherInfo(String weather, String temperature, boolean isSuccess) {
        isWeather = isSuccess;
        if (isSuccess) {
            mLinTemperatureCityParent.setVisibility(View.VISIBLE);
            mImRightLogo.setVisibility(View.GONE);
            mTvTemperatureValue.setText(temperature + "°");
            mImweather.setImageResource(MapUtil.getInstance(this).getWeatherImage(weather));
        } else {
            MapUtil.getInstance(this).isShowRightLogo(isWeather, isCity, mImRightLogo, mLinTemperatureCityParent);
        }
        LogUtils.e("天气：" + weather + "温度：" + temperature);
    }

    /**
     * With one route, it is only selected by id. Otherwise the route at the index gets full
     * opacity and the others 0.4, it is raised above them and selected, and the summary colours
     * follow it; e.g. ids 12, 13, 14 and index 1 make route 13 opaque.
     */
    public void changeRoute(int index) {
        if (!calculateSuccess) {
            Toast.makeText(this, "请先算路", Toast.LENGTH_SHORT).show();
            return;
        }
        if (routeOverlays.size() == 1) {
            chooseRouteSuccess = true;
            //必须告诉AMapNavi 你最后选择的哪条路
            mAMapNavi.selectRouteId(routeOverlays.keyAt(0));
            return;
        }
        int chooseRouteIndex = routeOverlays.keyAt(index);//选择的ID
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            if (index == i) {
                routeOverlays.get(key).setTransparency(1);
            } else {
                routeOverlays.get(key).setTransparency(0.4f);
            }
        }
        //the route has been chosen
        routeOverlays.get(chooseRouteIndex).setZindex(zindex++);
        mAMapNavi.selectRouteId(chooseRouteIndex);//必须告诉AMapNavi 你最后选择的哪条路
        chooseRouteSuccess = true;
        setColor(index);
    }

    /**
     * Each failure clears the drawing and retries with the same strategy; the fourth consecutive
     * failure stops, resets the count and shows the refresh bar.
     */
    @Override
    public void onCalculateRouteFailure(int i) {
        routeFailureCount++;
        calculateSuccess = false;
        clearRoute();
        if (routeFailureCount > 3) {
            showLoaddingDialog(false, "");
            routeFailureCount = 0;
            mRelRefreshRouteParent.setVisibility(View.VISIBLE);
        } else {
            strategyFlag(false, false, false, false);
        }
    }

    /**
     * Builds one overlay per returned id that has a path, with traffic colouring and no
     * traffic-light icons; a start at the current location gets no start icon. changeRoute(0) runs
     * after each overlay is added, so the first route stays selected. After the last id the
     * refresh bar hides, the dialog closes and the summary is filled.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        routeFailureCount = 0;
        //清空上一次的所有线路
        routeOverlays.clear();
        //获取路径规划线路，显示到地图上
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        for (int i = 0; i < ints.length; i++) {
            AMapNaviPath path = paths.get(ints[i]);
            if (path != null) {
                int id = ints[i];
                calculateSuccess = true;
                aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
                RouteOverLay routeOverLay = new RouteOverLay(aMap, path, this);
                routeOverLay.setTrafficLine(true);//显示路况线
                routeOverLay.setTrafficLightsVisible(false);//去掉红绿灯图标
                MapUtil.getInstance(this).setRouteOverlayOptions(routeOverLay);
                MapUtil.getInstance(this).setStartPoint(aMap, myLocationStyle, 3, 2000);
                if (start_name.equals("我的位置")) {
                    routeOverLay.setStartPointBitmap(null);
                    routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_end_point));
                } else {
                    routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_start_point));
                    routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_end_point));
                }
                routeOverLay.setAMapNaviPath(path);
                routeOverLay.addToMap();
                routeOverlays.put(id, routeOverLay);
                changeRoute(0);
                if (i == ints.length - 1) {
                    mRelRefreshRouteParent.setVisibility(View.GONE);
                    showLoaddingDialog(false, "路线规划成功...");
                    setInfo();
                }
            }
        }
    }

    /**
     * Requests the news list; the response arrives in onResult(int, String) under
     * Type.LWLK_MESSAGE.
     */
    @Override
    public void LWLKListener() {
        new ApiRequest(this).post(Type.LWLK_MESSAGE, MyApplication.apiService.getLWLKMessage());
    }

    @Override
    public void onPlayRing(int i) {

    }

    /**
     * The result-object overloads and the guidance callbacks below are empty; this screen acts
     * only on the int[] and int calculation callbacks above.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int type, String text) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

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
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    /**
     * Fills the three route summary panels from the drawn overlays, then fits both ends on screen.
     */
    private void setInfo() {
        MapUtil.getInstance(this).setInfo(routeOverlays, mRelLeft, mRelCenter, mRelRight, mTvMoneyLeft, mTvLampNumLeft, mTvLeftTime, mTvDistanceLeft, mTvLeftModel, mTvMoneyCenter, mTvLampNumCenter, mTvCenterTime, mTvDistanceCenter, mTvCenterModel, mTvMoneyRight, mTvLampNumRight, mTvRightTime, mTvDistanceRight, mTvRightModel, mImLeftLamp, mImLeftMoney, mImCenterLamp, mImCenterMoney, mImRightLamp, mImRightMoney);
        MapUtil.getInstance(this).zoomToSpan(aMap, startPoint, endPoint);
    }

    /**
     * Colours the summary texts and icons to mark the selected route.
     */
    @SuppressLint("ResourceAsColor")
    private void setColor(int position) {
        MapUtil.getInstance(this).setTextViewColor(position, mTvMoneyLeft, mTvLampNumLeft, mTvDistanceLeft, mTvLeftModel, mTvLeftTime, mTvMoneyCenter, mTvLampNumCenter, mTvCenterTime, mTvDistanceCenter, mTvCenterModel, mTvMoneyRight, mTvLampNumRight, mTvRightTime, mTvDistanceRight, mTvRightModel);
        MapUtil.getInstance(this).setImageColor(position, mImLeftLamp, mImLeftMoney, mImCenterLamp, mImCenterMoney, mImRightLamp, mImRightMoney);
    }

    /**
     * Pages hold up to 9 results, so fewer than 9 marks the last page and disables pull-up. An
     * empty page steps queryPage back, e.g. page 3 empty returns to 2, so the next pull asks for 3
     * again. Results need a current location, which becomes the start for distances.
     */
    @Override
    public void onPoiSearched(PoiResult result, int code) {
        if (code == 1000) {
            if (result != null) {
                ArrayList<PoiItem> poiItems = result.getPois();
                if (poiItems.size()<9){
                    if (mLinPoiResultParent.getVisibility()==View.VISIBLE) {
                        mRecyclerViewPoiResult.onRefreshComplete();
                        mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                    }else {
                        mRecyclerView.onRefreshComplete();
                        mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                    }
                }else {
                    if (mLinPoiResultParent.getVisibility()==View.VISIBLE) {
                        mRecyclerViewPoiResult.onRefreshComplete();
                        mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.BOTH);
                    }else {
                        mRecyclerView.onRefreshComplete();
                        mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }
                if (poiItems.size()==0){
                    if (queryPage>1){
                        queryPage--;
                    }
                    return;
                }
                startPoint = curStartPoint;
                startAddress = cur_address;
                if (startPoint==null) return;
                // Home search adds markers and schedules a zoom to the first result only once per
                // search, then shows the list (3); saved-address search shows list 10; route-field
                // search shows list 9.
                if (routeType == 0 && searchType == 0) {
                    if (!isAddMarker){
                        moveCameraLat = poiItems.get(0).getLatLonPoint().getLatitude();
                        moveCameraLng = poiItems.get(0).getLatLonPoint().getLongitude();
                        moveCameraTime = -2;
                        MapUtil.getInstance(this).addMarke(aMap, myLocationStyle, poiItems);
                        isAddMarker =true;
                    }
                    mRelIncludeSearch.setVisibility(View.GONE);
                    mTvInClude2Title.setText(searchName);
                    recyclerAdapter2.update(poiItems, startPoint, this,queryPage);
                    setShowType(3);
                } else if (routeType != 1 && searchType == 0) {
                    if (routeType == 2) {
                        mRecyclerViewPoiResult.onRefreshComplete();
                        recyclerAdapter.update(poiItems, startPoint, this,queryPage);
                        setShowType(10);
                    }
                } else {
                    mRecyclerViewPoiResult.onRefreshComplete();
                    recyclerAdapter.update(poiItems, startPoint, this,queryPage);
                    setShowType(9);
                }

            }
        }
    }
    /**
     * Set once the home search has placed its markers; setShowType 0 and 1 clear it.
     */
    private boolean isAddMarker = false;
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key runs a full POI search from page 1. Empty input only shows a hint.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchEditText.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请输入字符以后搜索");
            } else {
                KeybordS.closeKeybord(searchEditText, MapActivity.this);
                queryPage = 1;
                query(searchEditText.getText().toString().trim());
            }
        }

        // Returning false keeps the editor's default handling of the action.
        return false;
    }

    /**
     * Results go to the home list in the home and saved-address flows, and to the route list
     * otherwise; the key check drops tips that arrive after the text was cleared.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        if ((routeType == 0 && searchType == 0) || (routeType == 2 && searchType == 0)) {
            if (!searchKey.equals(""))
                setRecyclerLocal(list);
        } else if (routeType == 1 || searchType != 0) {
            if (isStartEditText) {//true起点搜索
                if (!startSearchKey.equals("")) {
                    searchBottom.setVisibility(View.GONE);
                    setRecyclerLocal2(list);
                }
            } else {//false终点搜索
                if (!endSearchKey.equals("")) {
                    searchBottom.setVisibility(View.GONE);
                    setRecyclerLocal2(list);
                }
            }
        }
    }
    InputtipsQuery inputquery;
    /**
     * Tips are not limited to the given city; the result arrives in onGetInputtips.
     */
    public void inputQuery(String content,String cityName) {
        inputquery = new InputtipsQuery(content, cityName);
        inputquery.setCityLimit(false);//是否限制城市
        Inputtips inputtips = new Inputtips(MapActivity.this, inputquery);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    /**
     * Pull-down loads the previous page; at page 1 this gives 0, which query turns back into 1 and
     * answers with handler message 12 without searching.
     */
    public void refresh(){
        queryPage--;
        query(searchName);
    }

    /**
     * Pull-up loads the next page of the last keyword.
     */
    public void pull(){
        queryPage++;
        query(searchName);
    }
    private int queryPage = 1;
    /**
     * Keeps the keyword for paging and searches the current city with 9 results per page; results
     * arrive in onPoiSearched.
     */
    public void query(String name) {
        if (queryPage<1){
            queryPage++;
            Message msg = Message.obtain();
            msg.what = 12;
            mHandler.sendMessage(msg);
            return;
        }
        searchName = name;
        query = new PoiSearch.Query(name, "", MyApplication.cityName);
        query.setPageSize(9);
        query.setPageNum(queryPage);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    /**
     * On a touch-down the keyboard is hidden when KeybordS finds it open and the touch outside the
     * focused view; other events go straight to the window and then to onTouchEvent.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeybordS.isSoftInputShow(this) && KeybordS.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Prepares the home search box: search action, focus, keyboard and editor listener. The
     * adapter is created once and otherwise refreshed with stored history; the empty hint shows
     * only when there is no history.
     */
    private void initSearchTable() throws IOException, ClassNotFoundException {
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.requestFocus();
        KeybordS.openKeybord(searchEditText, this);
        searchEditText.setOnEditorActionListener(MapActivity.this);
        if (searchTableAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            searchRecyclerView.setLayoutManager(linearLayoutManager);
            searchTableAdapter = new SearchTableAdapter(null, Share.getInstance(this).getHistory(), this, this);
            searchRecyclerView.setAdapter(searchTableAdapter);
        } else {
            searchTableAdapter.updateTipHistory(null, Share.getInstance(this).getHistory(), false, searchEditText.getText().toString());
        }
        if (Share.getInstance(this).getHistory() != null) {
            searchBottom.setVisibility(View.GONE);
        } else {
            searchBottom.setVisibility(View.VISIBLE);
            LogUtils.e("历史记录是空的");
        }
    }
    /**
     * Shows the tips in the home list and hides the empty hint.
     */
    public void setRecyclerLocal(List<Tip> localTip) {
        searchBottom.setVisibility(View.GONE);
        LogUtils.e("setRecyclerLocal---------");
        searchTableAdapter.updateTipHistory(localTip, null, true, searchEditText.getText().toString());

    }

    @Override
    public void onlocalClickListener(Tip tip) {
        // As for a history row, the detail view needs the current fix to measure distance.
        if (routeType == 0 && searchType == 0 && curStartPoint == null) {
            ToastUtil.showToast(this, "网络异常");
            return;
        }
        mRelIncludeSearch.setVisibility(View.GONE);
        double lat = tip.getPoint().getLatitude();
        double lng = tip.getPoint().getLongitude();
        Share.getInstance(this).putHistory(tip.getName(), tip.getDistrict() + tip.getAddress(), new LatLonPointInfo(lat, lng));
        if (routeType == 0 && searchType == 0) {
            setShowType(2);
            startPoint = curStartPoint;
            startAddress = cur_address;
            endPoint = tip.getPoint();
            endAddress = tip.getAddress();
            start_name = cur_start_name;
            end_name = tip.getName();
            cur_end_name = end_name;
            String otherAddress = tip.getAddress();
            // The distance is divided by 1000 and printed with one decimal, e.g. 12345 gives
            // "12.3".
            double distance = Utils.getDistance(startPoint.getLongitude(), startPoint.getLatitude(), endPoint
                    .getLongitude(), endPoint.getLatitude()) / 1000;
            String dis = String.format("%.1f", distance);
            moveCameraLat = lat;
            moveCameraLng = lng;
            MapUtil.getInstance(this).setInfo(aMap, myLocationStyle, lat, lng, mTvInClude2Title, mTvNameInclude2Bottom1, mTvDistanceInclude2Bottom1, mTvAddressInclude2Bottom1, end_name, end_name, dis, otherAddress);
        } else if (routeType != 1 && searchType == 0) {
            // In the saved-address flow the pick is sent as an address at once; route fields pass
            // it to start.
            if (routeType == 2) {
                addAddress(tip.getName(), tip.getDistrict() + tip.getAddress(), lat, lng);
            }
        } else {
            start(tip.getPoint(), tip.getName(), tip.getDistrict() + tip.getAddress());
        }
    }

    /**
     * Shows tips in the route list, highlighting with the key of the end being typed.
     */
    public void setRecyclerLocal2(List<Tip> localTip) {
        mLinBottom.setVisibility(View.GONE);
        mSearchTableAdapter.updateTipHistory(localTip, null, true, isStartEditText ? startSearchKey : endSearchKey);
    }

    private SearchTableAdapter searchTableAdapter, mSearchTableAdapter;

    /**
     * Same as initSearchTable for the route list, without keyboard or editor setup.
     */
    private void initSearchTable2() throws IOException, ClassNotFoundException {
        if (mSearchTableAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mSearchRecyclerView.setLayoutManager(linearLayoutManager);
            mSearchTableAdapter = new SearchTableAdapter(null, Share.getInstance(this).getHistory(), this, this);
            mSearchRecyclerView.setAdapter(mSearchTableAdapter);
        } else {
            mSearchTableAdapter.updateTipHistory(null, Share.getInstance(this).getHistory(), false, searchEditText.getText().toString());
        }
        if (Share.getInstance(this).getHistory() != null) {
            mLinBottom.setVisibility(View.GONE);
        } else {
            mLinBottom.setVisibility(View.VISIBLE);
            LogUtils.e("历史记录是空的");
        }
    }

    /**
     * Every picked history row is stored again through putHistory before it is used, then handled
     * like a tip pick.
     */
    @Override
    public void onlocalClickListener(HistoryInfo historyInfo) {
        Share.getInstance(this).putHistory(historyInfo.getName(), historyInfo.getAddress(), historyInfo.getPoint());
        double lat = historyInfo.getPoint().getLat();
        double lng = historyInfo.getPoint().getLng();
        if (routeType == 0 && searchType == 0) {

            if (curStartPoint == null) {
                ToastUtil.showToast(this, "网络异常");
                return;
            }
            mRelIncludeSearch.setVisibility(View.GONE);
            setShowType(2);
            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
            startPoint = curStartPoint;
            startAddress = cur_address;
            endPoint = latLonPoint;
            endAddress = historyInfo.getAddress();
            start_name = cur_start_name;
            end_name = historyInfo.getName();
            cur_end_name = end_name;
            String otherAddress = historyInfo.getAddress();
            double distance = Utils.getDistance(startPoint.getLongitude(), startPoint.getLatitude(), endPoint
                    .getLongitude(), endPoint.getLatitude()) / 1000;
            String dis = String.format("%.1f", distance);
            moveCameraLat = lat;
            moveCameraLng = lng;
            MapUtil.getInstance(this).setInfo(aMap, myLocationStyle, lat, lng, mTvInClude2Title, mTvNameInclude2Bottom1, mTvDistanceInclude2Bottom1, mTvAddressInclude2Bottom1, end_name, end_name, dis, otherAddress);
        } else if (routeType != 1 && searchType == 0) {
            if (routeType == 2) {
                mRelIncludeSearch.setVisibility(View.GONE);
                addAddress(historyInfo.getName(), historyInfo.getAddress(), lat, lng);
            }
        } else {
            mRelIncludeSearch.setVisibility(View.GONE);
            start(new LatLonPoint(historyInfo.getPoint().getLat(), historyInfo.getPoint().getLng()), historyInfo.getName(), historyInfo.getAddress());
        }
    }

    @Override
    public void onlocalClickListener(PoiResult poiResult) {

    }

    /**
     * Same flow as a tip pick; endAddress takes the POI's area name while the detail panel shows
     * its snippet.
     */
    @Override
    public void onlocalClickListener(PoiItem poiItem) {
        mLinPoiResultParent.setVisibility(View.GONE);
        mRelIncludeSearch.setVisibility(View.GONE);
        double lat = poiItem.getLatLonPoint().getLatitude();
        double lng = poiItem.getLatLonPoint().getLongitude();
        Share.getInstance(this).putHistory(poiItem.getTitle(), poiItem.getSnippet(), new LatLonPointInfo(lat, lng));
        if (routeType == 0 && searchType == 0) {
            setShowType(2);
            startPoint = curStartPoint;
            startAddress = cur_address;
            endPoint = poiItem.getLatLonPoint();
            endAddress = poiItem.getAdName();
            start_name = cur_start_name;
            end_name = poiItem.getTitle();
            cur_end_name = end_name;
            String otherAddress = poiItem.getSnippet();
            double distance = Utils.getDistance(startPoint.getLongitude(), startPoint.getLatitude(), endPoint
                    .getLongitude(), endPoint.getLatitude()) / 1000;
            String dis = String.format("%.1f", distance);
            moveCameraLat = lat;
            moveCameraLng = lng;
            MapUtil.getInstance(this).setInfo(aMap, myLocationStyle, lat, lng, mTvInClude2Title, mTvNameInclude2Bottom1, mTvDistanceInclude2Bottom1, mTvAddressInclude2Bottom1, end_name, end_name, dis, otherAddress);
        } else if (routeType != 1 && searchType == 0) {
            if (routeType == 2) {
                addAddress(poiItem.getTitle(), poiItem.getSnippet(), lat, lng);
            }
        } else {
            start(poiItem.getLatLonPoint(), poiItem.getTitle(), poiItem.getSnippet());
        }
    }

    /**
     * A keyword from the search table always starts at page 1.
     */
    @Override
    public void search(String keyword) {
        queryPage = 1;
        query(keyword);
    }

    /**
     * After history is cleared, the empty hint of the active list shows again.
     */
    @Override
    public void deleteHistory() {
        if (routeType == 0 || routeType == 2) {
            searchBottom.setVisibility(View.VISIBLE);
        } else if (routeType == 1) {
            mLinBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(boolean isTxt, RelativeLayout relativeLayout, TextView mTextViewCircle, int s) {
        if (isTxt) {
            // The "more results" row searches the typed text from page 1.
            queryPage = 1;
            // The text comes from the route field being edited while the route-field search is
            // open, otherwise from the home search box.
            if (searchType == 3 && showType == 5) {
                KeybordS.closeKeybord(mEditTextStart, MapActivity.this);
                query(mEditTextStart.getText().toString().trim());
            } else if (searchType == 4 && showType == 5) {
                KeybordS.closeKeybord(mEditTextEnd, MapActivity.this);
                query(mEditTextEnd.getText().toString().trim());
            } else {
                KeybordS.closeKeybord(searchEditText, MapActivity.this);
                query(searchEditText.getText().toString().trim());
            }
        }
    }

    /**
     * Slides and fades in the home search panel.
     */
    private void animIn1(){
        translationYAnimationTopIn1.start();
        translationYAnimationBottomIn1.start();
        alphaAnimationInTop1.start();
        alphaAnimationInBottom1.start();
    }

    /**
     * Slides in the route panel; the first entry uses the In2 variants, later ones the In
     * variants, and both fade in.
     */
    private void animIn2(){
        if (isFirstAnim){
            translationYAnimationTopIn22.start();
            translationYAnimationBottomIn22.start();
            isFirstAnim = false;
        }else {
            translationYAnimationBottomIn2.start();
            translationYAnimationTopIn2.start();
        }
        alphaAnimationInTop2.start();
        alphaAnimationInBottom2.start();

    }
    /**
     * Slides and fades out the route panel; exit and back3 wait for the end of the bottom slide
     * before resetting.
     */
    private void animOut2(){
        translationYAnimationTopOut2.start();
        translationYAnimationBottomOut2.start();
        alphaAnimationTopOut2.start();
        alphaAnimationBottomOut2.start();
    }
    /**
     * Passes the new state to mHandler as message 1001 so the bars change on the main thread.
     */
    @Override
    public void onNetChange(boolean b) {
        super.onNetChange(b);
        Message msg = new Message();
        msg.what = 1001;
        msg.obj = b;
        mHandler.sendMessage(msg);
    }

    //跳转到系统网络设置界面//
    public void netSet(View view) {
        // Opens the system wireless settings after Utils.startActivitySelfCheck accepts the
        // intent.
        Intent NetworkIntent = new Intent("android.settings.WIRELESS_SETTINGS");
        if (!Utils.startActivitySelfCheck(NetworkIntent)) return;
        startActivity(NetworkIntent);
    }
    //隐藏网络异常提示//
    public void deleteNetSet(View view) {
        mRelNetError.setVisibility(View.GONE);

    }
    //跳转到系统定位设置界面//
    public void gpsSet(View view) {
        // Opens the system location settings after the same intent check.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        if (!Utils.startActivitySelfCheck(intent)) return;
        startActivity(intent);
    }
    //隐藏GPS提示//
    public void deleteGpsSet(View view) {
        mRelGpsError.setVisibility(View.GONE);
    }

    /**
     * Any exception, such as one from a null connection, is only logged and the screen runs
     * without socket messages.
     */
    public void startSocket(){
        try {
            MyApplication.mySocketConnection.setSocketMessageCallBack(this,1);
        }catch (Exception e){
            LogUtils.e(e.toString()+"=");
        }

    }
    /**
     * "startVoice" and "stopVoice" become handler messages 5 and 6 carrying the text; other
     * command ids are ignored.
     */
    @Override
    public void socketMessageCallBack(String commendId, String str) {
        if (commendId.equals("startVoice")) {
            Message msg = Message.obtain();
            msg.what = 5;
            msg.obj = str;
            mHandler.sendMessage(msg);
        } else if (commendId.equals("stopVoice")) {
            Message msg = Message.obtain();
            msg.what = 6;
            msg.obj = str;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void socketMessageCallBack(IOrderBody iOrderBody, int id) {
        // 35329 is message id 0x8A01 (8 * 4096 + 10 * 256 + 1). The order carries six voice
        // intervals and a list of nearby vehicles, which may be empty. Only the first vehicle's
        // speech is queued, while every vehicle gets a map marker through the handler.
        if (id == 35329) {
            Order0x8A01 order0x8A01 = (Order0x8A01) iOrderBody;
            if (order0x8A01.fuJinWeiXianCheLianLieBiao.length > 0) {
                LogUtils.e("mapweixian:" + ((Table2) order0x8A01.fuJinWeiXianCheLianLieBiao[0]).boFangYuYin);
            }
            // The six voice intervals are copied into static VoiceUtils fields by index 0 to 5, so
            // the array must hold at least six entries.
            VoiceUtils.time1 = order0x8A01.weiXianBoFangShiJianJieGe[0];
            VoiceUtils.time2 = order0x8A01.weiXianBoFangShiJianJieGe[1];
            VoiceUtils.time3 = order0x8A01.weiXianBoFangShiJianJieGe[2];
            VoiceUtils.time4 = order0x8A01.weiXianBoFangShiJianJieGe[3];
            VoiceUtils.time5 = order0x8A01.weiXianBoFangShiJianJieGe[4];
            VoiceUtils.time6 = order0x8A01.weiXianBoFangShiJianJieGe[5];
            for (int i = 0; i < order0x8A01.fuJinWeiXianCheLianLieBiao.length; i++) {
                Table2 table2 = (Table2) order0x8A01.fuJinWeiXianCheLianLieBiao[i];
                if (i == 0) {
                    VoiceUtils.getInstance(MapActivity.this).setMessage(new SpeakInfo(table2.weiXianDengJi, table2.boFangYuYin, System.currentTimeMillis()));
                }
                Message msg = Message.obtain();
                msg.obj = table2;
                msg.what = 0;
                mHandler.sendMessage(msg);
            }

        }
    }

}
