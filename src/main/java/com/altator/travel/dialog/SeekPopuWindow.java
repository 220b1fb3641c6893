/*
 * Full-screen volume picker. A SeekBar starts at the progress the caller passes, each change
 * updates a percentage label and the progress field, and the submit button hands the latest value
 * to SeekBarListener before dismissing. Cancel and the background area dismiss without reporting
 * anything. The options container plays an entry animation from AnimationUtils once the window is
 * configured.
 */
package com.altator.travel.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.contract.SeekBarListener;
import com.altator.travel.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class SeekPopuWindow extends PopupWindow implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,PopupWindow.OnDismissListener {
    private View view;
    private Context context;
    private List<String> mList = new ArrayList();
    private Button btnSubmit, btnCancel;
    private TextView tvTitle,mTvSeekValue;
    private RelativeLayout mRelParent,rv_top_bar;
    private LinearLayout mLinParent;
    private SeekBarListener seekBarListener;
    private SeekBar mSeekBar;
    /**
     * Shared between the SeekBar callbacks and submit: it holds the constructor value until the
     * bar reports a change, and the latest position after that.
     */
    private int progress;

    private String vCode = "";

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;

    public SeekPopuWindow(Context mContext, SeekBarListener seekBarListener, int progress) {
        super(mContext);
        this.context = mContext;
        // Stored before initView so the bar can be set to it.
        this.progress=progress;
        this.seekBarListener = seekBarListener;
        initView();
    }



    private void initView() {

        view = LayoutInflater.from(context).inflate(R.layout.seek_popuwindow,
                null);
        mRelParent = view.findViewById(R.id.mRelParent);
        rv_top_bar = view.findViewById(R.id.rv_top_bar);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        tvTitle =  view.findViewById(R.id.tvTitle);
        mSeekBar = view.findViewById(R.id.mSeekBar);
        mTvSeekValue = view.findViewById(R.id.mTvSeekValue);
        mLinParent= view.findViewById(R.id.mLinParent);

        mRelParent.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSubmit.setTextColor( context.getResources().getColor(R.color.main_color));
        btnCancel.setTextColor( context.getResources().getColor(R.color.six_9));
        tvTitle.setTextColor(Color.rgb(153, 153, 153));
        tvTitle.setText("选择报警音量大小");
        rv_top_bar.setBackgroundColor(context.getResources().getColor(R.color.white));
        // The change listener is attached before setProgress, so a new starting value goes through
        // onProgressChanged and fills the percentage label. If the bar already sits at that value,
        // no callback occurs and the label keeps its layout text.
        mSeekBar.setOnSeekBarChangeListener(this);
        mSeekBar.setProgress(progress);


        this.setContentView(view);
        initWindow();
        // A fresh AnimationUtils instance supplies the entry animation for the options container.
        mLinParent.startAnimation(new AnimationUtils().getInAnimation(context));
    }


    private void initWindow() {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnSubmit:
                // Reports the last value from onProgressChanged; for example, dragging to 35 shows
                // "35%" and submits 35, and without any change it reports the constructor value.
                seekBarListener.seekBarListener(progress);
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.mRelParent:
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progresss, boolean fromUser) {
        // Keeps the field in step with the bar for both user drags and programmatic setProgress,
        // since fromUser is ignored.
        progress=progresss;
        mTvSeekValue.setText(progresss+"%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    @Override
    public void onDismiss() {
        // Drops any animation still attached to the options container.
        mLinParent.clearAnimation();
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
