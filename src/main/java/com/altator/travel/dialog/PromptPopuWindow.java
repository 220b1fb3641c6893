/*
 * Full-screen message popup: the constructor puts the given text into the message view and sizes
 * the window to cover the screen. Tapping either the confirm button or the background area simply
 * dismisses it, with no callback to the caller.
 */
package com.altator.travel.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;

/**
 * 提示window
 */
public class PromptPopuWindow extends PopupWindow implements View.OnClickListener {
    private View view;
    private Context context;
    private RelativeLayout mRelParent;
    private TextView mTvConfirm;
    private TextView mTvMessage;
    /**
     * Replaced by the constructor argument before initView reads it.
     */
    private String message="";


    public PromptPopuWindow(Context mContext,String message) {
        this.context = mContext;
        this.message =message;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.prompt_window, null);
        this.setContentView(view);
        mTvMessage = view.findViewById(R.id.mTvMessage);
        mRelParent =  view.findViewById(R.id.mRelParent);
        mTvConfirm = view.findViewById(R.id.mTvConfirm);
        mRelParent.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvMessage.setText(message);
        initWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids lead to dismiss and the window reports nothing back, so a caller that must
            // react has to listen for dismissal itself.
            case R.id.mRelParent:
                dismiss();
                break;
            case R.id.mTvConfirm:
                dismiss();
                break;
        }
    }

    /**
     * Full-screen size lets mRelParent cover the whole screen, so a tap anywhere outside the
     * content reaches its dismiss handler.
     */
    private void initWindow() {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
}
