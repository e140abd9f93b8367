/*
 * Stand-in for the Umeng share SDK's WBShareCallBackActivity: the activity the Sina Weibo client calls back after a
 * share. No client answers here, so it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
