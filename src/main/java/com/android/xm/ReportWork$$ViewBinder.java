/*
 * Connects the views of a ReportWork layout to that activity's fields and sends clicks on its
 * three category rows to the activity's onClick. bind looks up each view by id in the source
 * through the Finder, casts it to the field's type and stores it on the target. For the three row
 * layouts it also installs a click listener that forwards to target.onClick. unbind sets all
 * twelve fields bound here back to null, so it belongs after bind and once the views are no longer
 * used.
 */
package com.android.xm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Type parameter T lets the same binder fill ReportWork or any subclass of it, because every field
 * it writes is declared on ReportWork.
 */
public class ReportWork$$ViewBinder<T extends ReportWork> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.out_of_date_information, "field 'outOfDateInformation'");
    // castView converts the found View to the field's declared type, here the CheckBox; a
    // mismatched layout element fails here instead of later in the activity.
    target.outOfDateInformation = finder.castView(view, R.id.out_of_date_information, "field 'outOfDateInformation'");
    view = finder.findRequiredView(source, R.id.out_of_date_text, "field 'outOfDateText'");
    target.outOfDateText = finder.castView(view, R.id.out_of_date_text, "field 'outOfDateText'");
    view = finder.findRequiredView(source, R.id.description_exaggerated, "field 'descriptionExaggerated'");
    target.descriptionExaggerated = finder.castView(view, R.id.description_exaggerated, "field 'descriptionExaggerated'");
    view = finder.findRequiredView(source, R.id.description_exaggerated_text, "field 'descriptionExaggeratedText'");
    target.descriptionExaggeratedText = finder.castView(view, R.id.description_exaggerated_text, "field 'descriptionExaggeratedText'");
    view = finder.findRequiredView(source, R.id.cheat_suspect, "field 'cheatSuspect'");
    target.cheatSuspect = finder.castView(view, R.id.cheat_suspect, "field 'cheatSuspect'");
    view = finder.findRequiredView(source, R.id.cheat_suspect_text, "field 'cheatSuspectText'");
    target.cheatSuspectText = finder.castView(view, R.id.cheat_suspect_text, "field 'cheatSuspectText'");
    view = finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phone_edit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.submit_text, "field 'submitText'");
    target.submitText = finder.castView(view, R.id.submit_text, "field 'submitText'");
    // The description names both the field and onClick because this one view supplies the field
    // and also receives the click handler below.
    view = finder.findRequiredView(source, R.id.out_of_date_layout, "field 'outOfDateLayout' and method 'onClick'");
    target.outOfDateLayout = finder.castView(view, R.id.out_of_date_layout, "field 'outOfDateLayout'");
    // DebouncingOnClickListener ignores a rapid repeat click, so one tap toggles the row's
    // checkbox once and not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.description_exaggerated_layout, "field 'descriptionExaggeratedLayout' and method 'onClick'");
    target.descriptionExaggeratedLayout = finder.castView(view, R.id.description_exaggerated_layout, "field 'descriptionExaggeratedLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cheat_suspect_layout, "field 'cheatSuspectLayout' and method 'onClick'");
    target.cheatSuspectLayout = finder.castView(view, R.id.cheat_suspect_layout, "field 'cheatSuspectLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the twelve fields assigned in bind; the click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.outOfDateInformation = null;
    target.outOfDateText = null;
    target.descriptionExaggerated = null;
    target.descriptionExaggeratedText = null;
    target.cheatSuspect = null;
    target.cheatSuspectText = null;
    target.contentEdit = null;
    target.phoneEdit = null;
    target.submitText = null;
    target.outOfDateLayout = null;
    target.descriptionExaggeratedLayout = null;
    target.cheatSuspectLayout = null;
  }
}
