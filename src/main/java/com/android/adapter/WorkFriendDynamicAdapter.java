/*
 * Renders a post's comment list, one row per CommentModel row. Each row shows a rounded avatar (or
 * the default image), the commenter's login, the first ten characters of the creation time and the
 * comment text. Row views are reused through a ButterKnife-bound ViewHolder kept in the row tag.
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

import com.android.model.CommentModel;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class WorkFriendDynamicAdapter extends BaseAdapter {

    private Context context;
    private MyApp myApp;
    private List<CommentModel.ResponseBean.RowsBean> list;

    public WorkFriendDynamicAdapter(Context context, List<CommentModel.ResponseBean.RowsBean> list) {
        this.context = context;
        this.list = list;
        this.myApp = myApp;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the boxed position rather than the comment model.
     */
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_workfriend_detail_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //加载头像
        if (!TextUtils.isEmpty(list.get(position).getM_logo())) {
            // The radius is 40 dp on an avatar resized to space_40 squares, matching the smaller
            // comment avatar.
            final Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(40)
                    .oval(false)
                    .build();
            Picasso.with(context).load(list.get(position).getM_logo()).error(R.mipmap.userimage_default).
                    resizeDimen(R.dimen.space_40, R.dimen.space_40).transform(transformation).into((viewHolder.commentHeadImage));
        } else {
            //没有头像
            viewHolder.commentHeadImage.setImageResource(R.mipmap.userimage_default);
        }
        //姓名
        viewHolder.commentNameText.setText(list.get(position).getM_login());
        // Keeps only the first ten characters of created; a string shorter than ten characters, or
        // a null one, throws here.
        viewHolder.commentDate.setText(list.get(position).getCreated().substring(0, 10));
        viewHolder.commentText.setText(list.get(position).getContent());
        return convertView;
    }

    /**
     * Filled by ButterKnife from the matching ViewBinder; the fields must stay non-private for it.
     */
    static class ViewHolder {
        @Bind(R.id.comment_head_image)
        ImageView commentHeadImage;
        @Bind(R.id.comment_name_text)
        TextView commentNameText;
        @Bind(R.id.comment_date)
        TextView commentDate;
        @Bind(R.id.comment_text)
        TextView commentText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
