/*
 * Sets the one image field of a PostDynamicAdapter.ViewHolder from its row, and clears it in
 * unbind.
 */
package com.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xm.R;

public class PostDynamicAdapter$ViewHolder$$ViewBinder<T extends PostDynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws if the row lacks the id, or if that view is not the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_post_dynamic_image, "field 'itemPostDynamicImage'");
    target.itemPostDynamicImage = finder.castView(view, R.id.item_post_dynamic_image, "field 'itemPostDynamicImage'");
  }

  @Override public void unbind(T target) {
    target.itemPostDynamicImage = null;
  }
}
