/*
 * A ViewPager that fans page events out to a list of listeners and reports taps. The constructor
 * installs one dispatcher as the pager's page listener, and each callback forwards to every added
 * listener in the order they were added. onTouchEvent remembers the press point and keeps the
 * parent from intercepting. On release within 10 pixels of the start, it calls the single-touch
 * listener before normal paging handles the event.
 */
package com.android.ui.myViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图内部的 ViewPager：可挂多个翻页监听，单击（按下后未滑动就抬起）时通知 OnSingleTouchListener
 */
public class ChildViewPager extends ViewPager {
	/**
	 * Filled by addOnPageChangeListener; there is no removal, and a listener added twice is called
	 * twice.
	 */
	private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
	private OnSingleTouchListener onSingleTouchListener;
	private float downX, downY;

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	public ChildViewPager(Context context) {
		this(context, null);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setOnPageChangeListener is not overridden, so calling it on this pager would replace the
		// dispatcher and stop every listener in the list.
		super.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				for (OnPageChangeListener l : listeners)
					l.onPageScrolled(position, offset, offsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				for (OnPageChangeListener l : listeners)
					l.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				for (OnPageChangeListener l : listeners)
					l.onPageScrollStateChanged(state);
			}
		});
	}

	public void addOnPageChangeListener(OnPageChangeListener listener) {
		listeners.add(listener);
	}

	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			// 轮播图在列表里时，不让父控件抢走横向滑动
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (ev.getAction() == MotionEvent.ACTION_UP && onSingleTouchListener != null
				&& Math.abs(ev.getX() - downX) < 10 && Math.abs(ev.getY() - downY) < 10) {
			onSingleTouchListener.onSingleTouch();
		}
		// The event still goes to ViewPager, so a tap does not stop normal paging.
		return super.onTouchEvent(ev);
	}
}
