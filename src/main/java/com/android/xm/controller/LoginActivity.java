/*
 * Login screen: checks that both fields are filled, sends the URL-encoded username and password
 * plus the push device token, and parses the response into the shared XMAPPData.userInfo. A
 * loading dialog shows while the request runs. On a logged-in result the credentials are saved to
 * the "data" preferences, where LogoActivity reads them for auto-login, and the screen finishes
 * with RESULT_OK. The user's aliases are registered with the push agent on a separate thread.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.model.Alias;
import com.android.xm.R;
import com.android.model.UserInfoModel;
import com.android.xm.MyApp;
import com.android.xm.XMAPPData;
import com.android.xm.base.LoadingDialog;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.tools.XMDownloadManage;
import com.umeng.message.PushAgent;
import com.umeng.message.proguard.k;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

@SuppressLint("NewApi")
public class LoginActivity extends XMBaseActivity {
	private LoadingDialog dialog = null;
	
	private PushAgent mPushAgent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each visit starts with a fresh user model rather than a previous session's state.
		XMAPPData.userInfo = new UserInfoModel();
		mPushAgent = PushAgent.getInstance(this);
		setContentView(R.layout.activity_login);
		setTitleText("登录");
		dialog = new LoadingDialog("登入中...", LoginActivity.this,
				R.style.dialogStyle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		delButton(102);
	}

	/**
	 * 点击登录的
	 */
	public void toLogin(View view) {
		EditText name = (EditText) findViewById(R.id.input_name);

		EditText pass = (EditText) findViewById(R.id.input_password);

		if (name.length() == 0)
			Toast.makeText(LoginActivity.this, "请输入您的用户名", Toast.LENGTH_SHORT)
					.show();
		else if (pass.length() == 0)
			Toast.makeText(LoginActivity.this, "请输入您的账户密码",
					Toast.LENGTH_SHORT).show();
		else {
			// The dialog is dismissed in pullText once the response arrives.
			login(name.getEditableText().toString(), pass.getEditableText()
					.toString());
			dialog.show();
		}

	}

	/**
	 * 登录
	 */
	public void login(final String name, final String pass) {
		try {
			new XMDownloadManage(
					LoginActivity.this,
					"http://service.example/member/get/?",
					"username=" + URLEncoder.encode(name, "utf-8")
							+ "&password=" + URLEncoder.encode(pass, "utf-8")+"&device_token="+MyApp.device_token) {
				@Override
				public void pullText(String str) {
					System.out.println("text-----"+str);
					// Only a non-empty response is parsed, but the dialog is dismissed and isLogin
					// checked either way.
					if(str!=null && str.length()>0){
						XMAPPData.userInfo.setPassword(pass);
						
						XMAPPData.userInfo.jiexi(str);
						// Alias registration runs off the UI thread; a failure for one alias is
						// printed and the loop moves on to the next.
						new Thread() {

							public void run() {
								for (int j = 0; j < XMAPPData.userInfo.getList()
										.size(); j++) {
									try {
										mPushAgent.addAlias(((Alias) XMAPPData.userInfo.getList()
												.get(j)).getAlias(),
												((Alias) XMAPPData.userInfo.getList()
														.get(j)).getAlias_type());
									} catch (k.e e1) {
										e1.printStackTrace();
									} catch (JSONException e1) {
										e1.printStackTrace();
									} catch (Exception e1) {
										e1.printStackTrace();
									}
								}
							}
						}.start();
					}
					
					dialog.dismiss();
					// Credentials are saved only after a successful login, so only a pair that has
					// logged in is stored for auto-login.
					if (XMAPPData.userInfo.isLogin()) {
						save(name, pass);
						setResult(RESULT_OK);
						finish();
					} else
						Toast.makeText(LoginActivity.this, "登入失败，请检查用户名和密码是否正确",
								Toast.LENGTH_SHORT).show();
				}

				@Override
				public void pullBitmap(Bitmap bit, int tag) {
					
				}
			};
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 找回密码
	 */
	public void findPass(View view) {
		Intent in = new Intent(LoginActivity.this, FindPassActivity.class);
		startActivity(in);
	}

	/**
	 * 去注册
	 */
	public void toReg(View view) {
		Intent in = new Intent(LoginActivity.this, RegActivity.class);
		startActivity(in);
	}
	
	/**
	 * 保存用户名和密码
	 */
	private void save(String name,String password){
		// Mode 0 is private, and the "name" and "password" keys are the ones LogoActivity reads
		// back. commit writes synchronously.
		SharedPreferences sharedata = getSharedPreferences("data", 0);
		SharedPreferences.Editor sharedataedit = sharedata.edit();
		sharedataedit.putString("name", name);
		sharedataedit.putString("password", password);
		sharedataedit.commit();
	}

}
