/*
 * Binds a list of YaoqingCheckData records to list rows, each showing a time, a number, and either
 * a name or a registration label.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.xm.R;
import com.android.model.YaoqingCheckData;

import java.util.ArrayList;

public class YaoqingCheckAdapter extends BaseAdapter {
	
	private Context mContext=null;
	private ArrayList<YaoqingCheckData> listdata=null;
	
	public YaoqingCheckAdapter(Context mContext,ArrayList<YaoqingCheckData> listdata){
		this.mContext=mContext;
		this.listdata=listdata;
	}
	@Override
	public int getCount() {
		// The count comes straight from the list passed to the constructor, so changes the caller
		// makes to that list show up once the view is refreshed.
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
		// Each call inflates a new row from the layout.
		View view = LayoutInflater.from(mContext).inflate(R.layout.jifencheck_view, null);
		TextView time=(TextView) view.findViewById(R.id.jifencheck_time);
		TextView title=(TextView) view.findViewById(R.id.jifencheck_title);
		TextView content=(TextView) view.findViewById(R.id.jifencheck_content);
		
		time.setText(listdata.get(position).getTime());
		time.setTextColor(mContext.getResources().getColor(R.color.text_color));
		// A positive fid shows the hirename. Otherwise the state picks the label: a positive state
		// gives "已注册", and zero or negative gives "未注册". For example, fid 0 with state 1 shows
		// "已注册".
		if(listdata.get(position).getFid()>0){
			content.setText(listdata.get(position).getHirename());
			
		}else{
			content.setText(listdata.get(position).getState()>0?"已注册":"未注册");
		}
		content.setTextColor(mContext.getResources().getColor(R.color.text_color));
		title.setText(listdata.get(position).getNumber());
		title.setTextColor(mContext.getResources().getColor(R.color.text_color));
		return view;
	}

}
