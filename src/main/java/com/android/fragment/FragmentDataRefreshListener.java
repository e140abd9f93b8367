/*
 * A single callback through which a host asks a page to reload its data.
 */
package com.android.fragment;

/**
 * 切换到该页时刷新数据
 */
public interface FragmentDataRefreshListener {
	void dataRefresh();
}
