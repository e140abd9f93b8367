/*
 * Binds the twelve view fields of WorkFriendAdapter.ViewHolder to views inside an inflated
 * item_workfriend row, and clears them again. ButterKnife finds this binder by the holder's class
 * name when ViewHolder's constructor calls ButterKnife.bind, and it passes the row as source. For
 * each field, bind looks the view up by its resource id and then casts it to the field's declared
 * type. unbind resets the same fields to null so the holder stops referencing the row.
 */
package com.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.xm.R;

public class WorkFriendAdapter$ViewHolder$$ViewBinder<T extends WorkFriendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required: findRequiredView fails when the layout lacks one, and castView fails
   * when the view's type does not match the field. The quoted field description is what appears in
   * either error message, so each lookup and cast must be kept in pairs with matching ids and
   * descriptions.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_imageview, "field 'headImageview'");
    target.headImageview = finder.castView(view, R.id.head_imageview, "field 'headImageview'");
    view = finder.findRequiredView(source, R.id.triangle_left, "field 'triangleLeft'");
    target.triangleLeft = finder.castView(view, R.id.triangle_left, "field 'triangleLeft'");
    view = finder.findRequiredView(source, R.id.workfriend_sex_image, "field 'workfriendSexImage'");
    target.workfriendSexImage = finder.castView(view, R.id.workfriend_sex_image, "field 'workfriendSexImage'");
    view = finder.findRequiredView(source, R.id.workfriend_name_text, "field 'workfriendNameText'");
    target.workfriendNameText = finder.castView(view, R.id.workfriend_name_text, "field 'workfriendNameText'");
    view = finder.findRequiredView(source, R.id.workfriend_info_layout, "field 'workfriendInfoLayout'");
    target.workfriendInfoLayout = finder.castView(view, R.id.workfriend_info_layout, "field 'workfriendInfoLayout'");
    view = finder.findRequiredView(source, R.id.workfriend_post_date, "field 'workfriendPostDate'");
    target.workfriendPostDate = finder.castView(view, R.id.workfriend_post_date, "field 'workfriendPostDate'");
    view = finder.findRequiredView(source, R.id.workfriend_post_content, "field 'workfriendPostContent'");
    target.workfriendPostContent = finder.castView(view, R.id.workfriend_post_content, "field 'workfriendPostContent'");
    view = finder.findRequiredView(source, R.id.video_time_text, "field 'videoTimeText'");
    target.videoTimeText = finder.castView(view, R.id.video_time_text, "field 'videoTimeText'");
    view = finder.findRequiredView(source, R.id.workfriend_post_image, "field 'workfriendPostImage'");
    target.workfriendPostImage = finder.castView(view, R.id.workfriend_post_image, "field 'workfriendPostImage'");
    view = finder.findRequiredView(source, R.id.workfriend_share, "field 'workfriendShare'");
    target.workfriendShare = finder.castView(view, R.id.workfriend_share, "field 'workfriendShare'");
    view = finder.findRequiredView(source, R.id.workfriend_like, "field 'workfriendLike'");
    target.workfriendLike = finder.castView(view, R.id.workfriend_like, "field 'workfriendLike'");
    view = finder.findRequiredView(source, R.id.workfriend_comment, "field 'workfriendComment'");
    target.workfriendComment = finder.castView(view, R.id.workfriend_comment, "field 'workfriendComment'");
  }

  /**
   * Clears exactly the fields that bind set; a field added to ViewHolder needs a line here and a
   * lookup in bind.
   */
  @Override public void unbind(T target) {
    target.headImageview = null;
    target.triangleLeft = null;
    target.workfriendSexImage = null;
    target.workfriendNameText = null;
    target.workfriendInfoLayout = null;
    target.workfriendPostDate = null;
    target.workfriendPostContent = null;
    target.videoTimeText = null;
    target.workfriendPostImage = null;
    target.workfriendShare = null;
    target.workfriendLike = null;
    target.workfriendComment = null;
  }
}
