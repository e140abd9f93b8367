/*
 * Fills same-city job rows from CityWorkData, reusing the find-work row layout with its image
 * hidden.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.model.data.CityWorkData;

import java.util.ArrayList;

/**
 * 同城工作：职位、公司、地点、更新信息
 */
public class CityWorkAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CityWorkData> list;

	public CityWorkAdapter(Context context, ArrayList<CityWorkData> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the root's layout parameters from the file are
			// dropped and the list gives the row default ones.
			convertView = LayoutInflater.from(context).inflate(R.layout.findwork_view, null);
		}
		// Hidden on every bind, so recycled rows never show the layout's image view.
		convertView.findViewById(R.id.findwork_img).setVisibility(View.GONE);
		((TextView) convertView.findViewById(R.id.findwork_name)).setText(list.get(position).getWorkname());
		((TextView) convertView.findViewById(R.id.findwork_gd_name)).setText(list.get(position).getWorkgd());
		((TextView) convertView.findViewById(R.id.findwork_adds)).setText(list.get(position).getWorkcity());
		((TextView) convertView.findViewById(R.id.findwork_money)).setText(list.get(position).getUpdata());
		return convertView;
	}
}
