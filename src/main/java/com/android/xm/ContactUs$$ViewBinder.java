/*
 * Fills a ContactUs's eight view fields from the inflated layout. Each id is looked up as a
 * required view, cast to the field's type and assigned. No listeners are attached here; ContactUs
 * sets up its own click handling after binding. unbind sets every field back to null, so the
 * screen no longer holds its views afterwards.
 */
package com.android.xm;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ContactUs$$ViewBinder<T extends ContactUs> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string names the field, and findRequiredView uses it in its error when the
    // id is absent from the layout.
    view = finder.findRequiredView(source, R.id.contact_layout1, "field 'contactLayout1'");
    target.contactLayout1 = finder.castView(view, R.id.contact_layout1, "field 'contactLayout1'");
    view = finder.findRequiredView(source, R.id.contact_layout2, "field 'contactLayout2'");
    target.contactLayout2 = finder.castView(view, R.id.contact_layout2, "field 'contactLayout2'");
    view = finder.findRequiredView(source, R.id.contact_layout6, "field 'contactLayout6'");
    target.contactLayout6 = finder.castView(view, R.id.contact_layout6, "field 'contactLayout6'");
    view = finder.findRequiredView(source, R.id.contact_layout3, "field 'contactLayout3'");
    target.contactLayout3 = finder.castView(view, R.id.contact_layout3, "field 'contactLayout3'");
    view = finder.findRequiredView(source, R.id.contact_layout4, "field 'contactLayout4'");
    target.contactLayout4 = finder.castView(view, R.id.contact_layout4, "field 'contactLayout4'");
    view = finder.findRequiredView(source, R.id.flag6, "field 'flag6'");
    target.flag6 = finder.castView(view, R.id.flag6, "field 'flag6'");
    view = finder.findRequiredView(source, R.id.flag3, "field 'flag3'");
    target.flag3 = finder.castView(view, R.id.flag3, "field 'flag3'");
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
  }

  /**
   * Clears exactly the fields that bind assigns, so adding a bound field means updating both
   * methods.
   */
  @Override public void unbind(T target) {
    target.contactLayout1 = null;
    target.contactLayout2 = null;
    target.contactLayout6 = null;
    target.contactLayout3 = null;
    target.contactLayout4 = null;
    target.flag6 = null;
    target.flag3 = null;
    target.text4 = null;
  }
}
