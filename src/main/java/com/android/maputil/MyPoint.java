/*
 * A plain holder for a map point's latitude, longitude and name, which MapUtil reads when it
 * places a marker.
 */
package com.android.maputil;

/**
 * 地图上的一个点：经纬度和名称
 */
public class MyPoint {
	private double lat;
	private double lng;
	private String name;

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
