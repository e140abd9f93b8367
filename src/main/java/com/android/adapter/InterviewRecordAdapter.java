/*
 * Lists interview records as expandable rows. Each row shows date, place and company, and tapping
 * its header toggles a detail panel: whether the interview was notified, whether it was attended,
 * and its result. The expansion state lives in the select array. Each tap rebinds the whole list
 * through notifyDataSetChanged. Expanded rows show the panel in the theme text colour; collapsed
 * rows hide it and use the content colour.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.model.InterviewModel;
import com.android.xm.R;

import java.util.ArrayList;

/**
 * @描述 加载面试记录数据条目
 */
public class InterviewRecordAdapter extends BaseAdapter {
	private Context mContext = null;

	private ArrayList<InterviewModel.ResponseEntity.RowsEntity> listdata = null;

	/**
	 * Expanded flag per row, 1 meaning expanded. It is resized to cover the list when a row is
	 * expanded; positions beyond its length count as collapsed.
	 */
	private int[] select;

	public InterviewRecordAdapter(Context context, ArrayList<InterviewModel.ResponseEntity.RowsEntity> listData) {
		mContext = context;
		listdata = listData;
		// Starts as ten collapsed flags whatever the list size; every read in getView and the
		// listener is guarded by a length check.
		select = new int[10];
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holdView;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.interview_record_item, null);

			holdView = new HoldView();

			holdView.time = (TextView) convertView
					.findViewById(R.id.interview_record_time);
			holdView.title = (TextView) convertView
					.findViewById(R.id.interview_record_title);
			holdView.content = (TextView) convertView
					.findViewById(R.id.interview_record_content);
			holdView.interview_situation_layout = (LinearLayout) convertView
					.findViewById(R.id.interview_situation_layout);
			holdView.interview_record_layout = (LinearLayout) convertView
					.findViewById(R.id.interview_record_layout);
			holdView.iscallinterview = (TextView) convertView
					.findViewById(R.id.iscallinterview);
			holdView.hasinterview = (TextView) convertView
					.findViewById(R.id.hasinterview);
			holdView.interviewresult = (TextView) convertView
					.findViewById(R.id.interviewresult);

			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}

		// Keeps the first ten characters of the added date, so s_adddate must have at least ten
		// characters or substring throws.
		holdView.time.setText(listdata.get(position).getS_adddate().substring(0, 10));
		holdView.content.setText(listdata.get(position).getS_comname());
		holdView.title.setText(listdata.get(position).getS_place());
		
		// Both branches set the visibility and all three colours, so a recycled row never keeps
		// the look of the row it showed before.
		if(position < select.length && select[position] == 1){
			
			holdView.interview_situation_layout.setVisibility(View.VISIBLE);
			
			holdView.time.setTextColor(mContext.getResources()
					.getColor(R.color.text_theme));
			holdView.content.setTextColor(mContext.getResources()
					.getColor(R.color.text_theme));
			holdView.title.setTextColor(mContext.getResources()
					.getColor(R.color.text_theme));
			
		}else{
			
			holdView.interview_situation_layout.setVisibility(View.GONE);

			holdView.time.setTextColor(mContext.getResources()
					.getColor(R.color.text_content));
			holdView.content.setTextColor(mContext.getResources()
					.getColor(R.color.text_content));
			holdView.title.setTextColor(mContext.getResources()
					.getColor(R.color.text_content));
		}
		
		//判断是否有通知面试
		if("0".equals(listdata.get(position).getS_iscallinterview())){
			holdView.iscallinterview.setText("通知面试：否");
		}else{
			// Any value other than the exact string "0", null included, reads as yes; the
			// attendance check below follows the same rule.
			holdView.iscallinterview.setText("通知面试：是");
		}
		//判断是否有到场面试
		if("0".equals(listdata.get(position).getS_hasinterview())){
			holdView.hasinterview.setText("到场面试：否");
		}else{
			holdView.hasinterview.setText("到场面试：是");
		}
		//判断面试是否通过
		if("0".equals(listdata.get(position).getS_interviewresult())){
			// Result codes: "0" means pending, "-1" failed and "1" passed.
			holdView.interviewresult.setText("面试结果：结果未出");
		}else if("-1".equals(listdata.get(position).getS_interviewresult())){
			holdView.interviewresult.setText("面试结果：未通过");
		}else if("1".equals(listdata.get(position).getS_interviewresult())){
			holdView.interviewresult.setText("面试结果：通过");
		}

		// The listener is set again on every bind, so the captured final position always matches
		// the row now shown.
		holdView.interview_record_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap on the expanded row collapses it in place. Any other tap allocates a fresh
				// array, clearing every other flag, so at most one row is expanded at a time; the
				// length max(position+1, size) covers every current row. With 25 rows, tapping 12
				// expands it, tapping 3 expands 3 and collapses 12, and tapping 3 again collapses
				// it.
				if(position < select.length && select[position] == 1)
					select[position] = 0;
				else{
					select = new int[Math.max(position + 1, listdata.size())];
					select[position] = 1;
				}
					
				// Rebinds every visible row, so both the newly expanded row and the collapsed one
				// redraw.
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}

	static class HoldView {
		public TextView time, title, content;
		public LinearLayout interview_situation_layout, interview_record_layout;
		public TextView iscallinterview, hasinterview, interviewresult;
	}

}
