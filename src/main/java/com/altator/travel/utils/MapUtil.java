/*
 * Holds one shared helper, reached through getInstance, that keeps a Context and performs map,
 * layout, location and weather work for the screens that call it. getMarkerIcon and getAKeyInfo
 * copy resource arrays and colours into fields, and later calls such as selected, setAKeyToInfo
 * and setTextViewColor read those fields, so the loaders must run first. Markers added with type 2
 * or 4 go into a synchronized list, and the Timer started by deleteMarker prunes that list on its
 * own thread. A live-weather search is started by getWeatherAndTrafficRestriction and answered in
 * onWeatherLiveSearched, which forwards the result to the listener stored by setWeatherListener.
 * onDestroy stops the timer and drops the singleton, so the next getInstance builds a new helper.
 */
package com.altator.travel.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.contract.LWLKContract;
import com.altator.travel.contract.WeatherListener;
import com.altator.travel.dialog.VehicleDialog;
import com.altator.travel.gson.Limit;
import com.altator.travel.model.adapter.MenuAdapter;
import com.altator.travel.model.adapter.VehicleSelectedAdapter;
import com.altator.travel.model.entity.MarkerInfo;
import com.altator.travel.model.entity.TruckModel;
import com.altator.travel.model.entity.VehicleAdapterModel;
import com.altator.travel.model.entity.VehicleModel;
import com.altator.travel.model.entity.netentity.MenuModel;
import com.altator.travel.ui.BindTerminalActivity;
import com.altator.travel.ui.WeatherTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implementing the weather-search callback lets getWeatherAndTrafficRestriction register this same
 * object as the listener, so live results arrive in onWeatherLiveSearched.
 */
public class MapUtil implements WeatherSearch.OnWeatherSearchListener {
    /**
     * Set once by the constructor and nulled by onDestroy. Every resource lookup, Share call and
     * marker icon decode goes through it, so those methods only work between construction and
     * onDestroy.
     */
    Context context;
    /**
     * Holds the most recent marker added with type 2 or 4. Each such add overwrites it, while
     * every one of those markers is also kept in list.
     */
    public Marker marker = null;
    /**
     * Replaced on each deleteMarker call after the previous Timer is cancelled, so at most one
     * pruning timer created here is running at a time.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * The synchronized wrapper guards single calls such as add, size and remove. The pruning loop
     * also holds the wrapper's own lock, so a whole scan cannot interleave with an add from
     * another thread.
     */
    public List<MarkerInfo> list = Collections.synchronizedList(new ArrayList<MarkerInfo>());
    /**
     * Written by getInstance under the class lock and cleared by onDestroy.
     */
    public static MapUtil instance;
    /**
     * Stays null until getMarkerIcon runs. After that it holds one drawable id per entry of the
     * markerArray resource, in resource order.
     */
    public int[] markerArray;
    /**
     * Filled by getAKeyInfo, index for index with aKeyToTitleArray.
     */
    public int[] aKeyToIconArray;
    public String[] aKeyToTitleArray;
    /**
     * Holds reportArrayEvent1 to reportArrayEvent5 at indexes 0 to 4. selected reads entries 0 to
     * 2 of indexes 0 to 3, so each of the first four arrays needs at least three strings.
     */
    public List<String[]> reportEventList;
    /**
     * These string arrays are loaded by getAKeyInfo and stay null until it is called.
     */
    public String[] reportArrayLane1;
    public String[] reportArrayLane2;
    public String[] reportArrayEvent1;
    public String[] reportArrayEvent2;
    public String[] reportArrayEvent3;
    public String[] reportArrayEvent4;
    public String[] reportArrayEvent5;
    public String[] reportArrayCluster;
    public String[] reportArrayCarType;
    public String[] reportArrayDock;

