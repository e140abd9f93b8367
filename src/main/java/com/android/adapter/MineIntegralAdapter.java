/*
 * Lists point history entries, one mine_integral_item row per JifenCheckData, showing its time,
 * title and point change, and reuses rows through a holder kept in the view tag.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.model.JifenCheckData;
import com.android.xm.R;

import java.util.ArrayList;

/**
 * @描述  我的积分详情数据条目
 */

public class MineIntegralAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<JifenCheckData> listdata = null;

	public MineIntegralAdapter(Context context, ArrayList<JifenCheckData> listData) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;

		// The layout is inflated and its three text views looked up only for a new row; a recycled
		// row gets them back from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.mine_integral_item, null);

			holdView = new HoldView();

			holdView.integral_time = (TextView) convertView.findViewById(R.id.integral_time);
			holdView.integral_count = (TextView) convertView.findViewById(R.id.integral_count);
			holdView.integral_content = (TextView) convertView.findViewById(R.id.integral_content);

			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}

		// All three fields are set on every bind, so nothing from the row's previous entry
		// remains; the title goes into the content view.
		holdView.integral_time.setText(listdata.get(position).getTime());
		holdView.integral_content.setText(listdata.get(position).getTitle());
		holdView.integral_count.setText(listdata.get(position).getJifen());
		return convertView;
	}
	
	static class HoldView {
		public TextView integral_time, integral_count, integral_content;
	}

}
