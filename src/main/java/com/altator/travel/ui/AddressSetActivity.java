/*
 * Lets the user view and edit a list of saved addresses, picking new places through an AMap
 * keyword search. The list is loaded on start and replaced each time the JSON-RPC layer returns an
 * Address answer, whether from a load, add, update or delete. Tapping add, or one of the first two
 * rows, opens a search panel. Typing there fetches input tips, while the IME search key,
 * search(text) or onItemClick run a paged POI search of nine items per page. Picking a tip,
 * history entry or POI stores it in history and sends an add or update request chosen by
 * searchType, using selectedPosition as the row index.
 */
package com.altator.travel.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.altator.travel.R;
import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.contract.OnItemSelectedListener;
import com.altator.travel.dialog.PublicDialog;
import com.altator.travel.gson.Address;
import com.altator.travel.gson.AddressInfo;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.model.Result;
import com.altator.travel.java_json_rpc.postmodel.AddAddress;
import com.altator.travel.java_json_rpc.postmodel.Address_object;
import com.altator.travel.java_json_rpc.postmodel.DelAddress;
import com.altator.travel.java_json_rpc.postmodel.UpdateAddress;
import com.altator.travel.listener.SearchTableListener;
import com.altator.travel.model.adapter.AddressAdapter2;
import com.altator.travel.model.adapter.RecycleAdapter;
import com.altator.travel.model.adapter.SearchTableAdapter;
import com.altator.travel.model.entity.HistoryInfo;
import com.altator.travel.model.entity.LatLonPointInfo;
import com.altator.travel.utils.KeybordS;
import com.altator.travel.utils.ListViewUtils;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.NetWorkUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 地址设置
 */
