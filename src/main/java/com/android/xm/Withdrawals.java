/*
 * Withdrawal screen: it loads the balance once in onCreate and reloads the saved payout accounts
 * on every onResume. It then submits a withdrawal for the chosen account. Each network reply
 * arrives in getJsonData and is posted to the handler, which uses the flag to pick the model. 1 is
 * the account list, 2 the balance and 3 the apply result, the same numbers passed first to
 * downHttpsData for those endpoints. The spinner's first entry opens WithdrawalsAccount to add or
 * edit accounts, and later entries select account_id for the request.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.model.AccountBalanceModel;
import com.android.model.MoneyApplyModel;
import com.android.model.WithdrawalsModel;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Withdrawals extends BaseActivity {
	@Bind(R.id.cash_withdrawal_amount) EditText cashWithdrawalAmount;
	@Bind(R.id.select_account) Spinner selectAccount;
	@Bind(R.id.account_balance) TextView accountBalance;
	@Bind(R.id.submit_withdrawals) TextView submitWithdrawals;
	/**
	 * Spinner rows. Index 0 is always the add/modify entry, and row p (for p greater than 0) shows
	 * response item p-1.
	 */
	private List<String> list = new ArrayList<>();
	private ArrayAdapter<String> adapter;
	private WithdrawalsModel withdrawalsModel = new WithdrawalsModel();
	/**
	 * Marks the spinner's first selection callback, so the initial selection of row 0 does not
	 * jump away.
	 */
	private boolean firstFlag = true;
	private int balance = 0;
	private String bankAccount, bankUser;
	private String bank, alipayAccount, alipayUser;
	/**
	 * Empty until an account row is picked, and submit refuses to send while it is empty.
	 */
	private String account_id = "";

	Handler handler = new Handler() {

		@TargetApi(Build.VERSION_CODES.KITKAT)
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each branch dismisses the dialog, parses the reply and reports the model's error
			// text when the result is not "success".
			if (msg.what == 1) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				withdrawalsModel = new WithdrawalsModel();
				// An empty reply leaves the freshly built model in place instead of parsing.
				if (!isEmpty(msg.obj.toString())) {
					Gson gson = new Gson();
					withdrawalsModel = gson.fromJson(msg.obj.toString(),
							WithdrawalsModel.class);
				}
				if ("success".equals(withdrawalsModel.getResult())) {
					list.clear();
					list.add("新增/修改");
					// Type "0" is a bank account and any other type is Alipay. The bank and Alipay
					// fields are overwritten on each match, so the last one of each kind is passed
					// to the account editor.
					for (int i = 0; i < withdrawalsModel.getResponse().size(); i++) {
						if ("0".equals(withdrawalsModel.getResponse().get(i).getType())) {
							bank = withdrawalsModel.getResponse().get(i).getBank();
							bankAccount = withdrawalsModel.getResponse().get(i).getAccount();
							bankUser = withdrawalsModel.getResponse().get(i).getName();
							list.add(bankUser+"-"+bank+";"+bankAccount);
						} else {
							alipayAccount = withdrawalsModel.getResponse().get(i).getAccount();
							alipayUser = withdrawalsModel.getResponse().get(i).getName();
							list.add(alipayUser + "-" + alipayAccount);
						}
					}
					adapter.notifyDataSetChanged();
				} else {
					toast(withdrawalsModel.getError());
				}
			} else if (msg.what == 2) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				AccountBalanceModel accountBalanceModel = new AccountBalanceModel();
				if (!isEmpty(msg.obj.toString())) {
					Gson gson = new Gson();
					accountBalanceModel = gson.fromJson(msg.obj.toString(),
							AccountBalanceModel.class);
				}
				if ("success".equals(accountBalanceModel.getResult())) {
					// An empty balance counts as 0. Otherwise the reply must be a whole number for
					// parseInt.
					if (isEmpty(accountBalanceModel.getResponse())) {
						balance = 0;
					} else {
						balance = Integer.parseInt(accountBalanceModel.getResponse());
					}
					accountBalance.setText("您当前可提现的金额为：" + balance + "元");
				} else {
					toast(accountBalanceModel.getError());
				}
			} else if (msg.what == 3) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				MoneyApplyModel moneyApplyModel = new MoneyApplyModel();
				if (!isEmpty(msg.obj.toString())) {
					Gson gson = new Gson();
					moneyApplyModel = gson.fromJson(msg.obj.toString(),
							MoneyApplyModel.class);
				}
				// On success the screen closes after the toast.
				if ("success".equals(moneyApplyModel.getResult())) {
					toast("提现成功！");
					finish();
				} else {
					toast(moneyApplyModel.getError());
				}
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.activity_withdrawals);
		ButterKnife.bind(this);
		titleTextView.setText("提现");
		adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner, list);
		adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
		selectAccount.setAdapter(adapter);

		// 清除上次选中位置，使再次选中同一项时也会触发选中回调
		selectAccount.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {
					Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
					field.setAccessible(true);
					field.setInt(selectAccount, AdapterView.INVALID_POSITION);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false lets the spinner still open normally. A failed reflective write
				// is only printed.
				return false;
			}
		});

		selectAccount.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent,
			View v, int position, long id) {
				parent.setVisibility(View.VISIBLE);
				// Row 0 opens the account editor on any later selection. On the first callback it
				// does so only when the list holds no accounts, i.e. size 1. The current bank and
				// Alipay details go through bundle.
				if ((!firstFlag || list.size() <= 1) && position == 0) {
					bundle.putString("bank", bank);
					bundle.putString("bankAccount",bankAccount);
					bundle.putString("bankUser",bankUser);
					bundle.putString("alipayAccount",alipayAccount);
					bundle.putString("alipayUser",alipayUser);
					jumpIntoOtherUI(WithdrawalsAccount.class);
				}
				if (position > 0) {
					// Maps the row to the reply list. With two accounts, position 2 takes the id
					// of response item 1.
					account_id = withdrawalsModel.getResponse().get(position - 1).getId();
				}
				firstFlag = false;
			}
			public void onNothingSelected(AdapterView<?> parent) {
				parent.setVisibility(View.VISIBLE);
			}
		});

		submitWithdrawals.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String price = cashWithdrawalAmount.getText().toString().trim();
				// The checks run in order: balance at least 100, a non-empty amount, a multiple of
				// 100, then an account chosen. The first failure shows its message and sends
				// nothing.
				if (balance < 100) {
					toast("目前余额小于100,无法提现！");
				}
				else if (isEmpty(price)) {
					toast("提现金额不能为空！");
				} else if (!isHundredMultiple(price)) {
					toast("提现金额输入有误！目前提现金额只能为100的整数倍！");
				}
				else if (isEmpty(account_id)) {
					toast("请选择提现账户");
				} else {
					progressDialog = ProgressDialog.show(baseContext, null,
							progressString, true);
					progressDialog.setCancelable(true);
					String[] params = { "account_id", account_id, "price", price };
					downHttpsData(3, -1, "member-money-apply", 3, params);
				}
			}
		});
		String[] params = {};
		// The balance is requested once per creation, without a progress dialog.
		downHttpsData(2, 60, "member-money-balance", 3, params);
	}
	/**
	 * "300" gives 300 % 100 = 0, so true. "250" leaves 50, so false. Non-numeric text like "abc"
	 * throws and returns false.
	 */
	private static boolean isHundredMultiple(String value) {
		try {
			return Integer.parseInt(value) % 100 == 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		progressDialog = ProgressDialog
				.show(baseContext, null, progressString, true);
		progressDialog.setCancelable(true);
		String[] params = {};
		// Reloading here refreshes the spinner after returning from the account editor.
		downHttpsData(1, -1, "member-money-accounts", 3, params);
	}
	@Override
	public void getJsonData(String jsonData, int FlagData) {
		Message message = new Message();
		message.obj = jsonData;
		message.what = FlagData;
		handler.sendMessage(message);
	}
	@Override
	public void doOnClickRight(View view) {
		super.doOnClickRight(view);
		popwindowFlag = "withdrawals";
		changPopState(view);
	}

	@Override
	public void popClick(int position) {
		// Only position 0 of the withdrawals popup acts. It passes type "withdrawals" in the
		// bundle to InterviewListView.
		if ("withdrawals".equals(popwindowFlag)) {
			switch (position) {
				case 0:
					bundle.putString("type", "withdrawals");
					jumpIntoOtherUI(InterviewListView.class);
					break;
			}
		}
	}
}
