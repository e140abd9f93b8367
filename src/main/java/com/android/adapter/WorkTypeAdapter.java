/*
 * Shows a list of work categories, each built from a map holding a "title" and a "select" flag.
 * Selected entries use the theme text colour on the categorylist_e6 background, and the others use
 * text_333333 on white. Recycled rows get both colours set again on every bind, so no leftover
 * selection styling remains.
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

public class WorkTypeAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Each map must contain "title" (any object, shown through toString) and "select" (an
	 * Integer); the caller changes "select" and redraws to move the highlight.
	 */
	private List<HashMap<String, Object>> work_type_hasmap;

	public WorkTypeAdapter(Context context, List<HashMap<String, Object>> work_type_hasmap) {
		this.context=context;
		this.work_type_hasmap=work_type_hasmap;
	}
	@Override
	public int getCount() {
		
		return work_type_hasmap.size();
	}

	@Override
	public Object getItem(int i) {
		
		return null;
	}

	@Override
	public long getItemId(int i) {
		
		return 0;
	}
	// 创建View方法
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		if (convertView == null) {
			LayoutInflater inflate = LayoutInflater.from(context);
			convertView = inflate.inflate(R.layout.findwork_sort_list_item, null);
			holdView = new HoldView();
			holdView.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// A missing "title" key gives null, and calling toString on it throws.
		holdView.title.setText(work_type_hasmap.get(position).get("title").toString());
		// Any non-zero "select" value counts as selected; a missing key fails when the null is
		// unboxed.
		if ((Integer)(work_type_hasmap.get(position).get("select"))==0) {
			holdView.title.setTextColor(context.getResources().getColor(R.color.text_333333));
			holdView.title.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			holdView.title.setTextColor(context.getResources().getColor(R.color.text_theme));
			holdView.title.setBackgroundColor(context.getResources().getColor(R.color.categorylist_e6));
		}
		return convertView;
	}

	
	/**
	 * Caches the row's title view so that findViewById runs only on first inflation.
	 */
	static class HoldView {
		private View salary_line;
		public TextView title;
	}
}
