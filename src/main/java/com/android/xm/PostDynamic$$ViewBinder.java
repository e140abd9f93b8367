/*
 * Binds the views of a PostDynamic activity. bind looks up five views in the source by resource id
 * and casts each into the matching field of the target. It also attaches click listeners to the
 * two visibility views and to the post_dynamic_text view, and every listener forwards to the
 * target's single onClick. unbind clears those five fields so the target no longer holds the
 * views.
 */
package com.android.xm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PostDynamic$$ViewBinder<T extends com.android.xm.PostDynamic> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.post_dynamic_content, "field 'postDynamicContent'");
    target.postDynamicContent = finder.castView(view, R.id.post_dynamic_content, "field 'postDynamicContent'");
    view = finder.findRequiredView(source, R.id.post_dynamic_image, "field 'postDynamicImage'");
    target.postDynamicImage = finder.castView(view, R.id.post_dynamic_image, "field 'postDynamicImage'");
    view = finder.findRequiredView(source, R.id.post_dynamic_label, "field 'postDynamicLabel'");
    target.postDynamicLabel = finder.castView(view, R.id.post_dynamic_label, "field 'postDynamicLabel'");
    view = finder.findRequiredView(source, R.id.post_dynamic_visiable_all, "field 'postDynamicVisiableAll' and method 'onClick'");
    target.postDynamicVisiableAll = finder.castView(view, R.id.post_dynamic_visiable_all, "field 'postDynamicVisiableAll'");
    // DebouncingOnClickListener drops rapid repeat taps; onClick tells the three views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_dynamic_visiable_friend, "field 'postDynamicVisiableFriend' and method 'onClick'");
    target.postDynamicVisiableFriend = finder.castView(view, R.id.post_dynamic_visiable_friend, "field 'postDynamicVisiableFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is set for this view, with no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.post_dynamic_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five field references are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.postDynamicContent = null;
    target.postDynamicImage = null;
    target.postDynamicLabel = null;
    target.postDynamicVisiableAll = null;
    target.postDynamicVisiableFriend = null;
  }
}
