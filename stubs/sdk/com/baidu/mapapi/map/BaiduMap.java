/*
 * Stand-in for the Baidu map SDK's BaiduMap. No map is rendered: it keeps the markers the app
 * places (title and position; an address that can't be geocoded here has NaN coordinates).
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public final List<String> markers = new ArrayList<String>();
	private boolean myLocationEnabled;

	public void addMarker(String title, double latitude, double longitude) {
		markers.add(title + "@" + latitude + "," + longitude);
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}
}
