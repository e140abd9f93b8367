/*
 * Binds FindWorkData job entries to findwork_view rows, with an icon, job name, second name line,
 * address and a money line with a "¥" prefix. Recycled rows are reused through a private Holder
 * kept in the view tag. Every bind tags the image view with its position. If a
 * LoadingBitmapListener was registered through setLoadingBitmapListener, it is told which position
 * was just bound.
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
import com.android.xm.model.data.FindWorkData;

import java.util.ArrayList;

public class FindworkAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<FindWorkData> listdata = null;
	/**
	 * Optional; getView calls it only when it is not null.
	 */
	private LoadingBitmapListener lb_listener = null;
	
	/**
	 * 用工列表构造函数
	 */
	public FindworkAdapter(ArrayList<FindWorkData> list, Context context){
		listdata = list;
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
		Holder holder;
		
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.findwork_view, null);
			holder = new Holder();
			holder.img_iv = (ImageView)convertView.findViewById(R.id.findwork_img);
			holder.name_tx = (TextView)convertView.findViewById(R.id.findwork_name);
			holder.gdname_tx = (TextView)convertView.findViewById(R.id.findwork_gd_name);
			holder.adds_tx = (TextView)convertView.findViewById(R.id.findwork_adds);
			holder.money_tx = (TextView)convertView.findViewById(R.id.findwork_money);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		
		// Rows are recycled, so this tag always holds the position most recently bound to this
		// image view.
		holder.img_iv.setTag(position);
		// Shows the item's bitmap when one is set; otherwise it shows the def drawable, so a
		// recycled row never keeps the previous item's picture.
		if(listdata.get(position).getIcon()!=null){
			holder.img_iv.setImageBitmap(listdata.get(position).getIcon());
		}else{
			holder.img_iv.setImageResource(R.drawable.def);
		}
		holder.name_tx.setText(listdata.get(position).getWorkName());
		holder.gdname_tx.setText(listdata.get(position).getWorkGdName());
		holder.adds_tx.setText(listdata.get(position).getWorkAdds());
		// For example, a money value of 3000 is shown as "¥3000".
		holder.money_tx.setText("¥"+listdata.get(position).getWorkMoney());
		// Bold is turned on through the text paint on every bind, not through the layout.
		holder.name_tx.getPaint().setFakeBoldText(true);
		if(lb_listener!=null){
			// Called after the image is set and tagged, so the listener sees the view already
			// showing the placeholder or the bitmap.
			lb_listener.loadingBitmap(position);
		}
		return convertView;
	}
	
	/**
	 * Can be set or replaced at any time; it takes effect from the next getView call.
	 */
	public void setLoadingBitmapListener(LoadingBitmapListener listener){
		lb_listener = listener;
	}

	private class Holder {
		public ImageView img_iv = null;
		public TextView name_tx = null;
		public TextView gdname_tx = null;
		public TextView adds_tx = null;
		public TextView money_tx = null;
	}
}
