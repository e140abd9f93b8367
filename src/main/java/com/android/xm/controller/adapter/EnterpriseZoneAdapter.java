/*
 * Binds EnterpriseZoneData items to enterprise_zone_view rows, reusing recycled rows through a
 * Holder kept in the view tag. Each row shows a name and a claim. Its third line shows the time,
 * or the number when there is no time, or is hidden when both are empty. getItem returns the item
 * and getItemId returns its position.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.model.data.EnterpriseZoneData;

import java.util.ArrayList;

public class EnterpriseZoneAdapter extends BaseAdapter {

	private ArrayList<EnterpriseZoneData> data = null;
	private Context mContext;

	public EnterpriseZoneAdapter(ArrayList<EnterpriseZoneData> data,Context context) {
		this.data = data;
		mContext = context;
	}
	
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike several sibling adapters, getItem returns the real element, so an item-click
		// handler can read it back by position.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new row is inflated and its Holder attached only when no recycled row is offered.
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.enterprise_zone_view, null);
			holder = new Holder();
			holder.name_tx = (TextView) convertView.findViewById(R.id.name_tx);
			holder.claim_tx = (TextView) convertView.findViewById(R.id.claim_tx);
			holder.time_tx = (TextView) convertView.findViewById(R.id.time_tx);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		holder.name_tx.setText(data.get(position).getName());
		holder.claim_tx.setText(data.get(position).getClaim());
		holder.claim_tx.setTextColor(mContext.getResources().getColor(R.color.text_color));
		String tx = data.get(position).getTime();
		// recycled rows may still be hidden from an earlier item
		holder.time_tx.setVisibility(View.VISIBLE);
		// With an empty time and number 0 the line is hidden. With an empty time and number 7 it
		// shows "7". A non-empty time is shown as it is and the number is not used. The number is
		// turned into a String first, because setText with an int would be read as a resource id.
		if(tx.length()==0){
			if(data.get(position).getNumber()==0){
				holder.time_tx.setVisibility(View.GONE);
			}else{
				tx = data.get(position).getNumber()+"";
			}
		}
		// Runs even when the line was just hidden; the text is simply not seen.
		holder.time_tx.setText(tx);
		holder.time_tx.setTextColor(mContext.getResources().getColor(R.color.text_color));
		return convertView;
	}
	
	public class Holder{
		public TextView name_tx;
		public TextView claim_tx;
		public TextView time_tx;
	}

}
