/*
 * Connects a SocialFragment to its inflated layout: bind looks up the search box, the
 * pull-to-refresh friend list and the empty-data label by id, casts each into its field, and sends
 * clicks on the search image to the fragment's onClick, while unbind clears those three fields.
 */
package com.android.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.pullrefresh.PullToRefreshListView;
import com.android.xm.R;

public class SocialFragment$$ViewBinder<T extends SocialFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_friend_search, "field 'editFriendSearch'");
    target.editFriendSearch = finder.castView(view, R.id.edit_friend_search, "field 'editFriendSearch'");
    view = finder.findRequiredView(source, R.id.friend_list_prlv, "field 'friendListPrlv'");
    target.friendListPrlv = finder.castView(view, R.id.friend_list_prlv, "field 'friendListPrlv'");
    view = finder.findRequiredView(source, R.id.noFriendData, "field 'noFriendData'");
    target.noFriendData = finder.castView(view, R.id.noFriendData, "field 'noFriendData'");
    // The search image is looked up only for its click listener and is kept in no field, so unbind
    // has nothing to clear for it; the debouncing wrapper drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.search_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.editFriendSearch = null;
    target.friendListPrlv = null;
    target.noFriendData = null;
  }
}
