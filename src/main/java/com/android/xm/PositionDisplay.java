/*
 * Shows a Baidu map with one fixed marker point, built in onCreate and handed to
 * MyApp.mapUtil.showOnePoint. The lifecycle overrides forward pause, resume and destroy to the
 * MapView.
 */
package com.android.xm;

import android.os.Bundle;
import android.view.View;

import com.android.maputil.MyPoint;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

public class PositionDisplay extends BaseActivity {

	private MapView mMapView = null;
	
	private BaiduMap mBaiduMap;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myApp = MyApp.getInstance();
		addOurView(R.layout.baidumap);
		
		titleTextView.setText("位置显示");
		doImageViewRight.setVisibility(View.GONE);
		
		mMapView = (MapView) findViewById(R.id.bmapView);
		
		mBaiduMap = mMapView.getMap();
		
		MyPoint point = new MyPoint();
		point.setLat(31.281551);
		point.setLng(120.771427);
		point.setName("示例省示例市示例区示例路1号");
		MyApp.mapUtil.showOnePoint(mBaiduMap, point, -1);		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location layer is switched off before the map view is destroyed.
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void popClick(int position) {

	}

	/**
	 * This screen requests no network data, so replies are ignored.
	 */
	@Override
	public void getJsonData(String json, int flag) {

	}

}
