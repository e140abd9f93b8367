/*
 * Binds a list of ActiveData items to rows of the active_view layout, one row per item. getCount
 * reports the list size. getView reuses a recycled row when the list widget offers one, and keeps
 * the row's six text views in a Holder stored as the view tag so later binds skip the lookups. The
 * time, cost and address lines are each shown with a label prefix or hidden, per item.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.model.data.ActiveData;

import java.util.ArrayList;

public class ActiveAdapter extends BaseAdapter {

	/**
	 * The adapter keeps the caller's list object itself, so getCount and getView read whatever
	 * that list holds when the rows are bound.
	 */
	private ArrayList<ActiveData> listdata = null;
	private Context m_Context = null;

	public ActiveAdapter(Context m_Context, ArrayList<ActiveData> dList){
		listdata = dList;
		this.m_Context = m_Context;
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
		Holder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its Holder
		// attached; otherwise the Holder saved on that row is read back from its tag.
		if (convertView ==null) {
			convertView = LayoutInflater.from(m_Context).inflate(R.layout.active_view, null);
			holder = new Holder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.cost = (TextView) convertView.findViewById(R.id.cost);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.adds = (TextView) convertView.findViewById(R.id.adds);
			holder.datetime = (TextView) convertView.findViewById(R.id.datetime);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		holder.title.setText(listdata.get(position).getSubject());
		// Each optional line is set VISIBLE again before its text is filled in, because a recycled
		// row may have been hidden for an earlier item. An empty value or the literal text "null"
		// hides the line: a time of "" or "null" gives GONE, and any other value is shown after
		// the label. The getters must not return null, since length() is called on the result.
		if(listdata.get(position).getTime().length()>0&&!listdata.get(position).getTime().equals("null")){
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText("活动时间："+listdata.get(position).getTime());
		}else{
			holder.time.setVisibility(View.GONE);
		}
		if(listdata.get(position).getCost().length()>0&&!listdata.get(position).getCost().equals("null")){
			holder.cost.setVisibility(View.VISIBLE);
			holder.cost.setText("活动费用："+listdata.get(position).getCost());
		}else{
			holder.cost.setVisibility(View.GONE);
		}
		// Content is limited to two lines on every bind, whatever the row showed before.
		holder.content.setLines(2);
		holder.content.setText(listdata.get(position).getContent());
		if(listdata.get(position).getAdds().length()>0&&!listdata.get(position).getAdds().equals("null")){
			holder.adds.setVisibility(View.VISIBLE);
			holder.adds.setText("活动地址："+listdata.get(position).getAdds());
		}else{
			holder.adds.setVisibility(View.GONE);
		}
		holder.datetime.setText("发表于："+listdata.get(position).getDatetime());
		return convertView;
	}

	/**
	 * Caches the row's text views so a recycled row can be refilled without looking each one up
	 * again.
	 */
	public class Holder {
		public TextView title = null;
		public TextView time = null;
		public TextView cost = null;
		public TextView content = null;
		public TextView adds = null;
		public TextView datetime = null;
	}
}
