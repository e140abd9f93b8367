/*
 * Binds the four views of the Withdrawals form by id: the amount input, the account spinner, the
 * balance text and the submit button. Each view is cast to its field's type. A missing view makes
 * the lookup throw. unbind sets all four fields back to null.
 */
package com.android.xm;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Withdrawals$$ViewBinder<T extends Withdrawals> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cash_withdrawal_amount, "field 'cashWithdrawalAmount'");
    target.cashWithdrawalAmount = finder.castView(view, R.id.cash_withdrawal_amount, "field 'cashWithdrawalAmount'");
    view = finder.findRequiredView(source, R.id.select_account, "field 'selectAccount'");
    target.selectAccount = finder.castView(view, R.id.select_account, "field 'selectAccount'");
    view = finder.findRequiredView(source, R.id.account_balance, "field 'accountBalance'");
    target.accountBalance = finder.castView(view, R.id.account_balance, "field 'accountBalance'");
    view = finder.findRequiredView(source, R.id.submit_withdrawals, "field 'submitWithdrawals'");
    target.submitWithdrawals = finder.castView(view, R.id.submit_withdrawals, "field 'submitWithdrawals'");
  }

  /**
   * No listeners are attached here, so clearing the fields is all unbind does.
   */
  @Override public void unbind(T target) {
    target.cashWithdrawalAmount = null;
    target.selectAccount = null;
    target.accountBalance = null;
    target.submitWithdrawals = null;
  }
}
