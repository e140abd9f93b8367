package com.android.pullrefresh;

/**
 * Define an animation layout, and let the drop-down refresh and pull-up
 * loading have a unified interface.
 */
public interface ILoadingLayout {

	/**
	 * loading status
	 */
	enum State {
        /** hidden */
        NONE, /** loading has not started */
        /**
         * NONE means hidden, while RESET means visible but not yet pulled.
         */
        RESET,
		/** when started, this view is visible: pull drop-down refresh */
		PULL_TO_REFRESH,
		/** followed by PULL_TO_REFRESH state: when released, it enters the refresh process */
		RELEASE_TO_REFRESH,
		/** refreshing status */
		REFRESHING,
		/** loading state */
		@Deprecated LOADING,  //已淘汰
		/** no more data displayed */
		NO_MORE_DATA,
	}

	/**
	 * called while pulling
	 * 
	 * @param to
	 */
	public void onPull(float to);

	/**
	 * set status
	 * @param state
	 */
	void setState(ILoadingLayout.State state);
	
	/**
	 * gets the status
	 */
	ILoadingLayout.State getState();

	/**
	 * gets the drop area length
	 */
	int getContentSize();
}
