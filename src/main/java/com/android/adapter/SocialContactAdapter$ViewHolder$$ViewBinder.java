/*
 * Binds the six view fields of a SocialContactAdapter.ViewHolder from one row, and clears them in
 * unbind. For each field, bind looks up the id and casts the view to the field's type.
 */
package com.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xm.R;

public class SocialContactAdapter$ViewHolder$$ViewBinder<T extends SocialContactAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Any missing id, or a view of the wrong class, throws at once. Fields bound before that point
   * stay set and the rest stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friend_head_image, "field 'friendHeadImage'");
    target.friendHeadImage = finder.castView(view, R.id.friend_head_image, "field 'friendHeadImage'");
    view = finder.findRequiredView(source, R.id.friend_message_time, "field 'friendMessageTime'");
    target.friendMessageTime = finder.castView(view, R.id.friend_message_time, "field 'friendMessageTime'");
    view = finder.findRequiredView(source, R.id.friend_sex_image, "field 'friendSexImage'");
    target.friendSexImage = finder.castView(view, R.id.friend_sex_image, "field 'friendSexImage'");
    view = finder.findRequiredView(source, R.id.friend_name_text, "field 'friendNameText'");
    target.friendNameText = finder.castView(view, R.id.friend_name_text, "field 'friendNameText'");
    view = finder.findRequiredView(source, R.id.friend_message_count, "field 'friendMessageCount'");
    target.friendMessageCount = finder.castView(view, R.id.friend_message_count, "field 'friendMessageCount'");
    view = finder.findRequiredView(source, R.id.friend_message, "field 'friendMessage'");
    target.friendMessage = finder.castView(view, R.id.friend_message, "field 'friendMessage'");
  }

  /**
   * Nulls all six fields, so the holder keeps no views until it is bound again.
   */
  @Override public void unbind(T target) {
    target.friendHeadImage = null;
    target.friendMessageTime = null;
    target.friendSexImage = null;
    target.friendNameText = null;
    target.friendMessageCount = null;
    target.friendMessage = null;
  }
}
