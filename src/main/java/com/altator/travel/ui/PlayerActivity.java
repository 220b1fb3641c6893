/*
 * Shows a swipeable pager of images and videos passed in through the intent, opened at a chosen
 * index. initData turns each serialized item into a map holding its URLs, its type and its page
 * view, then hands the list to the pager adapter. down() later reads the same list by position to
 * pick the URL to download. Video playback is released whenever the pager scrolls and when the
 * activity pauses.
 */
package com.altator.travel.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.down.DownUtils;
import com.altator.travel.down.NoPreloadViewPager;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.jiecao.JCVideoPlayer;
import com.altator.travel.listener.DownPlayerListener;
import com.altator.travel.model.adapter.ViewPagersAdapter;
import com.altator.travel.model.entity.PlayerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerActivity extends BaseActivity implements View.OnClickListener, DownPlayerListener {

    private NoPreloadViewPager mViewPager;
    private PinchImageView mPinchImageView;
    private TextView mTvDownImage;
    private ImageView mImBack;

    /**
     * One map per received item, in the same order: each map has "imageUrl" and "type"; type 1
     * adds an inflated "view", and type 2 adds "videoUrl" and a "videoView" player.
     */
    private List<Map<String, Object>> mapList;
    /**
     * Set by down() just before each download starts.
     */
    private String url;//地址
    private String image;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.mViewPager);
        mImBack = findViewById(R.id.mImBack);
        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }


    @Override
    protected void initData() {

        // Needs extras with an int "position" and a serializable "player" list; when the intent
        // has no extras, getExtras() returns null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        int position = bundle.getInt("position");//接收下标，那个播放
        List<PlayerModel.ResultBean.DataBean> player = (List<PlayerModel.ResultBean.DataBean>) bundle.getSerializable("player");//接收集合

        mapList = new ArrayList<>();
        for (int b = 0; b < player.size(); b++) {
            Map<String, Object> comlist = new HashMap<>();
            comlist.put("imageUrl", player.get(b).getSnapshotUrl());//图片视频缩略图地址

            //如果是图片
            if (player.get(b).getType() == 1) {
                // Type 1 pages get a zoomable image view that starts out showing a fixed local
                // drawable.
                View view = LayoutInflater.from(this).inflate(R.layout.image_layout, null);
                mPinchImageView = view.findViewById(R.id.mPinchImageView);
                mPinchImageView.setImageResource(R.mipmap.icon_asbitmap);
                comlist.put("view", view);
                //如果是视频
            } else if (player.get(b).getType() == 2) {

                // Each player is given its index in the list, so the third item gets position 2.
                JCVideoPlayer jiecao = new JCVideoPlayer(this, null);
                //设置一个下标
                jiecao.setPosition(b);
                comlist.put("videoUrl", player.get(b).getUrl());//视频大图地址
                comlist.put("videoView", jiecao);

            }
            comlist.put("type", player.get(b).getType());
            mapList.add(comlist);
        }

        // The adapter has to be set before setCurrentItem, otherwise there are no pages to jump
        // to.
        mViewPager.setAdapter(new ViewPagersAdapter(mapList, this, this));
        mViewPager.setCurrentItem(position);//跳转到指定位置
        mViewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // This fires repeatedly during any swipe, so a video on the page being left stops
                // as soon as dragging starts.
                JCVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback also stops whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void down(int position, int type) {

        // Picks the URL from the map at the given position: type 1 downloads the snapshot URL and
        // type 2 the full video URL, so down(3, 2) downloads the "videoUrl" of mapList.get(3).
        if (type == 1) {
            //图片
            url = (String) mapList.get(position).get("imageUrl");
        } else if (type == 2) {
            //视频
            url = (String) mapList.get(position).get("videoUrl");
        }
        new DownUtils().downLoadFile(this, type, url);
    }


    @Override
    public void onResult(String tag, Object back) {

        // Only the "v20userSendSos" tag reaches the base handler; results for any other tag are
        // ignored here.
        switch (tag) {
            case "v20userSendSos":
                super.onResult(tag, back);
                break;

        }

    }

    @Override
    public void onApiFail(String tag, JsonRpcException e) {
        int code = e.getCode();
        // Only these five error codes are passed on to the base handler; any other failure is
        // dropped without notice.
        switch (code) {
            case 30105:
            case 30106:
            case -1:
            case -101:
            case -102:
                super.onApiFail(tag, e);

                break;
        }
    }
}
