/*
 * Binds a list of apply rows to a ListView, one applies_item_view row per entry, filling account,
 * price, handled state and date. Rows are recycled: each new row stores a holder of its four
 * TextViews as the view tag, and a reused row reads that holder back. The list is kept by
 * reference, not copied, and getCount reads its size on every call.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.model.AppliesModel;
import com.android.xm.R;

import java.util.ArrayList;

public class AppliesAdapter extends BaseAdapter {
	private Context mContext = null;
	private ArrayList<AppliesModel.ResponseEntity.RowsEntity> listdata = null;

	public AppliesAdapter(Context mContext,
			ArrayList<AppliesModel.ResponseEntity.RowsEntity> listdata) {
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
		// A null convertView means no row is free to reuse, so a row is inflated and its views
		// looked up once; otherwise the tag set here earlier gives the same holder back without
		// new findViewById calls.
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.applies_item_view, null);
			holdView = new HoldView();
			holdView.time = (TextView) convertView
					.findViewById(R.id.applies_item_time);
			holdView.title = (TextView) convertView
					.findViewById(R.id.applies_item_title);
			holdView.content = (TextView) convertView
					.findViewById(R.id.applies_item_content);
			holdView.applies_item_money = (TextView) convertView.findViewById(R.id.applies_item_money);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		
		holdView.title.setText(listdata.get(position).getAccount());
		// The price is shown after a yen sign, as the row's money text.
		holdView.applies_item_money.setText("￥" + listdata.get(position).getPrice());
		// Only the exact string "0" counts as unhandled; null, empty or any other value shows the
		// handled label. Both branches set the text, so a recycled row never keeps the earlier
		// entry's state.
		if ("0".equals(listdata.get(position).getIs_handled())) {
			holdView.content.setText("未处理");
		} else {
			holdView.content.setText("已处理");
		}
		// Only the text before the first space is shown, so a time like "a b" shows "a"; a value
		// with no space is shown whole.
		String time = listdata.get(position).getTime_apply();
		holdView.time.setText(time.split(" ")[0]);
		
		return convertView;
	}

	/**
	 * Caches the row's TextViews so a recycled row is refilled without looking them up again.
	 */
	static class HoldView {
		public TextView time; // 日期
		public TextView title; // 提现帐号
		public TextView content; // 是否处理
		public TextView applies_item_money;
	}
}
