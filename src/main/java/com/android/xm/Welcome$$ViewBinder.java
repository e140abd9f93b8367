/*
 * Binds four views of a Welcome screen into its fields, looking each one up by id in the source
 * and casting it to the field's type. The entry_text view also gets a click listener that calls
 * the target's onClick. unbind clears the same four fields so the target no longer holds the
 * views. Any of the four views that is missing makes the lookup throw.
 */
package com.android.xm;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.ui.myViewPager.MyViewPager;

public class Welcome$$ViewBinder<T extends Welcome> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_viewpager, "field 'welcomeViewpager'");
    target.welcomeViewpager = finder.castView(view, R.id.welcome_viewpager, "field 'welcomeViewpager'");
    view = finder.findRequiredView(source, R.id.entry_text, "field 'entryText' and method 'onClick'");
    target.entryText = finder.castView(view, R.id.entry_text, "field 'entryText'");
    // The debouncing listener drops taps that follow a handled one in quick succession, so a
    // double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.welcome_layout, "field 'welcomeLayout'");
    target.welcomeLayout = finder.castView(view, R.id.welcome_layout, "field 'welcomeLayout'");
    view = finder.findRequiredView(source, R.id.welcome_showpage, "field 'welcomeShowpage'");
    target.welcomeShowpage = finder.castView(view, R.id.welcome_showpage, "field 'welcomeShowpage'");
  }

  /**
   * Only the field references are cleared, and the listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.welcomeViewpager = null;
    target.entryText = null;
    target.welcomeLayout = null;
    target.welcomeShowpage = null;
  }
}
