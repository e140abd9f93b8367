/*
 * Wraps a ChildViewPager that fills this RelativeLayout and adds an optional page indicator and an
 * optional auto-advancing carousel. Callers set up the adapter or data list, listeners and flags
 * through the setters, then call show(). show() installs the listeners, chooses the adapter, draws
 * the indicator into the external layout and starts the carousel, in that order. The position
 * field is shared state: setCurrentItem, onPageSelected, the indicator and the carousel all read
 * or update it. The caller's page-change and click listeners are reached only through the internal
 * adapters onChangeListener and onClickListeners.
 */
package com.android.ui.myViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

public class MyViewPager extends RelativeLayout {
	// 是否显示白色圆圈
	private boolean showWhitePage = true;
	// 是否自动轮播
	private boolean autoRun = false;
	// 标识是第几页
	private int position = 0;
	// 总数,从adapter获取得到
	private int size;
	// 图片资源文件
	private Integer resId0 = 0;
	private Integer resId1 = 0;
	private ShowOtherPageAction showOtherPageAction;
	private MyOnPageChangeListener onPageChangeListener;
	private PagePositionShow pagePositionShow;
	private MyOnClickListener onClickListener;
	private PagerAdapter adapter;
	/**
	 * Created in the constructor, so setters such as setOnClickListener can use it before show().
	 */
	private ChildViewPager viewPager;
	private CommonImageOnclick commonImageOnclick;
	private List<CommonDomen> list;
	private ChildViewPager.OnSingleTouchListener onSingleTouchListener;
	/**
	 * Holds the indicator view, and lives outside this view. It must be set before show() or
	 * notifyDataSetChanged() while showWhitePage is true, because showPager uses it without a null
	 * check.
	 */
	private RelativeLayout layout;

	public interface MyOnClickListener {
		public void onClick(View v);
	}

	public interface MyOnPageChangeListener {
		/**
		 * This method will be invoked when the current page is scrolled, either
		 * as part of a programmatically initiated smooth scroll or a user
		 * initiated touch scroll.
		 *
		 * @param position
		 *            Position index of the first page currently being
		 *            displayed. Page position+1 will be visible if
		 *            positionOffset is nonzero.
		 * @param positionOffset
		 *            Value from [0, 1) indicating the offset from the page at
		 *            position.
		 * @param positionOffsetPixels
		 *            Value in pixels indicating the offset from position.
		 */
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels);

		/**
		 * This method will be invoked when a new page becomes selected.
		 * Animation is not necessarily complete.
		 *
		 * @param position
		 *            Position index of the new selected page.
		 */
		public void onPageSelected(int position);

