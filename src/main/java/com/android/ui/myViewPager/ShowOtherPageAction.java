/*
 * Base for carousel drivers. MyViewPager passes in the pager, indicator and page count through the
 * setters, then calls autoShow with the current position. Subclasses supply autoShow and
 * stopAutoShow.
 */
package com.android.ui.myViewPager;

import android.support.v4.view.ViewPager;

public abstract class ShowOtherPageAction {

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public PagePositionShow getPageShow() {
		return pageShow;
	}

	public void setPageShow(PagePositionShow pageShow) {
		this.pageShow = pageShow;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public boolean isAutoRun() {
		return autoRun;
	}

	/**
	 * Setting false calls stopAutoShow at once. Setting true starts nothing until autoShow is
	 * called.
	 */
	public void setAutoRun(boolean autoRun) {
		this.autoRun = autoRun;
		if (!autoRun)
			stopAutoShow();
	}

	public abstract void autoShow(int position, boolean showWhitePage);

	abstract protected void stopAutoShow();

	protected ViewPager viewPager;
	protected PagePositionShow pageShow;
	protected boolean autoRun;
	protected int size;
}
