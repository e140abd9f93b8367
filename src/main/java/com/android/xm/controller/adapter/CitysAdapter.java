/*
 * Lists city names and marks at most one of them as chosen. setIndex stores the chosen position.
 * Each getView then shows the choose_city button only on the row whose position equals that index.
 * Rows are inflated fresh on every call.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.xm.R;

import java.util.ArrayList;

public class CitysAdapter extends BaseAdapter {

	private ArrayList<String> citys;
	/**
	 * -1 matches no position, so no button is shown until setIndex is called.
	 */
	private int chooseIndex = -1;
	private Context mContext;
	
	public CitysAdapter(Context context,ArrayList<String> citys) {
		mContext = context;
		this.citys = citys;
	}
	
	/**
	 * Only stores the index; rows already on screen change only when the list widget asks for
	 * their views again.
	 */
	public void setIndex(int position){
		this.chooseIndex = position;
	}
	
	@Override
	public int getCount() {
		return citys.size();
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
		View rootView = LayoutInflater.from(mContext).inflate(R.layout.citys_view, null);
		TextView tv = (TextView)rootView.findViewById(R.id.city_id);
		tv.setText(citys.get(position));
		Button btn = (Button)rootView.findViewById(R.id.choose_city);
		// With chooseIndex 3, row 3 shows the button and every other row hides it.
		if(chooseIndex == position) btn.setVisibility(View.VISIBLE);
		else btn.setVisibility(View.GONE);
		return rootView;
	}

	
}
