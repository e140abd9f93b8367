/*
 * Lists ongoing activities as one card per DoingData, with a row count equal to the list size.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.xm.R;
import com.android.xm.model.data.DoingData;

import java.util.ArrayList;

/**
 * 正在进行的活动：每一行为一个活动卡片（DoingData 还没有可显示的内容）
 */
public class DoingAdapter extends BaseAdapter {
	private ArrayList<DoingData> list;
	private Context context;

	public DoingAdapter(ArrayList<DoingData> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only inflates the card layout; nothing from the record is bound, so every row looks the
		// same and a recycled view is returned as it is.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.active_view, null);
		}
		return convertView;
	}
}
