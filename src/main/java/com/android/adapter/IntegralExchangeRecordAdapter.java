/*
 * Lists past point exchanges, one exchange_record_item row per ExchangeRecordModel, showing the
 * goods image, name, details, point cost and exchange time. getItem returns the model and
 * getItemId its position. Rows are reused through a Holder stored in the view tag.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.ExchangeRecordModel;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class IntegralExchangeRecordAdapter extends BaseAdapter {
	private ArrayList<ExchangeRecordModel> listdata = null;
	private Context mContext = null;
	private MyApp myApp;

	public IntegralExchangeRecordAdapter(ArrayList<ExchangeRecordModel> list,
			Context context, MyApp myApp) {
		listdata = list;
		mContext = context;
		this.myApp = myApp;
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
		Holder holder = null;

		// Inflation and the six lookups happen only for new rows; a recycled row reuses the Holder
		// from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.exchange_record_item, null);

			holder = new Holder();
			holder.img_iv = (ImageView) convertView
					.findViewById(R.id.redeem_img);
			holder.name_tv = (TextView) convertView
					.findViewById(R.id.redeem_name);
			holder.tips_tv = (TextView) convertView
					.findViewById(R.id.redeem_tips);
			holder.redeem_btn = (ImageView) convertView
					.findViewById(R.id.redeem_btn);
			holder.need_tv = (TextView) convertView
					.findViewById(R.id.need_jifen);
			holder.need_date = (TextView) convertView.findViewById(R.id.need_date);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// The exchange time is shown after the label 兑换时间： (exchange time).
		holder.need_date.setText("兑换时间："+listdata.get(position).getOr_datetime());
		// The image path is relative and is joined to the fixed server address; if loading fails,
		// Picasso shows the def resource.
		Picasso.with(mContext).load("http://api.jobapp.example/"+listdata.get(position).getG_imgUrl()).error(R.mipmap.def).into(holder.img_iv);
		// The image view's tag is overwritten with this row's position on every bind, so a
		// recycled row never keeps an older position.
		holder.img_iv.setTag(position);
		// The point cost gets the suffix 积分 (points), so a cost of 200 reads as 200积分.
		holder.need_tv.setText(listdata.get(position).getG_integrals()+"积分");
		holder.name_tv.setText(listdata.get(position).getG_name());
		holder.tips_tv.setText(listdata.get(position).getG_particular());

		return convertView;
	}

	private class Holder {
		public ImageView img_iv = null;
		public TextView name_tv = null, tips_tv = null, need_tv = null, need_date = null;
		public ImageView redeem_btn = null;
	}
}
