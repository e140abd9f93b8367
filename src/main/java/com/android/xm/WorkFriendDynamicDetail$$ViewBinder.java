/*
 * Binds the detail screen's views to the activity's fields after checking that each required view
 * exists and has the right type. It also attaches a debounced tap handler to the reply text view.
 * Fields are filled in bind and cleared in unbind.
 */
package com.android.xm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WorkFriendDynamicDetail$$ViewBinder<T extends com.android.xm.WorkFriendDynamicDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_reply, "field 'editReply'");
    target.editReply = finder.castView(view, R.id.edit_reply, "field 'editReply'");
    // The reply text view is both stored in a field and given a listener. The listener forwards
    // taps to the target's no-argument onClick, and DebouncingOnClickListener drops rapid repeat
    // taps.
    view = finder.findRequiredView(source, R.id.tv_reply_text, "field 'tvReplyText' and method 'onClick'");
    target.tvReplyText = finder.castView(view, R.id.tv_reply_text, "field 'tvReplyText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.comment_prlv, "field 'commentPrlv'");
    target.commentPrlv = finder.castView(view, R.id.comment_prlv, "field 'commentPrlv'");
    view = finder.findRequiredView(source, R.id.workfriend_dynamic_relativelayout, "field 'workfriendDynamicRelativelayout'");
    target.workfriendDynamicRelativelayout = finder.castView(view, R.id.workfriend_dynamic_relativelayout, "field 'workfriendDynamicRelativelayout'");
    view = finder.findRequiredView(source, R.id.reply_edit_layout, "field 'replyEditLayout'");
    target.replyEditLayout = finder.castView(view, R.id.reply_edit_layout, "field 'replyEditLayout'");
  }

  /**
   * Nulls every field bind assigned, so the target stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.editReply = null;
    target.tvReplyText = null;
    target.commentPrlv = null;
    target.workfriendDynamicRelativelayout = null;
    target.replyEditLayout = null;
  }
}
