/*
 * Stand-in for the Baidu location SDK's LocationClient. There is no positioning device here: the
 * fix comes from the setting "baidu.location" (a system property, "city,latitude,longitude"),
 * delivered to the listeners on start(). Without the setting there is no fix.
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The fix is delivered synchronously within start(), unlike the SDK, which reports fixes
	 * asynchronously.
	 */
	public void start() {
		String setting = System.getProperty("baidu.location", "");
		String[] parts = setting.split(",");
		if (parts.length != 3) {
			return;
		}
		BDLocation location = new BDLocation();
		location.setCity(parts[0].trim());
		location.setLatitude(Double.parseDouble(parts[1].trim()));
		location.setLongitude(Double.parseDouble(parts[2].trim()));
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(location);
		}
	}
}
