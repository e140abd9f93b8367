/*
 * Fills a ViewHolder1's image and contentText fields from views found by id in the source, and
 * clears them on unbind. findRequiredView requires the id to be present, with the quoted text
 * naming the field if it is missing. castView then casts the view to the field's type.
 */
package com.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xm.R;

public class FriendDynamicAdapter$ViewHolder1$$ViewBinder<T extends FriendDynamicAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.content_text, "field 'contentText'");
  }

  /**
   * Nulling both fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.contentText = null;
  }
}
