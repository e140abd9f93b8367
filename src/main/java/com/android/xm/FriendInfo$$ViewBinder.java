/*
 * Connects FriendInfo to its layout. bind finds each required view in source, casts it into the
 * matching target field, and gives the send_message and delete_friend views debouncing click
 * listeners that forward to target.onClick. unbind clears the seven view fields again. bind must
 * run after the layout holding these ids is attached, which FriendInfo does by calling
 * ButterKnife.bind right after addOurView.
 */
package com.android.xm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FriendInfo$$ViewBinder<T extends FriendInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.friend_sex, "field 'friendSex'");
    target.friendSex = finder.castView(view, R.id.friend_sex, "field 'friendSex'");
    view = finder.findRequiredView(source, R.id.user_tips, "field 'userTips'");
    target.userTips = finder.castView(view, R.id.user_tips, "field 'userTips'");
    view = finder.findRequiredView(source, R.id.friend_brithday, "field 'friendBrithday'");
    target.friendBrithday = finder.castView(view, R.id.friend_brithday, "field 'friendBrithday'");
    view = finder.findRequiredView(source, R.id.friend_home, "field 'friendHome'");
    target.friendHome = finder.castView(view, R.id.friend_home, "field 'friendHome'");
    // send_message is both stored as a field and wired for clicks, so its description string names
    // both uses for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.send_message, "field 'sendMessage' and method 'onClick'");
    target.sendMessage = finder.castView(view, R.id.send_message, "field 'sendMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // delete_friend is never stored in a field; only its listener is set, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.delete_friend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.userIcon = null;
    target.userName = null;
    target.friendSex = null;
    target.userTips = null;
    target.friendBrithday = null;
    target.friendHome = null;
    target.sendMessage = null;
  }
}
