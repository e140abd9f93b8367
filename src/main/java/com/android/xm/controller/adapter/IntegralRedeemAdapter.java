/*
 * Lists redeemable RedeemData goods in redeem_view rows, reusing rows through a Holder kept in the
 * view tag. Each row shows name, tips and needed points, plus a redeem button unless type is 1. A
 * click checks the user's points in XMAPPData.userInfo against the item's integrals. It shows a
 * toast when they fall short, and otherwise opens ExchangeActivity with the item's name, points
 * and id. A registered LoadingBitmapListener is told of each bound position.
 */
package com.android.xm.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.controller.home.ExchangeActivity;
import com.android.xm.listener.LoadingBitmapListener;
import com.android.xm.model.data.RedeemData;

import java.util.ArrayList;

public class IntegralRedeemAdapter extends BaseAdapter {

	private ArrayList<RedeemData> listdata = null;
	private Context mContext = null;
	private LoadingBitmapListener lbl = null;
	private int type = 0;	//0积分兑换，可兑换；1东西无法兑换，隐藏兑换按钮；

	public IntegralRedeemAdapter(ArrayList<RedeemData> listdata,Context mContext,int type){
		this.listdata = listdata;
		this.mContext = mContext;
		this.type = type;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder ;
		if(convertView ==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.redeem_view, null);
			holder = new Holder();
			holder.img_iv = (ImageView) convertView.findViewById(R.id.redeem_img);
			holder.name_tv = (TextView) convertView.findViewById(R.id.redeem_name);
			holder.tips_tv = (TextView) convertView.findViewById(R.id.redeem_tips);
			holder.redeem_btn = (Button) convertView.findViewById(R.id.redeem_btn);
			holder.need_tv = (TextView) convertView.findViewById(R.id.need_jifen);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		
		// Only type 1 changes the button's visibility here.
		if(type==1){
			holder.redeem_btn.setVisibility(View.GONE);
		}
		
		// A new listener is set on every bind, so a recycled button always acts for the position
		// bound last, which the final parameter captures.
		holder.redeem_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check is strict less-than. With 80 points against an item needing 100 the
				// toast shows; with exactly 100 the exchange screen opens.
				if(XMAPPData.userInfo.getM_jifen()<listdata.get(position).getIntegrals()){
					Toast.makeText(mContext, "积分不足，请累计足够的积分在兑换！", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(mContext,ExchangeActivity.class);
					// ExchangeActivity receives the item under the keys "name", "jifen" and
					// "g_id".
					intent.putExtra("name", listdata.get(position).getName());
					intent.putExtra("jifen", listdata.get(position).getIntegrals());
					intent.putExtra("g_id", listdata.get(position).getId());
					mContext.startActivity(intent);
				}
			}
		});
		if(lbl!=null){
			// The listener is called before the image view is tagged with this position below.
			lbl.loadingBitmap(position);
		}
		holder.img_iv.setTag(position);
		// The label uses getNeedjf, while the click check uses getIntegrals.
		holder.need_tv.setText(listdata.get(position).getNeedjf()+"积分");
		holder.name_tv.setText(listdata.get(position).getName());
		holder.tips_tv.setText(listdata.get(position).getTips());
		return convertView;
	}

	private class Holder{
		public ImageView img_iv = null;
		public TextView name_tv = null;
		public TextView tips_tv = null;
		public TextView need_tv = null;
		public Button redeem_btn = null;
	}
	
	/**
	 * Takes effect from the next getView call; null stops the callbacks.
	 */
	public void setLoadingBitmapListener(LoadingBitmapListener listener){
		lbl = listener;
	}
}
