/*
 * Fills a ViewHolder2's video image, content text and time text fields from views found by id in
 * the source, and clears them on unbind. Each field gets a required lookup followed by a cast to
 * its declared type.
 */
package com.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xm.R;

public class FriendDynamicAdapter$ViewHolder2$$ViewBinder<T extends FriendDynamicAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * The three ids are bound in order: image, content, time. All three are required, so a layout
   * lacking any of them fails at bind, and the message names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_image, "field 'videoImage'");
    target.videoImage = finder.castView(view, R.id.video_image, "field 'videoImage'");
    view = finder.findRequiredView(source, R.id.video_content_text, "field 'videoContentText'");
    target.videoContentText = finder.castView(view, R.id.video_content_text, "field 'videoContentText'");
    view = finder.findRequiredView(source, R.id.video_time_text, "field 'videoTimeText'");
    target.videoTimeText = finder.castView(view, R.id.video_time_text, "field 'videoTimeText'");
  }

  /**
   * Clearing all three fields releases the holder's hold on the row's views.
   */
  @Override public void unbind(T target) {
    target.videoImage = null;
    target.videoContentText = null;
    target.videoTimeText = null;
  }
}
