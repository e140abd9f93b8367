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

import com.android.model.SocialFriendModel;
import com.android.util.CommonTools;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * 通讯录适配器
 */
public class SocialContactAdapter extends BaseAdapter {
    private Context context;
    private List<SocialFriendModel.ResponseBean.RowsBean> rowsEntities;
    private MyApp myApp;

    public SocialContactAdapter(Context context, List<SocialFriendModel.ResponseBean.RowsBean> rowsEntities, MyApp myApp) {
        this.context = context;
        this.rowsEntities = rowsEntities;
        this.myApp = myApp;
    }

    @Override
    public int getCount() {
        return rowsEntities.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.social_contact_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.friendNameText.setText(rowsEntities.get(position).getF_login());
        // Only "1" shows the boy icon; any other value, including null, shows the girl icon.
        if ("1".equals(rowsEntities.get(position).getF_sex())) {
            viewHolder.friendSexImage.setImageResource(R.mipmap.friend_sex_boy);
        } else {
            viewHolder.friendSexImage.setImageResource(R.mipmap.friend_sex_girl);
        }
        if (!TextUtils.isEmpty(rowsEntities.get(position).getF_logo())) {
            Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(65)
                    .oval(false).build();
            Picasso.with(context)
                    .load(rowsEntities.get(position).getF_logo())
                    .resizeDimen(R.dimen.space_65, R.dimen.space_65)
                    .error(R.mipmap.userimage_default)
                    .transform(transformation)
                    .into(viewHolder.friendHeadImage);
        } else {
            viewHolder.friendHeadImage.setImageResource(R.mipmap.userimage_default);
        }
        // An empty time or "0" means no message yet, so the text is cleared rather than formatted.
        if (!TextUtils.isEmpty(rowsEntities.get(position).getF_last_message_time()) && !"0".equals(rowsEntities.get(position).getF_last_message_time())) {
            viewHolder.friendMessageTime.setText(CommonTools.formatData(rowsEntities.get(position).getF_last_message_time()));
        } else {
            viewHolder.friendMessageTime.setText("");
        }
        if (!TextUtils.isEmpty(rowsEntities.get(position).getF_last_message())) {
            viewHolder.friendMessage.setText(rowsEntities.get(position).getF_last_message());
        } else {
            viewHolder.friendMessage.setText("我们已经是好友了，现在开始对话吧!");
        }
        // Only the exact string "0" hides the badge; an empty or null count still shows it.
        if ("0".equals(rowsEntities.get(position).getF_unviewed_message())) {
            viewHolder.friendMessageCount.setVisibility(View.GONE);
        } else {
            viewHolder.friendMessageCount.setVisibility(View.VISIBLE);
            // Side effect of rendering: the shared unread flag is set when any shown row has
            // unread messages. It is never reset here.
            MyApp.messageUnviewed = true;
            viewHolder.friendMessageCount.setText(rowsEntities.get(position).getF_unviewed_message());
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.friend_head_image)
        ImageView friendHeadImage;
        @Bind(R.id.friend_message_time)
        TextView friendMessageTime;
        @Bind(R.id.friend_sex_image)
        ImageView friendSexImage;
        @Bind(R.id.friend_name_text)
        TextView friendNameText;
        @Bind(R.id.friend_message_count)
        TextView friendMessageCount;
        @Bind(R.id.friend_message)
        TextView friendMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
