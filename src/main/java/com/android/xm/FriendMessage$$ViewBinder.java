/*
 * Connects FriendMessage to its layout. bind finds six views by id, casts them into the activity's
 * fields, and sends clicks on three more views to the activity's single onClick, which tells them
 * apart by id. unbind clears those fields again but leaves the click listeners in place.
 */
package com.android.xm;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FriendMessage$$ViewBinder<T extends FriendMessage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is absent, findRequiredView aborts binding with an exception that names the field,
    // so every id listed here must exist in the layout set just before ButterKnife.bind is called.
    view = finder.findRequiredView(source, R.id.chat_list, "field 'chatList'");
    target.chatList = finder.castView(view, R.id.chat_list, "field 'chatList'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.chat_edittext, "field 'chatEdittext'");
    target.chatEdittext = finder.castView(view, R.id.chat_edittext, "field 'chatEdittext'");
    view = finder.findRequiredView(source, R.id.chat_send, "field 'chatSend'");
    target.chatSend = finder.castView(view, R.id.chat_send, "field 'chatSend'");
    view = finder.findRequiredView(source, R.id.friend_message_title, "field 'friendMessageTitle'");
    target.friendMessageTitle = finder.castView(view, R.id.friend_message_title, "field 'friendMessageTitle'");
    view = finder.findRequiredView(source, R.id.friend_message_layout, "field 'friendMessageLayout'");
    target.friendMessageLayout = finder.castView(view, R.id.friend_message_layout, "field 'friendMessageLayout'");
    // These three views get no field, only a DebouncingOnClickListener. It drops a rapid repeat
    // click and passes the clicked view on, so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.friend_message_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_message_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_imageView_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six view fields are nulled, so the activity stops holding its views. The click
   * listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.chatList = null;
    target.listview = null;
    target.chatEdittext = null;
    target.chatSend = null;
    target.friendMessageTitle = null;
    target.friendMessageLayout = null;
  }
}
