/*
 * Starts an ImageView's frame animation and turns a TextView red, then loops: ticks do nothing and
 * each finished period restarts the timer until setFinish(true) is called. The image's background
 * must be an AnimationDrawable, or the cast fails.
 */
package com.altator.travel.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;

public class TimeCount4 extends CountDownTimer {
	private boolean isFinish=false;


	public TimeCount4(long millisInFuture, long countDownInterval,
			Context context,ImageView mImageView,TextView mTextView) {
		super(millisInFuture, countDownInterval);
		mTextView.setTextColor(context.getResources().getColor(R.color.red));
		AnimationDrawable ad=(AnimationDrawable) mImageView.getBackground();
		ad.start();
	}
	
	public void setFinish(boolean isFinish){
		this.isFinish=isFinish;
	}
	
	
	@Override
	public void onFinish() {// 计时完毕时触发
		if(!isFinish){
			// Restarts with the original duration and interval.
			start();
		}	
	}

	
	@Override
	public void onTick(long millisUntilFinished) {
		
		
	}


}
