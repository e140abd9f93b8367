/*
 * Binds the WithdrawalsAccount screen's widgets to its fields and releases them again, as the
 * ButterKnife view binder for that activity. bind looks up each required view by resource id in
 * the source, casts it to the field's widget type and stores it on the target. unbind nulls the
 * same eleven fields, so the two methods must be kept to the same set of fields when either
 * changes.
 */
package com.android.xm;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WithdrawalsAccount$$ViewBinder<T extends com.android.xm.WithdrawalsAccount> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for an id missing from the layout; it fails, and its
    // error names the quoted field description, so binding stops at the first absent view.
    view = (View) finder.findRequiredView(source, R.id.bank_radiobutton, "field 'bankRadiobutton'");
    // castView checks the found view against the field's declared type, so a bank_radiobutton that
    // is not a RadioButton in the layout fails here with the same field description; every later
    // pair repeats this find-then-cast step.
    target.bankRadiobutton = (RadioButton) finder.castView(view, R.id.bank_radiobutton, "field 'bankRadiobutton'");
    view = (View) finder.findRequiredView(source, R.id.alipay_radiobutton, "field 'alipayRadiobutton'");
    target.alipayRadiobutton = (RadioButton) finder.castView(view, R.id.alipay_radiobutton, "field 'alipayRadiobutton'");
    view = (View) finder.findRequiredView(source, R.id.withdrawals_type, "field 'withdrawalsType'");
    target.withdrawalsType = (RadioGroup) finder.castView(view, R.id.withdrawals_type, "field 'withdrawalsType'");
    view = (View) finder.findRequiredView(source, R.id.bank_account, "field 'bankAccount'");
    target.bankAccount = (EditText) finder.castView(view, R.id.bank_account, "field 'bankAccount'");
    view = (View) finder.findRequiredView(source, R.id.account_numbers, "field 'accountNumbers'");
    target.accountNumbers = (EditText) finder.castView(view, R.id.account_numbers, "field 'accountNumbers'");
    view = (View) finder.findRequiredView(source, R.id.account_name, "field 'accountName'");
    target.accountName = (EditText) finder.castView(view, R.id.account_name, "field 'accountName'");
    view = (View) finder.findRequiredView(source, R.id.bank, "field 'bank'");
    target.bank = (LinearLayout) finder.castView(view, R.id.bank, "field 'bank'");
    view = (View) finder.findRequiredView(source, R.id.alipay_numbers, "field 'alipayNumbers'");
    target.alipayNumbers = (EditText) finder.castView(view, R.id.alipay_numbers, "field 'alipayNumbers'");
    view = (View) finder.findRequiredView(source, R.id.alipay_name, "field 'alipayName'");
    target.alipayName = (EditText) finder.castView(view, R.id.alipay_name, "field 'alipayName'");
    view = (View) finder.findRequiredView(source, R.id.alipay, "field 'alipay'");
    target.alipay = (LinearLayout) finder.castView(view, R.id.alipay, "field 'alipay'");
    view = (View) finder.findRequiredView(source, R.id.save_account_text, "field 'saveAccountText'");
    target.saveAccountText = (TextView) finder.castView(view, R.id.save_account_text, "field 'saveAccountText'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target no longer holds the views
   * once unbound; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.bankRadiobutton = null;
    target.alipayRadiobutton = null;
    target.withdrawalsType = null;
    target.bankAccount = null;
    target.accountNumbers = null;
    target.accountName = null;
    target.bank = null;
    target.alipayNumbers = null;
    target.alipayName = null;
    target.alipay = null;
    target.saveAccountText = null;
  }
}
