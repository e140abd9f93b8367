/*
 * Wires a FriendDynamic instance to its layout. bind looks up each required view by id, casts it
 * to the target field's type and stores it. It then routes clicks on the send-message and
 * delete-friend views to the target's single onClick, which tells them apart by view id. unbind
 * clears the eight view fields again, but the two click listeners stay attached to their views.
 */
package com.android.xm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FriendDynamic$$ViewBinder<T extends FriendDynamic> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The trailing text only names the field or method in the error raised when a required view is
    // missing. A missing id therefore fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.friend_head_image, "field 'friendHeadImage'");
    target.friendHeadImage = finder.castView(view, R.id.friend_head_image, "field 'friendHeadImage'");
    view = finder.findRequiredView(source, R.id.arrow_image, "field 'arrowImage'");
    target.arrowImage = finder.castView(view, R.id.arrow_image, "field 'arrowImage'");
    view = finder.findRequiredView(source, R.id.friend_sex_image, "field 'friendSexImage'");
    target.friendSexImage = finder.castView(view, R.id.friend_sex_image, "field 'friendSexImage'");
    view = finder.findRequiredView(source, R.id.friend_name_text, "field 'friendNameText'");
    target.friendNameText = finder.castView(view, R.id.friend_name_text, "field 'friendNameText'");
    view = finder.findRequiredView(source, R.id.friend_signature_text, "field 'friendSignatureText'");
    target.friendSignatureText = finder.castView(view, R.id.friend_signature_text, "field 'friendSignatureText'");
    view = finder.findRequiredView(source, R.id.friend_info_layout, "field 'friendInfoLayout'");
    target.friendInfoLayout = finder.castView(view, R.id.friend_info_layout, "field 'friendInfoLayout'");
    view = finder.findRequiredView(source, R.id.workfriend_layout, "field 'workfriendLayout'");
    target.workfriendLayout = finder.castView(view, R.id.workfriend_layout, "field 'workfriendLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_latest, "field 'dynamicLatest'");
    target.dynamicLatest = finder.castView(view, R.id.dynamic_latest, "field 'dynamicLatest'");
    view = finder.findRequiredView(source, R.id.send_message_text, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // current one. A double tap therefore cannot open two message screens or two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.del_friend_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set. The listeners on send_message_text and del_friend_text are
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.friendHeadImage = null;
    target.arrowImage = null;
    target.friendSexImage = null;
    target.friendNameText = null;
    target.friendSignatureText = null;
    target.friendInfoLayout = null;
    target.workfriendLayout = null;
    target.dynamicLatest = null;
  }
}
