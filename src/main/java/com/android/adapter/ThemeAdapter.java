/*
 * Binds a list of ThemeModel items to rows of the theme_view layout, each row showing the item's
 * title and date. The adapter reads the list it was given on every call, so the count and the rows
 * follow that list's current contents.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.model.ThemeModel;
import com.android.xm.R;

import java.util.ArrayList;

/**
 * 会员发表的主题列表：标题与日期
 */
public class ThemeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ThemeModel> listdata;

	public ThemeAdapter(Context context, ArrayList<ThemeModel> listdata) {
		this.context = context;
		this.listdata = listdata;
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids change whenever items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled row is offered. A recycled row is reused as
			// it is, and only its two texts are overwritten.
			convertView = LayoutInflater.from(context).inflate(R.layout.theme_view, null);
		}
		((TextView) convertView.findViewById(R.id.theme_title)).setText(listdata.get(position).getTitle());
		((TextView) convertView.findViewById(R.id.theme_time)).setText(listdata.get(position).getDate());
		return convertView;
	}
}
