/*
 * Shows the user's trips in a pull-to-refresh list that loads ten at a time through the "tripList"
 * call. The list is filtered by a chosen source (all, the phone or one terminal) and ends at a
 * chosen month. Filter choices from the popup arrive in onItemClick and month choices from the
 * picker arrive in initDate. Both clear contentResult, reset page to 0 and post a new request,
 * while a pull posts the next page with the same filter from tripObject(). onResult appends each
 * non-empty page and advances page. While scrolling, a floating bar shows the month of the top
 * visible trip, and the floating filter bar hides on downward scrolls.
 */
package com.altator.travel.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.dialog.SelectedStrokePopuWindow;
import com.altator.travel.gson.TripList;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.TripObject;
import com.altator.travel.listener.MyDevSelectedListener;
import com.altator.travel.model.adapter.StrokeCenterAdapter;
import com.altator.travel.pickerview.builder.TimePickerBuilder;
import com.altator.travel.pickerview.listener.OnTimeSelectListener;
import com.altator.travel.utils.DateUtils;
import com.altator.travel.utils.ListViewUtils;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StrokeCenterActivity extends BaseActivity implements View.OnClickListener, MyDevSelectedListener {

    private TextView mTvTitle;
    private ImageView mImageViewBack;
    private RelativeLayout mRelSelectedStroke;
    private TextView mTvStroke;
    private PullToRefreshListView mListView;
    private StrokeCenterAdapter mAdapter;
    private RelativeLayout mRelDateParent;
    private TextView mTvDate;
    /**
     * Trips loaded so far, in page order. The adapter holds this same list, so it is only cleared
     * and appended in place and then notified.
     */
    List<TripList.DataBean> contentResult = new ArrayList<>();
    private SelectedStrokePopuWindow selectedStrokePopuWindow;
    /**
     * Popup index of the chosen filter: -2 means all trips (the starting value), -1 means the
     * phone, and any other value means one terminal whose serial is kept in serial_number.
     */
    private int selectedPosition = -2;
    private View headView;
    private RelativeLayout mRelSelectedStrokeHead;
    private TextView mTvStrokeHead;
    /**
     * Scroll offset seen by the previous onScroll call, compared with the new one to tell the
     * scroll direction.
     */
    private int scrollY = 0;
    /**
     * End of the query window in milliseconds; every request sends it divided by 1000.
     */
    private long etm;
    private String serial_number = "";
    /**
     * Next page to request. It is reset to 0 on every reload and raised only when a page returns
     * trips.
     */
    private int page = 0;
    /**
     * Sent unchanged as the start value of every request, next to etm in seconds.
     */
    private long stm = 0;
    /**
     * Positions reported through addHead; emptied on every reload together with contentResult.
     */
    private List<Integer> headPositionList = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(Bundle savedInstanceState) {

        // The head view carries a second filter selector that scrolls with the list, while
        // mRelSelectedStroke floats above the list.
        headView = LayoutInflater.from(StrokeCenterActivity.this).inflate(R.layout.stroke_center_head, null);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvStrokeHead = headView.findViewById(R.id.mTvStrokeHead);
        mRelSelectedStrokeHead = headView.findViewById(R.id.mRelSelectedStrokeHead);
        mRelSelectedStroke = findViewById(R.id.mRelSelectedStroke);
        mTvStroke = findViewById(R.id.mTvStroke);
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mListView = findViewById(R.id.mListView);
        ListViewUtils listViewUtils = new ListViewUtils();
        listViewUtils.initListView(mListView, true, false);
        mRelDateParent = findViewById(R.id.mRelDateParent);
        mTvDate = findViewById(R.id.mTvDate);


        mImageViewBack.setOnClickListener(this);
        mRelSelectedStroke.setOnClickListener(this);
        mRelSelectedStrokeHead.setOnClickListener(this);
        mRelDateParent.setOnClickListener(this);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull asks for the current page, which onResult has already advanced past the
                // last non-empty page. For example, after page 0 returns trips, page is 1, so the
                // pulled rows are appended rather than reloaded.
                com.altator.travel.java_json_rpc.postmodel.TripList tripList = new com.altator.travel.java_json_rpc.postmodel.TripList(Share.getInstance(StrokeCenterActivity.this).getToken(), page, 10, tripObject());
                netWorkRequest.post("tripList", tripList);
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (contentResult.size() > 0) {
                    // first two rows are the refresh header and the list head view
                    if (firstVisibleItem > 1) {
                        // Row 5 maps to contentResult index 3. The trip's stm is in seconds and is
                        // scaled to milliseconds, and timePicker follows it so the picker opens at
                        // the month being viewed.
                        timePicker = DateUtils.stringChangeLong(DateUtils.converTime(contentResult.get(firstVisibleItem - 2).getStm() * 1000L + ""));
                        Date date = new Date();
                        date.setTime(contentResult.get(firstVisibleItem - 2).getStm() * 1000L);
                        String convertDate = new SimpleDateFormat("yyyy年MM月").format(date);
                        mTvDate.setText(convertDate);
                        mRelDateParent.setVisibility(View.VISIBLE);
                    } else {
                        mRelDateParent.setVisibility(View.GONE);
                    }
                    // A growing offset means the list is moving toward later rows, which hides the
                    // floating filter bar. A shrinking offset shows it again, and an equal offset
                    // leaves it as it is.
                    int scrollYDis = getScrollY();
                    if (scrollYDis > scrollY) {
                        mRelSelectedStroke.setVisibility(View.GONE);
                    } else if (scrollYDis < scrollY) {
                        mRelSelectedStroke.setVisibility(View.VISIBLE);
                    }
                    scrollY = scrollYDis;
                }

            }
        });
    }

    /**
     * Estimates the offset by treating every row above as tall as the first visible one, then
     * adding how far that row is scrolled off the top. For example, position 3, height 100 and top
     * -40 give 340. Returns 0 when no row is laid out.
     */
    public int getScrollY() {
        View c = mListView.getRefreshableView().getChildAt(0); //this is the first visible row
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = mListView.getRefreshableView().getFirstVisiblePosition();
        return -c.getTop() + firstVisiblePosition * c.getHeight();
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.driving_center));
        mAdapter = new StrokeCenterAdapter(StrokeCenterActivity.this, contentResult, this);
        // The head view is added before setAdapter, which older ListView versions require.
        mListView.getRefreshableView().addHeaderView(headView);
        mListView.setAdapter(mAdapter);
        // The initial load uses clickTag 0, so etm is the current time and the request asks for
        // all trips, as the "全部行程" filter that is selected at first.
        initDate(System.currentTimeMillis(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelDateParent:
                selectTimePicker();
                break;
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mRelSelectedStroke:
                // Both filter bars open the same popup with the current selectedPosition marked; a
                // choice comes back through onItemClick(int, String, String).
                selectedStrokePopuWindow = new SelectedStrokePopuWindow(StrokeCenterActivity.this, this, selectedPosition);
                selectedStrokePopuWindow.showAtLocation(mListView, Gravity.CENTER, 0, 0);
                selectedStrokePopuWindow.setFocusable(true);
                break;
            case R.id.mRelSelectedStrokeHead:
                selectedStrokePopuWindow = new SelectedStrokePopuWindow(StrokeCenterActivity.this, this, selectedPosition);
                selectedStrokePopuWindow.showAtLocation(mListView, Gravity.CENTER, 0, 0);
                selectedStrokePopuWindow.setFocusable(true);
                break;
        }
    }

    @Override
    public void onHeadItemClick(int headPosition, String stm) {
        // Presets the picker to the month of the tapped group's trip before opening it.
        String date = DateUtils.converTime(stm);
        timePicker = DateUtils.getMonthDateStartEnd(DateUtils.stringChangeDate(date));
        selectTimePicker();
    }

    @Override
    public void addHead(int position) {
        headPositionList.add(position);
    }

    @Override
    public void onItemClick(int name, String vno, String devName) {
        // name becomes selectedPosition, so tripObject() keeps using this filter for later pages
        // and month reloads.
        selectedPosition = name;
        mTvStroke.setText(devName);
        mTvStrokeHead.setText(devName);
        // The old trips are dropped and paging restarts at 0, so results for the new filter are
        // not appended after those of the old one.
        contentResult.clear();
        headPositionList.clear();
        page = 0;
        com.altator.travel.java_json_rpc.postmodel.TripList tripList;
        //全部
        if (name == -2) {
            serial_number = vno;
            tripList = new com.altator.travel.java_json_rpc.postmodel.TripList(Share.getInstance(this).getToken(), page, 10, new TripObject(stm + "", etm / 1000 + ""));
            netWorkRequest.post("tripList", tripList);
        }
        //随便传
        else if (name == -1) {
            // Later pages and month reloads keep to the phone's trips through tripObject().
            serial_number = vno;
            tripList = new com.altator.travel.java_json_rpc.postmodel.TripList(Share.getInstance(this).getToken(), page, 10, new TripObject("phone", stm + "", etm / 1000 + "", "随便传"));
            netWorkRequest.post("tripList", tripList);
        }
        //具体车辆
        else {
            // serial_number is kept because tripObject() sends it for any index other than -2 and
            // -1.
            serial_number = vno;
            tripList = new com.altator.travel.java_json_rpc.postmodel.TripList(Share.getInstance(this).getToken(), page, 10, new TripObject(serial_number, stm + "", etm / 1000 + ""));
            netWorkRequest.post("tripList", tripList);
        }
    }

    @Override
    public void onItemClick(int journeyId) {
        LogUtils.e(journeyId + "=position");
        // The argument is used as an index into contentResult, and the id of the trip at that
        // index is passed on as the extra.
        startActivity(new Intent(StrokeCenterActivity.this, JourneyActivity.class).putExtra("journeyId", contentResult.get(journeyId).getId()));
    }

    /**
     * clickTag 0 means the first load, with etm set to now and the picker defaulting to this
     * month; any other value takes time as the end. clickTag -1 queries with the chosen entry's
     * filter (tripObject) and other values ask for all trips.
     */
    private void initDate(long time, int clickTag) {
        if (clickTag == 0) {
            etm = System.currentTimeMillis();
            timePicker = DateUtils.getMonthDateStartEnd(time);//获取此时间的1号
        } else {
            etm = time;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(etm);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        mTvDate.setText(sdf.format(cal.getTime()));
        if (clickTag != 0) {
            // Adds 28,800,000 ms (eight hours) to the end only after the month label is set, so
            // the label shows the unshifted month. The first load sends the current time without
            // this shift.
            etm = etm + 28800000;
        }
        if (clickTag == -1) {
            com.altator.travel.java_json_rpc.postmodel.TripList tripList = new com.altator.travel.java_json_rpc.postmodel.TripList(Share.getInstance(this).getToken(), page, 10, tripObject());
            netWorkRequest.post("tripList", tripList);
        } else {
            com.altator.travel.java_json_rpc.postmodel.TripList tripList = new com.altator.travel.java_json_rpc.postmodel.TripList(Share.getInstance(this).getToken(), page, 10, new TripObject(stm + "", etm / 1000 + ""));
            netWorkRequest.post("tripList", tripList);
        }
    }

    /**
     * The filter of the chosen entry (selectedPosition), as onItemClick sends it for page 0: all
     * trips (-2, also before any choice), the phone's trips (-1) or one terminal's.
     */
    private TripObject tripObject() {
        if (selectedPosition == -2) {
            return new TripObject(stm + "", etm / 1000 + "");
        } else if (selectedPosition == -1) {
            return new TripObject("phone", stm + "", etm / 1000 + "", "随便传");
        }
        return new TripObject(serial_number, stm + "", etm / 1000 + "");
    }

    /**
     * Millisecond time the month picker opens at. It is set by the first load, by scrolling, by a
     * group head tap and by each pick.
     */
    private long timePicker = 0;

    private void selectTimePicker() {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick runs as follows: timePicker becomes the month value, the list and page
                // are reset, and initDate(timePicker, -1) sets etm to it, labels that month,
                // shifts etm and requests with the current filter.
                timePicker = DateUtils.getMonthDateStartEnd(date);
                contentResult.clear();
                headPositionList.clear();
                page = 0;
                initDate(timePicker, -1);
            }
        });
        // year and month only
        boolean[] type = new boolean[]{true, true, false, false, false, false};
        timePickerBuilder.setType(type);

        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.main_color));
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.six_9));
        timePickerBuilder.setTitleColor(getResources().getColor(R.color.black));
        timePickerBuilder.setTitleText("选择行程时间");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timePicker);
        timePickerBuilder.setDate(cal);
        timePickerBuilder.build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        LogUtils.e(interfaceName + "=interfaceName");
        switch (interfaceName) {
            case "tripList":
                TripList tripList = (TripList) result;
                LogUtils.e(tripList.toString() + "=tripList.toString");
                List<TripList.DataBean> data = tripList.getData();

                // An empty page leaves page unchanged, so the next pull asks for the same page
                // again.
                if (data.size() > 0) {
                    page++;
                    contentResult.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyDataSetChanged();
                }

                // With no trips the scroll listener does nothing, so both floating bars are shown
                // here to keep the month and filter selectors reachable.
                if (contentResult.size() == 0) {
                    mRelDateParent.setVisibility(View.VISIBLE);
                    mRelSelectedStroke.setVisibility(View.VISIBLE);
                }

                // Ends the pull-to-refresh spinner through mHandler rather than calling
                // onRefreshComplete directly.
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    /**
     * Bound to the looper of the thread that created the activity; message 0 finishes the refresh
     * animation there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mListView.onRefreshComplete();
            }
        }
    };


    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        String msg = jsonRpcException.getMessage();

        LogUtils.e(code + "=jsonRpcException.getCode()");
        LogUtils.e(msg + "=jsonRpcException.getMessage()");

        // The listed codes go to the base handler, and the failure is then still handled below by
        // interface name.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(interfaceName, jsonRpcException);//判断app是否失活、token过期返回
        }
        switch (interfaceName) {
            case "tripList":
                // The error is shown and the spinner stopped so a failed pull does not stay
                // refreshing. page is left as it is, so pulling again retries the same page.
                ToastUtil.showToast(this, msg);
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stroke_center;
    }
}
