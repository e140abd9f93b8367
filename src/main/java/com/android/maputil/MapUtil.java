/*
 * Keeps one shared location client and the latest fix it reported, and adds named markers to a
 * map. beginOrientation wraps the caller's listener, so each fix is stored in location before the
 * caller sees it.
 */
package com.android.maputil;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;

/**
 * 定位与地图标点：beginOrientation 开始定位，定位结果存在 location
 */
public class MapUtil {
	private static MapUtil mapUtil;
	private final LocationClient locationClient;
	/**
	 * Null until the first fix arrives.
	 */
	public BDLocation location;

	private MapUtil(Context context) {
		locationClient = new LocationClient(context.getApplicationContext());
	}

	public static MapUtil getIntance(Context context) {
		if (mapUtil == null) {
			mapUtil = new MapUtil(context);
		}
		return mapUtil;
	}

	/**
	 * 开始定位；listener 不为空时也收到定位结果
	 */
	public void beginOrientation(final BDLocationListener listener) {
		// Each call registers one more wrapping listener before starting the client.
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation bdLocation) {
				location = bdLocation;
				if (listener != null) {
					listener.onReceiveLocation(bdLocation);
				}
			}
		});
		locationClient.start();
	}

	/**
	 * 在地图上标出一个点，名称为点的名称
	 */
	public void showOnePoint(BaiduMap baiduMap, MyPoint point, int iconId) {
		// The marker uses the point's name with its latitude and longitude.
		baiduMap.addMarker(point.getName(), point.getLat(), point.getLng());
	}

	/**
	 * 在地图上标出 city 中的地址 address（没有坐标）
	 */
	public void showOnePoint(BaiduMap baiduMap, String city, String address, int iconId) {
		// With no coordinates, NaN is passed for both. The label is the city, or nothing when the
		// city is null, followed by the address.
		baiduMap.addMarker((city == null ? "" : city) + address, Double.NaN, Double.NaN);
	}
}
