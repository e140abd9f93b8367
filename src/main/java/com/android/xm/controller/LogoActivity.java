/*
 * Splash screen: starts the push agent, stores its registration id as the device token, tries a
 * silent login with any saved credentials, and after three seconds opens HomeActivity and closes
 * itself. The login request and the three-second timer run independently, so the home screen may
 * open before or after the login response is parsed into XMAPPData.userInfo.
 */
package com.android.xm.controller;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.model.Alias;
import com.android.xm.R;
import com.android.model.UserInfoModel;
import com.android.xm.MyApp;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.controller.home.HomeActivity;
import com.android.xm.tools.XMDownloadManage;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.proguard.k;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

public class LogoActivity extends XMBaseActivity {

	private PushAgent mPushAgent;
	/**
	 * Created during activity construction on the main thread, so handleMessage runs there; any
	 * message starts the home screen.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Intent intent = new Intent(LogoActivity.this, HomeActivity.class);
			startActivity(intent);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		XMAPPData.userInfo = new UserInfoModel();

		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		mPushAgent.enable(MyApp.mRegisterCallback);

		// Read before toLgoin because the login request sends it.
		MyApp.device_token = UmengRegistrar.getRegistrationId(this);

		toLgoin();
		showLogo();
	}

	/**
	 * 用保存的用户名和密码自动登录
	 */
	private void toLgoin() {
		SharedPreferences sharedata = getSharedPreferences("data", 0);
		String name = sharedata.getString("name", null);
		final String password = sharedata.getString("password", null);
		// Both keys are written together by LoginActivity.save. Without them no request is made,
		// and the user keeps the fresh model set in onCreate.
		if (name != null && password != null) {
			try {
				new XMDownloadManage(this, "http://service.example/member/get/?",
						"username=" + URLEncoder.encode(name, "utf-8")
								+ "&password=" + URLEncoder.encode(password, "utf-8") + "&device_token="
								+ MyApp.device_token) {
					@Override
					public void pullText(String str) {
						// Nothing is shown to the user here, whatever the response holds.
						if (str != null) {
							XMAPPData.userInfo.setPassword(password);
							XMAPPData.userInfo.jiexi(str);
							new Thread() {

								public void run() {
									for (int j = 0; j < XMAPPData.userInfo
											.getList().size(); j++) {
										try {
											mPushAgent.addAlias(
													((Alias) XMAPPData.userInfo.getList()
															.get(j)).getAlias(),
													((Alias) XMAPPData.userInfo.getList()
															.get(j))
															.getAlias_type());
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
					}

					@Override
					public void pullBitmap(Bitmap bit, int tag) {

					}
				};
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	private void showLogo() {
		new Thread() {
			public void run() {
				try {
					// 3000 ms splash delay. The message goes from this worker thread to the
					// handler on the main thread, which does the UI work.
					Thread.sleep(3000);
					handler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

}
