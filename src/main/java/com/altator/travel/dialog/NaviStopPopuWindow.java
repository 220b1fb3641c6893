/*
 * Shows a full-screen summary popup when navigation stops. The caller passes preformatted
 * distance, time and speed strings plus two unit flags; the constructor inflates the layout,
 * labels the units, fills in the values and slides the panel up. Tapping the submit button
 * notifies the NaviStopPopuWindowClick callback and then dismisses the window. The class does no
 * formatting or conversion itself, so the strings must already match the chosen units.
 */
package com.altator.travel.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.listener.NaviStopPopuWindowClick;

public class NaviStopPopuWindow extends PopupWindow implements View.OnClickListener {
    private RelativeLayout mRelParent,mRelParent2;
    private View view;
    private NaviStopPopuWindowClick naviStopPopuWindowClick;
    private Context context;
    private ObjectAnimator animator;
    private TextView mTvDistance, mTvTime, mTvSpeed, mTvSubmit, mTvDistanceUnit, mTvTimeUnit;
    /**
     * Unit flags: 0 selects meters and minutes, and any other value selects kilometers and hours.
     */
    private int  distanceUnit=0,timeUnit=0;

    public NaviStopPopuWindow(Context mContext, NaviStopPopuWindowClick naviStopPopuWindowClick, String distance, String time, String speed,int distanceUnit,int timeUnit) {
        this.context = mContext;
        this.naviStopPopuWindowClick = naviStopPopuWindowClick;
        // The flags are stored before initView runs, because initView reads them to pick the unit
        // labels.
        this.distanceUnit =distanceUnit;
        this.timeUnit =timeUnit;
        initView(distance, time, speed);
    }

    private void initView(String distance, String time, String speed) {

        view = LayoutInflater.from(context).inflate(R.layout.navi_stop_popuwindow, null);
        this.setContentView(view);
        mRelParent =  view.findViewById(R.id.mRelParent);
        mRelParent2 =  view.findViewById(R.id.mRelParent2);
        mTvDistance =  view.findViewById(R.id.mTvDistance);
        mTvTime =  view.findViewById(R.id.mTvTime);
        mTvSpeed =  view.findViewById(R.id.mTvSpeed);
        mTvSubmit =  view.findViewById(R.id.mTvSubmit);
        mTvDistanceUnit =view.findViewById(R.id.mTvDistanceUnit);
        mTvTimeUnit =view.findViewById(R.id.mTvTimeUnit);
        mRelParent.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        // Only the label changes with the flag; for example, distanceUnit 1 with distance "3.2"
        // shows kilometers beside 3.2.
        if (distanceUnit == 0) {
            mTvDistanceUnit.setText("里程   (米)");
        } else {
            mTvDistanceUnit.setText("里程   (千米)");
        }
        if (timeUnit == 0) {
            mTvTimeUnit.setText("时长   (分钟)");
        } else {
            mTvTimeUnit.setText("时长   (小时)");
        }
        mTvDistance.setText(distance);
        mTvTime.setText(time);
        mTvSpeed.setText(speed);
        // Slides the inner panel from 400 px below its resting place up to 0 over 500 ms.
        animator = ObjectAnimator.ofFloat(mRelParent2, "translationY", new float[]{400f, 0f});
        animator.setDuration(500);
        animator.start();
        initWindow();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSubmit:
                // The callback fires before dismiss, so it runs while the popup is still showing.
                naviStopPopuWindowClick.stopNaviPopuWindowClick();
                dismiss();
                break;
        }
    }

    private void initWindow() {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

}
