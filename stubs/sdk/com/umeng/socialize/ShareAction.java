/*
 * Stand-in for the Umeng share SDK's ShareAction. No share platform can be reached here, so
 * open() shares the content to the first platform of the display list at once: it keeps the
 * shared content (lastShared) and reports the result to the app's listener on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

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
			}
		});
	}
}