public class AddressSetActivity extends BaseActivity implements View.OnClickListener, OnItemSelectedListener
        , SearchTableListener, TextView.OnEditorActionListener, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener, Result {

    private TextView mTvTitle;
    private ImageView mImageViewBack;
    private MyListView mListView;
    private RelativeLayout mRelAdd;
    /**
     * Paged result list of nine POIs per page; pull-down asks for the previous page and pull-up
     * for the next.
     */
    private PullToRefreshListView mRecyclerViewPoiResult;
    private RecyclerView searchRecyclerView;
    //root view
    private RelativeLayout mRelIncludeSearch;
    /**
     * Container of the POI results; it becomes visible only when a search page has at least one
     * item, and cancel, the result title or back hide it.
     */
    private LinearLayout mLinPoiResultParent;
    /**
     * Network error banner in the search panel, shown when the device is offline while typing or
     * on retry.
     */
    private RelativeLayout mRelSearchNetError;
    private TextView mTvSearchNetErrorRefresh;


    //搜索相关
    private TextView mTvPoiResult;
    private ImageView searchBack;
    private EditText searchEditText;
    private String userId;
    private LinearLayout searchBottom;
    InputtipsQuery inputquery;
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Read only by setTargets: -1 posts addAddress, -2 posts updateAddress, and any other value
     * sends nothing, so it must be set before a pick handler runs.
     */
    private int searchType;// -1 新增地址，-2 修改地址

    //适配器
    private AddressAdapter2 mAdapter;
    private List<AddressInfo> mList = new ArrayList<>();
    /**
     * Also sent as the row index of updateAddress and delAddress; positions 0 and 1 make the pick
     * handlers use fixed names.
     */
    private int selectedPosition = -1;//当前位置
    /**
     * Trimmed field text as of the last gated text change; onGetInputtips drops results while it
     * is empty.
     */
    private String searchKey = "";
    /**
     * Gate for searchTextWatcher: cleared before the code empties the field so that setText("")
     * does not reload history or request tips, and set again when the panel is opened.
     */
    private boolean searchEditTextTag = true;

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A programmatic clear with the gate off ends here, leaving the search table
            // untouched.
            if (!searchEditTextTag) {
                return;
            }
            searchKey = s.toString().trim();
            // An empty field shows the history table again; non-empty text asks for input tips
            // only when online, otherwise it shows the error banner.
            if (s.length() == 0) {
                try {
                    initSearchTable();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (!NetWorkUtils.getNetStatus(AddressSetActivity.this)) {
                mRelSearchNetError.setVisibility(View.VISIBLE);
            } else {
                mRelSearchNetError.setVisibility(View.GONE);
                inputQuery(searchKey, MyApplication.cityName);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvPoiResult = findViewById(R.id.mTvPoiResult);
        searchBack = findViewById(R.id.searchBack);
        searchBottom = findViewById(R.id.searchBottom);
        searchEditText = findViewById(R.id.searchEditText);
        searchRecyclerView = findViewById(R.id.searchRecyclerView);
        mRecyclerViewPoiResult = findViewById(R.id.mRecyclerViewPoiResult);
        mRelIncludeSearch = findViewById(R.id.mRelIncludeSearch);
        mLinPoiResultParent = findViewById(R.id.mLinPoiResultParent);
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mListView = findViewById(R.id.mListView);
        mRelAdd = findViewById(R.id.mRelAdd);
        mRelSearchNetError = findViewById(R.id.mRelSearchNetError);
        mTvSearchNetErrorRefresh = findViewById(R.id.mTvSearchNetErrorRefresh);

        searchEditText.addTextChangedListener(searchTextWatcher);

        mImageViewBack.setOnClickListener(this);
        searchBack.setOnClickListener(this);
        mRelAdd.setOnClickListener(this);
        mTvPoiResult.setOnClickListener(this);
        mTvSearchNetErrorRefresh.setOnClickListener(this);

        mTvTitle.setText(getResources().getString(R.string.address_set));


        mAdapter = new AddressAdapter2(mList, this, this);
        mListView.setAdapter(mAdapter);
        ListViewUtils.measureListViewWrongHeight(mListView);

        //////初始化查询==========
        new ListViewUtils().initListView(mRecyclerViewPoiResult, true, true);
        // Starts with no data; onPoiSearched fills it one page at a time through update.
        recyclerAdapter = new RecycleAdapter(this, null, null, null);
        View headView = LayoutInflater.from(this).inflate(R.layout.poi_result_header, null);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.poi_result_footer, null);
        TextView tvCancle = bottomView.findViewById(R.id.mTvCancle);
        // The footer's cancel hides only the results, so the search panel stays open.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLinPoiResultParent.setVisibility(View.GONE);
            }
        });

        mRecyclerViewPoiResult.getRefreshableView().addHeaderView(headView);
        mRecyclerViewPoiResult.getRefreshableView().addFooterView(bottomView);

        mRecyclerViewPoiResult.setAdapter(recyclerAdapter);
        mRecyclerViewPoiResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down steps back a page; from page 1 this makes queryPage 0, which query
                // turns back into 1 and answers by ending the refresh spinner only.
                queryPage--;
                query(searchName);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page of the last searched text; onPoiSearched steps
                // back again if that page is empty.
                queryPage++;
                query(searchName);
            }
        });
    }

    @Override
    protected void initData() {
        userId = Share.getInstance(this).getUserId();
        // Coordinates from the Intent default to 0 when absent; they are only handed to the POI
        // adapter with each page.
        latLonPoint = new LatLonPoint(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
        // The answer arrives in onResult as an Address and fills the list through updateAddress.
        netWorkRequest.post("getAddress", Share.getInstance(this).getToken());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvSearchNetErrorRefresh:
                if (!NetWorkUtils.getNetStatus(this)) {
                    mRelSearchNetError.setVisibility(View.VISIBLE);
                } else {
                    mRelSearchNetError.setVisibility(View.GONE);
                    searchKey = searchEditText.getText().toString().trim();
                    // Retry mirrors afterTextChanged but reads the field directly; with the gate
                    // off it stops here after hiding the banner.
                    if (!searchEditTextTag) {
                        return;
                    }
                    if (searchKey.length() == 0) {
                        try {
                            initSearchTable();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!NetWorkUtils.getNetStatus(this)) {
                            mRelSearchNetError.setVisibility(View.VISIBLE);
                        } else {
                            mRelSearchNetError.setVisibility(View.GONE);
                            inputQuery(searchKey, MyApplication.cityName);
                        }
                    }
                }
                break;
            case R.id.mTvPoiResult:
                mLinPoiResultParent.setVisibility(View.GONE);
                break;
            case R.id.mRelAdd:
            case R.id.mImageViewBack:
                // Add and back share this case; add resets selectedPosition and searchType to -1
                // so a later pick posts addAddress.
                if (view.getId() == R.id.mRelAdd) {
                    selectedPosition = -1;
                    mRelIncludeSearch.setVisibility(View.VISIBLE);
                    searchEditTextTag = true;
                    searchType = -1;
                    try {
                        initSearchTable();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.searchBack:
                mRelIncludeSearch.setVisibility(View.GONE);
                // Hides the panel without clearing the field or the gate, so the old text is still
                // there when the panel opens again.
                KeybordS.closeKeybord(searchEditText, this);
                break;
        }
    }

    @Override
    public void onItemSelected(int position, boolean selectedStatus) {
        // Only selections with selectedStatus true act: rows 0 and 1 are edited through the search
        // panel with searchType -2, and every later row offers deletion.
        if (selectedStatus) {
            selectedPosition = position;
            switch (position) {
                case 0:
                case 1:
                    searchEditTextTag = true;
                    mRelIncludeSearch.setVisibility(View.VISIBLE);
                    searchType = -2;
                    try {
                        initSearchTable();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    PublicDialog.Builder builder = new PublicDialog.Builder(this, "是否删除当前地址");
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The stored row index is sent as the delete target; an Address answer
                            // comes back through onResult and refreshes the list.
                            netWorkRequest.post("delAddress", new DelAddress(Share.getInstance(AddressSetActivity.this).getToken(), selectedPosition));
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });
                    builder.create().show();
                    break;
            }

        }
    }


    @Override
    public void onHistoryItemSelected(int selectedPosition) {

    }

    /**
     * Builds the request body from the pick, with coordinates turned into strings by
     * concatenation, e.g. 31.2 becomes "31.2".
     */
    private void setTargets(double latitude, double longitude, String name, String address, int type) {
        if (type == -1) {
            netWorkRequest.post("addAddress", new AddAddress(Share.getInstance(this).getToken(), new Address_object(name, address, new Address_object.DetailBean(latitude + "", longitude + ""))));
        } else if (type == -2) {
            // Update reuses selectedPosition as the row index, so it relies on onItemSelected
            // having stored it.
            netWorkRequest.post("updateAddress", new UpdateAddress(Share.getInstance(this).getToken(), selectedPosition, new Address_object(name, address, new Address_object.DetailBean(latitude + "", longitude + ""))));
        }


    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onlocalClickListener(PoiResult poiResult) {

    }

    @Override
    public void onlocalClickListener(Tip tip) {

        double latitude = tip.getPoint().getLatitude();
        double longitude = tip.getPoint().getLongitude();
        String name = "";
        String address = "";
        // Rows 0 and 1 keep fixed labels as the name and put the tip's name into the address; any
        // other row uses the tip's own name and address.
        if (selectedPosition == 0) {
            name = "家";
            address = tip.getName();
        } else if (selectedPosition == 1) {
            name = "公司";
            address = tip.getName();
        } else {
            name = tip.getName();
            address = tip.getAddress();
        }

        mRelIncludeSearch.setVisibility(View.GONE);
        // The gate goes off before the field is cleared, so the clear neither reopens history nor
        // requests tips.
        searchEditTextTag = false;
        searchEditText.setText("");
        mLinPoiResultParent.setVisibility(View.GONE);
        // History keeps the tip's own name and address, not the labelled values sent to the
        // server.
        Share.getInstance(this).putHistory(tip.getName(), tip.getAddress(), new LatLonPointInfo(latitude, longitude));
        setTargets(latitude, longitude, name, address, searchType);
    }

    @Override
    public void onlocalClickListener(HistoryInfo tip) {
        mRelIncludeSearch.setVisibility(View.GONE);
        searchEditTextTag = false;
        searchEditText.setText("");
        mLinPoiResultParent.setVisibility(View.GONE);
        String name = "";
        String address = "";
        if (selectedPosition == 0) {
            name = "家";
            address = tip.getName();
        } else if (selectedPosition == 1) {
            name = "公司";
            address = tip.getName();
        } else {
            name = tip.getName();
            address = tip.getAddress();
        }

        // History entries carry a LatLonPointInfo, read with getLat and getLng, and are written
        // back to history before the request is sent.
        double latitude = tip.getPoint().getLat();
        double longitude = tip.getPoint().getLng();
        Share.getInstance(this).putHistory(tip.getName(), tip.getAddress(), new LatLonPointInfo(latitude, longitude));
        setTargets(latitude, longitude, name, address, searchType);
    }

    @Override
    public void onlocalClickListener(PoiItem poiItem) {
        double latitude = poiItem.getLatLonPoint().getLatitude();
        double longitude = poiItem.getLatLonPoint().getLongitude();
        LogUtils.e(poiItem.getProvinceName() + "==getProvinceName");
        LogUtils.e(poiItem.getSnippet() + "==getSnippet");
        LogUtils.e(poiItem.getAdName() + "==getAdName");
        LogUtils.e(poiItem.getTitle() + "==getTitle");
        String name = "";
        String address = "";
        // POI picks use title and snippet where tips use name and address; e.g. editing row 1
        // sends the name 公司 with the POI title as the address.
        if (selectedPosition == 0) {
            name = "家";
            address = poiItem.getTitle();
        } else if (selectedPosition == 1) {
            name = "公司";
            address = poiItem.getTitle();
        } else {
            name = poiItem.getTitle();
            address = poiItem.getSnippet();
        }

        mRelIncludeSearch.setVisibility(View.GONE);
        searchEditTextTag = false;
        searchEditText.setText("");
        mLinPoiResultParent.setVisibility(View.GONE);
        Share.getInstance(this).putHistory(poiItem.getTitle(), poiItem.getSnippet(), new LatLonPointInfo(latitude, longitude));
        setTargets(latitude, longitude, name, address, searchType);


    }

    ///////搜索相关===============
    private SearchTableAdapter searchTableAdapter;

    /**
     * Sets the search IME action, focuses the field and opens the keyboard. The adapter is built
     * once with the stored history and refreshed in place on later calls. Callers catch the
     * declared exceptions and only print them.
     */
    private void initSearchTable() throws IOException, ClassNotFoundException {
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.requestFocus();
        KeybordS.openKeybord(searchEditText, this);
        searchEditText.setOnEditorActionListener(this);
        if (searchTableAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            searchRecyclerView.setLayoutManager(layoutManager);
            searchTableAdapter = new SearchTableAdapter(null, Share.getInstance(this).getHistory(), this, this);
            searchRecyclerView.setAdapter(searchTableAdapter);
        } else {
            searchTableAdapter.updateTipHistory(null, Share.getInstance(this).getHistory(), false, searchEditText.getText().toString());
        }

        // The bottom view is shown only when getHistory returns null; deleteHistory also shows it.
        if (Share.getInstance(this).getHistory() != null) {
            searchBottom.setVisibility(View.GONE);
        } else {
            searchBottom.setVisibility(View.VISIBLE);
            LogUtils.e("历史记录是空的");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A blank query only shows a toast. Otherwise the keyboard is closed and a POI search
            // starts at page 1.
            if (searchEditText.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请输入字符以后搜索");
            } else {
                KeybordS.closeKeybord(searchEditText, this);
                queryPage = 1;
                query(searchEditText.getText().toString().trim());
            }
        }
        // Returning false leaves the default editor handling to run after the search.
        return false;
    }

    @Override
    public void search(String text) {
        // Searches started from the history table always restart at page 1.
        queryPage = 1;
        query(text);
    }

    @Override
    public void deleteHistory() {
        searchBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(boolean have, RelativeLayout parent, TextView textView, int type) {
        KeybordS.closeKeybord(searchEditText, this);
        queryPage = 1;
        query(searchEditText.getText().toString().trim());
    }

    /**
     * Text of the last POI query, reused by pull-to-refresh to fetch other pages of it.
     */
    private String searchName;

    public void inputQuery(String keyWords, String city) {
        inputquery = new InputtipsQuery(keyWords, city);
        // With the city limit off, tips are not restricted to MyApplication.cityName.
        inputquery.setCityLimit(false);
        Inputtips inputTips = new Inputtips(AddressSetActivity.this, inputquery);
        inputTips.setInputtipsListener(this);
        // Results arrive asynchronously in onGetInputtips.
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // A reply that arrives after the field was cleared finds searchKey empty and is dropped,
        // so it cannot replace the history view.
        if (!searchKey.equals("")) {
            setRecyclerLocal(list);
        }
    }

    public void setRecyclerLocal(List<Tip> inputQueryList) {
        searchBottom.setVisibility(View.GONE);
        // Requires searchTableAdapter, which only initSearchTable creates; the history argument is
        // null, so the table shows tips alone.
        searchTableAdapter.updateTipHistory(inputQueryList, null, true, searchEditText.getText().toString());
    }

    ////九宫格查询
    private int queryPage = 1;// 查询第一页

    public RecycleAdapter recyclerAdapter;// 附近兴趣点九宫格适配器

    /**
     * Runs one page of a keyword POI search in cityName with nine items per page; the result
     * arrives in onPoiSearched.
     */
    public void query(String searchName) {
        // Page 0 only comes from pulling down on page 1: the page is restored to 1 and message 12
        // ends the spinner through mHandler, with no search.
        if (queryPage < 1) {
            queryPage++;
            Message message = Message.obtain();
            message.what = 12;
            mHandler.sendMessage(message);
            return;
        }
        this.searchName = searchName;
        query = new PoiSearch.Query(searchName, "", MyApplication.cityName);
        query.setPageSize(9);
        query.setPageNum(queryPage);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Main-thread handler whose only job is ending the pull refresh on message 12.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 12) {
                mRecyclerViewPoiResult.onRefreshComplete();
            }
        }
    };

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only rCode 1000 with a non-null result is handled; anything else leaves the spinner and
        // the page number as they are.
        if (rCode == 1000) {
            if (poiResult != null) {
                ArrayList<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                // A short page means there is no next one, so pull-up is turned off; e.g. a page
                // of 4 items allows only pull-down, while a full page of 9 allows both.
                if (poiItems.size() < 9) {
                    mRecyclerViewPoiResult.onRefreshComplete();
                    mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    mRecyclerViewPoiResult.onRefreshComplete();
                    mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.BOTH);
                }
                if (poiItems.size() == 0) {
                    // An empty page undoes the step forward and returns before update, so the
                    // previous page stays on screen; e.g. pulling up from page 3 to an empty page
                    // 4 sets queryPage back to 3.
                    if (queryPage > 1) {
                        queryPage--;
                    }
                    return;
                } else {
                    mLinPoiResultParent.setVisibility(View.VISIBLE);
                    mRecyclerViewPoiResult.onRefreshComplete();
                }
                // Shows the page together with the Intent coordinates and the page number.
                recyclerAdapter.update(poiItems, latLonPoint, this, queryPage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private LatLonPoint latLonPoint;// 由 Intent 传入的坐标


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes one layer at a time: the results first, then the search panel, then the
        // screen; the key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mLinPoiResultParent.getVisibility() == View.VISIBLE) {
                mLinPoiResultParent.setVisibility(View.GONE);
            } else if (mRelIncludeSearch.getVisibility() == View.VISIBLE) {
                // The gate goes off first so that clearing the field does not trigger the watcher.
                searchEditTextTag = false;
                searchEditText.setText("");
                mRelIncludeSearch.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Rebuilds the rows from the server answer, converting the lat and lng strings with
     * Utils.stringChangeDouble. It then replaces the contents of mList, stores them with
     * Share.putAddress and refreshes the adapter that was given mList.
     */
    private void updateAddress(Object o) {
        Address address = (Address) o;
        List<AddressInfo> enties = new ArrayList<>();
        for (int i = 0; i < address.getData().size(); i++) {
            enties.add(new AddressInfo(address.getData().get(i).getName(), address.getData().get(i).getAddress(),
                    Utils.stringChangeDouble(address.getData().get(i).getDetail().getLat()), Utils.stringChangeDouble(address.getData().get(i).getDetail().getLng())));
        }
        mList.clear();
        mList.addAll(enties);
        Share.getInstance(this).putAddress(mList);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResult(String interfaceName, Object response) {
        // Every address list (getAddress, addAddress, updateAddress, delAddress) goes through
        // updateAddress before the per-interface switch; other answers, such as the SOS, do not.
        if (response instanceof Address) {
            updateAddress(response);
        }
        switch (interfaceName) {
            case "v20userSendSos":
                // 触发一键报警，接口回调
                super.onResult(interfaceName, response);
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiFail(String methodName, JsonRpcException e) {
        LogUtils.e(methodName + "=interfaceName");
        // Only the listed codes are passed to BaseActivity's handling; other codes are not.
        switch (e.getCode()) {
            case -101:
            case -102:
            case -1:
            case 30105:
            case 30106:
                super.onApiFail(methodName, e);

                break;

            default:
                break;
        }
        // Method-specific feedback follows: addAddress shows a toast only for code 30117, while
        // getAddress always shows the error message.
        switch (methodName) {
            case "addAddress":
                if (e.getCode() == 30117) {
                    ToastUtil.showToast(this, "最多添加五个");
                }
                break;
            case "getAddress":
                ToastUtil.showToast(this, e.getMessage());
                break;
            default:
                break;
        }
    }

}
