/*
 * Binds same-city members to list rows with avatar and name, and asks a listener to fetch each
 * avatar not yet loaded. Rows reuse recycled views, and the avatar ImageView is retagged with its
 * row on each bind. Until setIcon fills a record's bitmap, its row shows a default image.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.listener.LoadingBitmapListener;
import com.android.xm.model.data.CityFriendData;

import java.util.ArrayList;

/**
 * 同城工友：头像与用户名；头像没下载时通过 LoadingBitmapListener 请求下载，
 * 头像的 ImageView 以行号为 tag
 */
public class CityFriendAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CityFriendData> list;
	private LoadingBitmapListener loadingBitmapListener;

	public CityFriendAdapter(Context context, ArrayList<CityFriendData> list) {
		this.context = context;
		this.list = list;
	}

	public void setLoadingBitmapListener(LoadingBitmapListener loadingBitmapListener) {
		this.loadingBitmapListener = loadingBitmapListener;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.city_friend_item, null);
		}
		ImageView head = (ImageView) convertView.findViewById(R.id.city_friend_head);
		// Set on every bind, recycled views included, so the tag always names the row now shown
		// and not the row the view last held.
		head.setTag(position);
		((TextView) convertView.findViewById(R.id.city_friend_name)).setText(list.get(position).getName());
		if (list.get(position).getIcon() != null) {
			head.setImageBitmap(list.get(position).getIcon());
		} else {
			head.setImageResource(R.mipmap.userimage_default);
			// With no listener set, rows keep the default image; with one, each bind of an
			// unloaded row calls it again, so one position can be requested more than once while
			// scrolling.
			if (loadingBitmapListener != null) {
				loadingBitmapListener.loadingBitmap(position);
			}
		}
		return convertView;
	}
}
