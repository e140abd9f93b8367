/*
 * Callback interface with one method per Baidu Maps route result type, walking, transit and
 * driving, each receiving the search result object for that travel mode.
 */
package com.android.xm.map;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

public interface Planlocation  {
	public void onGetWalkingRouteResult(WalkingRouteResult result); // 定位步行路线
	public void onGetTransitRouteResult(TransitRouteResult result); // 定位公交路线
	public void onGetDrivingRouteResult(DrivingRouteResult result); // 定位驾车路线
}
