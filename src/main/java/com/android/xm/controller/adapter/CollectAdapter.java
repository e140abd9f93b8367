/*
 * Shows a list of CollectData items in the jifencheck_view row layout, with the same field mapping
 * as the other check-list adapters. getView inflates a new row on every call. It writes the time,
 * company name and place of the item at that position. getCount follows the size of the list
 * passed to the constructor.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.model.data.CollectData;

import java.util.ArrayList;

public class CollectAdapter extends BaseAdapter{

	private Context mContext = null;
	private ArrayList<CollectData> listdata = null;
	
	public CollectAdapter(Context mContext, ArrayList<CollectData> list){
		super();
		this.mContext = mContext;
		listdata = list;
	}
	
	public int getCount() {
		return listdata.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call builds and returns a brand-new row.
		View rowView = LayoutInflater.from(mContext).inflate(R.layout.jifencheck_view, null);
		// The time goes into the view with id jifencheck_time, the place into jifencheck_title and
		// the company name into jifencheck_content, whatever the local variable names say.
		TextView title_tx = (TextView)rowView.findViewById(R.id.jifencheck_time);
		TextView name_tx = (TextView)rowView.findViewById(R.id.jifencheck_title);
		TextView money_tx = (TextView)rowView.findViewById(R.id.jifencheck_content);
		title_tx.setText(listdata.get(position).getTime());
		title_tx.setTextColor(mContext.getResources().getColor(R.color.text_color));
		money_tx.setText(listdata.get(position).getComname());
		money_tx.setTextColor(mContext.getResources().getColor(R.color.text_color));
		// The place line keeps its colour from the layout; the time and company lines use
		// text_color.
		name_tx.setText(listdata.get(position).getPlace());
		return rowView;
	}

	
	
}
