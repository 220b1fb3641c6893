/*
 * Countdown for a verification-code button: on each CountDownTimer tick, the TextView is disabled
 * and shows the remaining seconds. When the timer finishes, the view is re-enabled with the
 * get-code label and its normal colour and background.
 */
package com.altator.travel.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.altator.travel.R;

public class TimeCount extends CountDownTimer {

    private TextView mTextView;
    private Context mContext;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        mTextView = textView;
        mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程
        mTextView.setBackgroundResource(R.drawable.prove_click);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.six_9));
        mTextView.setClickable(false);//防止重复点击
        // Integer division drops the fraction, e.g. 59500 ms left shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {//计时完毕时触发
        mTextView.setText("获取验证码");
        mTextView.setTextColor(mContext.getResources().getColor(R.color.main_color));
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.prove);
    }
}
