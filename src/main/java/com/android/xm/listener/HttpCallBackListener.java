/*
 * Callback interface with two entry points, one for a string result and one for a Bitmap paired
 * with an int id.
 */
package com.android.xm.listener;

import android.graphics.Bitmap;

/***
 * 网络请求回调
 * 
 */
public interface HttpCallBackListener {
	public void HttpCallBack(String result);
	public void callBackBitmap(Bitmap bitmap,int id);
}
