/*
 * Counts a TextView down in whole seconds with an "s" suffix and, if the send flag is on when time
 * runs out, sets the app-wide auto-send flag, writes "0s" and passes the stored type to the
 * current BaseActivity's helpListeners. Call setSend(true) before the timer ends, or finishing
 * does nothing.
 */
package com.altator.travel.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;

public class TimeCount2 extends CountDownTimer {
	private TextView mTextView;
	public long time;
	private int type;
	public boolean isSend;

	public TimeCount2(long millisInFuture, long countDownInterval,
                      TextView mTextView, Context context, int type) {
		super(millisInFuture, countDownInterval);
		this.mTextView = mTextView;
		this.type = type;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Keeps the last remaining milliseconds for callers; integer division truncates, so 5999
		// ms shows "5s".
		time=millisUntilFinished;
		mTextView.setText(millisUntilFinished / 1000 + "s");
	}
	public void setSend(boolean isSend){
		this.isSend=isSend;
	}
	
	public boolean isSend(){
		return isSend;
	}

	@Override
	public void onFinish() {
		// 计时完毕时触发
		if(isSend){
			MyApplication.isAutoSend=true;
			// The final onTick usually still shows a second or more, so zero is written here.
			mTextView.setText("0s");
			BaseActivity.baseActivity.helpListeners(type);
		}
	}
}
