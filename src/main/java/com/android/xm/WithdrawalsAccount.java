/*
 * Lets the user enter a withdrawal account of one of two kinds, a bank account or the `alipay`
 * account, and submit it to the server. onCreate fills the form from the launching intent's
 * extras, falling back field by field to saved state, and the radio group switches which panel
 * shows and sets `type`. Saving validates the panel chosen by `type` and sends the values as
 * "member-money-account-set". The reply returns through getJsonData to `handler`, where success
 * closes the screen and failure shows the server's error.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.model.WithdrawalsAccountModel;
import com.google.gson.Gson;

/*
 * 提现账户
 */
public class WithdrawalsAccount extends BaseActivity {

	@Bind(R.id.bank_radiobutton)
	RadioButton bankRadiobutton;
	@Bind(R.id.alipay_radiobutton)
	RadioButton alipayRadiobutton;
	@Bind(R.id.withdrawals_type)
	RadioGroup withdrawalsType;
	@Bind(R.id.bank_account)
	EditText bankAccount;
	@Bind(R.id.account_numbers)
	EditText accountNumbers;
	@Bind(R.id.account_name)
	EditText accountName;
	@Bind(R.id.bank)
	LinearLayout bank;
	@Bind(R.id.alipay_numbers)
	EditText alipayNumbers;
	@Bind(R.id.alipay_name)
	EditText alipayName;
	@Bind(R.id.alipay)
	LinearLayout alipay;
	@Bind(R.id.save_account_text)
	TextView saveAccountText;

	/**
	 * 0 selects the bank panel and 1 the `alipay` panel; it is sent as "type" on save and decides
	 * which inputs are read and whether a bank name is required.
	 */
	private int type = 0;
	/**
	 * Values read from the form at the moment of saving; each click overwrites them before
	 * building the request.
	 */
	private String bankString = "";
	private String accountString = "";
	private String nameString = "";

	/**
	 * Prefill values from the intent or saved state; onSaveInstanceState writes these, not what
	 * the user has typed since.
	 */
	private String bankStr = "";
	private String bankAccountStr = "";
	private String bankUser = "";

	private String alipayAccount = "";
	private String alipayUser = "";

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keys match the intent extras read in onCreate, so a recreated activity fills the same
		// fields either way.
		outState.putString("bank", bankStr);
		outState.putString("bankAccount", bankAccountStr);
		outState.putString("bankUser", bankUser);
		outState.putString("alipayAccount", alipayAccount);
		outState.putString("alipayUser", alipayUser);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.activity_withdrawals_account);
		ButterKnife.bind(this);
		titleTextView.setText("提现账户");
		doImageViewRight.setVisibility(View.GONE);

		Intent intent = getIntent();
		if (intent != null) {
			bankStr = intent.getExtras().getString("bank");
			bankAccountStr = intent.getExtras().getString("bankAccount");
			bankUser = intent.getExtras().getString("bankUser");
			alipayAccount = intent.getExtras().getString("alipayAccount");
			alipayUser = intent.getExtras().getString("alipayUser");
		}

		// Saved state only fills a value the intent left empty; an intent carrying a bank of "X"
		// keeps "X" even when saved state holds another bank.
		if (isEmpty(bankStr) && savedInstanceState != null) {
			bankStr = savedInstanceState.getString("bank");
		}

		if (isEmpty(bankAccountStr) && savedInstanceState != null) {
			bankAccountStr = savedInstanceState.getString("bankAccount");
		}
		if (isEmpty(bankUser) && savedInstanceState != null) {
			bankUser = savedInstanceState.getString("bankUser");
		}

		if (isEmpty(alipayAccount) && savedInstanceState != null) {
			alipayAccount = savedInstanceState.getString("alipayAccount");
		}
		if (isEmpty(alipayUser) && savedInstanceState != null) {
			alipayUser = savedInstanceState.getString("alipayUser");
		}

		bankAccount.setText(bankStr);
		accountNumbers.setText(bankAccountStr);
		accountName.setText(bankUser);
		alipayNumbers.setText(alipayAccount);
		alipayName.setText(alipayUser);

		// Only visibility and `type` change here; field contents stay, so switching back shows
		// what was typed before.
		withdrawalsType
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == bankRadiobutton.getId()) {
							bank.setVisibility(View.VISIBLE);
							alipay.setVisibility(View.GONE);
							type = 0;
						}

						if (checkedId == alipayRadiobutton.getId()) {
							bank.setVisibility(View.GONE);
							alipay.setVisibility(View.VISIBLE);
							type = 1;
						}
					}
				});
		saveAccountText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bank name is read for both types but only required when `type` is 0; for
				// type 1 it is still sent as "bank".
				bankString = bankAccount.getText().toString().trim();
				if (type == 0) {
					accountString = accountNumbers.getText().toString().trim();
					nameString = accountName.getText().toString().trim();
				} else {
					accountString = alipayNumbers.getText().toString().trim();
					nameString = alipayName.getText().toString().trim();
				}

				// Checks run in order and stop at the first empty value, so one click shows at
				// most one message.
				if (type == 0 && isEmpty(bankString)) {
					toast("开户银行不能为空！");
				} else if (isEmpty(accountString)) {
					toast("开户账号不能为空！");
				} else if (isEmpty(nameString)) {
					toast("开户姓名不能为空！");
				} else {
					progressDialog = ProgressDialog.show(baseContext, null,
							progressString, true);
					progressDialog.setCancelable(true);
					// Alternating key/value pairs; a bank save gives
					// {"type","0","bank",bank,"account",number,"name",holder}.
					String str[] = {"type", type + "","bank",bankString, "account", accountString,"name",nameString };
					// The first argument 1 comes back as `which` in getJsonData and so as
					// msg.what, the only value handler acts on.
					downHttpsData(1, -1, "member-money-account-set", 3, str);
				}

			}
		});
	}

	Handler handler = new Handler() {
		@Override
		@TargetApi(Build.VERSION_CODES.KITKAT)
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				WithdrawalsAccountModel withdrawalsAccountModel = new WithdrawalsAccountModel();
				// An empty reply skips parsing, and the default-constructed model is checked
				// instead.
				if (!isEmpty(msg.obj.toString())) {
					Gson gson = new Gson();
					withdrawalsAccountModel = gson.fromJson(msg.obj.toString(), WithdrawalsAccountModel.class);
				}
				// Only a result of exactly "success" closes the screen; any other result keeps the
				// form open for another try.
				if ("success".equals(withdrawalsAccountModel.getResult())) {
					toast("保存成功！");
					finish();
				} else {
					toast(withdrawalsAccountModel.getError());
				}
			}
		}
	};
	public void popClick(int position) {
	}

	/**
	 * Wraps the raw response in a Message so it is handled on the thread that owns `handler`, the
	 * one that created the activity.
	 */
	public void getJsonData(String str, int which) {
		Message msg = new Message();
		msg.obj = str;
		msg.what = which;
		handler.sendMessage(msg);
	}
}
