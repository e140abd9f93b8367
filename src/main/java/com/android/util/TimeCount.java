/*
 * Counts down on a TextView: each tick disables clicks and shows the whole seconds left, and
 * finishing restores the retry text and clickability.
 */
package com.android.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/* 
 * 验证码的倒计时
 */
public class TimeCount extends CountDownTimer {

	private TextView view;

	public TimeCount(long millisInFuture, long countDownInterval,
			TextView textView) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		view = textView;
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		view.setText("重新验证");
		view.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		view.setClickable(false);
		// Integer division truncates, so 59,500 ms left shows "59秒".
		view.setText(millisUntilFinished / 1000 + "秒");
	}

}
