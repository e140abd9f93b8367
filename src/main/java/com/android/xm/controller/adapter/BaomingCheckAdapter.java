/*
 * Shows a list of BaoMingData items in the shared jifencheck_view row layout. getView inflates a
 * new row on every call and ignores convertView. It fills three text views: time, company name and
 * place. getCount returns the size of the list passed to the constructor.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.model.data.BaoMingData;

import java.util.ArrayList;

public class BaomingCheckAdapter extends BaseAdapter{
	
	private Context mContext = null;
	private ArrayList<BaoMingData> listdata = null;
	
	public BaomingCheckAdapter(Context mContext, ArrayList<BaoMingData> list){
		super();
		this.mContext = mContext;
		listdata = list;
	}
	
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
		// A fresh row is inflated for each position, so nothing carries over from an earlier item.
		View rowView = LayoutInflater.from(mContext).inflate(R.layout.jifencheck_view, null);
		// The variable names do not match the fields shown. The view with id jifencheck_time gets
		// the time, jifencheck_title gets the place and jifencheck_content gets the company name.
		TextView title_tx = (TextView)rowView.findViewById(R.id.jifencheck_time);
		TextView name_tx = (TextView)rowView.findViewById(R.id.jifencheck_title);
		TextView money_tx = (TextView)rowView.findViewById(R.id.jifencheck_content);
		title_tx.setText(listdata.get(position).getTime());
		title_tx.setTextColor(mContext.getResources().getColor(R.color.text_color));
		money_tx.setText(listdata.get(position).getComname());
		money_tx.setTextColor(mContext.getResources().getColor(R.color.text_color));
		// Only the place line keeps the colour from the layout; the other two are set to
		// text_color.
		name_tx.setText(listdata.get(position).getPlace());
		return rowView;
	}

	

	
}
