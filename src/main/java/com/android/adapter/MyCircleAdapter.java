/*
 * Builds the rows of a circle feed from MyCircleModel rows, inflating item_my_cricle once per new
 * row and keeping its child views in a ViewHolder filled by ButterKnife. getView rebuilds each
 * row's image grid and comment list from scratch. It then sets the avatar, gender icon, name,
 * date, counters, like icon and live-start label from the item. Clicks on images, share, like, the
 * video label and the comment counter are forwarded with the row position to five abstract methods
 * a subclass must implement, and myApp supplies the screen width that sizes the grid cells.
 */
package com.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.model.MyCircleModel;
import com.android.util.CommonTools;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public abstract class MyCircleAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; every getView reads it by position when it runs, so after a change
     * notifyDataSetChanged is needed before the rows catch up.
     */
    private List<MyCircleModel.ResponseBean.RowsBean> list;
    private MyApp myApp;


    public MyCircleAdapter(Context context, List<MyCircleModel.ResponseBean.RowsBean> list, MyApp myApp) {
        super();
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
        // Returns the position, not the row, as getItemId also does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        ViewHolder holdView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_cricle, null);
            holdView = new ViewHolder(convertView);
            convertView.setTag(holdView);
        } else {
            holdView = (ViewHolder) convertView.getTag();
        }

        //设置图片详情
        holdView.myCirclePostImage.removeAllViews();
        // The grid container is cleared first because a recycled row still holds the image rows of
        // its previous item. Each pass then makes one row of up to three cells, and the i < 2
        // guard caps the grid at two rows, so at most six images appear; with four images the loop
        // runs 4/3+1 = 2 times, placing ids 0-2 in the first row and id 3 in the second.
        for (int i = 0; i < list.get(position).getImages().size() / 3 + 1; i++) {
            if (i < 2) {
                LinearLayout ll = new LinearLayout(context);
                int space = (int) (context.getResources().getDimension(R.dimen.space_120));
                // Each cell is a square one third of the screen width after subtracting space_120,
                // and one params object is shared by every cell in the row.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((myApp.screenWidth - space) / 3, (myApp.screenWidth - space) / 3);
                for (int j = 0; j < 3; j++) {
                    if (i * 3 + j < list.get(position).getImages().size()) {
                        // A final copy of the flat index for the click listener to capture; it is
                        // the image's index in the item's image list.
                        final int id = i * 3 + j;
                        ImageView imageView = new ImageView(context);
                        // An empty URL shows the default image without a request; a failed load
                        // falls back to the same image through error.
                        if (!TextUtils.isEmpty(list.get(position).getImages().get(i * 3 + j).toString())) {
                            Picasso.with(context).load(list.get(position).getImages().get(i * 3 + j).toString())
                                    .resize((myApp.screenWidth - space) / 3, (myApp.screenWidth - space) / 3)
                                    .centerCrop()
                                    .error(R.mipmap.def)
                                    .into(imageView);
                        } else {
                            imageView.setImageResource(R.mipmap.def);
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                imageClick(v, position, id);
                            }
                        });

                        //设置图片边距
                        lp.setMargins(0, (int) (context.getResources().getDimension(R.dimen.space_10)), (int) (context.getResources().getDimension(R.dimen.space_10)), 0);
                        // Top and right margins of space_10 separate the cells; they are written
                        // to the shared params on each pass, so all cells in the row get the same
                        // values.
                        ll.addView(imageView, lp);
                    }
                }

                holdView.myCirclePostImage.addView(ll);

            }
        }

        //设置评论详情
        if (list.get(position).getComments().size() == 0) {
            // The arrow shows only when the item has at least one comment.
            holdView.arrowTop.setVisibility(View.GONE);
        } else {
            holdView.arrowTop.setVisibility(View.VISIBLE);
        }
        // Cleared for the same reason as the image grid before one TextView per comment is added.
        holdView.myCircleCommentContent.removeAllViews();
        for (int i = 0; i < list.get(position).getComments().size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.text_333333));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            // The displayed line is the commenter's login, a full-width colon, then the content.
            // The content alone is passed as the term array together with my_circle_text_style,
            // and CommonTools.matcherSearchTitle decides how that style is applied.
            CommonTools.matcherSearchTitle(context, list.get(position).getComments().get(i).getM_login() + "：" + list.get(position).getComments().get(i).getContent(), textView, R.style.my_circle_text_style,
                    new String[]{list.get(position).getComments().get(i).getContent()});

            int space = (int) (context.getResources().getDimension(R.dimen.space_10));
            // Horizontal margins are space_10 and vertical ones half of it, so if space_10
            // resolves to 10 px each comment gets 10 px at the sides and 5 px above and below.
            lp.setMargins(space, space / 2, space, space / 2);
            holdView.myCircleCommentContent.addView(textView, lp);
        }

        //加载图片URL转换图片
        if (!TextUtils.isEmpty(list.get(position).getM_logo())) {
            // Rounds the avatar with a 50dp corner radius, applied to the image Picasso has
            // resized to space_50 by space_50; oval is off.
            Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(50)
                    .oval(false)
                    .build();
            Picasso.with(context).load(list.get(position).getM_logo())
                    .error(R.mipmap.userimage_default)
                    .resizeDimen(R.dimen.space_50, R.dimen.space_50)
                    .transform(transformation)
                    .into(holdView.headImageview);

        } else {
            // Without a logo URL the default user image is set directly, replacing any avatar left
            // in a recycled row.
            holdView.headImageview.setImageResource(R.mipmap.userimage_default);
        }

        // Gender "1" and "2" pick the two icons; any other value, null included, hides the icon.
        if ("1".equals(list.get(position).getM_sex())) {
            holdView.myCircleSexImage.setVisibility(View.VISIBLE);
            holdView.myCircleSexImage.setImageResource(R.mipmap.friend_sex_boy);
        } else if ("2".equals(list.get(position).getM_sex())) {
            holdView.myCircleSexImage.setVisibility(View.VISIBLE);
            holdView.myCircleSexImage.setImageResource(R.mipmap.friend_sex_girl);
        } else {
            holdView.myCircleSexImage.setVisibility(View.GONE);
        }
        holdView.myCircleNameText.setText(list.get(position).getM_login());
        // The created time is passed through CommonTools.formatData and followed by the posted
        // suffix.
        holdView.myCirclePostDate.setText(CommonTools.formatData(list.get(position).getCreated()) + "发表");
        holdView.myCirclePostContent.setText(list.get(position).getContent());
        holdView.myCircleShare.setText(list.get(position).getShare_number());
        holdView.myCircleLike.setText(list.get(position).getSupport_number());
        holdView.myCircleComment.setText(list.get(position).getComment_number());

        //设置点赞图片
        if ("0".equals(list.get(position).getSupport_status())) {
            // Only a support status of exactly "0" shows the grey icon; every other value, null
            // included, shows the red one.
            CommonTools.setDrawableLeft(context, holdView.myCircleLike, R.mipmap.workfriend_like_grey);
        } else {
            CommonTools.setDrawableLeft(context, holdView.myCircleLike, R.mipmap.workfriend_like_red);
        }

        holdView.myCircleShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareClick(v, position);
            }
        });

        holdView.myCircleLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                likeClick(v, position);
            }
        });

        //如果图文就隐藏播放状态，否则显示播放直播状态
        if ("POST".equals(list.get(position).getType())) {
            // Items typed "POST" hide the live label; any other type shows begin_time, formatted,
            // with the live-start suffix.
            holdView.videoTimeText.setVisibility(View.GONE);
        } else {
            holdView.videoTimeText.setVisibility(View.VISIBLE);
            holdView.videoTimeText.setText(CommonTools.formatData(list.get(position).getBegin_time()) + "开始直播");
        }

        // The listener is attached even when the label is hidden, but a view set to GONE is not
        // laid out and receives no clicks.
        holdView.videoTimeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                videoClick(v, position);
            }
        });

        // convertView is a reassigned parameter, so this final copy lets the anonymous listener
        // capture it; commentClick receives the whole row as well as the clicked counter.
        final View finalConvertView = convertView;
        holdView.myCircleComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commentClick(finalConvertView, v, position);
            }
        });

        return convertView;

    }


    //内部类实现viewholder优化效果
    static class ViewHolder {
        @Bind(R.id.head_imageview)
        ImageView headImageview;
        @Bind(R.id.my_circle_comment)
        TextView myCircleComment;
        @Bind(R.id.my_circle_like)
        TextView myCircleLike;
        @Bind(R.id.my_circle_share)
        TextView myCircleShare;
        @Bind(R.id.my_circle_sex_image)
        ImageView myCircleSexImage;
        @Bind(R.id.my_circle_name_text)
        TextView myCircleNameText;
        @Bind(R.id.my_circle_info_layout)
        LinearLayout myCircleInfoLayout;
        @Bind(R.id.my_circle_post_date)
        TextView myCirclePostDate;
        @Bind(R.id.my_circle_post_content)
        TextView myCirclePostContent;
        @Bind(R.id.my_circle_post_image)
        LinearLayout myCirclePostImage;
        @Bind(R.id.video_time_text)
        TextView videoTimeText;
        @Bind(R.id.my_circle_comment_content)
        LinearLayout myCircleCommentContent;
        @Bind(R.id.arrow_top)
        ImageView arrowTop;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

    }

    /**
     * Each callback receives the position in the adapter's list; imageClick also gets id, the
     * image's index within that item's images, and commentClick also gets the row view.
     */
    public abstract void shareClick(View v, int position);

    public abstract void likeClick(View v, int position);

    public abstract void videoClick(View v, int position);

    public abstract void commentClick(View convertView, View v, int position);

    public abstract void imageClick(View v, int position, int id);

}
