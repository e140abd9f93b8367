/*
 * Feeds a chat-style list between the signed-in user and one friend, one row per message.
 * getItemViewType sorts each message by sender: a message whose member id matches the user id in
 * the static MyApp.userInfoModel gets the right-side layout with the user's own avatar. Every
 * other message gets the left-side layout with the friend's logo. getView reuses rows through
 * per-type holders kept in the view tag, then fills in the avatar, text, width cap and date.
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

import com.android.model.MessageModel;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class FriendMessageAdapter extends BaseAdapter {

	private List<MessageModel.ResponseEntity.RowsEntity> list;
	private Context context;
	private MyApp myApp;
	
	public FriendMessageAdapter(Context context, List<MessageModel.ResponseEntity.RowsEntity> list, MyApp myApp) {
		this.context = context;
		this.list = list;
		this.myApp = myApp;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Two view types let the list recycle a row only into a position of the same type, so the
	 * holder casts in getView always match the tag.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Returns 1 for the user's own messages and 0 otherwise. The user id is made a string with +""
	 * so it can be compared to the string member id: with id 42, a member_id of "42" gives 1 and
	 * "7" gives 0. member_id must not be null and MyApp.userInfoModel must be set.
	 */
	@Override
	public int getItemViewType(int position) {
		if (list.get(position).getMember_id().equals(MyApp.userInfoModel.getUserId()+"")) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the holder for this row's type gets assigned; the other stays null and is never
		// read, because the same type drives every switch below.
		FriendHolder friend_holder = null;
		MineHolder mine_holder = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = LayoutInflater.from(context).inflate(R.layout.message_item_left, null);
				friend_holder = new FriendHolder();
				friend_holder.friend_image = (ImageView) convertView.findViewById(R.id.message_left_image);
				friend_holder.friend_message = (TextView) convertView.findViewById(R.id.message_left_text);
				friend_holder.friend_date = (TextView) convertView.findViewById(R.id.message_left_date);
				convertView.setTag(friend_holder);
				break;

			case 1:
				convertView = LayoutInflater.from(context).inflate(R.layout.message_item_right, null);
				mine_holder = new MineHolder();
				mine_holder.mine_image = (ImageView) convertView.findViewById(R.id.message_right_image);
				mine_holder.mine_message = (TextView) convertView.findViewById(R.id.message_right_text);
				mine_holder.mine_date = (TextView) convertView.findViewById(R.id.message_right_date);
				convertView.setTag(mine_holder);
				break;
			}
		} else {
			switch (type) {
			case 0:
				friend_holder = (FriendHolder) convertView.getTag();
				break;
				
			case 1:
				mine_holder = (MineHolder) convertView.getTag();
				break;
			}
		}
		
		// Resolved to pixels and taken off the screen width below, to limit how wide a message can
		// grow.
		int space = (int)context.getResources().getDimension(R.dimen.space_162);

		
		switch (type) {
		case 0:
			// The friend's logo is loaded as a complete address. An empty or null value skips
			// loading and sets the default avatar, replacing whatever the recycled row showed.
			if (!TextUtils.isEmpty(list.get(position).getFriend().getM_logo())) {
				Transformation transformation = new RoundedTransformationBuilder().cornerRadiusDp(50).oval(false)
						.build();
				Picasso.with(context)
				.load(list.get(position).getFriend().getM_logo())
				.error(R.mipmap.userimage_default)
				.resizeDimen(R.dimen.space_50,R.dimen.space_50)
				.transform(transformation)
				.into(friend_holder.friend_image);
			}else{
				friend_holder.friend_image.setImageResource(R.mipmap.userimage_default);
			}
			friend_holder.friend_message.setText(list.get(position).getMessage());
			// Caps the text width in pixels: with screenWidth 1080 and space resolving to 486, a
			// message wraps at 594 px.
			friend_holder.friend_message.setMaxWidth(myApp.screenWidth - space);
			// Each space in the created string becomes a line break, so "a b" shows as "a" over
			// "b".
			String friend_date_text = list.get(position).getCreated().replace(" ", "\n");
			friend_holder.friend_date.setText(friend_date_text);
			break;

		case 1:
			// The user's own image is a relative path from the shared userInfoModel. It is joined
			// to the fixed server address before loading, and an empty value falls back to the
			// default avatar.
			if (!TextUtils.isEmpty(MyApp.userInfoModel.getUser_image())) {
				Transformation transformation = new RoundedTransformationBuilder().cornerRadiusDp(50).oval(false)
						.build();
				Picasso.with(context)
				.load("http://api.jobapp.example/"+MyApp.userInfoModel.getUser_image())
				.error(R.mipmap.userimage_default)
				.resizeDimen(R.dimen.space_50,R.dimen.space_50)
				.transform(transformation)
				.into(mine_holder.mine_image);
			}else{
				mine_holder.mine_image.setImageResource(R.mipmap.userimage_default);
			}
			mine_holder.mine_message.setText(list.get(position).getMessage());
			mine_holder.mine_message.setMaxWidth(myApp.screenWidth - space);
			String mine_date_text = list.get(position).getCreated().replace(" ", "\n");
			mine_holder.mine_date.setText(mine_date_text);
			break;
		}

		return convertView;
	}

	class MineHolder {
		ImageView mine_image;
		TextView mine_message;
		TextView mine_date;
	}

	class FriendHolder {
		ImageView friend_image;
		TextView friend_message;
		TextView friend_date;
	}

}
