/*
 * Lists the user's sign-ups, one mine_sign_up_item row per BaoMingData, showing time, company and
 * place, and reuses rows through a holder kept in the view tag.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.model.BaoMingData;
import com.android.xm.R;

import java.util.ArrayList;

/**
 * @描述 报名数据条目
 */
public class MineSignUpAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<BaoMingData> listdata = null;

	public MineSignUpAdapter(Context context, ArrayList<BaoMingData> listData) {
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

		// Only a newly inflated row runs the lookups; a recycled row reads its holder from the
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.mine_sign_up_item, null);

			holdView = new HoldView();

			holdView.time = (TextView) convertView.findViewById(R.id.sign_up_time);
			holdView.position = (TextView) convertView.findViewById(R.id.sing_up_work_position);
			holdView.company = (TextView) convertView.findViewById(R.id.sign_up_company);

			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}

		holdView.time.setText(listdata.get(position).getTime());
		holdView.company.setText(listdata.get(position).getComname());
		// The place value fills the view held as position, which is looked up from
		// sing_up_work_position.
		holdView.position.setText(listdata.get(position).getPlace());
		return convertView;
	}
	
	static class HoldView {
		/**
		 * position here names a view, not a list index.
		 */
		public TextView time, position, company;
	}

}
