/*
 * Caches the display's width and height in pixels and its density as static fields; they stay zero
 * until init runs.
 */
package com.android.live.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与密度，启动时 init 一次
 */
public class ScreenUtil {
	public static int screenWidth;
	public static int screenHeight;
	public static float density;

	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
	}
}
