/*
 * Shows square thumbnails for a dynamic post, each one fifth of (screen width − space_65) on a
 * side. Every entry but the last is loaded from its string form. The last entry is parsed as an
 * integer resource id and acts as the "add image" cell, and only its tap calls the abstract
 * addPostDynamicImage.
 */
package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xm.MyApp;
import com.android.xm.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 发表动态图片适配器
 */
public abstract class PostDynamicAdapter extends BaseAdapter {
    /**
     * Raw list. Elements are used only through toString, and the last one must be a decimal
     * integer resource id.
     */
    private List list;
    private MyApp myApp;
    private Context context;

    public PostDynamicAdapter(Context context, List list, MyApp myApp) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_post_dynamic, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ViewGroup.LayoutParams para = viewHolder.itemPostDynamicImage.getLayoutParams();
        // With a 1080 screen and i of 80, each side is (1080 − 80)/5 = 200 pixels. The view's own
        // layout params are resized here to match the Picasso resize.
        int i = (int) context.getResources().getDimension(R.dimen.space_65);
        para.height = (myApp.screenWidth - i) / 5;
        para.width = (myApp.screenWidth - i) / 5;
        viewHolder.itemPostDynamicImage.setLayoutParams(para);
        if (position != list.size() - 1) {
            Picasso.with(context).load(list.get(position).toString())
                    .resize(
                            (myApp.screenWidth - i) / 5,
                            (myApp.screenWidth - i) / 5)
                    .centerCrop()
                    .into(viewHolder.itemPostDynamicImage);
        } else {
            // Integer.parseInt throws NumberFormatException if the last element is not a plain
            // integer.
            Picasso.with(context).load(Integer.parseInt(list.get(position).toString()))
                    .resize(
                            (myApp.screenWidth - i) / 5,
                            (myApp.screenWidth - i) / 5)
                    .centerCrop()
                    .into(viewHolder.itemPostDynamicImage);
        }
        viewHolder.itemPostDynamicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap on the last cell does anything. Taps on other thumbnails are ignored.
                if (position == list.size() - 1) {
                    addPostDynamicImage();
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_post_dynamic_image)
        ImageView itemPostDynamicImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public abstract void addPostDynamicImage();
}
