/*
 * Shows a searchable city picker and returns the chosen city as result code 205. getCityList
 * parses the bundled JSON city list and sorts it by py, and ListAdapter draws it under a header
 * view that holds the located city, the history grid and the hot-city grid. Typing filters
 * ShowCity_lists and hides the header, and the letter side bar jumps to the first shown city of a
 * letter while a floating overlay shows that letter. Each selection path appends the name to the
 * history in Share, removes duplicates, stores it and finishes. onCreate must fill ShowCity_lists
 * before building ListAdapter, because the adapter's constructor indexes that list.
 */
package com.altator.travel.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.altator.travel.R;
import com.altator.travel.dialog.PublicDialog;
import com.altator.travel.listener.GridViewOnItemClickListener;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 显示地区列表/可搜索
 */
@SuppressLint({"NewApi", "HandlerLeak"})
public class ActivitySelectCity extends AppCompatActivity implements View.OnClickListener, GridViewOnItemClickListener {

    private static final int SHOWDIALOG = 2;
    private static final int DISMISSDIALOG = 3;
    private ListAdapter adapter;
    private TextView overlay;
    private MyLetterListView myLetterListView;

    // Maps a section letter to the index of the first city with that letter in the full sorted
    // list. ListAdapter's constructor replaces the map created in onCreate, and filtering does not
    // rebuild it.
    private HashMap<String, Integer> alphaIndexer;
    private ListView mListView;
    private TextView mTvCancle;
    // Has one slot per city in the full list. Only the first index of each letter group holds the
    // letter and the other slots stay null, so it must be read at indexes taken from alphaIndexer.
    private String[] sections;
    private Handler handler;
    private OverlayThread overlayThread;
    private ContainsEmojiEditText mEditText;
    // The list the adapter shows. It is either the same object as allCity_lists (empty query) or a
    // new filtered list, and it is reassigned on every text change.
    private ArrayList<City> ShowCity_lists;
    private RelativeLayout layhead;
    // The full sorted city list, filled once in onCreate. It is never filtered in place, so each
    // search starts from every city.
    private ArrayList<City> allCity_lists;
    private List<String> historyCitys = new ArrayList<String>();
    private List<String> hotCityList = new ArrayList<String>();
    private TextView mTvLocation, mTvHot, mTvCity;
    private LinearLayout mLinCity;
    public AMapLocationClient mLocationClient = null;
    // Called by the location client on each fix. Only a fix with a non-empty city fills the
    // coordinates and lngCityName. An empty city clears lngCityName, which makes a tap on the
    // located-city row show a toast instead of returning.
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            String city = location.getCity();
            LogUtils.e(location.toString());
            if (city != null && !city.equals("")) {
                mLatitude = "" + location.getLatitude();
                mLongitude = "" + location.getLongitude();
                lngCityName = city;
                mTvCity.setText(lngCityName);
            } else {
                lngCityName = "";
                mTvCity.setText("正在定位...");
            }
        }
    };
    public AMapLocationClientOption mLocationOption = null;
    // Filled as text from the listener, together with lngCityName. They are only sent back from
    // the mLinCity tap, and that tap requires a non-empty lngCityName.
    private String mLongitude = "", mLatitude;
    private String lngCityName = "";
    private View headView;
    private MyGridView mGridViewHistory, mGridViewHot;
    private GridAdapter mHistoryGridAdapter;
    private GridAdapter mHotGridAdapter;
    private LinearLayout mLinHistoryCity;
    // Passed to each GridAdapter and handed back in onItemClick, so one callback can tell a
    // hot-city tap from a history tap.
    private int HOT_TYPE = 1, HISTORY_TYPE = 2;
    private LinearLayout mLinHeadViewParent;

    // Request code matched in onRequestPermissionsResult; results with other codes are ignored
    // there.
    public final int PERMISSIONS_REQUEST = 1221;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcity);
        // Inflated with no parent, so its children are looked up on headView instead of the
        // activity. The same instance is added and removed as the list header as the query
        // changes.
        headView = LayoutInflater.from(ActivitySelectCity.this).inflate(R.layout.city_list_headview, null);
        mTvCancle = findViewById(R.id.mTvCancle);
        mEditText = findViewById(R.id.mEditText);
        layhead = findViewById(R.id.layhead);
        mListView = findViewById(R.id.mListView);
        myLetterListView = findViewById(R.id.myLetterListView);
        mTvLocation = findViewById(R.id.mTvLocation);
        mTvHot = findViewById(R.id.mTvHot);
        mLinHistoryCity = headView.findViewById(R.id.mLinHistoryCity);

        mTvCity = headView.findViewById(R.id.mTvCity);
        mLinCity = headView.findViewById(R.id.mLinCity);
        mGridViewHistory = headView.findViewById(R.id.mGridViewHistory);
        mGridViewHot = headView.findViewById(R.id.mGridViewHot);
        mLinHeadViewParent = headView.findViewById(R.id.mLinHeadViewParent);

        mTvCancle.setOnClickListener(this);
        mLinCity.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);
        mTvHot.setOnClickListener(this);

        allCity_lists = new ArrayList<City>();
        myLetterListView.setVisibility(View.VISIBLE);
        mTvCancle = findViewById(R.id.mTvCancle);
        myLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // Temporary map; the ListAdapter constructor below assigns a fresh map built from the
        // sorted list.
        alphaIndexer = new HashMap<>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // List positions include header rows, so the header count is subtracted to index
                // ShowCity_lists. The count is 1 with an empty query and 0 while filtering. A tap
                // on the header row itself picks no city.
                int headViewCount = mListView.getHeaderViewsCount();
                if (position < headViewCount) {
                    return;
                }

                // Appends the tapped name to the stored history and removes earlier duplicates, so
                // a city picked again moves to the end. Example: [A, B] plus A gives [A, B, A]; at
                // i=0, j=2 matches, so remove(0) leaves [B, A].
                List<String> outHistorySelectorCity = Share.getInstance(ActivitySelectCity.this).outHistorySelectorCity();
                LogUtils.e(ShowCity_lists.get(position - headViewCount).toString());
                outHistorySelectorCity.add(ShowCity_lists.get(position - headViewCount).n);
                for (int i = 0; i < outHistorySelectorCity.size(); i++) {
                    for (int j = i + 1; j < outHistorySelectorCity.size(); j++) {
                        if (outHistorySelectorCity.get(i).equals(outHistorySelectorCity.get(j))) {
                            outHistorySelectorCity.remove(i);
                        }
                    }
                }
                Share.getInstance(ActivitySelectCity.this).inPutHistorySelectorCity(outHistorySelectorCity);
                // List entries carry no coordinates, so latitude and longitude go back empty. Only
                // the located-city path sends real values.
                Intent intent = new Intent();
                intent.putExtra("lngCityName", ShowCity_lists.get(position - headViewCount).n);
                intent.putExtra("latitude", "");
                intent.putExtra("longitude", "");
                setResult(205, intent);
                finish();
            }
        });
        // initData needs the grids found on headView above. initOverlay must run before the first
        // letter touch, because the listener writes to overlay.
        initData();
        initGps2();
        initOverlay();

        // ShowCity_lists aliases the full list here, so with no query the adapter shows every
        // city.
        allCity_lists.addAll(getCityList());
        ShowCity_lists = allCity_lists;
        // The constructor reads ShowCity_lists to build alphaIndexer and sections, so this must
        // follow the assignment above.
        adapter = new ListAdapter(this);
        mListView.addHeaderView(headView);
        mListView.setAdapter(adapter);

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard; filtering already happened in
                // afterTextChanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) ActivitySelectCity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    return true;
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @SuppressLint("DefaultLocale")
            @Override
            public void afterTextChanged(Editable s) {
                // Each change filters from the full list, so deleting characters widens the
                // results again.
                ShowCity_lists = allCity_lists;
                // While text is present the header is removed, and the count check stops a second
                // removal. A city matches when its name contains the query as typed, or its py
                // contains it ignoring case; for example "Bei" matches py "beijing".
                if (s.length() > 0) {
                    if (mListView.getHeaderViewsCount() > 0) {
                        mListView.removeHeaderView(headView);
                    }
                    ArrayList<City> cityList = new ArrayList<City>();
                    for (int i = 0; i < ShowCity_lists.size(); i++) {
                        if (ShowCity_lists.get(i).n.indexOf(mEditText
                                .getText().toString()) != -1
                                || ShowCity_lists
                                .get(i)
                                .py
                                .toLowerCase()
                                .indexOf(
                                        mEditText.getText()
                                                .toString()
                                                .toLowerCase()) != -1) {
                            cityList.add(ShowCity_lists.get(i));
                        }
                    }
                    ShowCity_lists = cityList;
                } else {
                    // Clearing the query brings back the header above the full list.
                    mListView.addHeaderView(headView);
                }

                // getCount and getView read ShowCity_lists on each call, so the new list shows
                // without a new adapter.
                adapter.notifyDataSetChanged();
            }
        });
    }

    // Letters with no entry in alphaIndexer do nothing: no scroll and no overlay.
    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                // alphaIndexer holds positions in the full list, so the row is the first shown
                // city with that letter, which differs while a query filters the list. List
                // positions count the header row before the cities.
                for (int i = 0; i < ShowCity_lists.size(); i++) {
                    if (getAlpha(ShowCity_lists.get(i).getPy()).equals(s)) {
                        mListView.setSelection(i + mListView.getHeaderViewsCount());
                        break;
                    }
                }
                // position is the full-list index of the letter's first city, and that slot of
                // sections always holds the letter.
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Cancelling the pending hide before posting again keeps the overlay up while the
                // finger slides, and hides it 1.5 s after the last letter change.
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }

    }

    // Runs on the main-thread Handler created in onCreate, not on a thread of its own; it only
    // hides the letter overlay.
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    public class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        final int VIEW_TYPE = 3;

        /**
         * Groups cities by letter: row i starts a section when its letter differs from row i-1,
         * and row 0 always starts one because it is compared with " ". Example: py values anshan,
         * baoding, beijing give alphaIndexer {A:0, B:1} and sections [A, B, null].
         */
        public ListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            alphaIndexer = new HashMap<>();
            sections = new String[ShowCity_lists.size()];
            for (int i = 0; i < ShowCity_lists.size(); i++) {
                String currentStr = getAlpha(ShowCity_lists.get(i).getPy());
                String previewStr = (i - 1) >= 0 ? getAlpha(ShowCity_lists.get(i - 1).getPy()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(ShowCity_lists.get(i).getPy());
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }

        }

        @Override
        public int getCount() {
            return ShowCity_lists.size();
        }

        @Override
        public Object getItem(int position) {
            return ShowCity_lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * getItemViewType returns only 0 or 2, which stays below this count, as the framework
         * requires.
         */
        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is used only for the first row while the query is empty; every other row is
            // type 2.
            if (position == 0 && mEditText.getText().length() == 0) {
                return 0;
            } else {
                return 2;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            getItemViewType(position);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.alpha = convertView
                        .findViewById(R.id.alpha);
                holder.name = convertView
                        .findViewById(R.id.name);
                holder.mTvLine = convertView.findViewById(R.id.mTvLine);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Finds the first place where the query appears in the city name so that part can be
            // coloured. Example: name "ABCD" and query "BC" give start 1 and end 3, and setting i
            // to chars.length stops the scan.
            String mCity = ShowCity_lists.get(position).getN();
            char[] chars = mCity.toCharArray();
            int size = mEditText.length();
            int start = 0, end = 0;
            // 找出搜索文字在城市名中的位置，用于高亮显示
            for (int i = 0; i < chars.length; i++) {
                String part = "";
                for (int j = i; j < i + size && j < chars.length; j++) {
                    part += chars[j];
                }
                // When the name does not contain the query (for example a py-only match or an
                // empty query), start and end stay 0 and the span colours nothing.
                if (part.equals(mEditText.getText().toString())) {
                    start = i;
                    end = i + size;
                    i = chars.length;
                }
            }
            SpannableStringBuilder style = new SpannableStringBuilder(mCity);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name.setText(style);
            // Compares with the previous row of the shown list, not the full list, so a filtered
            // list regroups. The first row of a group shows its letter and hides the divider;
            // later rows do the reverse.
            String currentStr = getAlpha(ShowCity_lists.get(position).getPy());
            String previewStr = (position - 1) >= 0 ? getAlpha(ShowCity_lists.get(position - 1).getPy()) : " ";
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.mTvLine.setVisibility(View.GONE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
                holder.mTvLine.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Saved with setTag, so recycled rows skip the findViewById lookups.
         */
        private class ViewHolder {
            TextView alpha;
            TextView mTvLine;
            TextView name;
        }

    }

    // Orders cities by py alone using String.compareTo, which compares UTF-16 code units.
    // Uppercase letters therefore sort before lowercase ones, and the letter groups built from
    // this order depend on it.
    Comparator comparator = new Comparator<City>() {
        public int compare(City o1, City o2) {
            String py1 = o1.getPy();
            String py2 = o2.getPy();
            int flag = py1.compareTo(py2);
            if (flag == 0) {
                return py1.compareTo(py2);
            } else {
                return flag;
            }
        }
    };

    // The JSON comes from the string resource R.string.citys and Gson maps it onto CityModel. The
    // list is sorted in place and a new one is parsed on each call.
    private ArrayList<City> getCityList() {
        String sysJson = getResources().getString(R.string.citys);
        Gson gson = new Gson();
        CityModel cityModel = gson.fromJson(sysJson, CityModel.class);
        ArrayList<City> cities = cityModel.getCity();
        Collections.sort(cities, comparator);
        return cities;

    }

    // Appends a fixed set of nine names to hotCityList, so onItemClick can read the tapped name by
    // grid position. It is called once, from initData.
    public void getHotCity() {
        List<String> hotCitys = new ArrayList<>();
        hotCitys.add("北京市");
        hotCitys.add("上海市");
        hotCitys.add("广州市");
        hotCitys.add("武汉市");
        hotCitys.add("天津市");
        hotCitys.add("沈阳市");
        hotCitys.add("西安市");
        hotCitys.add("南京市");
        hotCitys.add("杭州市");
        hotCityList.addAll(hotCitys);
        mHotGridAdapter = new GridAdapter(this, hotCityList, this, HOT_TYPE);
        mGridViewHot.setAdapter(mHotGridAdapter);


    }


    private void initData() {
        getHotCity();
        // History comes from Share. An empty history hides the history block, and a non-empty one
        // gets its own GridAdapter.
        historyCitys.addAll(Share.getInstance(ActivitySelectCity.this).outHistorySelectorCity());
        if (historyCitys.size() > 0) {
            mHistoryGridAdapter = new GridAdapter(ActivitySelectCity.this, historyCitys, this, HISTORY_TYPE);
            mGridViewHistory.setAdapter(mHistoryGridAdapter);
            mLinCity.setVisibility(View.VISIBLE);
        } else {
            mLinHistoryCity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel finishes without setting a result. A tap on the located-city row returns the city
        // with its coordinates only once a fix has named a city.
        switch (v.getId()) {
            case R.id.mTvCancle:
                finish();
                break;
            case R.id.mLinCity:
                if (!lngCityName.equals("")) {
                    List<String> outHistorySelectorCity = Share.getInstance(this).outHistorySelectorCity();
                    outHistorySelectorCity.add(lngCityName);

                    for (int i = 0; i < outHistorySelectorCity.size(); i++) {
                        for (int j = i + 1; j < outHistorySelectorCity.size(); j++) {
                            if (outHistorySelectorCity.get(i).equals(outHistorySelectorCity.get(j))) {
                                outHistorySelectorCity.remove(i);
                            }
                        }
                    }
                    Share.getInstance(this).inPutHistorySelectorCity(outHistorySelectorCity);
                    Intent intent = new Intent();
                    intent.putExtra("lngCityName", lngCityName);
                    intent.putExtra("latitude", mLatitude);
                    intent.putExtra("longitude", mLongitude);
                    setResult(205, intent);
                    finish();
                } else {
                    // Without a located city, only API 23 and later show the "locating" toast;
                    // older versions do nothing on the tap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ToastUtil.showToast(this, "正在定位当前位置...");
                    }
                }
                break;
            // Both shortcuts scroll to position 0, which is the header row while no query is
            // active.
            case R.id.mTvLocation:
                mListView.setSelection(0);
                break;
            case R.id.mTvHot:
                mListView.setSelection(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // The client is stopped before it is destroyed, so no more fixes reach the listener
            // after the views go away.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // The letter overlay is a window of its own (initOverlay), so it goes with the activity.
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
    }

    /**
     * 重新开始定位
     */
    public void initGPS() {
        // Resets the shown text, then builds and starts a new client through initGps2. It runs
        // when the location permission is granted.
        mTvCity.setText("正在定位..");
        initGps2();
    }

    @Override
    public void onItemClick(int position, int type) {
        if (type == HOT_TYPE) {

            List<String> outHistorySelectorCity = Share.getInstance(this).outHistorySelectorCity();
            outHistorySelectorCity.add(hotCityList.get(position));

            for (int i = 0; i < outHistorySelectorCity.size(); i++) {
                for (int j = i + 1; j < outHistorySelectorCity.size(); j++) {
                    if (outHistorySelectorCity.get(i).equals(outHistorySelectorCity.get(j))) {
                        outHistorySelectorCity.remove(i);
                    }
                }
            }
            Share.getInstance(this).inPutHistorySelectorCity(outHistorySelectorCity);
            Intent intent = new Intent();
            intent.putExtra("lngCityName", hotCityList.get(position));
            intent.putExtra("latitude", "");
            intent.putExtra("longitude", "");
            setResult(205, intent);
            finish();
        } else if (type == HISTORY_TYPE) {
            List<String> outHistorySelectorCity = Share.getInstance(this).outHistorySelectorCity();
            outHistorySelectorCity.add(historyCitys.get(position));

            for (int i = 0; i < outHistorySelectorCity.size(); i++) {
                for (int j = i + 1; j < outHistorySelectorCity.size(); j++) {
                    if (outHistorySelectorCity.get(i).equals(outHistorySelectorCity.get(j))) {
                        outHistorySelectorCity.remove(i);
                    }
                }
            }
            Share.getInstance(this).inPutHistorySelectorCity(outHistorySelectorCity);
            Intent intent = new Intent();
            intent.putExtra("lngCityName", historyCitys.get(position));
            intent.putExtra("latitude", "");
            intent.putExtra("longitude", "");
            setResult(205, intent);
            finish();
        }
    }


    // The overlay is added as its own application window, with flags that leave touches and focus
    // to the list and side bar beneath. It starts invisible, and the letter listener shows it.
    private void initOverlay() {
        overlay = (TextView) LayoutInflater.from(this).inflate(
                R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    // Returns the uppercase first letter of a py value, "#" for blank or non-letter starts, and
    // "&" for exactly "-". Examples: "beijing" gives "B" and " 9x" gives "#".
    private String getAlpha(String str) {
        if (str.equals("-")) {
            return "&";
        }
        if (str == null) {
            return "#";
        }

        if (str.trim().length() == 0) {
            return "#";
        }

        char c = str.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else {
            return "#";
        }
    }


    /**
     * 初始化定位参数实体
     */
    private void initGps2() {
        // The listener is set before startLocation, so the first fix is not missed. The new client
        // replaces whatever mLocationClient held.
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回传感器信息
        mLocationOption.setSensorEnable(true);

        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // Address data is requested because the listener reads getCity, and the cache is disabled
        // so each 2-second fix is fresh.
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(true);

        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();


    }

    /**
     * 初始化定位实体
     */
    public void setLocaltion(AMapLocationClient mLocationClient, AMapLocationClientOption mLocationOption, AMapLocationListener mLocationListener) {
        // Builds and starts a client with a 20-second HTTP timeout only when the client passed in
        // is null. All its work uses the parameters, not the fields of the same names.
        if (null == mLocationClient) {
            //初始化定位
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //设置是否返回传感器信息
            mLocationOption.setSensorEnable(true);
            //设置为精确度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            //设置是否允许模拟位置信息
            mLocationOption.setMockEnable(true);
            //设置超时时间（20秒）
            mLocationOption.setHttpTimeOut(20000);
            mLocationOption.setLocationCacheEnable(false);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * 处理权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is read. Granting restarts location, and denial offers a
        // dialog that opens the app-details settings screen.
        if (requestCode == PERMISSIONS_REQUEST) {
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED://同意获取定位权限
                    initGPS();
                    break;
                case PackageManager.PERMISSION_DENIED://禁止获取定位权限
                    PublicDialog.Builder builder = new PublicDialog.Builder(this, "未读取到位置的权限,是否去设置中打开权限");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //启动权限设置页面
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The settings screen is opened for the package named by this fixed
                            // string.
                            Uri uri = Uri.fromParts("package", "com.altator.navigator", null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
            }
        }
    }
}
