/*
 * Lists people the user invited, one mine_invitation_item row per YaoqingCheckData, showing time,
 * phone number and a status text. The status shows the hiring name when one is linked, and the
 * registration state otherwise. Rows are reused through a holder kept in the view tag.
 */
package com.android.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.model.YaoqingCheckData;
import com.android.xm.R;

import java.util.ArrayList;

/**
 * @描述 我的邀请详情数据条目
 */
public class MineInvitationAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<YaoqingCheckData> listdata = null;

	public MineInvitationAdapter(Context context, ArrayList<YaoqingCheckData> listData) {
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

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.mine_invitation_item, null);

			holdView = new HoldView();

			holdView.invitation_time = (TextView) convertView.findViewById(R.id.invitation_time);
			holdView.invitation_phone = (TextView) convertView.findViewById(R.id.invitation_phone);
			holdView.invitation_content = (TextView) convertView.findViewById(R.id.invitation_content);

			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}

		holdView.invitation_time.setText(listdata.get(position).getTime());
		// A positive fid shows the hiring name, centered only vertically. Zero or negative falls
		// back to the registration state: a positive state shows 已注册 (registered) and any other
		// value 未注册 (not registered), fully centered. Both branches set gravity, so a recycled row
		// does not keep the other alignment.
		if(listdata.get(position).getFid() > 0) {
			holdView.invitation_content.setText(listdata.get(position).getHirename());
			holdView.invitation_content.setGravity(Gravity.CENTER_VERTICAL);
		} else {
			holdView.invitation_content.setText(listdata.get(position).getState() > 0 ? "已注册" : "未注册");
			holdView.invitation_content.setGravity(Gravity.CENTER);
		}
		holdView.invitation_phone.setText(listdata.get(position).getNumber());
		return convertView;
	}

	static class HoldView {
		public TextView invitation_time, invitation_phone, invitation_content;
	}
}
