/*
 * Shows one company address as a point on a map. The address comes from the intent's "address"
 * extra, or from saved state when that is empty, and is saved again in onSaveInstanceState; the
 * map utility then marks it on this screen's map together with the app's current work city.
 */
package com.android.xm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

public class WorkAddress extends BaseActivity {

	BaiduMap mBaiduMap;
	MapView mMapView = null;
	private String address = "";

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("address", address);
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.work_address);
		Intent intent = getIntent();
		if (intent != null) {
			address = intent.getExtras().getString("address");
		}
		if (isEmpty(address) && savedInstanceState != null) {
			address = savedInstanceState.getString("address");
		}
		doImageViewRight.setVisibility(View.GONE);
		titleTextView.setText("公司位置");

		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 百度地图添加点
		MyApp.mapUtil.showOnePoint(mBaiduMap, myApp.workCity, address, -1);
	}

	public void popClick(int position) {
	}

	public void getJsonData(String str, int which) {
	}

}
