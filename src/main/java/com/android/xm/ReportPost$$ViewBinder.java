/*
 * Binds ReportPost's eight view fields from the layout by id and routes clicks on the two option
 * rows to the target's onClick. unbind clears every field that bind set.
 */
package com.android.xm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ReportPost$$ViewBinder<T extends ReportPost> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView casts
    // to the field's declared type, so the layout must contain all eight views.
    view = finder.findRequiredView(source, R.id.contains_false_ads, "field 'containsFalseAds'");
    target.containsFalseAds = finder.castView(view, R.id.contains_false_ads, "field 'containsFalseAds'");
    view = finder.findRequiredView(source, R.id.contains_false_ads_text, "field 'containsFalseAdsText'");
    target.containsFalseAdsText = finder.castView(view, R.id.contains_false_ads_text, "field 'containsFalseAdsText'");
    view = finder.findRequiredView(source, R.id.contains_false_ads_layout, "field 'containsFalseAdsLayout' and method 'onClick'");
    target.containsFalseAdsLayout = finder.castView(view, R.id.contains_false_ads_layout, "field 'containsFalseAdsLayout'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // dispatched, so a rapid double tap toggles the checkbox only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suspicion_of_fraud, "field 'suspicionOfFraud'");
    target.suspicionOfFraud = finder.castView(view, R.id.suspicion_of_fraud, "field 'suspicionOfFraud'");
    view = finder.findRequiredView(source, R.id.suspicion_of_fraud_text, "field 'suspicionOfFraudText'");
    target.suspicionOfFraudText = finder.castView(view, R.id.suspicion_of_fraud_text, "field 'suspicionOfFraudText'");
    view = finder.findRequiredView(source, R.id.suspicion_of_fraud_layout, "field 'suspicionOfFraudLayout' and method 'onClick'");
    target.suspicionOfFraudLayout = finder.castView(view, R.id.suspicion_of_fraud_layout, "field 'suspicionOfFraudLayout'");
    // Same target method as the false-ads row; the target's onClick switches on the view id to
    // pick which checkbox to toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.submit_text, "field 'submitText'");
    target.submitText = finder.castView(view, R.id.submit_text, "field 'submitText'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the target's references to the views. The click listeners set in
    // bind stay attached to the views.
    target.containsFalseAds = null;
    target.containsFalseAdsText = null;
    target.containsFalseAdsLayout = null;
    target.suspicionOfFraud = null;
    target.suspicionOfFraudText = null;
    target.suspicionOfFraudLayout = null;
    target.contentEdit = null;
    target.submitText = null;
  }
}
