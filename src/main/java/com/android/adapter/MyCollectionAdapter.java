/*
 * Fills each row of a "my collection" list from a list of post rows. getView reuses a recycled row
 * through its tagged ViewHolder and rebuilds an image grid of up to two rows of three. It then
 * sets avatar, sex icon, name, dates, counters and like icon, and wires click listeners. Clicks go
 * to four abstract callbacks, so a subclass must supply the actions, and each callback gets the
 * row position the view was last bound to.
 */
package com.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.model.WorkFriendModel;
import com.android.util.CommonTools;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * 我的收藏
 */
public abstract class MyCollectionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read by position on every getView call, and its size is the row count, so it must not be
     * null.
     */
    private List<WorkFriendModel.ResponseBean.RowsBean> list;
    /**
     * Only its screenWidth is read, to size the grid cells.
     */
    private MyApp myApp;

    public MyCollectionAdapter(Context context, List<WorkFriendModel.ResponseBean.RowsBean> list, MyApp myApp) {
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
        // Returns the position itself, not the row object, so callers must index into their own
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The ViewHolder is made once per inflated row and kept in the view's tag, so recycled
        // views skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_collection, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //清空父布局
        viewHolder.myCollectionPostImage.removeAllViews();
        // Grid row count is size/3 + 1, capped at 2. For example, 4 images give 2 rows (3 and 1),
        // 0 images give 1 empty row, and 3 images give 2 rows with the second empty. 7 or more
        // give 2 rows, so at most 6 images show.
        for (int i = 0; i < list.get(position).getImages().size() / 3 + 1 && i < 2; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            // x is a pixel size from the dimension resource. Each cell side is (screenWidth −
            // x)/3, so with a 1080 screen and x of 180 every cell is 300 by 300 pixels.
            int x = (int) context.getResources().getDimension(R.dimen.space_120);
            // One params object is shared by all images in this grid row, so the margins set below
            // apply to every image in it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(((myApp.screenWidth - x) / 3), ((myApp.screenWidth - x) / 3));
            for (int j = 0; j < 3 && i * 3 + j < list.get(position).getImages().size(); j++) {
                // Copied to a final local so the listener keeps this image's own index, row*3 +
                // column, as imagePosition.
                final int id = i * 3 + j;
                ImageView imageView = new ImageView(context);
                // An empty address gets the default image at once. A failed load falls back to the
                // same image through error.
                if (!TextUtils.isEmpty(list.get(position).getImages().get(i * 3 + j).toString())) {
                    Picasso.with(context).load(list.get(position).getImages().get(i * 3 + j).toString()).
                            resize(((myApp.screenWidth - x) / 3), ((myApp.screenWidth - x) / 3)).centerCrop().error(R.mipmap.def).into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.def);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageClick(v, position, id);
                    }
                });
                params.setMargins(0, (int) context.getResources().getDimension(R.dimen.space_10), (int) context.getResources().getDimension(R.dimen.space_10), 0);
                linearLayout.addView(imageView, params);
            }
            viewHolder.myCollectionPostImage.addView(linearLayout);
        }
        // The avatar is loaded at the space_50 size with rounded corners. An empty logo, or a
        // failed load, shows the default user image.
        if (!TextUtils.isEmpty(list.get(position).getM_logo())) {
            Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(50)
                    .oval(false).build();
            Picasso.with(context).load(list.get(position).getM_logo()).error(R.mipmap.userimage_default).
                    resizeDimen(R.dimen.space_50, R.dimen.space_50).transform(transformation).into(viewHolder.headImageview);
        } else {
            viewHolder.headImageview.setImageResource(R.mipmap.userimage_default);
        }
        // "1" and "2" pick the two sex icons. Any other value, including null, hides the icon.
        // Visibility is set in every branch because a recycled row may keep an earlier state.
        if ("1".equals(list.get(position).getM_sex())) {
            viewHolder.myCollectionSexImage.setVisibility(View.VISIBLE);
            viewHolder.myCollectionSexImage.setImageResource(R.mipmap.friend_sex_boy);
        } else if ("2".equals(list.get(position).getM_sex())) {
            viewHolder.myCollectionSexImage.setVisibility(View.VISIBLE);
            viewHolder.myCollectionSexImage.setImageResource(R.mipmap.friend_sex_girl);
        } else {
            viewHolder.myCollectionSexImage.setVisibility(View.GONE);
        }
        viewHolder.myCollectionNameText.setText(list.get(position).getM_login());
        viewHolder.myCollectionPostDate.setText(CommonTools.formatData(list.get(position).getCreated()) + "发表");
        viewHolder.myCollectionPostContent.setText(list.get(position).getContent());
        //分享数
        viewHolder.myCollectionShare.setText("分享（" + list.get(position).getShare_number() + "）");
        //点赞数
        viewHolder.myCollectionLike.setText("点赞（" + list.get(position).getSupport_number() + "）");
        //评论数
        viewHolder.myCollectionComment.setText("评论（" + list.get(position).getComment_number() + "）");
        // Only "0" gives the plain like icon. Any other value, null included, gives the red one.
        if ("0".equals(list.get(position).getSupport_status())) {
            CommonTools.setDrawableLeft(context, viewHolder.myCollectionLike, R.mipmap.workfriend_like);
        } else {
            CommonTools.setDrawableLeft(context, viewHolder.myCollectionLike, R.mipmap.workfriend_like_red);
        }
        // Only type "POST" hides the time line. Any other type shows the formatted begin time.
        if ("POST".equals(list.get(position).getType())) {
            viewHolder.videoTimeText.setVisibility(View.GONE);
        } else {
            viewHolder.videoTimeText.setVisibility(View.VISIBLE);
            viewHolder.videoTimeText.setText(CommonTools.formatData(list.get(position).getBegin_time()) + "开始直播");
        }
        // Listeners are set again on each call so that a recycled row reports its current
        // position, not the one it first showed.
        viewHolder.cancelCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCollection(v,position);
            }
        });
        viewHolder.myCollectionShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClick(v,position);
            }
        });
        viewHolder.myCollectionLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeClick(v,position);
            }
        });
        return convertView;
    }

    /**
     * Field names must match the generated binder, which writes to them directly.
     */
    static class ViewHolder {
        @Bind(R.id.cancel_collection)
        TextView cancelCollection;
        @Bind(R.id.head_imageview)
        ImageView headImageview;
        @Bind(R.id.my_collection_sex_image)
        ImageView myCollectionSexImage;
        @Bind(R.id.my_collection_name_text)
        TextView myCollectionNameText;
        @Bind(R.id.my_collection_info_layout)
        LinearLayout myCollectionInfoLayout;
        @Bind(R.id.my_collection_post_date)
        TextView myCollectionPostDate;
        @Bind(R.id.my_collection_post_content)
        TextView myCollectionPostContent;
        @Bind(R.id.my_collection_post_image)
        LinearLayout myCollectionPostImage;
        @Bind(R.id.my_collection_share)
        TextView myCollectionShare;
        @Bind(R.id.my_collection_like)
        TextView myCollectionLike;
        @Bind(R.id.my_collection_comment)
        TextView myCollectionComment;
        @Bind(R.id.video_time_text)
        TextView videoTimeText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * imagePosition is the image's index in that row's image list, from 0 to 5.
     */
    public abstract void imageClick(View view, int position, int imagePosition);

    public abstract void cancelCollection(View view, int position);

    public abstract void shareClick(View view, int position);

    public abstract void likeClick(View view, int position);
}
