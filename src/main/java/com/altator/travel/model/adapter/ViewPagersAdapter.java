/*
 * Feeds pages to a NoPreloadViewPager from a list of maps. Each map's "type" entry selects an
 * image page (1) or a video page (2). For an image page the map holds the page view under "view".
 * instantiateItem loads "imageUrl" into its PinchImageView and wires its download and full-screen
 * buttons. For a video page the JCVideoPlayer stored under "videoView" is set up with "videoUrl"
 * and "imageUrl". The view object itself is the page key, so instantiateItem and destroyItem must
 * pick the same view from the same map for a position.
 */
package com.altator.travel.model.adapter;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.down.NoPreloadViewPager;
import com.altator.travel.jiecao.JCVideoPlayer;
import com.altator.travel.listener.DownPlayerListener;
import com.altator.travel.ui.PinchImageView;
import com.altator.travel.utils.AnimationUtils;
import com.altator.travel.utils.LoadImageUtils;

import java.util.List;
import java.util.Map;

public class ViewPagersAdapter extends PagerAdapter {

    /**
     * Every map must hold an Integer under "type", because it is unboxed with a cast and a missing
     * value would throw.
     */
    private List<Map<String, Object>> pageViews;
    private Context context;
    private DownPlayerListener downPlayerListener;

    public ViewPagersAdapter(List<Map<String, Object>> pageViews, Context context, DownPlayerListener downPlayerListener) {
        this.pageViews = pageViews;
        this.context = context;
        this.downPlayerListener = downPlayerListener;

    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    /**
     * Delegates to PagerAdapter, which reports POSITION_UNCHANGED, so notifyDataSetChanged does
     * not rebuild pages that already exist.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Matches by identity, which works because instantiateItem returns the page view itself.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Finds the view by the same "type" rule as instantiateItem and removes it from the container,
     * which must be a NoPreloadViewPager for the cast to succeed.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        View pageLayout = null;
        int type = (int) pageViews.get(position).get("type");
        if (type == 1) {
            pageLayout = (View) (pageViews.get(position).get("view"));
        } else if (type == 2) {
            pageLayout = (JCVideoPlayer) (pageViews.get(position).get("videoView"));
        }

        ((NoPreloadViewPager) container).removeView(pageLayout);
    }

    /**
     * The views come from the list, not from inflation, so each map must already hold a built view
     * for its type.
     */
    @Override
    public Object instantiateItem(View container, final int position) {
        View pageLayout = null;
        String imageUrl = (String) pageViews.get(position).get("imageUrl");
        String videoUrl = (String) pageViews.get(position).get("videoUrl");
        int type = (int) pageViews.get(position).get("type");
        if (type == 1) {
            pageLayout = (View) (pageViews.get(position).get("view"));

            ImageView mImageViewDown = pageLayout.findViewById(R.id.mImageViewDown);//下载按钮
            ImageView mImFull = pageLayout.findViewById(R.id.mImFull);//全屏按钮
            PinchImageView imageView = pageLayout.findViewById(R.id.mPinchImageView);//图片控件

            AnimationUtils animationUtils = new AnimationUtils();
            // Starts a fade-in on the image each time the page is created.
            animationUtils.getAlphaAnimationIn(imageView).start();

            //加载图片
            LoadImageUtils.setImage(imageView, imageUrl);

            mImageViewDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes this page's index with the value 1 to the shared listener, which does
                    // the download.
                    downPlayerListener.down(position, 1);
                }
            });

            mImFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the requested orientation of the activity held in
                    // BaseActivity.baseActivity, based on the current configuration. Any
                    // orientation other than landscape or portrait leaves it unchanged.
                    int orientation = context.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        BaseActivity.baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        BaseActivity.baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            });

        } else if (type == 2) {
            // Video pages get the same DownPlayerListener, so downloads from both page kinds reach
            // one handler.
            pageLayout = (JCVideoPlayer) (pageViews.get(position).get("videoView"));
            ((JCVideoPlayer)pageLayout).setDownPlayerListener(downPlayerListener);
            ((JCVideoPlayer) pageLayout).setUp(videoUrl, imageUrl, "", false);
        }

        ((NoPreloadViewPager) container).addView(pageLayout, 0);
        // The view was just added at index 0 of the container and is returned as the page key that
        // isViewFromObject compares against.
        return pageLayout;
    }

}
