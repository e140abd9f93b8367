/*
 * Only runs the base activity's onCreate; no layout or content is set here.
 */
package com.android.xm.controller;

import android.os.Bundle;

import com.android.xm.base.XMBaseActivity;

public class MyselfCenterActivity extends XMBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}

}
