/*
 * Detects the soft keyboard opening and closing by watching the window's visible height on each
 * global layout pass. A drop larger than THRESHOLD counts as shown and a rise larger than
 * THRESHOLD counts as hidden. The size of the change is reported as the keyboard height.
 */
package com.android.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出、收起的监听：根据窗口可见高度的变化判断，height 为键盘高度
 */
public class SoftKeyBoardListener {

	public interface OnSoftKeyBoardChangeListener {
		void keyBoardShow(int height);

		void keyBoardHide(int height);
	}

	/** 可见高度变化超过这个值才算键盘弹出或收起 */
	private static final int THRESHOLD = 200;
	/**
	 * This is the last height accepted as a baseline. Zero means no layout pass has been seen yet.
	 */
	private int visibleHeight;

	/**
	 * The constructor is private because setListener is the only entry. The registered layout
	 * listener keeps this object reachable.
	 */
	private SoftKeyBoardListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
		final View rootView = activity.getWindow().getDecorView();
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				int height = r.height();
				// The first pass only records the baseline, so no callback fires on startup.
				if (visibleHeight == 0) {
					visibleHeight = height;
				} else if (visibleHeight - height > THRESHOLD) {
					// For example, with a baseline of 1800 and a new height of 1000, the drop of
					// 800 exceeds 200, so keyBoardShow(800) fires and 1000 becomes the new
					// baseline.
					listener.keyBoardShow(visibleHeight - height);
					visibleHeight = height;
				} else if (height - visibleHeight > THRESHOLD) {
					listener.keyBoardHide(height - visibleHeight);
					// Smaller changes leave the baseline untouched, so several small shifts never
					// add up to a callback.
					visibleHeight = height;
				}
			}
		});
	}

	public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
		new SoftKeyBoardListener(activity, listener);
	}
}
