/*
 * Shows benefit entries as rows with a title and a check image. Each entry is a map read by key:
 * "title" gives the text and the int "select" flag picks the selected or unselected image. Rows
 * recycle through a holder kept in the view tag.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.xm.R;

import java.util.HashMap;
import java.util.List;

public class BenefitsAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, Object>> benefits_hasmap;

	public BenefitsAdapter(Context context,
			List<HashMap<String, Object>> benefits_hasmap) {
		this.context = context;
		this.benefits_hasmap = benefits_hasmap;
	}

	@Override
	public int getCount() {
		return benefits_hasmap.size();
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
		HoldView holdView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.benefits_list_item, null);
			holdView = new HoldView();
			holdView.title = (TextView) convertView
					.findViewById(R.id.benefits_title);
			holdView.select_image = (ImageView) convertView
					.findViewById(R.id.select_image);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// The "title" value must be present in the map; its toString() text is shown as is.
		holdView.title.setText(benefits_hasmap.get(position).get("title")
				.toString());

		// The "select" value is cast to int, so it must be a boxed Integer. A value of 0 shows the
		// unselected image, and any other number, such as 1, shows the selected one. Both branches
		// set an image, so a recycled row never keeps the previous entry's check.
		if ((int) benefits_hasmap.get(position).get("select") == 0) {
			holdView.select_image
					.setImageResource(R.mipmap.category_image_unselect);
		} else {
			holdView.select_image
					.setImageResource(R.mipmap.checkbox_selected_more);
		}
		return convertView;
	}

	static class HoldView {
		public TextView title;
		public ImageView select_image;
	}

}
