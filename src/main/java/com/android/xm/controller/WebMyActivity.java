/*
 * Opens an activity whose only behaviour is the base XMBaseActivity setup; it sets no layout of
 * its own.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.android.xm.base.XMBaseActivity;

public class WebMyActivity extends XMBaseActivity {
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
