/*
 * Shows a single company location on a Baidu map. After inflating the layout and getting the map,
 * it passes the map, the city in XMAPPData.choose_city and the intent's "address" text to
 * MyApp.mapUtil.showOnePoint.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.android.xm.R;
import com.android.xm.MyApp;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

public class WorkAddress extends XMBaseActivity {
	MapView mMapView = null;
	BaiduMap mBaiduMap;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_address);
		setTitleText("公司位置");	
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// The launching intent must carry extras holding an "address" string.
		MyApp.mapUtil.showOnePoint(mBaiduMap, XMAPPData.choose_city, this.getIntent().getExtras().getString("address"), -1);
	}

}
