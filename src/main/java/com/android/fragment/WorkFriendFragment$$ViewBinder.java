/*
 * Fills the fragment's list and empty-text fields from the inflated layout and clears them again.
 * bind looks each id up on the source and casts it into the field; unbind sets both fields to
 * null.
 */
package com.android.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.pullrefresh.PullToRefreshListView;
import com.android.xm.R;

public class WorkFriendFragment$$ViewBinder<T extends WorkFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the target field and is used in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.workfriend_list_prlv, "field 'workfriendListPrlv'");
    target.workfriendListPrlv = finder.castView(view, R.id.workfriend_list_prlv, "field 'workfriendListPrlv'");
    view = finder.findRequiredView(source, R.id.noworkFriendData, "field 'noworkFriendData'");
    target.noworkFriendData = finder.castView(view, R.id.noworkFriendData, "field 'noworkFriendData'");
  }

  @Override
  public void unbind(T target) {
    target.workfriendListPrlv = null;
    target.noworkFriendData = null;
  }
}
