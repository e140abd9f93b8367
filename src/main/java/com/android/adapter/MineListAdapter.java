/*
 * Lists posts, one post_list_item row per PostModel, showing title, time, author and body, and
 * reuses rows through a holder kept in the view tag.
 */
package com.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.model.PostModel;
import com.android.xm.R;

import java.util.List;

public class MineListAdapter extends BaseAdapter {

	private List<PostModel> list;
	private Context context;
	public MineListAdapter(Context context,List<PostModel> list){

		this.list=list;
		this.context=context;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the PostModel; getItemId returns
		// the same number.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		
		if (convertView == null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.post_list_item, null);
			holdView=new HoldView();
			holdView.post_title=(TextView) convertView.findViewById(R.id.post_title);
			holdView.post_time=(TextView) convertView.findViewById(R.id.post_time);
			holdView.post_people=(TextView) convertView.findViewById(R.id.post_people);
			holdView.post_content=(TextView) convertView.findViewById(R.id.post_content);
			convertView.setTag(holdView);
		}else{
			holdView=(HoldView) convertView.getTag();
		}
		
		holdView.post_title.setText(list.get(position).getTitle());
		// The time is shown after the prefix 发表于 (posted at).
		holdView.post_time.setText("发表于"+list.get(position).getTime());
		holdView.post_people.setText(list.get(position).getFrom());
		// The body goes through Html.fromHtml, so tags in the content render as styling instead of
		// raw text.
		holdView.post_content.setText(Html.fromHtml(list.get(position).getContent()));
		return convertView;
	}
	
	/**
	 * Four text views, looked up once when a row is inflated.
	 */
	static class HoldView{
		public TextView post_title,post_time,post_people,post_content;
	}

}
