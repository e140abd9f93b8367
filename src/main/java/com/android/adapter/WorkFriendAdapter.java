/*
 * Builds the rows of a post feed from WorkFriendModel rows. Each row shows author, avatar, sex
 * icon, date, text, counters, a like state and an optional live-start time. getView rebuilds a
 * grid of up to six square thumbnails on every bind. Taps on thumbnails, the triangle icon, share
 * and like are passed, with the row position, to abstract callbacks that a subclass must
 * implement. Views are found once per inflated row through the ButterKnife-bound ViewHolder stored
 * in the row's tag.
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
 * Abstract so that each screen supplies its own click handling; the adapter only decides which row
 * and which image was tapped.
 */
public abstract class WorkFriendAdapter extends BaseAdapter {

    private Context context;
    private List<WorkFriendModel.ResponseBean.RowsBean> list;
    private MyApp myApp;

    public WorkFriendAdapter(Context context, List<WorkFriendModel.ResponseBean.RowsBean> list, MyApp myApp) {
        this.context = context;
        this.list = list;
        this.myApp = myApp;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the row model; callers must index the
     * list themselves.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_workfriend, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still holds the previous post's image rows, so they are cleared before
        // new ones are added.
        viewHolder.workfriendPostImage.removeAllViews();
        // The loop runs images/3 + 1 times and stops after two rows. With 4 images it runs 2 rows,
        // holding ids 0–2 and 3. With 3 images it also runs 2 rows, the second left empty. With 7
        // images only ids 0–5 are shown. With 0 images one empty row is added.
        for (int i = 0; i < list.get(position).getImages().size() / 3 + 1; i++) {
            //水平线性布局，每一个作为一行，放三个图片
            //最多显示两行
            if(i>=2){
                break;
            }
            LinearLayout horizontalView = new LinearLayout(context);
            // Each thumbnail's side is (screenWidth − space_120) / 3 in pixels. For example, with
            // a 1080 px screen and space_120 at 120 px, that gives 320 px, and the same size is
            // used for the Picasso resize.
            int space = (int) context.getResources().getDimension(R.dimen.space_120);
            //图片布局参数（宽、高）设置为正方形
            final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((myApp.screenWidth - space) / 3, (myApp.screenWidth - space) / 3);
            //每一行放3个图片
            for (int j = 0; j < 3; j++) {
                //当前位置还有图片
                if (i * 3 + j < list.get(position).getImages().size()) {
                    //得到当前图片ID即position
                    final int id = i * 3 + j;
                    //为每列生成图片
                    ImageView imageView = new ImageView(context);
                    // An empty URL shows the default picture directly; a URL that fails to load
                    // falls back to the same default through error().
                    if (!TextUtils.isEmpty(list.get(position).getImages().get(id).toString())) {
                        Picasso.with(context).load((list.get(position).getImages().get(id)).toString())
                                .resize((myApp.screenWidth - space) / 3, (myApp.screenWidth - space) / 3).centerCrop().error(R.mipmap.def).into(imageView);
                    } else {
                        imageView.setImageResource(R.mipmap.def);
                    }
                    //将图片添加到水平布局中
                    //将图片添加到界面,以及图片布局参数
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageClick(v,position,id);
                        }
                    });
                    imageParams.setMargins(0,
                            (int) context.getResources().getDimension(R.dimen.space_10),
                            (int) context.getResources().getDimension(R.dimen.space_10), 0);
                    horizontalView.addView(imageView, imageParams);
                }
            }
            viewHolder.workfriendPostImage.addView(horizontalView);
        }

        //加载头像
        if (!TextUtils.isEmpty(list.get(position).getM_logo())) {
            // A 50 dp corner radius on an avatar resized to space_50 squares rounds it heavily;
            // oval(false) keeps it a rounded rectangle rather than an ellipse.
            final Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(50)
                    .oval(false)
                    .build();
            Picasso.with(context).load(list.get(position).getM_logo()).error(R.mipmap.userimage_default).
                    resizeDimen(R.dimen.space_50, R.dimen.space_50).transform(transformation).into((viewHolder.headImageview));
        } else {
            //没有头像
            viewHolder.headImageview.setImageResource(R.mipmap.userimage_default);
        }
        //性别
        if ("1".equals(list.get(position).getM_sex())) {
            viewHolder.workfriendSexImage.setVisibility(View.VISIBLE);
            viewHolder.workfriendSexImage.setImageResource(R.mipmap.friend_sex_boy);
        } else if ("2".equals(list.get(position).getM_sex())) {
            viewHolder.workfriendSexImage.setVisibility(View.VISIBLE);
            viewHolder.workfriendSexImage.setImageResource(R.mipmap.friend_sex_girl);
        } else {
            viewHolder.workfriendSexImage.setVisibility(View.GONE);
        }
        //姓名
        viewHolder.workfriendNameText.setText(list.get(position).getM_login());
        //发表时间
        viewHolder.workfriendPostDate.setText(CommonTools.formatData(list.get(position).getCreated()) + "发表");
        //内容
        viewHolder.workfriendPostContent.setText(list.get(position).getContent());
        //分享次数
        viewHolder.workfriendShare.setText("分享（" + list.get(position).getShare_number() + "）");
        //赞次数
        viewHolder.workfriendLike.setText("点赞（" + list.get(position).getSupport_number() + "）");
        //评论次数
        viewHolder.workfriendComment.setText("评论（" + list.get(position).getComment_number() + "）");
        //赞是否被点亮
        if ("0".equals(list.get(position).getSupport_status())) {
            CommonTools.setDrawableLeft(context, viewHolder.workfriendLike, R.mipmap.workfriend_like);
        } else {
            CommonTools.setDrawableLeft(context, viewHolder.workfriendLike, R.mipmap.workfriend_like_red);
        }
        // Posts of type "POST" hide the live-time line; every other type shows it built from
        // begin_time.
        if ("POST".equals(list.get(position).getType())) {
            viewHolder.videoTimeText.setVisibility(View.GONE);
        } else {
            viewHolder.videoTimeText.setVisibility(View.VISIBLE);
            viewHolder.videoTimeText.setText(CommonTools.formatData(list.get(position).getBegin_time()) + "开始直播");
        }
        // Listeners are set again on each bind so that a recycled row reports its current
        // position; workfriendComment gets no listener here.
        viewHolder.triangleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triangleLeftClick(v,position);
            }
        });
        viewHolder.workfriendShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClick(v,position);
            }
        });
        viewHolder.workfriendLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeClick(v,position);
            }
        });
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife through the matching ViewBinder when the constructor runs,
     * and they must stay non-private for that binder to assign them.
     */
    static class ViewHolder {
        @Bind(R.id.head_imageview)
        ImageView headImageview;
        @Bind(R.id.triangle_left)
        ImageView triangleLeft;
        @Bind(R.id.workfriend_sex_image)
        ImageView workfriendSexImage;
        @Bind(R.id.workfriend_name_text)
        TextView workfriendNameText;
        @Bind(R.id.workfriend_info_layout)
        LinearLayout workfriendInfoLayout;
        @Bind(R.id.workfriend_post_date)
        TextView workfriendPostDate;
        @Bind(R.id.workfriend_post_content)
        TextView workfriendPostContent;
        @Bind(R.id.video_time_text)
        TextView videoTimeText;
        @Bind(R.id.workfriend_post_image)
        LinearLayout workfriendPostImage;
        @Bind(R.id.workfriend_share)
        TextView workfriendShare;
        @Bind(R.id.workfriend_like)
        TextView workfriendLike;
        @Bind(R.id.workfriend_comment)
        TextView workfriendComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * id is the index into the post's images list, from 0 to 5, because at most two rows of three
     * are built.
     */
    public abstract void imageClick(View v, int position, int id);

    public abstract void shareClick(View v, int position);

    public abstract void likeClick(View v, int position);

    public abstract void triangleLeftClick(View v,int position);
}
