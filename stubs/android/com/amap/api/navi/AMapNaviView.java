/* Stand-in for AMap's AMapNaviView: a plain view that keeps its listener, options, mode, lazy views and lock state. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.OverviewButtonView;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private int naviMode;
    private NextTurnTipView nextTurnTipView;
    private OverviewButtonView overviewButtonView;
    private DriveWayView driveWayView;
    private boolean locked = true;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
    }

    public void setLazyNextTurnTipView(NextTurnTipView view) {
        nextTurnTipView = view;
    }

    public void setLazyOverviewButtonView(OverviewButtonView view) {
        overviewButtonView = view;
    }

    public void setLazyDriveWayView(DriveWayView view) {
        driveWayView = view;
    }

    /** Shows the whole route: the car is no longer locked in view. */
    public void displayOverview() {
        locked = false;
    }

    public void recoverLockMode() {
        locked = true;
    }

    /**
     * These are empty here; AMap's navigation view needs these lifecycle calls forwarded to
     * create, pause, resume and release its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
