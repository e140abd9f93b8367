/*
 * Builds a vertical LinearLayout with a header LoadingLayout above the view a subclass creates,
 * and drives the header and footer through ILoadingLayout states. onInterceptTouchEvent records
 * where a press starts when the content is at its top. onTouchEvent then turns the drag distance
 * into header states and, on release, into startRefreshing. The footer is created here but not
 * added; a subclass attaches it and calls startLoading. Callers end each round with
 * onPullDownRefreshComplete or onPullUpRefreshComplete, because REFRESHING blocks new rounds until
 * then.
 */
package com.android.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载的容器：头部（下拉刷新）+ 可刷新的内容 + 底部（加载更多）。
 * 内容在顶部时向下拖过头部高度并松开，回调 onPullDownToRefresh；
 * 上拉加载由子类在内容到底时调用 startLoading 触发，回调 onPullUpToRefresh
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Each callback runs right after the header or footer is set to REFRESHING, so
	 * isPullRefreshing or isPullLoading already returns true inside it.
	 */
	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	protected final T mRefreshableView;
	protected final LoadingLayout mHeaderLayout;
	protected final LoadingLayout mFooterLayout;
	private OnRefreshListener<T> mRefreshListener;
	private boolean mPullRefreshEnabled = true;
	/**
	 * Read only through isPullLoadEnabled; the base class itself never checks it.
	 */
	private boolean mPullLoadEnabled = false;
	private boolean mScrollLoadEnabled = false;
	/**
	 * Starts true; while it is false, startLoading does nothing and the footer shows NO_MORE_DATA.
	 */
	private boolean mHasMoreData = true;
	/**
	 * The Y of a press that may start a pull; -1 means no pull is armed, so onTouchEvent ignores
	 * the gesture.
	 */
	private float mDownY = -1;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mHeaderLayout = new LoadingLayout(context, "下拉可以刷新", "松开后刷新");
		mFooterLayout = new LoadingLayout(context, "上拉加载更多", "松开后加载");
		// Called from this constructor, so a subclass override runs before that subclass's own
		// field initializers and constructor body and must not rely on them.
		mRefreshableView = createRefreshableView(context, attrs);
		// The header is added first so it sits above the content; the content gets height 0 and
		// weight 1 to fill what the header leaves.
		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// Hidden until a pull starts; onTouchEvent or startRefreshing makes it visible.
		mHeaderLayout.setVisibility(GONE);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 内容已滚动到最顶部
	 */
	protected abstract boolean isReadyForPullDown();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		mPullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		mPullLoadEnabled = pullLoadEnabled;
	}

	public boolean isPullLoadEnabled() {
		return mPullLoadEnabled;
	}

	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		mScrollLoadEnabled = scrollLoadEnabled;
	}

	public boolean isScrollLoadEnabled() {
		return mScrollLoadEnabled;
	}

	public void setHasMoreData(boolean hasMoreData) {
		mHasMoreData = hasMoreData;
		// The footer text follows the flag at once; e.g. passing false during a load replaces
		// REFRESHING, so isPullLoading turns false.
		mFooterLayout.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
	}

	public boolean hasMoreData() {
		return mHasMoreData;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mHeaderLayout.setLastUpdatedLabel(label);
	}

	public boolean isPullRefreshing() {
		// Loading state lives only in the header and footer states; no separate flag is kept.
		return mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING;
	}

	public boolean isPullLoading() {
		return mFooterLayout.getState() == ILoadingLayout.State.REFRESHING;
	}

	public void onPullDownRefreshComplete() {
		mHeaderLayout.setState(ILoadingLayout.State.RESET);
		// The state is reset before hiding, so the next pull starts from the pull text.
		mHeaderLayout.setVisibility(GONE);
	}

	public void onPullUpRefreshComplete() {
		// Without more data, the footer keeps its NO_MORE_DATA text instead of going back to
		// RESET.
		if (mHasMoreData) {
			mFooterLayout.setState(ILoadingLayout.State.RESET);
		}
	}

	/**
	 * 开始下拉刷新并回调 onPullDownToRefresh
	 */
	protected void startRefreshing() {
		// Keeps a second call during a refresh from calling the listener twice.
		if (isPullRefreshing()) {
			return;
		}
		mHeaderLayout.setVisibility(VISIBLE);
		mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
		if (mRefreshListener != null) {
			mRefreshListener.onPullDownToRefresh(this);
		}
	}

	/**
	 * 没有更多数据或正在加载时不触发；否则回调 onPullUpToRefresh
	 */
	protected void startLoading() {
		// Also blocked while a pull-down refresh runs, so a load never starts during a refresh.
		if (!mHasMoreData || isPullLoading() || isPullRefreshing()) {
			return;
		}
		mFooterLayout.setState(ILoadingLayout.State.REFRESHING);
		if (mRefreshListener != null) {
			mRefreshListener.onPullUpToRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mPullRefreshEnabled) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Only a press that begins with the content at its top arms a pull; otherwise -1
			// leaves later moves with the child.
			mDownY = isReadyForPullDown() ? ev.getY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDownY >= 0) {
			// 内容在顶部且向下拖动时，由本控件处理拖动
			return ev.getY() - mDownY > 0;
		}
		// DOWN is never intercepted, so the child still receives the press and can scroll or be
		// tapped.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no armed press, the gesture is not a pull and is left unhandled.
		if (!mPullRefreshEnabled || mDownY < 0) {
			return false;
		}
		// Positive when dragged down; e.g. a press at 100 with the finger now at 250 gives 150.
		float pulled = ev.getY() - mDownY;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// While refreshing, the drag is swallowed so the header stays in REFRESHING.
				if (isPullRefreshing()) {
					return true;
				}
				mHeaderLayout.setVisibility(VISIBLE);
				// onPull compares the distance with the header threshold and switches between the
				// pull text and the release text.
				mHeaderLayout.onPull(pulled);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Disarms first so stray events after the gesture are ignored.
				mDownY = -1;
				// Refreshes only on a real UP past the threshold; CANCEL or a short drag falls
				// through to the reset branch.
				if (ev.getAction() == MotionEvent.ACTION_UP
						&& mHeaderLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
					startRefreshing();
				} else if (!isPullRefreshing()) {
					// Resets and hides the header unless a refresh is already running, whose
					// header stays shown.
					onPullDownRefreshComplete();
				}
				return true;
		}
		// Every other action of an armed gesture, DOWN included, is consumed too.
		return true;
	}

	/**
	 * 头部/底部的提示文字，按状态显示
	 */
	protected static class LoadingLayout extends TextView implements ILoadingLayout {
		/**
		 * Shown for RESET and PULL_TO_REFRESH; releaseText is shown for RELEASE_TO_REFRESH.
		 */
		private final String pullText;
		private final String releaseText;
		private State state = State.RESET;
		/**
		 * Empty by default, so the default text is pullText alone.
		 */
		private CharSequence lastUpdated = "";

		LoadingLayout(Context context, String pullText, String releaseText) {
			super(context);
			this.pullText = pullText;
			this.releaseText = releaseText;
			setGravity(Gravity.CENTER);
			// 12dp of top and bottom padding in pixels, e.g. 24 at density 2.0.
			int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
			setPadding(0, padding, 0, padding);
			// Sets the first text; the state field already holds RESET.
			setState(State.RESET);
		}

		void setLastUpdatedLabel(CharSequence label) {
			lastUpdated = label;
			// Re-applies the current state so the new label shows at once.
			setState(state);
		}

		@Override
		public void onPull(float to) {
			// The threshold is getContentSize: at density 2.0 it is 120 px, so a 130 px pull gives
			// RELEASE_TO_REFRESH and a 119 px pull stays PULL_TO_REFRESH.
			setState(to >= getContentSize() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
		}

		@Override
		public void setState(State state) {
			this.state = state;
			switch (state) {
				case RELEASE_TO_REFRESH:
					setText(releaseText);
					break;
				case REFRESHING:
					setText("正在加载...");
					break;
				case NO_MORE_DATA:
					setText("没有更多数据了");
					break;
				default:
					// RESET and PULL_TO_REFRESH share this text: with a label set, it is pullText,
					// a new line, the last-updated prefix and the label.
					setText(lastUpdated.length() > 0 ? pullText + "\n最后更新：" + lastUpdated : pullText);
			}
		}

		@Override
		public State getState() {
			return state;
		}

		@Override
		public int getContentSize() {
			// 60dp in pixels, worked out on each call from the current density; it is not the
			// view's measured height.
			return (int) (60 * getResources().getDisplayMetrics().density);
		}
	}
}
