/*
 * Lists historical alarms with paging and pull-to-refresh. initData requests page 0 of "appDataUp"
 * with size 10 and the stored token. Each pull requests the page held in page. onResult appends
 * the returned items to the list the adapter shows and advances page. Both success and failure
 * send message 0 to mHandler, which ends the refresh animation.
 */
package com.altator.travel.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.AppDataUp;
import com.altator.travel.model.adapter.HistoricalAdapter;
import com.altator.travel.model.entity.netentity.HistoricalListModel;
import com.altator.travel.utils.ListViewUtils;
import com.altator.travel.utils.Share;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史警情
 */
public class HistoricalAlarmActivity extends BaseActivity {
    private PullToRefreshListView historical_list;
    /**
     * This is the same list instance handed to the adapter, so addAll followed by
     * notifyDataSetChanged shows new rows without setting the adapter again.
     */
    private List<HistoricalListModel.DataBean> historicalListModels = new ArrayList<>();
    private HistoricalAdapter adapter;
    /**
     * Number of successful responses so far. The first request sends 0, after which page is 1, so
     * the first pull asks for page 1 and the next for page 2.
     */
    private int page = 0;
    /**
     * Created on the main thread as a field, so handleMessage runs on the UI thread where
     * onRefreshComplete is called.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                historical_list.onRefreshComplete();
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        historical_list = findViewById(R.id.historical_list);
        new ListViewUtils().initListView(historical_list, true);
        adapter = new HistoricalAdapter(this, historicalListModels);
        historical_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        netWorkRequest.post("appDataUp", new AppDataUp(0, 10, Share.getInstance(this).getToken()));
        historical_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page (page counts the pages loaded), so every refresh appends
                // older items rather than reloading from the top.
                netWorkRequest.post("appDataUp", new AppDataUp(page, 10, Share.getInstance(HistoricalAlarmActivity.this).getToken()));
            }
        });

        historical_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_historical_alarm;
    }

    @Override
    public void onResult(String methodName, Object result) {
        super.onResult(methodName, result);
        // Every result advances the page, whatever methodName is, and the result is cast to
        // HistoricalListModel.
        page++;
        HistoricalListModel model = (HistoricalListModel) result;
        historicalListModels.addAll(model.getData());
        adapter.notifyDataSetChanged();
        // Message 0 is the only code mHandler acts on.
        Message message = new Message();
        message.what = 0;
        mHandler.sendMessage(message);
    }

    @Override
    public void onApiFail(String methodName, JsonRpcException e) {
        // A failure does not advance page, so the next pull asks for the same page again.
        super.onApiFail(methodName, e);
        Message message = new Message();
        message.what = 0;
        mHandler.sendMessage(message);
    }
}
