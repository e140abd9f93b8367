/*
 * Binds the four comment-row views of WorkFriendDynamicAdapter.ViewHolder: avatar, name, date and
 * text. ButterKnife picks this binder by the holder's class name. Each view is looked up by id and
 * cast to its field type, and unbind nulls them again.
 */
package com.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.xm.R;

public class WorkFriendDynamicAdapter$ViewHolder$$ViewBinder<T extends WorkFriendDynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a mismatched view type fails here, with the quoted field name in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_head_image, "field 'commentHeadImage'");
    target.commentHeadImage = finder.castView(view, R.id.comment_head_image, "field 'commentHeadImage'");
    view = finder.findRequiredView(source, R.id.comment_name_text, "field 'commentNameText'");
    target.commentNameText = finder.castView(view, R.id.comment_name_text, "field 'commentNameText'");
    view = finder.findRequiredView(source, R.id.comment_date, "field 'commentDate'");
    target.commentDate = finder.castView(view, R.id.comment_date, "field 'commentDate'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
  }

  @Override public void unbind(T target) {
    target.commentHeadImage = null;
    target.commentNameText = null;
    target.commentDate = null;
    target.commentText = null;
  }
}
