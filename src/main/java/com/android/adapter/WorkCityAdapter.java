/*
 * Fills a list of city rows from CityModel.ResponseBean entries, reusing recycled row views
 * through a holder kept in each row's tag. Each row shows the entry's name and draws the
 * work_city_line1 divider only on the first row. The name takes the theme colour when the shared
 * MyApp.workCity collection contains it.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.model.CityModel;
import com.android.xm.MyApp;
import com.android.xm.R;

import java.util.List;

public class WorkCityAdapter extends BaseAdapter {
    private List<CityModel.ResponseBean> list;
    private Context context;
    private MyApp myApp;
    /**
     * The list is kept by reference and read on every getCount and getView call, so changes to it
     * show once the list view redraws.
     */
    public WorkCityAdapter(List<CityModel.ResponseBean> list, Context context,MyApp myApp) {
        this.list=list;
        this.context=context;
        this.myApp=myApp;
    }
    @Override
    public int getCount() {
        
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        
        return null;
    }

    @Override
    public long getItemId(int i) {
        
        return 0;
    }
    // 创建View方法
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            LayoutInflater inflate = LayoutInflater.from(context);
            convertView = inflate.inflate(R.layout.work_city, null);
            holdView = new HoldView();
            holdView.city = (TextView) convertView.findViewById(R.id.city);
            holdView.work_city_line1= convertView.findViewById(R.id.work_city_line1);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        // Both branches are needed because a recycled view may come from position 0 with its
        // divider still visible.
        if (position==0) {
            holdView.work_city_line1.setVisibility(View.VISIBLE);
        } else {
            holdView.work_city_line1.setVisibility(View.GONE);
        }
        holdView.city.setText(list.get(position).getName());
        // Matching is by the name string and is re-checked on every bind, so edits to workCity
        // show up on the next redraw without rebuilding the adapter.
        if (myApp.workCity.contains(list.get(position).getName())) {
            holdView.city.setTextColor(context.getResources().getColor(R.color.text_theme));
        } else {
            holdView.city.setTextColor(context.getResources().getColor(R.color.text_333333));
        }
        return convertView;
    }

    
    /**
     * Caches the row's views so that findViewById runs only when a row is first inflated.
     */
    static class HoldView {
        private TextView city;
        private View work_city_line1;
    }
}
