package com.android.fragment;

/**
 * 分享成功后通知 fragment，shareName 为分享平台名称
 */
public interface FragmentShareListener {
	/**
	 * Called only after a share succeeds, with the platform's name.
	 */
	void shareSuccess(String shareName);
}
