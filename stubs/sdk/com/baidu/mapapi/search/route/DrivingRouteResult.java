/* Stand-in for the Baidu map SDK's DrivingRouteResult; route search can't run here. */
package com.baidu.mapapi.search.route;

public class DrivingRouteResult {
}
