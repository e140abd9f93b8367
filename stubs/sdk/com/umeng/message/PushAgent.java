/*
 * Stand-in for the Umeng push SDK's PushAgent (not served by any registry). It keeps one
 * registration id per process, reports it to the register callback on enable(), and records
 * the aliases the app adds, so the app's push setup runs without the push service.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.proguard.k;

import org.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
	private static PushAgent instance;
	static String registrationId = "";
	private final Map<String, String> aliases = new LinkedHashMap<String, String>();
	private boolean enabled;
	private IUmengRegisterCallback registerCallback;
	private IUmengUnregisterCallback unregisterCallback;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void onAppStart() {
	}

	public void enable(IUmengRegisterCallback callback) {
		enabled = true;
		if (registrationId.length() == 0) {
			registrationId = UUID.randomUUID().toString().replace("-", "");
		}
		if (callback != null) {
			callback.onRegistered(registrationId);
		}
	}

	public void disable() {
		enabled = false;
		if (unregisterCallback != null) {
			unregisterCallback.onUnregistered(registrationId);
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Records the alias of the given type; an empty alias is refused as the service does. */
	public boolean addAlias(String alias, String aliasType) throws k.e, JSONException {
		if (alias == null || alias.length() == 0 || aliasType == null) {
			throw new k.e("alias or type is empty");
		}
		aliases.put(aliasType, alias);
		return true;
	}

	public Map<String, String> getAliases() {
		return aliases;
	}

	/**
	 * The handler is ignored because no message ever arrives here, unlike the SDK, which passes
	 * pushed messages to it.
	 */
	public void setMessageHandler(UmengMessageHandler handler) {
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
	}

	public void setRegisterCallback(IUmengRegisterCallback callback) {
		registerCallback = callback;
	}

	public void setUnregisterCallback(IUmengUnregisterCallback callback) {
		unregisterCallback = callback;
	}
}
