/*
 * Fills a FriendListAdapter.ViewHolder's five fields from views found by id in the source: avatar,
 * add button, sex icon, name and signature. Unbind clears them. Every lookup is required, so a
 * missing id fails at bind.
 */
package com.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xm.R;

public class FriendListAdapter$ViewHolder$$ViewBinder<T extends FriendListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps: a required lookup by id, then a cast to the field's
   * type. The quoted text names the field when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friend_head_image, "field 'friendHeadImage'");
    target.friendHeadImage = finder.castView(view, R.id.friend_head_image, "field 'friendHeadImage'");
    view = finder.findRequiredView(source, R.id.add_friend, "field 'addFriend'");
    target.addFriend = finder.castView(view, R.id.add_friend, "field 'addFriend'");
    view = finder.findRequiredView(source, R.id.friend_sex_image, "field 'friendSexImage'");
    target.friendSexImage = finder.castView(view, R.id.friend_sex_image, "field 'friendSexImage'");
    view = finder.findRequiredView(source, R.id.friend_name_text, "field 'friendNameText'");
    target.friendNameText = finder.castView(view, R.id.friend_name_text, "field 'friendNameText'");
    view = finder.findRequiredView(source, R.id.friend_signature_text, "field 'friendSignatureText'");
    target.friendSignatureText = finder.castView(view, R.id.friend_signature_text, "field 'friendSignatureText'");
  }

  /**
   * Setting all five fields to null releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.friendHeadImage = null;
    target.addFriend = null;
    target.friendSexImage = null;
    target.friendNameText = null;
    target.friendSignatureText = null;
  }
}
