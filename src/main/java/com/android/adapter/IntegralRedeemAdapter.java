/*
 * Lists goods that can be redeemed for points, one redeem_view row per RedeemModel, showing the
 * image, name, details and point cost. getItem returns the model and getItemId its position. Rows
 * are reused through a Holder kept in the view tag, so the lookups run once per inflated row.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.RedeemModel;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IntegralRedeemAdapter extends BaseAdapter {
    private List<RedeemModel> listdata = null;
    private Context mContext = null;
    private MyApp myApp;

    public IntegralRedeemAdapter(List<RedeemModel> list, Context context, MyApp myApp) {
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

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.redeem_view, null);

            holder = new Holder();
            holder.img_iv = (ImageView) convertView
                    .findViewById(R.id.redeem_img);
            holder.name_tv = (TextView) convertView
                    .findViewById(R.id.redeem_name);
            holder.tips_tv = (TextView) convertView
                    .findViewById(R.id.redeem_tips);
            // redeem_btn is held as a plain View, so this lookup needs no cast.
            holder.redeem_btn = convertView
                    .findViewById(R.id.redeem_btn);
            holder.need_tv = (TextView) convertView
                    .findViewById(R.id.need_jifen);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Builds the image address from the fixed server prefix plus the model's relative path; a
        // failed load shows the def resource.
        Picasso.with(mContext).load("http://api.jobapp.example/"+listdata.get(position).getG_imgUrl()).error(R.mipmap.def).into(holder.img_iv);
        // Tags the image with the current position on every bind, so a recycled row never keeps
        // the position of the row it showed before.
        holder.img_iv.setTag(position);
        // The point cost gets the 积分 (points) suffix: 50 becomes 50积分.
        holder.need_tv.setText(listdata.get(position).getG_integrals()+"积分");
        holder.name_tv.setText(listdata.get(position).getG_name());
        holder.tips_tv.setText(listdata.get(position).getG_particular());

        return convertView;
    }

    /**
     * Views of one row, looked up once when the row is inflated and read back from the tag
     * afterwards.
     */
    private class Holder {
        public ImageView img_iv = null;
        public TextView name_tv = null, tips_tv = null, need_tv = null;
        public View redeem_btn = null;
    }
}
