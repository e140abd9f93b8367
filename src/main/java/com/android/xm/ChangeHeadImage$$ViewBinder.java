/*
 * Wires a ChangeHeadImage's views at bind time. Each required view is looked up by id, cast and
 * stored on the matching field. The two option texts also get a click listener that forwards to
 * target.onClick. unbind clears the same three fields, so ButterKnife.bind must run before those
 * fields are used.
 */
package com.android.xm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChangeHeadImage$$ViewBinder<T extends ChangeHeadImage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.take_picture, "field 'takePicture' and method 'onClick'");
    target.takePicture = finder.castView(view, R.id.take_picture, "field 'takePicture'");
    // DebouncingOnClickListener ignores taps that come right after a previous click, so one tap
    // starts one capture or pick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_picture, "field 'picPicture' and method 'onClick'");
    target.picPicture = finder.castView(view, R.id.pic_picture, "field 'picPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.takePicture = null;
    target.picPicture = null;
  }
}
