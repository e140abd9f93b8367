/*
 * Callbacks that mark when a wheel begins and finishes its scrolling.
 */
package com.android.datepicker;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);
	
	void onScrollingFinished(WheelView wheel);
}
