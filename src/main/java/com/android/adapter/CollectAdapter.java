/*
 * Displays collected items as rows of time, company name and place. Each mine_collect_item row is
 * inflated once, and its three TextViews are cached in a holder kept as the view's tag. The list
 * is held by reference, and its size is read on every getCount call.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.model.CollectData;
import com.android.xm.R;

import java.util.ArrayList;

public class CollectAdapter extends BaseAdapter {
	private Context mContext = null;
	private ArrayList<CollectData> listdata = null;

	public CollectAdapter(Context mContext, ArrayList<CollectData> listdata) {
		this.mContext = mContext;
		this.listdata = listdata;
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.mine_collect_item, null);
			holdView = new HoldView();
			holdView.collect_time = (TextView) convertView
					.findViewById(R.id.collect_time);
			holdView.collect_title = (TextView) convertView
					.findViewById(R.id.collect_title);
			holdView.collect_name = (TextView) convertView
					.findViewById(R.id.collect_name);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// All three texts are set on every bind, so a reused row shows nothing left over from the
		// entry it showed before.
		holdView.collect_time.setText(listdata.get(position).getTime());
		holdView.collect_name.setText(listdata.get(position).getComname());
		// The place goes into the view named collect_title, while the company name fills
		// collect_name.
		holdView.collect_title.setText(listdata.get(position).getPlace());
		return convertView;
	}

	static class HoldView {
		public TextView collect_title;
		public TextView collect_name;
		public TextView collect_time;
	}
}
