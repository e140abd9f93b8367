/*
 * Lists help entries by title, one help_item row per HelpModel, reusing rows through a holder kept
 * in the view tag.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.model.HelpModel;
import com.android.xm.R;

import java.util.ArrayList;

public class HelpAdapter extends BaseAdapter {
	private Context mContext = null;
	private ArrayList<HelpModel> listdata = null;

	public HelpAdapter(Context context, ArrayList<HelpModel> listData) {
		mContext = context;
		listdata = listData;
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
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holdView;

		// The title view is looked up only when a row is inflated; a recycled row takes it back
		// from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.help_item, null);

			holdView = new HoldView();

			holdView.title = (TextView) convertView.findViewById(R.id.help_title);

			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}

		// listdata must not be null, since both getCount and this lookup read it directly.
		holdView.title.setText(listdata.get(position).getN_title());
		return convertView;
	}

	static class HoldView {
		public TextView title;
	}

}
