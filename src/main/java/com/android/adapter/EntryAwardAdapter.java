/*
 * Lists entry award rows showing time, place, company name and money. Each entry_award_view row is
 * recycled through a holder kept in the view tag. The time shown is the act time when it has text,
 * else the apply time, and only the part before the first space is kept.
 */
package com.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.model.EntryAwardModel;
import com.android.xm.R;

import java.util.ArrayList;

public class EntryAwardAdapter extends BaseAdapter {
	private Context mContext = null;
	private ArrayList<EntryAwardModel.ResponseEntity.RowsEntity> listdata = null;

	public EntryAwardAdapter(Context mContext, ArrayList<EntryAwardModel.ResponseEntity.RowsEntity> listdata) {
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
					R.layout.entry_award_view, null);
			holdView = new HoldView();
			holdView.entry_award_position = (TextView) convertView
					.findViewById(R.id.entry_award_position);
			holdView.entry_award_company = (TextView) convertView
					.findViewById(R.id.entry_award_company);
			holdView.entry_award_money = (TextView) convertView
					.findViewById(R.id.entry_award_money);
			holdView.entry_award_time = (TextView) convertView
					.findViewById(R.id.entry_award_time);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		
		// TextUtils.isEmpty treats null and "" alike, so either one falls back to the apply time.
		// The chosen value is split on spaces and index 0 is kept, e.g. "a b" shows "a".
		if (!TextUtils.isEmpty(listdata.get(position).getActtime())) {
			holdView.entry_award_time.setText(listdata.get(position).getActtime().split(" ")[0]);
		} else {
			holdView.entry_award_time.setText(listdata.get(position).getApplytime().split(" ")[0]);
		}
		// The mapping crosses names: the place goes into entry_award_company and the company name
		// into entry_award_position, matching the holder's field labels.
		holdView.entry_award_company.setText(listdata.get(position).getPlace());
		holdView.entry_award_position.setText(listdata.get(position).getComname());
		holdView.entry_award_money.setText(listdata.get(position).getMoney());
		return convertView;
	}

	/**
	 * Holds the four row TextViews. Every bind sets all four, so no text stays from the row's
	 * earlier entry.
	 */
	static class HoldView {
		public TextView entry_award_time; // 入职时间
		public TextView entry_award_company; // 工作地点
		public TextView entry_award_position; // 职位
		public TextView entry_award_money; // 奖励金额
	}

}
