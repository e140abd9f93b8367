package com.android.fragment;

/**
 * 返回键先交给 fragment 处理，返回 true 表示已处理
 */
public interface FragmentBackListener {
	/**
	 * True when the fragment has handled back; false when it has not.
	 */
	boolean onbackForward();
}
