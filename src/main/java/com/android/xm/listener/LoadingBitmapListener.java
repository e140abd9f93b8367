package com.android.xm.listener;

/**
 * 加载进度回调
 * 
 */
public interface LoadingBitmapListener {
	/**
	 * 进度回调
	 */
	public void loadingBitmap(int progress);
}
