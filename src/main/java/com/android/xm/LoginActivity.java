/*
 * Handles sign-in. The login button checks that both fields are filled, shows a progress dialog,
 * and starts two requests. Results come back through getJsonData, which posts them to the
 * main-thread handler. On flag 1 the handler parses the reply into the shared user model, then
 * either saves the credentials and closes with RESULT_OK, or shows the model's error text. The pos
 * value comes from the launching intent and is kept across recreation so it can be handed to
 * MainActivity after a successful login.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.util.UrlUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
	private TextView login_text;
	private TextView find_pwd;
	private TextView register;
	private ImageView back;
	/**
	 * Page index read from the "pos" extra, saved in onSaveInstanceState, and copied to
	 * MainActivity.position after login succeeds.
	 */
	private int pos;

	private EditText input_name;
	private EditText input_password;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("pos", pos);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// 获取bundle参数
		Intent intent = getIntent();
		if(intent!=null){
			pos = intent.getExtras().getInt("pos",0);
		}

		// The saved value is used only when the intent gave 0, so a nonzero extra wins over
		// restored state.
		if(pos==0&&savedInstanceState!=null){
			pos = savedInstanceState.getInt("pos");
		}

		input_name = (EditText) findViewById(R.id.input_name);
		input_password = (EditText) findViewById(R.id.input_password);

		login_text = (TextView) findViewById(R.id.login_text);
		find_pwd = (TextView) findViewById(R.id.find_pwd);
		register = (TextView) findViewById(R.id.register);
		back = (ImageView) findViewById(R.id.login_back);
		login_text.setOnClickListener(onClickListener);
		find_pwd.setOnClickListener(onClickListener);
		register.setOnClickListener(onClickListener);
		back.setOnClickListener(onClickListener);
	}


	/**
	 * One listener serves all four views and picks its branch by comparing the clicked view with
	 * the stored fields.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == login_text) {// 登录
				if (isEmpty(input_name.getText().toString().trim())) {
					toast("请输入您的用户名");
				} else if (isEmpty(input_password.getText().toString().trim())) {
					toast("请输入您的账户密码");
				} else {

                    // The handler dismisses this dialog when the flag 1 reply arrives. It is
                    // cancelable, so the user can leave it early.
                    progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                    progressDialog.setCancelable(true);

					// The arguments alternate key and value. For example, name "amy" and password
					// "x" give {"username","amy","password","x","device_token",token}.
					String[] strings = new String[] { "username",
							input_name.getText().toString().trim(), "password",
							input_password.getText().toString().trim(), "device_token", MyApp.device_token };
					downData(1, UrlUtils.getLoginModel(), -1, 0, strings);

					String[] params = new String[] { "username",
							input_name.getText().toString().trim(), "password",
							input_password.getText().toString().trim()};
					// A second request under flag 3 sends only the name and password, without the
					// device token.
					downHttpsData(3, -1,"login",2,params);
				}
			} else if (v == find_pwd) {// 找回密码
				jumpIntoOtherUI(RetrievePWDActivity.class);
			} else if (v == register) {// 注册
				jumpIntoOtherUI(RegisterActivity.class);
			}else if(v==back){
                finish();
                System.gc();
            }
		}
	};

	/**
	 * Receives the messages posted by getJsonData, so the dialog and views are touched on the main
	 * thread. Only what == 1 is acted on here.
	 */
	Handler handler = new Handler() {
		@Override
		@TargetApi(Build.VERSION_CODES.KITKAT)
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// A non-empty reply is parsed into MyApp.userInfoModel first, because the isLogin
				// check below reads from that model.
				if (msg.obj.toString() != null&&msg.obj.toString().length()>0) {
					MyApp.userInfoModel.jiexi(msg.obj.toString());
					// Aliases are registered off the main thread, one addAlias call per list
					// entry. Each call's exception is caught, so a failure does not stop the
					// remaining aliases.
					new Thread(){
						@Override
						public void run() {
							for (int i = 0;i<MyApp.userInfoModel.getList().size();i++){
								PushAgent mPushAgent = null;
								try {
									mPushAgent = PushAgent.getInstance(getApplicationContext());
									mPushAgent.addAlias(MyApp.userInfoModel.getList().get(i).getAlias(), MyApp.userInfoModel.getList().get(i).getAlias_type());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}.start();
				}
                // On success the trimmed credentials go to the "userinfo" preferences and the
                // password is also stored on the model. The keyboard is hidden before finishing.
                if (MyApp.userInfoModel.isLogin()) {
                    // 保存帐号密码
                    SharedPreferences.Editor sharedata = getSharedPreferences(
                            "userinfo", 0).edit();

                    sharedata.putString("name", input_name.getText().toString()
                            .trim());// 用户名
                    sharedata.putString("password", input_password.getText()
                            .toString().trim());// 密码
                    sharedata.apply();

                    MyApp.userInfoModel
                            .setPassword(input_password.getText().toString().trim());

                    MyApp.addFriendFlag = true;
                    // RESULT_OK tells the launching screen that sign-in succeeded.
                    LoginActivity.this.setResult(RESULT_OK);

                    InputMethodManager imm = (InputMethodManager) baseContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(login_text.getWindowToken(), 0); //强制隐藏键盘
                    MobclickAgent.onProfileSignIn(MyApp.userInfoModel.getUserId()+"");
                    MainActivity.position = pos;
                    finish();
                    System.gc();

                } else {
                    // On failure the screen stays open and shows the model's error text.
                    toast(MyApp.userInfoModel.getErrorString());
                }
            }
        };
    };

	@Override
	public void getJsonData(String json, int flag) {
		// Wraps the reply in a message whose what field carries the request flag, so the handler
		// can tell replies apart.
		Message msg = new Message();
		msg.obj = json;
		msg.what = flag;
		handler.sendMessage(msg);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void popClick(int position) {
	}

}
