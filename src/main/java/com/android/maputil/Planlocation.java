package com.android.maputil;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

 /**
  * Callback interface for route planning results.
  */
public interface Planlocation {
	/**
	 * get result of driving routing
	 */
	void onGetDrivingRouteResult(DrivingRouteResult dresult);

	/**
	 * get result of transit routing
	 */
	void onGetTransitRouteResult(TransitRouteResult tresult);

	/**
	 * get result of walking routing
	 */
	void onGetWalkingRouteResult(WalkingRouteResult wresult);
}
