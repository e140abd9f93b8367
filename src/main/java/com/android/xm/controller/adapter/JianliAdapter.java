/*
 * Shows JianliData entries in the jifencheck_view row layout and inflates a new row on every
 * getView call. Each row shows the item's count, its r_id and its title, all in text_color.
 * getCount follows the size of the list passed to the constructor.
 */
package com.android.xm.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.model.data.JianliData;

import java.util.ArrayList;

public class JianliAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<JianliData> listdata = null;
	
	public JianliAdapter(Context mContext, ArrayList<JianliData> list) {
		super();
		this.mContext = mContext;
		listdata = list;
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

	/**
	 * The ViewHolder lint warning is suppressed because this method inflates a fresh row each time
	 * and does not use convertView.
	 */
	@SuppressLint("ViewHolder") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = LayoutInflater.from(mContext).inflate(R.layout.jifencheck_view, null);
		TextView title_tx = (TextView)rowView.findViewById(R.id.jifencheck_time);
		TextView name_tx = (TextView)rowView.findViewById(R.id.jifencheck_title);
		TextView money_tx = (TextView)rowView.findViewById(R.id.jifencheck_content);
		// The count goes into the jifencheck_time view. The +"" makes it text, since setText with
		// an int would be read as a string resource id.
		title_tx.setText(listdata.get(position).getRcount()+"");
		title_tx.setTextColor(mContext.getResources().getColor(R.color.text_color));
		money_tx.setText(listdata.get(position).getTitle());
		money_tx.setTextColor(mContext.getResources().getColor(R.color.text_color));
		// The r_id is turned into text the same way and shown in the jifencheck_title view.
		name_tx.setText(listdata.get(position).getR_id()+"");
		name_tx.setTextColor(mContext.getResources().getColor(R.color.text_color));
		return rowView;
	}

	
}
