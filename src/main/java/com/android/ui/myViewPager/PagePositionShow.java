/*
 * Contract for a page indicator: two image resources plus a page count, drawn for a position.
 */
package com.android.ui.myViewPager;

import android.view.View;

public interface PagePositionShow {
	void setResId(Integer resId0, Integer resId1);

	void setSize(int size);

	View show(int position);
}
