/*
 * Reads the default display's width and height in pixels once, when constructed from an activity.
 */
package com.android.xm.datepicker;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕的宽高（像素），用来决定日期选择器的字体大小
 */
public class ScreenInfo {
	private final DisplayMetrics metrics = new DisplayMetrics();

	public ScreenInfo(Activity activity) {
		// Filled only here, so a later rotation is not reflected in the getters.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	public int getWidth() {
		return metrics.widthPixels;
	}

	public int getHeight() {
		return metrics.heightPixels;
	}
}
