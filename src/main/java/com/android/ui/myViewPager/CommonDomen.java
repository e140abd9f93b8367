/*
 * Holds one banner page: an optional drawable resource id, an image url and a title.
 */
package com.android.ui.myViewPager;

/**
 * 轮播图的一页：本地图片资源或网络图片地址，及标题
 */
public class CommonDomen {
	/**
	 * A boxed Integer, so it stays null rather than 0 until set.
	 */
	private Integer imageDrawable;
	private String url;
	private String title;

	public Integer getImageDrawable() {
		return imageDrawable;
	}

	public void setImageDrawable(Integer imageDrawable) {
		this.imageDrawable = imageDrawable;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
