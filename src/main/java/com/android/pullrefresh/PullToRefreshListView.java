/*
 * Supplies a plain ListView as the refreshable content and watches its scrolling to start footer
 * loading. The list's own scroll listener is this object, so an outside listener is kept in
 * mScrollListener and called after the loading check.
 */
package com.android.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新的 ListView；滚动加载打开时，滚到底部自动加载下一页（底部显示加载状态）
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
	private AbsListView.OnScrollListener mScrollListener;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Takes the list's single scroll-listener slot; use setOnScrollListener on this class, not
		// on the ListView, to keep loading working.
		mRefreshableView.setOnScrollListener(this);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		// An empty list counts as at the top; otherwise the first row must be position 0 with its
		// top not above the list's top padding, e.g. top 0 with padding 0 passes and top -5 does
		// not.
		return mRefreshableView.getChildCount() == 0
				|| (mRefreshableView.getFirstVisiblePosition() == 0
				&& mRefreshableView.getChildAt(0).getTop() >= mRefreshableView.getPaddingTop());
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);
		// Adds the footer only when the list has no footer views at all, so enabling twice does
		// not add it twice.
		if (scrollLoadEnabled && mRefreshableView.getFooterViewsCount() == 0) {
			// Not selectable, so taps on the footer do not reach item click handling.
			mRefreshableView.addFooterView(mFooterLayout, null, false);
		} else if (!scrollLoadEnabled) {
			mRefreshableView.removeFooterView(mFooterLayout);
		}
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mScrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 最后一项（底部）已可见，且列表有数据时加载更多
		if ((isScrollLoadEnabled() || isPullLoadEnabled()) && visibleItemCount > 0
				&& totalItemCount > mRefreshableView.getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoading();
		}
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
