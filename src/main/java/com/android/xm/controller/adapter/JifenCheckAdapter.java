/*
 * Binds JifenCheckData point records to jifencheck_view rows, building a new row on each getView
 * call. Each row shows the record's time, its title and its point amount. All three are coloured
 * text_color. getCount follows the size of the list passed to the constructor.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.xm.R;
import com.android.model.JifenCheckData;

import java.util.ArrayList;

public class JifenCheckAdapter extends BaseAdapter{
	
	private Context mContext = null;
	private ArrayList<JifenCheckData> listdata = null;
	
	public JifenCheckAdapter(Context mContext, ArrayList<JifenCheckData> list){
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not used, so each position gets its own freshly inflated row.
		View rowView = LayoutInflater.from(mContext).inflate(R.layout.jifencheck_view, null);
		TextView title_tx = (TextView)rowView.findViewById(R.id.jifencheck_time);
		TextView name_tx = (TextView)rowView.findViewById(R.id.jifencheck_title);
		TextView money_tx = (TextView)rowView.findViewById(R.id.jifencheck_content);
		// The time goes into the jifencheck_time view and the title into jifencheck_content.
		title_tx.setText(listdata.get(position).getTime());
		title_tx.setTextColor(mContext.getResources().getColor(R.color.text_color));
		money_tx.setText(listdata.get(position).getTitle());
		money_tx.setTextColor(mContext.getResources().getColor(R.color.text_color));
		// The point amount is shown in the jifencheck_title view. Turning it into a String keeps
		// setText(int) from treating it as a resource id; for example 50 is shown as "50".
		name_tx.setText(listdata.get(position).getJifen()+"");
		name_tx.setTextColor(mContext.getResources().getColor(R.color.text_color));
		return rowView;
	}

	

	
}
