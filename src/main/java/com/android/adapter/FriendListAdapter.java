/*
 * Abstract adapter for a list of recommended friends. Each row shows a name, a sex icon, an avatar
 * and a signature. Its add button calls addFriend with the row's position, which a subclass must
 * implement. Rows recycle through a ButterKnife-bound holder kept in the view tag, and avatars
 * load with Picasso through a rounded-corner transformation.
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

import com.android.model.FindFriendListModel;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public abstract class FriendListAdapter extends BaseAdapter {

	private Context context;
	private MyApp myApp;
	private List<FindFriendListModel.ResponseBean.RowsBean> rowsEntities;


	public FriendListAdapter(Context context, List<FindFriendListModel.ResponseBean.RowsBean> rowsEntities) {
		this.context = context;
		this.rowsEntities = rowsEntities;
		// The MyApp reference comes from the shared singleton, not from the caller.
		this.myApp = MyApp.getInstance();

	}

	@Override
	public int getCount() {
		return rowsEntities.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId both return the position itself, not the row object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.friend_recommend_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.friendNameText.setText(rowsEntities.get(position).getM_login());
		// Only the exact string "1" gives the boy icon; any other value, null or empty, shows the
		// girl icon.
		if ("1".equals(rowsEntities.get(position).getM_sex())) {
			viewHolder.friendSexImage.setImageResource(R.mipmap.friend_sex_boy);
		} else {
			viewHolder.friendSexImage.setImageResource(R.mipmap.friend_sex_girl);
		}
		// A null or empty logo URL shows the default avatar with no network load. Otherwise
		// Picasso resizes the image to space_65, rounds its corners with a 65dp radius (oval off),
		// and falls back to the default avatar on error.
		if (TextUtils.isEmpty(rowsEntities.get(position).getM_logo())) {
			viewHolder.friendHeadImage.setImageResource(R.mipmap.userimage_default);

		} else {
			Transformation transformation = new RoundedTransformationBuilder()
					.cornerRadiusDp(65)
					.oval(false)
					.build();
			Picasso.with(context)
					.load(rowsEntities.get(position).getM_logo())
					.error(R.mipmap.userimage_default)
					.resizeDimen(R.dimen.space_65, R.dimen.space_65)
					.transform(transformation)
					.into(viewHolder.friendHeadImage);

		}
		// The literal text "null" is treated like an empty signature, so both show the placeholder
		// sentence.
		if (TextUtils.isEmpty(rowsEntities.get(position).getM_signature()) || "null".equals(rowsEntities.get(position).getM_signature())) {
			viewHolder.friendSignatureText.setText("此人很懒，什么也不肯留下");

		} else {
			viewHolder.friendSignatureText.setText(rowsEntities.get(position).getM_signature());
		}


		// A new listener is set on every bind and replaces the one from the row's earlier
		// position. Because position is final, a click reports the entry shown now.
		viewHolder.addFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addFriend(position);

			}
		});


		return convertView;
	}

	/**
	 * Called when a row's add button is clicked, with that row's list index. The subclass decides
	 * what adding a friend does.
	 */
	public abstract void addFriend(int position);

	static class ViewHolder {
		@Bind(R.id.friend_head_image)
		ImageView friendHeadImage;
		@Bind(R.id.add_friend)
		ImageView addFriend;
		@Bind(R.id.friend_sex_image)
		ImageView friendSexImage;
		@Bind(R.id.friend_name_text)
		TextView friendNameText;
		@Bind(R.id.friend_signature_text)
		TextView friendSignatureText;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