    /**
     * Clearing the static instance makes the next getInstance build a fresh object around the
     * context it is given. The marker expiry timer stops with it.
     */
    public void onDestroy() {
        // Cancelling stops any further pruning runs. Markers still in list stay on the map, and
        // list keeps its entries.
        if (timer != null) {
            timer.cancel();
        }
        // Resets this static flag together with the singleton, so the next session starts with it
        // false.
        CacheActivity.isShowLogin = false;
        context = null;
        // After this, any caller still holding the old object has a null context. getInstance must
        // be called again to get a usable helper.
        instance = null;
    }
    /**
     * Double-checked creation: the outer check avoids the lock once an instance exists, and the
     * inner check stops two threads that both saw null from building two objects. The context
     * argument is used only when a new object is built and is ignored on every other call.
     */
    public static MapUtil getInstance(Context context) {
        //避免多个线程重复创建单例对象First check
        if (instance == null) {
            synchronized (MapUtil.class) {
                //Second check
                if (instance == null) {
                    instance = new MapUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Public, so code can also build a private instance that getInstance and onDestroy never see.
     */
    public MapUtil(Context context) {
        this.context = context;
    }


    /**
     * Copies the ids out of the TypedArray before recycle, because a recycled TypedArray must not
     * be read again. An entry that is not a resource reference gives the default id 0.
     */
    public void getMarkerIcon() {
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.markerArray);
        int length = typedArray.length();
        markerArray = new int[length];
        for (int i = 0; i < length; i++) {
            markerArray[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
    }

    /**
     * Must run before setAKeyToInfo, selected and setTextViewColor, since they read the fields
     * filled here. Until it runs, the three colour fields are 0, which setTextColor treats as
     * fully transparent.
     */
    public void getAKeyInfo() {
        TypedArray aKeyToIcon = context.getResources().obtainTypedArray(R.array.aKeyToIconArray);
        int aKeyToIconlength = aKeyToIcon.length();
        aKeyToIconArray = new int[aKeyToIconlength];
        for (int i = 0; i < aKeyToIconlength; i++) {
            aKeyToIconArray[i] = aKeyToIcon.getResourceId(i, 0);
        }
        aKeyToIcon.recycle();

        // Read by setAKeyToInfo with the same position index used for the icon array above.
        aKeyToTitleArray = context.getResources().getStringArray(R.array.aKeyToTitleArray);

        //车道
        reportArrayLane1 = context.getResources().getStringArray(R.array.reportArrayLane1);
        reportArrayLane2 = context.getResources().getStringArray(R.array.reportArrayLane2);
        //事件
        reportArrayEvent1 = context.getResources().getStringArray(R.array.reportArrayEvent1);
        reportArrayEvent2 = context.getResources().getStringArray(R.array.reportArrayEvent2);
        reportArrayEvent3 = context.getResources().getStringArray(R.array.reportArrayEvent3);
        reportArrayEvent4 = context.getResources().getStringArray(R.array.reportArrayEvent4);
        reportArrayEvent5 = context.getResources().getStringArray(R.array.reportArrayEvent5);
        // A new list is built on each call, so calling this again replaces the five arrays instead
        // of adding duplicates.
        reportEventList = new ArrayList<>();
        reportEventList.add(reportArrayEvent1);
        reportEventList.add(reportArrayEvent2);
        reportEventList.add(reportArrayEvent3);
        reportEventList.add(reportArrayEvent4);
        reportEventList.add(reportArrayEvent5);
        //聚集
        reportArrayCluster = context.getResources().getStringArray(R.array.reportArrayCluster);
        //重型车
        reportArrayCarType = context.getResources().getStringArray(R.array.reportArrayCarType);
        //吉洁什么的
        reportArrayDock = context.getResources().getStringArray(R.array.reportArrayDock);

        //底部选中与非选中颜色
        main_color = context.getResources().getColor(R.color.main_color);
        color_8f = context.getResources().getColor(R.color.color_8f);
        color_six3 = context.getResources().getColor(R.color.six_3);
    }


    /**
     * Builds one MenuModel per icon, pairing icon i with title i. menuTitleArray therefore needs
     * at least as many entries as menuIconArray, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setMenuModel(ListView listView, View headerView) {
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.menuIconArray);
        int menuIconArrayLength = typedArray.length();
        int[] menuIconArray = new int[menuIconArrayLength];
        for (int i = 0; i < menuIconArray.length; i++) {
            menuIconArray[i] = typedArray.getResourceId(i, 0);
        }

        String[] menuTitleArray = context.getResources().getStringArray(R.array.menuTitleArray);
        // Recycling is safe at this point because every id has already been copied into
        // menuIconArray.
        typedArray.recycle();
        // This local list hides the marker list field for the rest of the method.
        List<MenuModel> list = new ArrayList<>();
        for (int i = 0; i < menuIconArray.length; i++) {
            list.add(new MenuModel(menuTitleArray[i], menuIconArray[i]));
        }
        MenuAdapter adapter = new MenuAdapter(list, context);
        // The header is added before setAdapter. Older Android versions only allow addHeaderView
        // before an adapter is set.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
    }

    public void setHeadNick(ImageView menuHeadView, ImageView headView, TextView textView, RelativeLayout loginLayout, RelativeLayout notLoginLayout) {

        // Both avatars load whether or not the user is logged in, each with its own fallback image
        // for when no avatar can be shown.
        LoadImageUtils.setHead(headView, Share.getInstance(context).getAvatar(), R.mipmap.icon_default_head);
        LoadImageUtils.setHead(menuHeadView, Share.getInstance(context).getAvatar(), R.mipmap.icon_head);
        // Exactly one of the two layouts ends up visible. The name text is set only in the
        // logged-in branch, so a logged-out call leaves textView holding its old text.
        if (Share.getInstance(context).isLogin()) {
            loginLayout.setVisibility(View.VISIBLE);
            notLoginLayout.setVisibility(View.GONE);
            textView.setText(Share.getInstance(context).getName());
        } else {
            loginLayout.setVisibility(View.GONE);
            notLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The type chooses icon and tracking. Type 1 adds an untracked marker, types 2 and 4 add a
     * marker that is stored with its creation time so deleteMarker's task can remove it, and type
     * 3 or any other value adds nothing. The name argument is not placed on the marker.
     */
    public void addMarker(AMap aMap, double lat, double log, String name, int type) {
        LatLng latLng = new LatLng(lat, log);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);//设置Marker不可拖动
        // Type 1 markers are never put in list, so the expiry timer never removes them. Only
        // aMap.clear in setInfo or addMarke takes them off the map.
        if (type == 1) {
            markerOption.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.icon_marker)));//设置Marker覆盖物的图标
            markerOption.setFlat(false);//设置marker平贴地图效果
            aMap.addMarker(markerOption);
        } else if (type == 2) {
            //设置Marker覆盖物的图标
            markerOption.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.weixian)));
            markerOption.setFlat(false);//设置marker平贴地图效果
            marker = aMap.addMarker(markerOption);
            // The timestamp is wall-clock milliseconds. The pruning task compares against the same
            // clock, so moving the device clock changes when markers expire.
            list.add(new MarkerInfo(System.currentTimeMillis(), marker));
        } else if (type == 3) {

        } else if (type == 4) {
            markerOption.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.zhoubiandache)));//设置Marker覆盖物的图标
            markerOption.setFlat(false);//设置marker平贴地图效果
            marker = aMap.addMarker(markerOption);
            list.add(new MarkerInfo(System.currentTimeMillis(), marker));
        }
    }


    /**
     * The task runs every 1000 ms on the Timer's own thread, starting now, in place of an earlier
     * one. It removes tracked markers once they are 10000 ms old or older, holding the list's lock
     * against addMarker on the UI thread. Only markers added with type 2 or 4 are in the list.
     */
    public void deleteMarker() {
        // Cancelling first keeps repeated calls from stacking timers that would each scan the same
        // list.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (list) {
                    // Removing at index i shifts later items down, so i-- makes the next pass
                    // recheck the same slot. Example: for [A, B] with both old, A is removed, B
                    // moves to 0, i becomes -1 and then 0 again, and B is removed too.
                    for (int i = 0; i < list.size(); i++) {
                        // An entry expires once it is at least 10000 ms old. A marker added at
                        // t=5000 survives the run at t=14999 and is removed at the first run at or
                        // after t=15000, so with one-second runs it lasts between 10 and about 11
                        // seconds.
                        if ((System.currentTimeMillis() - list.get(i).getTime()) >= 10000) {
                            list.get(i).getMarker().remove();
                            list.remove(i);
                            i--;
                        }
                    }
                }
                if (list.size() == 0) {
                    Message message = new Message();
                    message.what = 1;
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Steps through a sequence of guide pages, where localtion is the index of the page now
     * showing and must be between 0 and size-1. For a three-page list, localtion 0 hides page 0
     * and shows page 1, and localtion 2 runs the finishing branch.
     */
    public void showStart(List<RelativeLayout> relativeLayoutList, int localtion, RelativeLayout startParent, RelativeLayout warningLayout, TimeCount4 timeCount4, LWLKContract.View view) {
        // The finishing branch hides the current page, the warning and the whole start container,
        // stops the countdown, stores that the start guide should not show again, and then
        // notifies the view.
        if (localtion == relativeLayoutList.size() - 1) {//最后一页
            relativeLayoutList.get(localtion).setVisibility(View.GONE);
            warningLayout.setVisibility(View.GONE);
            startParent.setVisibility(View.GONE);
            timeCount4.setFinish(true);
            timeCount4.cancel();
            // Persisting false through Share means later sessions also skip the start guide.
            Share.getInstance(context).setShowStart(false);
            view.LWLKListener();
        } else {
            relativeLayoutList.get(localtion).setVisibility(View.GONE);
            relativeLayoutList.get(localtion + 1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loaded in getAKeyInfo and used as the highlight colour in setTextViewColor. It is
     * package-private, while the other two colours are private.
     */
    int main_color;
    private int color_8f;
    private int color_six3;

    /**
     * position must be a valid index into aKeyToTitleArray. The same string is shown on the
     * TextView and returned, so the caller can keep it without reading the view.
     */
    public String setAKeyToInfo(TextView textView, int position) {
        textView.setText(aKeyToTitleArray[position]);
        return aKeyToTitleArray[position];
    }

    /**
     * 一键播报选中状态
     *
     * @param position
     * @param tvLard1
     * @param tvLard2
     * @param tvLard3
     * @param rgDirection
     * @param rgCarType
     * @param reportLayout
     */
    public void selected(int position, RadioButton tvLard1, RadioButton tvLard2, RadioButton tvLard3,
                         RadioGroup rgDirection, RadioGroup rgCarType, LinearLayout reportLayout, LinearLayout pdLayoutView,
                         LinearLayout pdLayoutView6, LinearLayout pdLayoutView5) {
        // Only position 1 shows the direction group. Every other position, including 0 and values
        // above 6, shows the car-type group instead.
        if (position == 1) {
            rgDirection.setVisibility(View.VISIBLE);
            rgCarType.setVisibility(View.GONE);
        } else {
            rgDirection.setVisibility(View.GONE);
            rgCarType.setVisibility(View.VISIBLE);
        }

        // Positions 0 to 3 fill the three lane buttons from reportEventList entry 0, 1 and 2 and
        // show the report layout. Index 4 of reportEventList is never read here.
        if (position == 0 || position == 1 || position == 2 || position == 3) {
            tvLard1.setText(reportEventList.get(position)[0]);
            tvLard2.setText(reportEventList.get(position)[1]);
            tvLard3.setText(reportEventList.get(position)[2]);
            reportLayout.setVisibility(View.VISIBLE);
        } else {
            reportLayout.setVisibility(View.GONE);
        }
        // Example: position 5 shows the car-type group and pdLayoutView and pdLayoutView5, and
        // hides reportLayout and pdLayoutView6. Position 6 does the same but swaps pdLayoutView5
        // for pdLayoutView6.
        if (position == 5 || position == 6) {
            pdLayoutView.setVisibility(View.VISIBLE);
        } else {
            pdLayoutView.setVisibility(View.GONE);
        }
        if (position == 6) {
            pdLayoutView6.setVisibility(View.VISIBLE);
        } else {
            pdLayoutView6.setVisibility(View.GONE);
        }
        if (position == 5) {
            pdLayoutView5.setVisibility(View.VISIBLE);
        } else {
            pdLayoutView5.setVisibility(View.GONE);
        }
    }

    /**
     * 让输入框获取焦点
     * @param actvStart
     */
    public void clearFocusable(TextView actvStart) {
        // setFocusableInTouchMode is needed because requestFocus fails on a view that is not
        // focusable in touch mode while the device is in touch mode. requestFocusFromTouch also
        // moves the window into touch mode before taking focus.
        actvStart.setFocusable(true);
        actvStart.setFocusableInTouchMode(true);
        actvStart.requestFocus();
        actvStart.requestFocusFromTouch();
    }

    /**
     * 地图定位
     * @param aMap
     * @param myLocationStyle
     * @param lat
     * @param lng
     * @param tvTtitle
     * @param tvDetailTtitle
     * @param tvP
     * @param tvLeft
     * @param posionTitle
     * @param posionDetail
     * @param dis
     * @param leftService
     */
    public void setInfo(AMap aMap, MyLocationStyle myLocationStyle, double lat, double lng, TextView tvTtitle, TextView tvDetailTtitle, TextView tvP, TextView tvLeft, String posionTitle, String posionDetail, String dis, String leftService) {
        // Shows one chosen place. It fills the texts, clears every overlay on the map, drops a
        // single type-1 marker at lat/lng, and switches the location dot to style 3 with a 2000 ms
        // interval.
        tvTtitle.setText(posionTitle);
        tvDetailTtitle.setText(posionDetail);
        tvLeft.setText(leftService);
        // dis is inserted as given with no formatting, so the caller supplies the distance already
        // in the wanted unit and precision.
        tvP.setText("距您" + dis + "公里");
        // clear runs before the add, so only this place's marker remains. Markers tracked in list
        // are also taken off the map by this call.
        aMap.clear();
        addMarker(aMap, lat, lng, posionTitle, 1);
        setLocationStyle(aMap, myLocationStyle, 3, 2000);
    }

    /**
     * 地图定位
     * @param aMap
     * @param myLocationStyle
     * @param poiItemList
     */
    public void addMarke(AMap aMap, MyLocationStyle myLocationStyle, List<PoiItem> poiItemList) {
        // Clears the map, then adds one type-1 marker for each POI, so none of them expire. An
        // empty list leaves the map cleared with only the location style reapplied.
        aMap.clear();
        for (int i = 0; i < poiItemList.size(); i++) {
            addMarker(aMap, poiItemList.get(i).getLatLonPoint().getLatitude(), poiItemList.get(i).getLatLonPoint().getLongitude(), poiItemList.get(i).getTitle(), 1);
        }
        setLocationStyle(aMap, myLocationStyle, 3, 2000);
    }

    /**
     * 设置底部操作栏颜色状态
     *
     * @param position
     */
    public void setTextViewColor(int position, TextView selected_text_left,
                                 TextView selected_text, TextView selected_text_report,
                                 TextView tv_icon, TextView selected_text_report_text,
                                 TextView selected_text_left_ac,
                                 TextView selected_text_ac, TextView selected_text_report_ac,
                                 TextView selected_text_report_text_ac,
                                 TextView tv_icon_ac,
                                 TextView selected_text_left_acs, TextView selected_text_acs,
                                 TextView selected_text_report_acs,
                                 TextView selected_text_report_text_acs,
                                 TextView tv_icon_acs) {
        // The fifteen views form three tabs of five, in the order plain, _ac and _acs. The chosen
        // tab gets main_color on all five views, while the other tabs get color_six3 on their
        // texts and color_8f on their icon. Any position other than 0, 1 or 2 changes nothing.
        if (position == 0) {
            selected_text_left.setTextColor(main_color);
            selected_text.setTextColor(main_color);
            selected_text_report.setTextColor(main_color);
            selected_text_report_text.setTextColor(main_color);
            tv_icon.setTextColor(main_color);
            selected_text_left_ac.setTextColor(color_six3);
            selected_text_ac.setTextColor(color_six3);
            selected_text_report_text_ac.setTextColor(color_six3);
            selected_text_report_ac.setTextColor(color_six3);
            tv_icon_ac.setTextColor(color_8f);
            selected_text_left_acs.setTextColor(color_six3);
            selected_text_acs.setTextColor(color_six3);
            selected_text_report_text_acs.setTextColor(color_six3);
            selected_text_report_acs.setTextColor(color_six3);
            tv_icon_acs.setTextColor(color_8f);
        } else if (position == 1) {
            selected_text_left.setTextColor(color_six3);
            selected_text.setTextColor(color_six3);
            selected_text_report.setTextColor(color_six3);
            selected_text_report_text.setTextColor(color_six3);
            tv_icon.setTextColor(color_8f);
            selected_text_left_ac.setTextColor(main_color);
            selected_text_ac.setTextColor(main_color);
            selected_text_report_text_ac.setTextColor(main_color);
            selected_text_report_ac.setTextColor(main_color);
            tv_icon_ac.setTextColor(main_color);
            selected_text_left_acs.setTextColor(color_six3);
            selected_text_acs.setTextColor(color_six3);
            selected_text_report_text_acs.setTextColor(color_six3);
            selected_text_report_acs.setTextColor(color_six3);
            tv_icon_acs.setTextColor(color_8f);
        } else if (position == 2) {
            selected_text_left.setTextColor(color_six3);
            selected_text.setTextColor(color_six3);
            selected_text_report.setTextColor(color_six3);
            selected_text_report_text.setTextColor(color_six3);
            tv_icon.setTextColor(color_8f);
            selected_text_left_ac.setTextColor(color_six3);
            selected_text_ac.setTextColor(color_six3);
            selected_text_report_text_ac.setTextColor(color_six3);
            selected_text_report_ac.setTextColor(color_six3);
            tv_icon_ac.setTextColor(color_8f);
            selected_text_left_acs.setTextColor(main_color);
            selected_text_acs.setTextColor(main_color);
            selected_text_report_text_acs.setTextColor(main_color);
            selected_text_report_acs.setTextColor(main_color);
            tv_icon_acs.setTextColor(main_color);
        }
    }

    /**
     * 底部操作栏图片
     *
     * @param selected
     * @param iv_status
     * @param iv_report
     * @param iv_report_open
     * @param iv_report_acs
     * @param iv_reports
     * @param iv_report_opens
     */
    public void setImageColor(int selected, ImageView iv_status, ImageView iv_report,
                              ImageView iv_report_open, ImageView iv_report_acs,
                              ImageView iv_reports, ImageView iv_report_opens) {
        // Three image pairs, one per tab: iv_status with iv_report, iv_report_open with
        // iv_report_acs, and iv_reports with iv_report_opens. The chosen pair gets the lamp and
        // money icons and the other pairs get the grey versions. Any other value changes nothing.
        if (selected == 0) {
            iv_status.setImageResource(R.mipmap.icon_main_lamp);
            iv_report.setImageResource(R.mipmap.icon_money);
            iv_report_open.setImageResource(R.mipmap.icon_gay_lamp);
            iv_report_acs.setImageResource(R.mipmap.icon_gay_money);
            iv_reports.setImageResource(R.mipmap.icon_gay_lamp);
            iv_report_opens.setImageResource(R.mipmap.icon_gay_money);
        } else if (selected == 1) {
            iv_report_open.setImageResource(R.mipmap.icon_main_lamp);
            iv_report_acs.setImageResource(R.mipmap.icon_money);
            iv_status.setImageResource(R.mipmap.icon_gay_lamp);
            iv_report.setImageResource(R.mipmap.icon_gay_money);
            iv_reports.setImageResource(R.mipmap.icon_gay_lamp);
            iv_report_opens.setImageResource(R.mipmap.icon_gay_money);
        } else if (selected == 2) {
            iv_reports.setImageResource(R.mipmap.icon_main_lamp);
            iv_report_opens.setImageResource(R.mipmap.icon_money);
            iv_report_open.setImageResource(R.mipmap.icon_gay_lamp);
            iv_report_acs.setImageResource(R.mipmap.icon_gay_money);
            iv_status.setImageResource(R.mipmap.icon_gay_lamp);
            iv_report.setImageResource(R.mipmap.icon_gay_money);
        }
    }

    /**
     * 设置左边栏的滑动状态
     * @param drawerLayout
     */
    public void initEvent(DrawerLayout drawerLayout) {
        // 设置菜单滑动状态的监听
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                LogUtils.e("侧边栏打开");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                LogUtils.e("侧边栏关闭");
            }
        });
    }


    /**
     * The myLocationStyle argument is replaced by a new object at once, so the caller's style is
     * neither read nor changed. The style given to the map is always the one built here.
     */
    public void setLocationStyle(AMap aMap,MyLocationStyle myLocationStyle, int position, int interval) {
        myLocationStyle = new MyLocationStyle();
        // Turns the location layer on before the style is applied, so the dot and the accuracy
        // circle are drawn.
        aMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.car));// 设置小蓝点的图标
        myLocationStyle.radiusFillColor(context.getResources().getColor(R.color.radiusFillColor));//设置圆形的填充颜色
        myLocationStyle.strokeColor(context.getResources().getColor(R.color.strokeColor));//设置圆形的边框颜色
        // Positions 1, 2 and 3 pick the location mode, and only 2 and 3 apply interval, in
        // milliseconds. Any other position leaves MyLocationStyle's own default type and interval.
        switch (position) {
            case 1:
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点
                break;
            case 2:
                myLocationStyle.myLocationType(4);//连续定位，视角移到中心点，定位点随设备方向旋转
                myLocationStyle.interval(interval);
                break;
            case 3:
                myLocationStyle.myLocationType(5);//连续定位，定位点随设备方向旋转，不移动视角
                myLocationStyle.interval(interval);
                break;
        }
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 设置定位服务
     * @param amapToLocationClient
     * @param mOption
     * @param mLocationListener
     * @return the running client (the one passed in, or the new one), for the caller to keep
     */
    public AMapLocationClient setLocaltion(AMapLocationClient amapToLocationClient, AMapLocationClientOption mOption, AMapLocationListener mLocationListener) {
        // A client is built only when none is passed in. A non-null client comes back unchanged,
        // with no new listener or option applied and without being restarted.
        if (amapToLocationClient == null) {
            amapToLocationClient = new AMapLocationClient(context);
            // The mOption argument is replaced by a new option object, so settings on the caller's
            // option object are never used.
            mOption = new AMapLocationClientOption();
            amapToLocationClient.setLocationListener(mLocationListener);
            mOption.setSensorEnable(true);// 设置是否使用传感器
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mOption.setNeedAddress(true);
            mOption.setMockEnable(true);
            // 30 * 1000 gives a 30000 ms network timeout for each location request.
            mOption.setHttpTimeOut(30 * 1000);
            mOption.setLocationCacheEnable(true);
            amapToLocationClient.setLocationOption(mOption);
            // Stopping before starting leaves the new client in a known stopped state, so
            // startLocation begins a fresh run of continuous updates delivered to
            // mLocationListener.
            amapToLocationClient.stopLocation();
            amapToLocationClient.startLocation();
        }
        return amapToLocationClient;
    }

    /**
     * Keeps the current centre and tilt, sets the given zoom, and sets bearing to 0 so the map
     * points north. The change is animated, unlike setMapZoom.
     */
    public void setCamera(AMap aMap,int zoom){
        CameraPosition mCameraPosition = aMap.getCameraPosition();
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCameraPosition.target, zoom, mCameraPosition.tilt, 0)));
    }

    /**
     * Unlike the four-argument overload, this one always applies mode 4 with the given interval,
     * whatever position is passed. The lat and lng values do not place the dot, which follows the
     * device location.
     */
    public void setLocationStyle(AMap aMap,MyLocationStyle myLocationStyle, int position, int interval,double lat,double lng) {
        myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.car));// 设置小蓝点的图标
        myLocationStyle.radiusFillColor(context.getResources().getColor(R.color.radiusFillColor));//设置圆形的填充颜色
        myLocationStyle.strokeColor(context.getResources().getColor(R.color.strokeColor));//设置圆形的边框颜色
        myLocationStyle.myLocationType(4);//连续定位，视角移到中心点，定位点随设备方向旋转
        myLocationStyle.interval(interval);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 设置地图比例尺
     * @param aMap
     * @param zoom
     */
    public void setMapZoom(AMap aMap, int zoom) {
        // A null map is skipped silently. moveCamera jumps at once without animation.
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }

    /**
     * setImageTintList is a framework method available from API 21, so callers must run on that
     * level or higher.
     */
    @SuppressLint("WrongConstant")
    public void setCarSelected(TextView tvDTC, TextView tvAC, ImageView imageDTCS, ImageView imageACS, RelativeLayout traffic, int posistion) {
        final ColorStateList tintColorStateList = ColorStateList
                .valueOf(ContextCompat.getColor(context, R.color.main_color));

        final ColorStateList greyColorStateList = ColorStateList
                .valueOf(ContextCompat.getColor(context, R.color.f83));
        // Position 0 highlights the first text and icon and always leaves traffic hidden. Position
        // 1 highlights the second pair and toggles traffic, so two calls with 1 starting from
        // hidden show it and then hide it again. Other values change nothing.
        if (posistion == 0) {
            tvDTC.setTextColor(context.getResources().getColor(R.color.main_color));
            tvAC.setTextColor(context.getResources().getColor(R.color.f83));
            imageDTCS.setImageTintList(tintColorStateList);
            imageACS.setImageTintList(greyColorStateList);
            if (traffic.getVisibility() == View.VISIBLE) {
                traffic.setVisibility(View.GONE);
            }
        } else if (posistion == 1) {
            tvDTC.setTextColor(context.getResources().getColor(R.color.f83));
            tvAC.setTextColor(context.getResources().getColor(R.color.main_color));
            imageDTCS.setImageTintList(greyColorStateList);
            imageACS.setImageTintList(tintColorStateList);

            if (traffic.getVisibility() == View.VISIBLE) {
                traffic.setVisibility(View.GONE);
            } else {
                traffic.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Toggles the drawer that holds linearLayout, opening it when closed and closing it when open.
     */
    public void openLeftLayout(DrawerLayout drawerLayout, LinearLayout linearLayout, View headerView) {
        if (drawerLayout.isDrawerOpen(linearLayout)) {
            drawerLayout.closeDrawer(linearLayout);
        } else {
            drawerLayout.openDrawer(linearLayout);
        }
    }

    /**
     * Closing happens only when the drawer is open, so calling this on a closed drawer does
     * nothing.
     */
    public void closeLeftLayout(DrawerLayout drawerLayout, LinearLayout linearLayout, View headerView) {
        if (drawerLayout.isDrawerOpen(linearLayout)) {
            drawerLayout.closeDrawer(linearLayout);
        }
    }

    /**
     * Geocodes the address text asynchronously and recentres the map on the first match when the
     * answer arrives. The method returns before the camera moves. address must not be null, since
     * trim is called on it.
     */
    public void moveMap(Context context, AMap aMap, String address) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Only rCode 1000 is handled. Any other code returns silently, without a toast or
                // a camera move.
                if (rCode == 1000) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // This local variable hides the address parameter inside the callback.
                        // Only the first of several matches is used.
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();//纬度
                        double longititude = address.getLatLonPoint().getLongitude();//经度
                        String adcode = address.getAdcode();//区域编码
                        LogUtils.e("地理编码" + address.getAdcode());
                        LogUtils.e("纬度latitude" + latitude);
                        LogUtils.e("经度longititude" + longititude);
                        CameraUpdate mCameraUpdate =
                                CameraUpdateFactory.changeLatLng(new LatLng(latitude, longititude));
                        aMap.moveCamera(mCameraUpdate);
                    } else {
                        ToastUtil.showToast(context, "地址名出错");
                    }
                }
            }

        });
        GeocodeQuery geocodeQuery = new GeocodeQuery(address.trim(), "");
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    /**
     * Starts empty and is only what a caller last passed to setCityName. Nothing in this helper
     * fills it from a location.
     */
    String cityName = "";

    public void setCityName(String city) {
        this.cityName = city;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * 设置方案详细信息
     * @param routeOverlays
     */
    public void setInfo(SparseArray<RouteOverLay> routeOverlays,
                        RelativeLayout rl_route_one,
                        RelativeLayout rl_route_two,
                        RelativeLayout rl_route_three,
                        TextView tvTollResult_one,
                        TextView tvTrafficLightsResult_one,
                        TextView tvTimeResult_one, TextView tvDistancerResult_one,
                        TextView tvStartAdd_one,
                        TextView tvTollResult_two,
                        TextView tvTrafficLightsResult_two,
                        TextView tvTimeResult_two, TextView tvDistancerResult_two,
                        TextView tvStartAdd_two,
                        TextView tvTollResult_three,
                        TextView tvTrafficLightsResult_three,
                        TextView tvTimeResult_three, TextView tvDistancerResult_three,
                        TextView tvStartAdd_three,
                        ImageView v_one, ImageView t_one,
                        ImageView v_two, ImageView t_two,
                        ImageView v_three, ImageView t_three) {
        // Fills up to three route cards from the first three overlays. Each larger size block sets
        // all three card visibilities again, so the last block that runs decides them: size 0
        // hides all, size 1 shows card one, size 2 shows cards one and two, and size 3 or more
        // shows all three. Overlays past the third are ignored.
        int size = routeOverlays.size();
        if (size == 0) {
            rl_route_one.setVisibility(View.GONE);
            rl_route_two.setVisibility(View.GONE);
            rl_route_three.setVisibility(View.GONE);
        }
        if (size >= 1) {
            // SparseArray keeps its keys sorted, so keyAt(0) is the smallest key. Cards follow
            // ascending key order, not the order the overlays were inserted.
            RouteOverLay routeOverLay_one = routeOverlays.get(routeOverlays.keyAt(0));
            AMapNaviPath naviPath_one = routeOverLay_one.getAMapNaviPath();
            rl_route_one.setVisibility(View.VISIBLE);
            rl_route_two.setVisibility(View.GONE);
            rl_route_three.setVisibility(View.GONE);
            int tollCost = naviPath_one.getTollCost();
            // A toll of 0 hides both the toll icon and its number instead of showing 0.
            if (tollCost == 0) {
                t_one.setVisibility(View.GONE);
                tvTollResult_one.setVisibility(View.GONE);
            } else {
                t_one.setVisibility(View.VISIBLE);
                tvTollResult_one.setVisibility(View.VISIBLE);
                tvTollResult_one.setText(tollCost + "");
            }
            int lightNumber = naviPath_one.getLightList().size();
            // Counts above 99 hide the light icon and number, so the shown count never has more
            // than two digits. A count of 0 is still shown.
            if (lightNumber > 99) {
                v_one.setVisibility(View.GONE);
                tvTrafficLightsResult_one.setVisibility(View.GONE);
            } else {
                v_one.setVisibility(View.VISIBLE);
                tvTrafficLightsResult_one.setVisibility(View.VISIBLE);
                tvTrafficLightsResult_one.setText(lightNumber + "");
            }
            tvTimeResult_one.setText(changeTime(naviPath_one.getAllTime()));
            tvDistancerResult_one.setText(changeDistance(naviPath_one.getAllLength()));
            // Only the text before the first comma is shown. For "A,B" the card shows "A", and a
            // label without a comma is shown whole.
            tvStartAdd_one.setText(naviPath_one.getLabels().split(",")[0]);
        }
        if (size >= 2) {
            rl_route_one.setVisibility(View.VISIBLE);
            rl_route_two.setVisibility(View.VISIBLE);
            rl_route_three.setVisibility(View.GONE);
            RouteOverLay routeOverLay_two = routeOverlays.get(routeOverlays.keyAt(1));
            AMapNaviPath naviPath_two = routeOverLay_two.getAMapNaviPath();
            int tollCost = naviPath_two.getTollCost();
            if (tollCost == 0) {
                t_two.setVisibility(View.GONE);
                tvTollResult_two.setVisibility(View.GONE);
            } else {
                t_two.setVisibility(View.VISIBLE);
                tvTollResult_two.setVisibility(View.VISIBLE);
                tvTollResult_two.setText(tollCost + "");
            }
            int lightNumber = naviPath_two.getLightList().size();
            if (lightNumber > 99) {
                v_two.setVisibility(View.GONE);
                tvTrafficLightsResult_two.setVisibility(View.GONE);
            } else {
                v_two.setVisibility(View.VISIBLE);
                tvTrafficLightsResult_two.setVisibility(View.VISIBLE);
                tvTrafficLightsResult_two.setText(lightNumber + "");
            }
            tvTimeResult_two.setText(changeTime(naviPath_two.getAllTime()));
            tvDistancerResult_two.setText(changeDistance(naviPath_two.getAllLength()));
            tvStartAdd_two.setText(naviPath_two.getLabels().split(",")[0]);
        }

        if (size >= 3) {
            rl_route_one.setVisibility(View.VISIBLE);
            rl_route_two.setVisibility(View.VISIBLE);
            rl_route_three.setVisibility(View.VISIBLE);
            RouteOverLay routeOverLay_three = routeOverlays.get(routeOverlays.keyAt(2));
            AMapNaviPath naviPath_three = routeOverLay_three.getAMapNaviPath();
            int tollCost = naviPath_three.getTollCost();
            if (tollCost == 0) {
                t_three.setVisibility(View.GONE);
                tvTollResult_three.setVisibility(View.GONE);
            } else {
                t_three.setVisibility(View.VISIBLE);
                tvTollResult_three.setVisibility(View.VISIBLE);
                tvTollResult_three.setText(tollCost + "");
            }
            int lightNumber = naviPath_three.getLightList().size();
            if (lightNumber > 99) {
                v_three.setVisibility(View.GONE);
                tvTrafficLightsResult_three.setVisibility(View.GONE);
            } else {
                v_three.setVisibility(View.VISIBLE);
                tvTrafficLightsResult_three.setVisibility(View.VISIBLE);
                tvTrafficLightsResult_three.setText(lightNumber + "");
            }
            tvTimeResult_three.setText(changeTime(naviPath_three.getAllTime()));
            tvDistancerResult_three.setText(changeDistance(naviPath_three.getAllLength()));
            tvStartAdd_three.setText(naviPath_three.getLabels().split(",")[0]);
        }
    }

    /**
     * 距离换算
     *
     * @param length
     * @return
     */
    public String changeDistance(int length) {
        // length is in metres. From 10 km up, integer division drops the rest: 12345 gives 12 and
        // "12公里". Below 10 km one decimal is shown: 9876 gives 9.876, formatted as "9.9公里". The
        // format uses the default locale, so the decimal mark follows the device's locale.
        String tips = "";
        int km = length / 1000;
        if (km >= 10) {
            tips = km + "公里";
        } else {
            tips = String.format("%.1f", (double) length / 1000) + "公里";
        }
        return tips;
    }

    /**
     * 秒数转换为时分文字
     *
     * @param time
     * @return
     */
    public String changeTime(long time) {
        int hour;// 时
        int minute;//分

        String times = "";
        // time is in seconds, and leftover seconds are dropped. Examples: 7200 gives "2小时", 3600
        // gives "60分钟", 3725 gives hour 1 and minute 2, so "1小时2分", and 59 gives "0分钟".
        hour = (int) (time / 3600);
        minute = (int) (time % 3600 / 60);
        // An hour value with zero minutes is written as a whole number of hours, except exactly
        // one hour, which is written as 60 minutes.
        if (hour > 0) {//小时有值
            if (minute == 0) {//分钟无值
                if (hour > 1) {
                    times = hour + "小时";
                } else {
                    times = "60分钟";
                }
            } else {
                times = hour + "小时" + minute + "分";
            }
        } else {//分钟有值
            times = minute + "分钟";
        }
        return times;
    }

    /**
     * Replaced on each getWeatherAndTrafficRestriction call. Only the latest search object is
     * kept.
     */
    WeatherSearch weatherSearch;
    WeatherListener weatherListener;

    /**
     * Results are delivered only to the listener set here. While it is null, successful live
     * results and failures are both dropped.
     */
    public void setWeatherListener(WeatherListener weatherListener) {
        this.weatherListener = weatherListener;
    }

    /**
     * Fits the camera around two points. A null start point or null map returns without doing
     * anything, and endPointLatlng must not be null. The bounds use the full screen width and half
     * the screen height from BaseActivity's static sizes, with 100 px padding. Any Throwable is
     * printed and the camera stays where it was.
     */
    public void zoomToSpan(AMap aMap, LatLonPoint startPointLatlng, LatLonPoint endPointLatlng) {
        if (startPointLatlng == null) {
            return;
        }
        if (aMap == null)
            return;
        try {
            LatLngBounds bounds = getLatLngBounds(startPointLatlng, endPointLatlng);
            int mapWidth = BaseActivity.widthPixels;
            int mapHeight = BaseActivity.heightPixels / 2;
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                    bounds, mapWidth,mapHeight, 100));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据起终点计算地图显示范围
     *
     * @return 包含起终点的范围
     */
    private LatLngBounds getLatLngBounds(LatLonPoint startPointLatlng, LatLonPoint endPointLatlng) {
        // When both points are the same, the bounds collapse to a single point.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPointLatlng.getLatitude(), startPointLatlng.getLongitude()));
        b.include(new LatLng(endPointLatlng.getLatitude(), endPointLatlng.getLongitude()));
        return b.build();
    }

    WeatherSearchQuery weatherSearchQuery;

    //实时天气
    public void getWeatherAndTrafficRestriction(Context context, String city) {
        // WEATHER_TYPE_LIVE asks for current conditions only, which come back through
        // onWeatherLiveSearched. The city string is passed as given.
        weatherSearchQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        weatherSearch = new WeatherSearch(context);
        // Registering this object means the result goes to onWeatherLiveSearched and then to
        // weatherListener.
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(weatherSearchQuery);
        weatherSearch.searchWeatherAsyn();
    }

    /**
     * Clears the map and draws the first path of the entry at pos. A null drive result means the
     * entry is a truck route, which is drawn as a multicoloured truck line. Otherwise the drive
     * route is drawn without node icons. pos must be valid and the chosen result must have at
     * least one path.
     */
    public void routeColorfulOverLay(Context context, List<TruckModel> truckRouteResultList, AMap aMap, int pos) {
        aMap.clear();

        if (truckRouteResultList.get(pos).getDriveRouteResult() == null) {
            // 绘制货车路线
            TruckRouteColorfulOverLay overlay = new TruckRouteColorfulOverLay(context, aMap,
                    truckRouteResultList.get(pos).getTruckRouteRestult().getPaths().get(0),
                    truckRouteResultList.get(pos).getTruckRouteRestult().getStartPos(),
                    truckRouteResultList.get(pos).getTruckRouteRestult().getTargetPos(), null);
            overlay.removeFromMap();//之前所有的线都remove掉
            overlay.setIsColorfulline(true);
            overlay.addToMap();
            // zoomToSpan on the overlay fits the camera to the drawn route.
            overlay.zoomToSpan();
        } else {
            // 绘制驾车路线
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(context, aMap,
                    truckRouteResultList.get(pos).getDriveRouteResult().getPaths().get(0),
                    truckRouteResultList.get(pos).getDriveRouteResult().getStartPos(),
                    truckRouteResultList.get(pos).getDriveRouteResult().getTargetPos(), null);
            overlay.setNodeIconVisibility(false);
            overlay.removeFromMap();//之前所有的线都remove掉
            overlay.addToMap();
            overlay.zoomToSpan();
        }
        // The loading dialog is dismissed only after drawing has been issued, so it stays up while
        // the overlay is built.
        BaseActivity.showLoaddingDialog(false, "");
    }

    /**
     * Fades the image from fully opaque to invisible over 750 ms and back again, forever, giving a
     * 1500 ms blink cycle. setAnimation only attaches the animation, and it runs when the view is
     * next drawn.
     */
    private void setFlickerAnimation(ImageView iv_image) {
        final Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(750); // duration - 750 ms
        animation.setInterpolator(new AccelerateDecelerateInterpolator()); // ease in and out
        animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
        iv_image.setAnimation(animation);
    }

    /**
     * Turns the live traffic layer on or off. aMap must not be null.
     */
    public void setTrafficEnabled(AMap aMap, boolean enabled) {
        aMap.setTrafficEnabled(enabled);
    }

    /**
     * Shows or hides the map's built-in zoom buttons.
     */
    public void setZoomControlsEnabled(AMap aMap, boolean enabled) {
        aMap.getUiSettings().setZoomControlsEnabled(enabled);
    }


    /**
     * With rCode 1000 and a live result present, the listener gets the weather text, the
     * temperature and true. With 1000 but no live result, the listener is not called at all. Any
     * other code gives the listener null, null and false.
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        if (rCode == 1000) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {

                if (weatherListener != null) {
                    weatherListener.getWeatherInfo(weatherLiveResult.getLiveResult().getWeather(),
                            weatherLiveResult.getLiveResult().getTemperature(),
                            true);
                }
            }
        } else if (weatherListener != null) {
            weatherListener.getWeatherInfo(null, null, false);
        }
    }

    /**
     * Left empty because this helper only issues WEATHER_TYPE_LIVE queries.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    /**
     * 开启页面状态判断是否有数据
     *
     * @param isShowLogin
     * @param isShowStart
     * @param rightClicked
     * @param rightLogo
     */
    public void isShowRightLogo(boolean isShowLogin, boolean isShowStart, ImageView rightClicked, LinearLayout rightLogo) {
        // If either flag is set, the clickable icon is hidden and the logo layout is shown. Only
        // when both flags are false does the clickable icon come back.
        if (isShowLogin || isShowStart) {//是否显示低dialog
            rightClicked.setVisibility(View.GONE);
            rightLogo.setVisibility(View.VISIBLE);
        } else {
            rightClicked.setVisibility(View.VISIBLE);
            rightLogo.setVisibility(View.GONE);
        }
    }

    /**
     * 天气管制控制
     * @param limit
     * @param iv_limit
     * @param limitText
     * @param lyWeather
     */
    public void isShowWeather(Limit limit, ImageView iv_limit, LinearLayout limitText, LinearLayout lyWeather) {
        // When no query was made, only the limit icon is shown. Otherwise the weather layout is
        // shown and limit views are added to limitText. Views are appended without removing
        // earlier ones, so each call adds another set.
        if (!limit.isIs_query()) {
            lyWeather.setVisibility(View.GONE);
            iv_limit.setVisibility(View.VISIBLE);
        } else {
            lyWeather.setVisibility(View.VISIBLE);
            iv_limit.setVisibility(View.GONE);
            try {
                // An empty number list means the text is shown instead. The exact text "不限" is
                // split into two one-character views, and any other text becomes a single view.
                if (limit.getLimitNub().size() == 0) {//代表直接是 不 限 进行设置
                    if (limit.getLimitText().equals("不限")) {

                        final WeatherTextView weatherTextViewA = new WeatherTextView(context, null, "不");
                        final WeatherTextView weatherTextViewB = new WeatherTextView(context, null, "限");
                        limitText.addView(weatherTextViewA);
                        limitText.addView(weatherTextViewB);
                    } else {
                        final WeatherTextView weatherTextView = new WeatherTextView(context, null, limit.getLimitText());
                        limitText.addView(weatherTextView);
                    }
                } else {
                    // One view per restricted number, in list order. For example [1, 6] adds two
                    // views reading "1" and "6".
                    for (int i = 0; i < limit.getLimitNub().size(); i++) {
                        final WeatherTextView weatherTextView = new WeatherTextView(context, null);
                        weatherTextView.setText("" + limit.getLimitNub().get(i));
                        limitText.addView(weatherTextView);
                    }
                }
            } catch (Exception e) {
                LogUtils.e(e.toString() + "------------Exception");
                lyWeather.setVisibility(View.GONE);
                iv_limit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据字符串返回资源id
     *
     * @param status
     * @return
     */
    public int getWeatherImage(String status) {
        // Maps a weather description to an icon id, and several descriptions share one icon. An
        // unlisted description falls back to the cloudy icon. status must not be null, because a
        // switch on a null String throws NullPointerException.
        switch (status) {
            case "晴":
                return R.mipmap.qing;
            case "多云":
                return R.mipmap.duoyun;
            case "阴":
                return R.mipmap.yin;
            case "雨夹雪":
                return R.mipmap.yujiaxue;
            case "小雨":
            case "小雨-中雨":
                return R.mipmap.xiaoyu;
            case "中雨":
            case "中雨-大雨":
            case "阵雨":
                return R.mipmap.zhongyu;
            case "大雨":
            case "雷阵雨":
            case "雷阵雨并伴有冰雹":
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大雨-暴雨":
            case "暴雨-大暴雨":
            case "大暴雨-特大暴雨":
                return R.mipmap.dayu;
            case "小雪":
            case "冻雨":
            case "小雪-中雪":
            case "弱高吹雪":
                return R.mipmap.xiaoxue;
            case "中雪":
            case "阵雪":
            case "中雪-大雪":
                return R.mipmap.zhongxue;
            case "大雪":
            case "暴雪":
            case "大雪-暴雪":
                return R.mipmap.daxue;
            case "扬沙":
            case "浮尘":
            case "飑":
                return R.mipmap.yangchen;
            case "强沙尘暴":
            case "沙尘暴":
            case "龙卷风":
                return R.mipmap.qiangshachenbao;
            case "霾":
            case "轻霾":
            case "雾":
                return R.mipmap.mai;
            default:
                return R.mipmap.duoyun;
        }
    }

    /**
     * 状态车辆Dialog控制
     * @param mContext
     * @param selectShow
     * @param selectDataList
     * @param isShow
     */
    @SuppressLint("WrongConstant")
    public VehicleDialog showVehicleDialog(Context mContext, RelativeLayout selectShow, List<VehicleModel> selectDataList, boolean isShow) {
        // With no vehicles, the selection panel is hidden and a dialog is built, shown and
        // returned. With vehicles, no dialog is made and null is returned, so callers must expect
        // null. The panel is toggled only when isShow is true.
        final VehicleDialog dialog;
        if (selectDataList.size() == 0) {
            selectShow.setVisibility(View.GONE);
            VehicleDialog.Builder builder = new VehicleDialog.Builder(mContext);
            builder.setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is dismissed before the bind screen opens, so it does not stay
                    // behind the new activity.
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, BindTerminalActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
            dialog.show();
            return dialog;
        } else {
            if (isShow) {
                if (selectShow.getVisibility() == View.VISIBLE) {
                    selectShow.setVisibility(View.GONE);
                } else {
                    selectShow.setVisibility(View.VISIBLE);
                }
            }
        }
        return null;
    }

    /**
     * 车辆Adapter控制
     * @param mSelectAdapter
     * @param lvTraffic
     * @param selectDataList
     * @return
     */
    public VehicleAdapterModel setVehicleAdapter(VehicleSelectedAdapter mSelectAdapter, ListView lvTraffic, List<VehicleModel> selectDataList) {
        // The result always uses a new list, so the caller's selectDataList is never changed.
        final List<VehicleModel> selectDataLists = new ArrayList<>();
        selectDataLists.addAll(selectDataList);
        // With an existing adapter, the stored vehicles replace the copy and are pushed into the
        // adapter. When nothing is stored, the adapter is left alone and the returned list is just
        // a copy of the input.
        if (mSelectAdapter != null) {
            if (Share.getInstance(context).readVehicle() != null) {
                selectDataLists.clear();
                selectDataLists.addAll(Share.getInstance(context).readVehicle());
                mSelectAdapter.setList(selectDataLists);
            }
        } else {
            // With no adapter yet, stored vehicles are appended after the input items, and a new
            // adapter over the combined list is attached to lvTraffic. Because of the append, an
            // item found in both lists appears twice.
            if (Share.getInstance(context).readVehicle() != null) {
                selectDataLists.addAll(Share.getInstance(context).readVehicle());
            }
            mSelectAdapter = new VehicleSelectedAdapter(context, selectDataLists);
            lvTraffic.setAdapter(mSelectAdapter);
        }
        // The returned pair carries the adapter, which may be new, and the exact list it was built
        // over or given, so the caller can keep both.
        return new VehicleAdapterModel(mSelectAdapter, selectDataLists);
    }

    /**
     * 返回自定义Marker图标
     *
     * @return
     */
    public int[] getCustomIcon() {
        // Builds a new 18-element array on each call, where index i holds drawable sou(i+2). Index
        // 0 is sou2 and index 17 is sou19.
        return new int[]{R.drawable.sou2, R.drawable.sou3, R.drawable.sou4, R.drawable.sou5, R.drawable.sou6, R.drawable.sou7, R.drawable.sou8, R.drawable.sou9, R.drawable.sou10, R.drawable.sou11, R.drawable.sou12, R.drawable.sou13, R.drawable.sou14, R.drawable.sou15, R.drawable.sou16, R.drawable.sou17, R.drawable.sou18, R.drawable.sou19};
    }

    /**
     * 设置起点
     * @param aMap
     * @param myLocationStyle
     * @param position
     * @param interval
     */
    public void setStartPoint(AMap aMap, MyLocationStyle myLocationStyle, int position, int interval) {
        // Works like setLocationStyle but uses the start-point icon and a transparent fill and
        // stroke, so no accuracy circle is visible. The passed style is replaced in the same way.
        myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_startpoint_bitmap));// 设置小蓝点的图标
        myLocationStyle.radiusFillColor(context.getResources().getColor(R.color.transparent));//设置圆形的填充颜色
        myLocationStyle.strokeColor(context.getResources().getColor(R.color.transparent));//设置圆形的边框颜色
        switch (position) {
            case 1:
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点
                break;
            case 2:
                myLocationStyle.myLocationType(4);//连续定位，视角移到中心点，定位点随设备方向旋转
                myLocationStyle.interval(interval);
                break;
            case 3:
                myLocationStyle.myLocationType(5);//连续定位，定位点随设备方向旋转，不移动视角
                myLocationStyle.interval(interval);
                break;
        }
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 设置图片资源
     * @param routeOverLay
     */
    public void setRouteOverlayOptions(RouteOverLay routeOverLay) {
        // Each traffic state gets its own texture: clear, unknown, slow, jam and heavy jam. A
        // separate arrow texture is drawn along the route.
        BitmapDescriptor smoothtexture = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_green);//畅通
        BitmapDescriptor unknowntexture = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_no);//未知
        BitmapDescriptor slowtexture = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_slow);//缓行

        BitmapDescriptor badtexture = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_bad);//拥堵
        BitmapDescriptor grayredtexture = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_grayred);//严重拥堵

        BitmapDescriptor lrTexture = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_aolr);//路线箭头
        RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
        // The options take Bitmaps, so each descriptor's bitmap is passed on before the options
        // are set on the overlay.
        routeOverlayOptions.setSmoothTraffic(smoothtexture.getBitmap());
        routeOverlayOptions.setUnknownTraffic(unknowntexture.getBitmap());
        routeOverlayOptions.setSlowTraffic(slowtexture.getBitmap());
        routeOverlayOptions.setJamTraffic(badtexture.getBitmap());
        routeOverlayOptions.setVeryJamTraffic(grayredtexture.getBitmap());

        routeOverlayOptions.setArrowOnTrafficRoute(lrTexture.getBitmap());
        routeOverLay.setRouteOverlayOptions(routeOverlayOptions);
    }
}
