/*
 * Shows a mixed feed in which each row is either a post, drawn with an image and text, or another
 * kind, drawn with a video image, text and a start time. getItemViewType picks the kind from the
 * row's type string, and getViewTypeCount reports two kinds. getView then inflates the matching
 * layout with a new holder, or reuses the holder in the tag. For both kinds, the image comes from
 * the first URL in the row's image list, loaded with Picasso.
 */
package com.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.model.WorkFriendModel;
import com.android.util.CommonTools;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendDynamicAdapter extends BaseAdapter {

	private Context context;
	private MyApp myApp;
	private List<WorkFriendModel.ResponseBean.RowsBean> list;


	public FriendDynamicAdapter(Context context, List<WorkFriendModel.ResponseBean.RowsBean> list, MyApp myApp) {
		this.context = context;
		this.list = list;
		this.myApp = myApp;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Only the exact string "POST" gives type 0; any other value, null included, gives type 1.
		return "POST".equals(list.get(position).getType()) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		// Declaring two types lets the list hand getView only recycled rows of the same kind, so
		// the tag cast below matches the layout.
		return 2;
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
		// The type is read once and drives inflation, the tag lookup and binding, so all three
		// steps use the same holder kind.
		int type = getItemViewType(position);
		ViewHolder1 viewHolder1 = null;
		ViewHolder2 viewHolder2 = null;
		if (convertView == null) {
			switch (type) {
				case 0:
					convertView = LayoutInflater.from(context).inflate(R.layout.item_workers_circle_dynamic, null);
					viewHolder1 = new ViewHolder1(convertView);
					convertView.setTag(viewHolder1);
					break;
				case 1:
					convertView = LayoutInflater.from(context).inflate(R.layout.item_workers_circle_dynamic_video, null);
					viewHolder2 = new ViewHolder2(convertView);
					convertView.setTag(viewHolder2);
					break;

			}

		} else {
			switch (type) {
				case 0:
					viewHolder1 = (ViewHolder1) convertView.getTag();
					break;
				case 1:
					viewHolder2 = (ViewHolder2) convertView.getTag();
					break;
			}

		}
		switch (type) {
			case 0:

				// The first image is loaded only when the list has one and its URL is non-empty.
				// Picasso scales it to a space_74 square, center-crops it and shows def on a load
				// error. Otherwise def is set directly, which also replaces any image left from
				// the recycled row.
				if (list.get(position).getImages().size() > 0 && !TextUtils.isEmpty(list.get(position).getImages().get(0))) {
					Picasso.with(context)
							.load(list.get(position).getImages().get(0))
							.error(R.mipmap.def)
							.resizeDimen(R.dimen.space_74, R.dimen.space_74)
							.centerCrop()
							.into(viewHolder1.image);
				} else {
					viewHolder1.image.setImageResource(R.mipmap.def);
				}

				viewHolder1.contentText.setText(list.get(position).getContent());

				break;
			case 1:
				// Same image rule as for posts, applied to the video thumbnail.
				if (list.get(position).getImages().size() > 0 && !TextUtils.isEmpty(list.get(position).getImages().get(0))) {
					Picasso.with(context)
							.load(list.get(position).getImages().get(0))
							.error(R.mipmap.def)
							.resizeDimen(R.dimen.space_74, R.dimen.space_74)
							.centerCrop()
							.into(viewHolder2.videoImage);

				} else {
					viewHolder2.videoImage.setImageResource(R.mipmap.def);
				}

				viewHolder2.videoContentText.setText(list.get(position).getContent());
				// The time is set only when begin_time is longer than 16 characters. A shorter
				// or null value clears the recycled row's old text.
				String beginTime = list.get(position).getBegin_time();
				if (beginTime != null && beginTime.length() > 16) {
					viewHolder2.videoTimeText.setText(CommonTools.formatData(beginTime) + "开始直播");
				} else {
					viewHolder2.videoTimeText.setText("");
				}

				break;

		}
		return convertView;
	}

	/**
	 * Holds the post row's views. ButterKnife.bind fills the annotated fields through the matching
	 * ViewBinder, so the layout must contain both ids.
	 */
	static class ViewHolder1 {
		@Bind(R.id.image)
		ImageView image;
		@Bind(R.id.content_text)
		TextView contentText;

		ViewHolder1(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holds the video row's three views, filled by ButterKnife.bind through the matching
	 * ViewBinder; the layout must contain all three ids.
	 */
	static class ViewHolder2 {
		@Bind(R.id.video_image)
		ImageView videoImage;
		@Bind(R.id.video_content_text)
		TextView videoContentText;
		@Bind(R.id.video_time_text)
		TextView videoTimeText;

		ViewHolder2(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
