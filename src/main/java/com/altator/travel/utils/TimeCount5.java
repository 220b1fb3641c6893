/*
 * Drives a code-request button: each tick reapplies the disabled look (login_getcode2 background,
 * six_9 text, no clicks) and shows the remaining seconds with "s". Finishing restores the prompt
 * text, main_color, clickability and the login_getcode background.
 */
package com.altator.travel.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.altator.travel.R;

public class TimeCount5 extends CountDownTimer {
	private TextView mTextView;
	private Context mContext;
	
	public TimeCount5(long millisInFuture, long countDownInterval,
			TextView mTextView, Context context) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,间隔时间 单位是毫秒
		this.mTextView = mTextView;
		this.mContext = context;
	}
	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		mTextView.setBackgroundResource(R.drawable.login_getcode2);
		mTextView.setTextColor(mContext.getResources().getColor(R.color.six_9));
		mTextView.setClickable(false);
		// 45999 ms left shows "45s".
		mTextView.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		mTextView.setText("获取验证码");
		mTextView.setTextColor(mContext.getResources().getColor(
				R.color.main_color));
		mTextView.setClickable(true);
		mTextView.setBackgroundResource(R.drawable.login_getcode);
	}

}
