/*
 * Stand-in for the Umeng update SDK's UmengUpdateAgent. The update service can't be reached
 * here; the app's own version check (config/version) does the work, so update() finds nothing.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	private static boolean onlyWifi = true;

	public static void setUpdateOnlyWifi(boolean wifiOnly) {
		onlyWifi = wifiOnly;
	}

	public static void update(Context context) {
	}
}
