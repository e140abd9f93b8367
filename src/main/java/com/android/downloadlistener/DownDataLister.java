package com.android.downloadlistener;

/**
 * 下载结束的回调：result 为返回内容，flag 为请求时给的标志
 */
public interface DownDataLister {
	/**
	 * BaseFragment uses flag 0 for token replies; other flags are the caller's.
	 */
	void downDataEnd(String result, int flag);
}
