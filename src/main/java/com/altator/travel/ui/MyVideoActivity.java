/*
 * Shows a two-column grid of records that the server returns page by page, and lets the user page
 * through them, refresh them and filter them. initData picks the device serial, attaches the
 * adapter and its footer, and requests page 0. onResult(int, String) parses each reply with Gson,
 * appends its data, advances page and stores total. Footer taps in onItemClick ask for the next
 * page until the list holds total items. Swipe-to-refresh and a successful return from
 * SearchPlayerActivity both clear mList and reset page before requesting again, and every request
 * shares the dev, stm, etm and playerType fields.
 */
package com.altator.travel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.jiecao.JCVideoPlayer;
import com.altator.travel.listener.PlayerLoadListener;
import com.altator.travel.model.adapter.PlayerRecycleAdapter;
import com.altator.travel.model.entity.PlayerModel;
import com.altator.travel.model.entity.netentity.PlayerInfo;
import com.altator.travel.network.ApiRequest;
import com.altator.travel.network.Type;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.Share;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity extends BaseActivity implements View.OnClickListener, PlayerLoadListener {


    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ImageView mImTitleRight, mImageViewBack;

    /**
     * Index of the next page to request; it starts at 0, rises only after a successful reply and
     * goes back to 0 whenever the list is cleared. For example, after two good replies it is 2, so
     * the next footer tap asks for page 2.
     */
    private int page = 0;
    /**
     * Time filters sent with every request; both are 0 until SearchPlayerActivity returns values.
     */
    private long stm, etm;
    private int playerType;
    private List<PlayerModel.ResultBean.DataBean> mList = new ArrayList<>();
    private PlayerRecycleAdapter mAdapter;
    /**
     * Item count reported by the last successful reply; it is 0 before any reply arrives.
     */
    private int total;
    /**
     * Footer label handed in on the first load-more tap; it stays null until then, which is why
     * onResult checks it.
     */
    private TextView mTvLoad;
    /**
     * Serial number of the first stored vehicle, or empty when none is stored.
     */
    private String dev = "";

    @Override
    public void onApiFail(String method, JsonRpcException e) {

    }

    @Override
    public void onResult(int requestCode, String results) {
        // Type.PLAYER is the request code passed to every PlayerInfo call here; responses to other
        // codes are ignored.
        if (requestCode == Type.PLAYER) {
            PlayerModel playerModel = new Gson().fromJson(results, PlayerModel.class);
            if (playerModel.getErrcode() == 0) {
                total = playerModel.getResult().getTotal();
                // Page advances only here, so a failed reply leaves it unchanged and the next tap
                // asks for the same page again.
                page++;
                mList.addAll(playerModel.getResult().getData());
                mRefreshLayout.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
                if (mTvLoad != null) {
                    mTvLoad.setTextColor(getResources().getColor(R.color.main_color));
                    mTvLoad.setText("轻按加载更多");
                }
            } else {
                mRefreshLayout.setRefreshing(false);
                // A non-zero errcode leaves the list and page untouched and passes the code and
                // message to BaseActivity.checkLoginState.
                BaseActivity.checkLoginState(playerModel.getErrcode(), playerModel.getMessage());
            }
        }
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mImTitleRight = findViewById(R.id.mImTitleRight);
        mImageViewBack = findViewById(R.id.mImageViewBack);

        mImTitleRight.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset happens before the request so it asks for page 0 and the reply's data
                // replaces the cleared list; the emptied list is shown at once, so that no row of
                // the old one can be tapped while the reply is on its way.
                page = 0;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                new ApiRequest(MyVideoActivity.this).getImageVideoList(new PlayerInfo(Type.PLAYER, dev, page, stm, etm, playerType));
            }
        });
    }

    @Override
    protected void initData() {
        // If readVehicle returns a non-null but empty list, dev keeps its initial empty value.
        if (Share.getInstance(MyVideoActivity.this).readVehicle() != null) {
            if (Share.getInstance(MyVideoActivity.this).readVehicle().size() > 0) {
                dev = Share.getInstance(MyVideoActivity.this).readVehicle().get(0).getSerial_number();
            }
        } else {
            dev = "";
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(MyVideoActivity.this, 2));
        mAdapter = new PlayerRecycleAdapter(MyVideoActivity.this, mList, MyVideoActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.player_footer_layout, null));
        // The first load uses page 0, with stm, etm and playerType still at their default 0.
        new ApiRequest(this).getImageVideoList(new PlayerInfo(Type.PLAYER, dev, page, stm, etm, playerType));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImTitleRight:
                Bundle bundle = new Bundle();
                bundle.putString("dev", dev);
                bundle.putInt("playerType", playerType);
                bundle.putLong("stm", stm);
                bundle.putLong("etm", etm);
                // Request code 201 is the one onActivityResult checks; the current filters go
                // along in the bundle.
                startActivityForResult(new Intent(MyVideoActivity.this, SearchPlayerActivity.class).putExtras(bundle), 201);
                break;
            case R.id.mImageViewBack:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with non-null data replaces the filters; any other outcome keeps
        // the current list.
        if (requestCode == 201 && resultCode == 200) {
            if (data != null) {
                dev = data.getStringExtra("dev");
                // A missing stm or etm defaults to the current time, and a missing type defaults
                // to 0.
                stm = data.getLongExtra("stm", System.currentTimeMillis());
                etm = data.getLongExtra("etm", System.currentTimeMillis());
                LogUtils.e(stm + "=======stm");
                LogUtils.e(etm + "=======etm");
                playerType = data.getIntExtra("type", 0);
                // As in onRefresh, the list is cleared and page reset before the request so that
                // the reply starts a fresh list.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                page = 0;
                new ApiRequest(this).getImageVideoList(new PlayerInfo(Type.PLAYER, dev, page, stm, etm, playerType));
            }
        }
    }

    @Override
    public void onItemClick(boolean isLoadMore, TextView mTvLoad, int position) {
        if (isLoadMore) {
            // Only the first label handed in is kept; later taps reuse it.
            if (this.mTvLoad == null) {
                this.mTvLoad = mTvLoad;
            }
            // Once the list has reached the server's total the label switches to "all loaded";
            // before that a tap asks for the next page.
            if (mList.size() >= total) {
                this.mTvLoad.setTextColor(getResources().getColor(R.color.six_9));
                this.mTvLoad.setText("已加载全部");
            } else {
                new ApiRequest(this).getImageVideoList(new PlayerInfo(Type.PLAYER, dev, page, stm, etm, playerType));
            }
        } else {
            if (mList.get(position) != null) {
                Bundle bundle = new Bundle();
                // The cast holds because mList is an ArrayList, and the whole list is sent
                // together with the tapped position.
                bundle.putSerializable("player", (Serializable) mList);
                bundle.putInt("position", position);
                startActivity(new Intent(MyVideoActivity.this, PlayerActivity.class).putExtras(bundle));
            }
        }
    }
    @Override
    public void onResult(String method, Object result) {
        // Only the "v20userSendSos" result is passed on to BaseActivity; every other method name
        // is ignored.
        switch (method) {
            case "v20userSendSos":
                super.onResult(method, result);
                break;
            default:
                break;
        }

    }

}
