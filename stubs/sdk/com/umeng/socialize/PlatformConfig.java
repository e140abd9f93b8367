/* Stand-in for the Umeng share SDK's PlatformConfig: keeps the keys the app registers. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
	static final Map<String, String> keys = new HashMap<String, String>();

	/**
	 * The secret is dropped, unlike the SDK, which keeps it with the id.
	 */
	public static void setWeixin(String appId, String secret) {
		keys.put("weixin", appId);
	}

	public static void setSinaWeibo(String appKey, String secret) {
		keys.put("sina", appKey);
	}

	public static void setQQZone(String appId, String appKey) {
		keys.put("qzone", appId);
	}
}
