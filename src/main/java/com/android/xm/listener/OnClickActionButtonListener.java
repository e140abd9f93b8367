/*
 * Single-method callback taking the clicked View, the same shape as Android's
 * View.OnClickListener.
 */
package com.android.xm.listener;

import android.view.View;

/**
 * 页面操作监听
 * 
 */
public interface OnClickActionButtonListener {
	public void onClick(View v);
}