		/**
		 * Called when the scroll state changes.
		 * Useful for discovering when the user begins dragging,
		 * when the pager is automatically settling to the current page,
		 * or when it is fully stopped/idle.
		 *
		 * @param state
		 *            The new scroll state.
		 * @see ChildViewPager#SCROLL_STATE_IDLE
		 * @see ChildViewPager#SCROLL_STATE_DRAGGING
		 * @see ChildViewPager#SCROLL_STATE_SETTLING
		 */
		public void onPageScrollStateChanged(int state);
	}

	public MyViewPager(Context context) {
		this(context, null);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		viewPager = new ChildViewPager(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		this.addView(viewPager, params);
	}

	public void show() {
		// The caller's MyOnPageChangeListener is reached only through onChangeListener, so when
		// autoRun and showWhitePage are both false it gets no callbacks.
		if (autoRun || showWhitePage)
			viewPager.addOnPageChangeListener(onChangeListener);
		viewPager.setOnSingleTouchListener(getOnSingleTouchListener());
		// Must come before showPager and showAutoAnimation, because getSize inside it sets the
		// size field that both of them read.
		checkAdapter();
		showPager();
		showAutoAnimation();
	}

	public void setCurrentItem(int now) {
		position = now;
		viewPager.setCurrentItem(position);
	}

	public void setCurrentItem(int now, boolean animation) {
		position = now;
		viewPager.setCurrentItem(position, true);
	}

	/**
	 * Needs an adapter, so call it after show() or setAdapter. It re-reads the count through
	 * getSize so that the indicator shows the new number of pages.
	 */
	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
		if (showWhitePage) {
			pagePositionShow.setSize(this.getSize());
			pagePositionShow.show(position);
		}
	}

	// 判断adapter
	private void checkAdapter() {
		// The default adapter is built only when setAdapter was never called, from list and
		// commonImageOnclick, so setList and setCommonImageOnclick must come before show().
		if (adapter == null)
			adapter = new CommonPagerAdapter(this.getContext(), list,
					commonImageOnclick);
		// Called for its side effect of refreshing the size field; the returned value is not used.
		getSize();
		viewPager.setAdapter(adapter);
	}

	// 显示轮播圆圈
	private void showPager() {
		if (showWhitePage) {
			// Clears the old indicator so that calling show() again does not stack a second copy
			// in the layout.
			layout.removeAllViews();
			// Size and images are set only on an indicator created here; one passed through
			// setPagePositionShow must already be configured.
			if (pagePositionShow == null) {
				pagePositionShow = new CommonPagePositionShow(getContext());
				pagePositionShow.setSize(size);
				pagePositionShow.setResId(resId0, resId1);
			}
			View view = pagePositionShow.show(position);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// -1 is the value of RelativeLayout.TRUE, which turns the centering rule on.
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			layout.addView(view, params);
		}
	}

	private void showAutoAnimation() {
		if (autoRun) {
			// 轮播动画显示
			if (showOtherPageAction == null) {
				showOtherPageAction = new CommonShowOtherPageAction();
			}
			// 轮播过程中可以修改的参数
			showOtherPageAction.setViewPager(viewPager);
			showOtherPageAction.setPageShow(pagePositionShow);
			showOtherPageAction.setSize(size);
			showOtherPageAction.setAutoRun(true);
			showOtherPageAction.autoShow(position, showWhitePage);
		}
	}

	/**
	 * Keeps the last known size when no adapter is set. With an adapter of 5 items, size becomes
	 * 5.
	 */
	private int getSize() {
		if (adapter != null)
			size = adapter.getCount();
		return size;
	}

	public boolean isShowWhitePage() {
		return showWhitePage;
	}

	public void setImageResId(Integer resId0, Integer resId1) {
		this.resId0 = resId0;
		this.resId1 = resId1;
	}

	public void setShowWhitePage(boolean showWhitePage) {
		this.showWhitePage = showWhitePage;
	}

	public boolean isAutoRun() {
		return autoRun;
	}

	public void setAutoRun(boolean autoRun) {
		this.autoRun = autoRun;
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
	}

	public PagePositionShow getPagePositionShow() {
		return pagePositionShow;
	}

	public void setPagePositionShow(PagePositionShow pagePositionShow) {
		this.pagePositionShow = pagePositionShow;
	}

	public ShowOtherPageAction getShowOtherPageAction() {
		return showOtherPageAction;
	}

	public void setShowOtherPageAction(ShowOtherPageAction showOtherPageAction) {
		this.showOtherPageAction = showOtherPageAction;
	}

	public MyOnPageChangeListener getOnPageChangeListener() {
		return onPageChangeListener;
	}

	public void setOnPageChangeListener(
			MyOnPageChangeListener onPageChangeListener) {
		// A null argument is ignored, so this setter cannot clear a listener once one is set.
		if (onPageChangeListener != null)
			this.onPageChangeListener = onPageChangeListener;
	}

	public MyOnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(MyOnClickListener onClickListener) {
		if (onClickListener != null) {
			this.onClickListener = onClickListener;
			// Clicks on the inner pager go through onClickListeners. That adapter is installed
			// only here, after a non-null listener has been stored, so onClickListener is never
			// null when it runs.
			viewPager.setOnClickListener(onClickListeners);
		}
	}

	/**
	 * Adapts the platform OnClickListener to MyOnClickListener.
	 */
	OnClickListener onClickListeners = new OnClickListener() {

		@Override
		public void onClick(View v) {
			onClickListener.onClick(v);
		}
	};

	/**
	 * Keeps position in step with the pager, refreshes the indicator and carousel, and forwards
	 * every callback to the caller's listener when there is one.
	 */
	ViewPager.OnPageChangeListener onChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The parameter shadows the field, so the qualified name is needed to update the
			// shared position.
			MyViewPager.this.position = position;
			if (pagePositionShow != null)
				pagePositionShow.show(MyViewPager.this.position);
			// showAutoAnimation checks autoRun itself, so this calls autoShow again from the new
			// position only while the carousel is on.
			if (showOtherPageAction != null)
				showAutoAnimation();
			if (onPageChangeListener != null)
				onPageChangeListener.onPageSelected(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
			if (onPageChangeListener != null)
				onPageChangeListener.onPageScrolled(position, positionOffset,
						positionOffsetPixels);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (onPageChangeListener != null)
				onPageChangeListener.onPageScrollStateChanged(state);
		}
	};

	public void setList(List<CommonDomen> list) {
		this.list = list;
	}

	public CommonImageOnclick getCommonImageOnclick() {
		return commonImageOnclick;
	}

	public void setCommonImageOnclick(CommonImageOnclick commonImageOnclick) {
		this.commonImageOnclick = commonImageOnclick;
	}

	public ChildViewPager.OnSingleTouchListener getOnSingleTouchListener() {
		return onSingleTouchListener;
	}

	public void setOnSingleTouchListener(
			ChildViewPager.OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}

	public ViewPager getMainViewPager() {
		return viewPager;
	}

	public void setShowPageLayout(RelativeLayout layout) {
		this.layout = layout;
	}
}
