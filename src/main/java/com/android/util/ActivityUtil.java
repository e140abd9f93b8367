/*
 * Stateless static helpers that wrap common Context calls (resources, intents, private
 * preferences, connectivity) and format byte sizes and distances as display strings. No method
 * shares state with another.
 */
package com.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import java.text.DecimalFormat;

public class ActivityUtil {

	public static String getString(Context context, int id) {
		String message = context.getString(id);
		return message;
	}

	public static void jumpIntoOtherUI(Context context, Intent intent,
			Bundle bundle) {
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static SharedPreferences getSharedPreferences(Context context,
			String name) {
		SharedPreferences preferences = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		return preferences;
	}

	/**
	 * Arguments are read as alternating key and value pairs, so an even count is expected. Each
	 * key must be a String. A null key skips its pair, and values that are not Integer, String,
	 * Long, Float or Boolean are skipped silently. Example: ("name", "a", "age", 3) stores a
	 * string and an int.
	 */
	public static void dataIntoXML(SharedPreferences preferences,
			Object... object) {
		SharedPreferences.Editor editor = preferences.edit();
		if (object != null) {
			for (int i = 0; i < object.length; i += 2) {
				if (object[i] != null) {
					String key = (String) object[i];
					if (object[i + 1] instanceof Integer) {
						int value = (Integer) object[i + 1];
						editor.putInt(key, value);
					} else if (object[i + 1] instanceof String) {
						String value = (String) object[i + 1];
						editor.putString(key, value);
					} else if (object[i + 1] instanceof Long) {
						long value = (Long) object[i + 1];
						editor.putLong(key, value);
					} else if (object[i + 1] instanceof Float) {
						float value = (Float) object[i + 1];
						editor.putFloat(key, value);
					} else if (object[i + 1] instanceof Boolean) {
						boolean value = (Boolean) object[i + 1];
						editor.putBoolean(key, value);
					}
				}
			}
			// One synchronous commit writes all the pairs together, and it happens only when the
			// argument array is not null.
			editor.commit();
		}
	}

	/**
	 * 拨打电话
	 * 
	 * @param number
	 * @param activity
	 */
	public static void callNumber(String number, Activity activity) {
		// Null or blank numbers do nothing. ACTION_CALL dials directly instead of opening the
		// dialer.
		if (number != null && number.trim().length() > 0) {
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + number));
			activity.startActivity(intent);
		}
	}

	/**
	 * 判断网络是否连接
	 */
	public static boolean checkNetwork(Context cnt) {
		ConnectivityManager cm = (ConnectivityManager) cnt
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		// getActiveNetworkInfo returns null when no network is active, which counts as not
		// connected.
		return ni != null && ni.isConnectedOrConnecting();
	}

	/**
	 * Rounds to two decimals with round(x*100)/100. 1536 bytes gives 150/100 = 1.5KB, and 3145728
	 * gives 3.0M. Exactly 1048576 fails the strict > test and gives 1024.0KB.
	 */
	public static String getSize(long size) {
		String message = "";
		if (size > 1024 * 1024) {
			message = Math.round(size * 100.0 / (1024 * 1024)) / 100.0 + "M";
		} else {
			message = Math.round(size * 100.0 / 1024) / 100.0 + "KB";
		}
		return message;
	}

	public static String getLength(float size) {
		String message = "";
		DecimalFormat fnum = new DecimalFormat("#.00");
		// Above 1000 the value is shown in km with two decimals, so 1500 gives "1.50Km". Otherwise
		// it is truncated to whole metres, so 999.9 gives "999m".
		if (size > 1000) {
			message = fnum.format(size / 1000);
			message += "Km";
		} else {
			int temps = (int) size;
			message = temps + "m";
		}
		return message;
	}
}
