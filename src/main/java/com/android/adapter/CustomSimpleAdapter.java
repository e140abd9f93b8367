/*
 * Extends SimpleAdapter but draws every row itself: each call inflates the given layout and sets
 * its title view from the map's "title" value. Only the row at index 1 gets the accent text color
 * and a white background.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.xm.R;

import java.util.List;
import java.util.Map;

public class CustomSimpleAdapter extends SimpleAdapter {

	private Context context;
	private int mResource;

	private List<? extends Map<String, ?>> mData;

	public CustomSimpleAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource) {
		// The from and to arrays are null because the overridden getView below binds the rows.
		super(context, data, resource, null, null);
		this.context = context;
		this.mResource = resource;
		this.mData = data;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated on every call. No styling can carry
		// over from another position, so the index-1 colors need no reset branch.
		convertView = LayoutInflater.from(context).inflate(mResource, null);
		TextView textView = (TextView) convertView.findViewById(R.id.title);
		textView.setText(mData.get(position).get("title").toString());
		if (position == 1) {
			textView.setTextColor(context.getResources().getColor(
					R.color.color_ff9900));
			textView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
		return convertView;
	}
}
