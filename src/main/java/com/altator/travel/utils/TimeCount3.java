/*
 * Runs a code-request countdown across two TextViews. The constructor at once shows "60" in
 * main_color, disables clicks on the first view and shows the second. Each tick shows the
 * remaining whole seconds, and finishing hides the second view, restores the prompt text in six_9
 * and re-enables clicks.
 */
package com.altator.travel.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.altator.travel.R;

public class TimeCount3 extends CountDownTimer {
	private TextView mTextView;
	private TextView mTextView2;
	private Context mContext;

	public TimeCount3(long millisInFuture, long countDownInterval,
			TextView mTextView,TextView mTextView2, Context context) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,间隔时间 单位是毫秒
		this.mTextView = mTextView;
		this.mTextView2 = mTextView2;
		this.mContext = context;
		setInfo();
	}

	public void setInfo() {
		// Fixed text that does not depend on millisInFuture; the first tick replaces it.
		mTextView.setText("60");
		mTextView.setTextColor(mContext.getResources().getColor(
				R.color.main_color));
		mTextView.setClickable(false);
		mTextView2.setVisibility(View.VISIBLE);
		mTextView2.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		mTextView2.setVisibility(View.GONE);
		mTextView.setText("获取验证码");
		mTextView.setTextColor(mContext.getResources().getColor(
				R.color.six_9));
		mTextView.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		// No unit suffix here: 59400 ms shows "59".
		mTextView.setText(millisUntilFinished / 1000 + "");
	}

}
