/* Stand-in for the Umeng push SDK's UTrack: message clicks are only counted here. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
	private static final UTrack instance = new UTrack();
	private int clicks;

	public static UTrack getInstance(Context context) {
		return instance;
	}

	public void trackMsgClick(UMessage message) {
		clicks++;
	}
}
