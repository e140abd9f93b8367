/*
 * Lists titles from a list of maps, one per row. Each map's "title" gives the text and its
 * "select" integer picks the look. 0 gives normal text on one background, and any other value
 * gives theme-colored text on another.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.xm.R;

import java.util.HashMap;
import java.util.List;

public class SalaryAdapter extends BaseAdapter{
		
	private Context context;
	/**
	 * Each map must hold a non-null "title" and an Integer "select", or getView throws.
	 */
	private List<HashMap<String,Object>> salary_hasmap;
	
	public SalaryAdapter(Context context, 
			List<HashMap<String,Object>> salary_hasmap){
		this.context = context;
		this.salary_hasmap = salary_hasmap;
	}

	@Override
	public int getCount() {
		return salary_hasmap.size();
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
		// Only the title view is read after setup. The holder is kept in the row's tag for reuse.
		HoldView holdView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.salary_list_item, null);
			holdView = new HoldView();
			holdView.title = (TextView) convertView.findViewById(R.id.salary_title);
			holdView.salary_line = (View) convertView.findViewById(R.id.salary_line);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		
		holdView.title.setText(salary_hasmap.get(position).get("title").toString());
		// The cast unboxes "select". A missing key throws NullPointerException, and a non-Integer
		// value throws ClassCastException. Both branches set color and background, since a
		// recycled row keeps the last ones.
		if((Integer)salary_hasmap.get(position).get("select")==0){
			holdView.title.setTextColor(context.getResources().getColor(R.color.text_content));
			convertView.setBackgroundResource(R.color.categorylist_ff);
		}else{
			convertView.setBackgroundResource(R.color.categorylist_e6);
			holdView.title.setTextColor(context.getResources().getColor(R.color.text_theme));
		}
		return convertView;
	}
	
	static class HoldView {
		public TextView title;
		private View salary_line;
	}
}
