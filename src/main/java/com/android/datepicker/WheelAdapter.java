/*
 * Supplies a wheel's item count, each item's text and the maximum item length.
 */
package com.android.datepicker;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);
	
	int getMaximumLength();
}
