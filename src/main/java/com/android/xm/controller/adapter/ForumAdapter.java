/*
 * Shows ForumData entries in two row styles chosen by sort id. Entries with sortid 0 use
 * tuijian_view with title, HTML-rendered content, post time and source. All other entries use
 * active_view and show activity fields, with the same show-or-hide rules for time, cost and
 * address as ActiveAdapter. Each getView inflates a new row, so rows of the two layouts are never
 * mixed by recycling.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.model.data.ForumData;

import java.util.ArrayList;

public class ForumAdapter extends BaseAdapter {

	private ArrayList<ForumData> listdata = null;
	private Context mContext = null;
	
	public ForumAdapter(ArrayList<ForumData> listdata, Context context){
		this.listdata = listdata;
		mContext = context;
	}
	
	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
			// With sortid 0 the row uses tuijian_view; any other value, such as 2, uses
			// active_view.
			if(listdata.get(position).getSortid()==0){
				view = LayoutInflater.from(mContext).inflate(R.layout.tuijian_view, null);
				// The Holder only groups the views for this one bind; it is not stored as a tag or
				// reused.
				Holder holder = new Holder();
				holder.title_tx = (TextView) view.findViewById(R.id.tuijian_title_tx);
				holder.content_tx = (TextView) view.findViewById(R.id.tuijian_content_tx);
				holder.time_tx = (TextView) view.findViewById(R.id.tuijian_time);
				holder.form_tx = (TextView) view.findViewById(R.id.tuijian_from);
				
				holder.title_tx.setText(listdata.get(position).getTitle());
		        // Content is parsed as HTML, so markup in the text shows as formatting and not as
		        // raw tags.
		        holder.content_tx.setText(Html.fromHtml(listdata.get(position).getContent())); 
				holder.time_tx.setText("发表于"+listdata.get(position).getTime());
				holder.form_tx.setText(listdata.get(position).getFrom());
			}else{
				view = LayoutInflater.from(mContext).inflate(R.layout.active_view, null);
				TextView title = (TextView) view.findViewById(R.id.title);
				TextView time = (TextView) view.findViewById(R.id.time);
				TextView cost = (TextView) view.findViewById(R.id.cost);
				TextView content = (TextView) view.findViewById(R.id.content);
				TextView adds = (TextView) view.findViewById(R.id.adds);
				TextView datetime = (TextView) view.findViewById(R.id.datetime);
				title.setText(listdata.get(position).getTitle());
				// The activity time comes from getAtime, and the posted-on line below uses
				// getTime. An empty value or the literal text "null" hides the time, cost or
				// address line.
				if(listdata.get(position).getAtime().length()>0&&!listdata.get(position).getAtime().equals("null")){
					time.setVisibility(View.VISIBLE);
					time.setText("活动时间："+listdata.get(position).getAtime());
				}else{
					time.setVisibility(View.GONE);
				}
				if(listdata.get(position).getCost().length()>0&&!listdata.get(position).getCost().equals("null")){
					cost.setVisibility(View.VISIBLE);
					cost.setText("活动费用："+listdata.get(position).getCost());
				}else{
					cost.setVisibility(View.GONE);
				}
				// Content is kept to two lines in the activity style and is shown as plain text,
				// not parsed as HTML.
				content.setLines(2);
				content.setText(listdata.get(position).getContent());
				if(listdata.get(position).getAdds().length()>0&&!listdata.get(position).getAdds().equals("null")){
					adds.setVisibility(View.VISIBLE);
					adds.setText("活动地址："+listdata.get(position).getAdds());
				}else{
					adds.setVisibility(View.GONE);
				}
				datetime.setText("发表于："+listdata.get(position).getTime());
			}
		return view;
	}
	
	public class Holder {
		public TextView title_tx = null;
		public TextView content_tx;
		public TextView time_tx = null;
		public TextView form_tx = null;
	}

}
