/*
 * Registers a user account by phone number. One click listener serves both the send-code and
 * register buttons: it checks the form, shows a cancelable progress dialog and calls downData with
 * code 1 or 2. Replies come back through getJsonData, which posts them to the handler, and the
 * handler switches on those same codes. A successful code reply starts the 60-second countdown. A
 * successful registration stores the password on the shared user model and closes the screen.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.util.CommonTools;
import com.android.util.TimeCount;
import com.android.util.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
	private EditText password_input = null;
	private EditText again_password_input = null;

	private TextView register_text;
	private TextView get_verification_code;
	/**
	 * Kept as a field because the handler reads it after the reply arrives, to store on the user
	 * model. It holds the value typed at the most recent register click that got this far.
	 */
	private String password = "";
	/**
	 * Created on each send-code click that passes the countdown check, but started only by the
	 * handler once the server returns right.
	 */
	private TimeCount timeCount;

	// 监听
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String phoneNumberString = ((EditText) findViewById(R.id.input_phone)).getText().toString();
			if (v == register_text) {
				String recommendString = ((EditText) findViewById(R.id.input_recommend)).getText().toString();
				password = password_input.getText().toString();
				String aginpaddword = again_password_input.getText().toString();
				String usernameString = ((EditText) findViewById(R.id.input_name)).getText().toString();
				String input_Verification = ((EditText) findViewById(R.id.input_verification)).getText().toString();
				// Checks run in order and only the first failing one is shown; the request goes
				// out only when every check passes.
				if (usernameString.length() == 0) {
					toast("用户名不能为空");
				} else if (password.length() == 0) {
					toast("密码不能为空");
				} else if (password.length() == 0) {
					toast("密码不能为空");
				} else if (aginpaddword.length() == 0) {
					toast("确认密码不能为空");
				} else if (!password.equals(aginpaddword)) {
					toast("两次密码不正确");
				} else if (!CommonTools.isMobileNum(phoneNumberString)) {
					toast("手机号码格式不正确");
				} else if (input_Verification.length() <= 0) {
					toast("验证码不能为空！");
				} else {
					progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
					progressDialog.setCancelable(true);
					// Flat alternating key/value pairs: the username key carries the recommend
					// field, and mlogin carries the name field.
					String[] registerinfo = new String[] { "mobile", phoneNumberString, "password", password, "code",
							input_Verification, "username", recommendString, "mlogin", usernameString };
					downData(2, UrlUtils.getRegister(), -1, 0, registerinfo);
				}
			} else if (v == get_verification_code) {
				// A label containing 秒 stops here with an already-sent notice, before any new
				// countdown or request is made.
				if (get_verification_code.getText().toString().contains("秒")) {
					toast("验证码已发送！");
					return;
				}
				timeCount = new TimeCount(60000, 1000, get_verification_code);
				if (isEmpty(phoneNumberString)) {
					toast("请输入注册手机号！");
				} else if (!CommonTools.isMobileNum(phoneNumberString)) {
					toast("手机号格式不对！");
				} else {
					progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
					progressDialog.setCancelable(true);
					downData(1, UrlUtils.getVerification(), -1, 1, new String[] { "mobile", phoneNumberString });
				}
			}
		}
	};

	@Override
	public void getJsonData(String jsonData, int what) {
		// Posting to the handler moves processing of the reply onto the handler's thread,
		// whichever thread called this.
		Message message = new Message();
		message.obj = jsonData;
		message.what = what;
		handler.sendMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.activity_reg);
		titleTextView.setText("注册");
		doImageViewRight.setVisibility(View.GONE);
		password_input = (EditText) findViewById(R.id.reg_pass);
		again_password_input = (EditText) findViewById(R.id.reg_again_pass);
		register_text = (TextView) findViewById(R.id.register_text);
		get_verification_code = (TextView) findViewById(R.id.get_verification_code);
		get_verification_code.setOnClickListener(onClickListener);
		register_text.setOnClickListener(onClickListener);
	}

	Handler handler = new Handler() {
		@Override
		@TargetApi(19)
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {// 验证
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (msg.obj != null) {
					try {
						JSONObject jsonObject = new JSONObject(msg.obj.toString());
						// Only a return value equal to right starts the countdown, and any other
						// value is ignored. A parse failure or a missing key shows an error toast.
						if (jsonObject.get("return").equals("right")) {
							timeCount.start();
							toast("验证码获取成功，请查收！");
						}
					} catch (Exception e) {
						toast("修改失败,数据错误！");
					}
				}
			} else if (msg.what == 2) {// 注册
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// jiexi reports success as a boolean. On failure the body is parsed again and its
				// errorcode string is shown as is; if the JSON or that key is missing, a generic
				// failure toast is shown instead.
				if (myApp.userInfoModel.jiexi(msg.obj.toString())) {
					myApp.userInfoModel.setPassword(password);
					toast("注册成功");
					finish();
					return;
				} else {
					try {
						JSONObject jsonObject = new JSONObject(msg.obj.toString());
						String errorcode = jsonObject.getString("errorcode");
						toast(errorcode);
					} catch (JSONException e) {
						toast("注册失败");
					}
				}
			}
		}
	};

	@Override
	public void popClick(int pos) {
	}
}
