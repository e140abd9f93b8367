/*
 * Stand-in for the Umeng share SDK's YXCallbackActivity: the activity the Yixin client calls back after a
 * share. No client answers here, so it closes at once.
 */
package com.umeng.socialize.yixin.controller.activity;

import android.app.Activity;
import android.os.Bundle;

public class YXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
