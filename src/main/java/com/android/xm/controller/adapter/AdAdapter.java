/*
 * Pages a ViewPager through a list of ready-made views, adding each view to the pager when it is
 * shown and removing it when the pager drops it.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 首页广告：每页一个已经做好的视图
 */
public class AdAdapter extends PagerAdapter {
	private ArrayList<View> views;

	public AdAdapter(Context context, ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// A view can have only one parent, so a view still attached elsewhere is detached first;
		// addView would otherwise throw.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		// The view itself is the page key, which is why isViewFromObject compares by identity.
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
