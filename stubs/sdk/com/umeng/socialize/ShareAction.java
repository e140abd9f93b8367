/*
 * Stand-in for the Umeng share SDK's ShareAction. No share platform can be reached here, so
 * open() shares the content to the first platform of the display list at once: it keeps the
 * shared content (lastShared), reports the result to the app's listener on the main thread and,
 * for WeChat, starts the app's WeChat callback activity as the WeChat client would.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class ShareAction {
	public static ShareContent lastShared;
	private final Activity activity;
	private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
	private ShareContent[] contents = new ShareContent[0];
	private UMShareListener[] listeners = new UMShareListener[0];

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
		return this;
	}

	public ShareAction setContentList(ShareContent... contents) {
		this.contents = contents;
		return this;
	}

	public ShareAction setListenerList(UMShareListener... listeners) {
		this.listeners = listeners;
		return this;
	}

	public void open() {
		if (platforms.length == 0) {
			return;
		}
		// Any later platforms in the list are never used, unlike the SDK's share board, which lets
		// the user choose.
		final SHARE_MEDIA platform = platforms[0];
		lastShared = contents.length > 0 ? contents[0] : null;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (UMShareListener listener : listeners) {
					if (lastShared == null) {
						listener.onError(platform, new IllegalStateException("no content"));
					} else {
						listener.onResult(platform);
					}
				}
				if (lastShared != null && platform.name().startsWith("WEIXIN")) {
					callBack(WXCallbackActivity.class);
				}
			}
		});
	}

	/** Starts the app's activities (declared in its manifest) that extend the platform's callback activity. */
	private void callBack(Class<?> callback) {
		try {
			for (ActivityInfo a : activity.getPackageManager().getPackageInfo(activity.getPackageName(),
					PackageManager.GET_ACTIVITIES).activities) {
				if (callback.isAssignableFrom(Class.forName(a.name))) {
					activity.startActivity(new Intent().setClassName(activity, a.name));
				}
			}
		} catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
