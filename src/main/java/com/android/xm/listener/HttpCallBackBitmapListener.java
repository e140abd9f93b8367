/*
 * Single-method callback interface that hands one Bitmap to its implementer.
 */
package com.android.xm.listener;

import android.graphics.Bitmap;

public interface HttpCallBackBitmapListener {
	public void callBackBitmap(Bitmap bitmap);
}
