/*
 * Shows entry records as rows of add date, company, place and entry time. Each entry_record_view
 * row is recycled through a holder kept in the view tag. The list is kept by reference, and
 * getCount returns its size.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.model.EntryRecordModel;
import com.android.xm.R;

import java.util.ArrayList;

public class EntryRecordAdapter extends BaseAdapter {
	private Context mContext = null;
	private ArrayList<EntryRecordModel.ResponseEntity.RowsEntity> listdata = null;

	public EntryRecordAdapter(Context mContext,
			ArrayList<EntryRecordModel.ResponseEntity.RowsEntity> listdata) {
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
					R.layout.entry_record_view, null);
			holdView = new HoldView();
			holdView.entry_record_time = (TextView) convertView
					.findViewById(R.id.entry_record_time);
			holdView.title = (TextView) convertView
					.findViewById(R.id.entry_record_title);
			holdView.entry_record_company = (TextView) convertView
					.findViewById(R.id.entry_record_company);
			holdView.delivery_time = (TextView) convertView
					.findViewById(R.id.delivery_time);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// Only the text before the first space of the add date is shown, e.g. "a b" gives "a"; the
		// in-time set below is shown whole.
		holdView.entry_record_time.setText(listdata.get(position).getS_adddate().split(" ")[0]);
		holdView.entry_record_company.setText(listdata.get(position).getS_comname());
		// The place goes into the view held as title, and the delivery_time view shows the in-time
		// value.
		holdView.title.setText(listdata.get(position).getS_place());
		holdView.delivery_time.setText(listdata.get(position).getS_intime());
		return convertView;
	}

	/**
	 * Every field is set on each bind, so a recycled row carries nothing from its previous entry.
	 */
	static class HoldView {
		public TextView entry_record_time;
		public TextView title;
		public TextView entry_record_company;
		public TextView delivery_time;
	}
}
