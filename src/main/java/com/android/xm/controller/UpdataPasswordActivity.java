/*
 * Lets the signed-in user change their password. onCreate binds the old, new and confirmation
 * fields, and tijiao runs post. post validates the input locally and, only if every check passes,
 * sends the change request. A reply whose "return" is "right" updates the cached user, saves the
 * new password to the "data" preferences and closes the screen.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.tools.XMDownloadManage;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdataPasswordActivity extends XMBaseActivity {
	private EditText oldPass = null;
	private EditText newPass = null;
	private EditText aPass = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatapass);
		oldPass = (EditText) findViewById(R.id.input_old_password);
		newPass = (EditText) findViewById(R.id.input_new_password);
		aPass = (EditText) findViewById(R.id.input_a_password);
		setTitleText("修改密码");
	}

	private void post() {
		String oldps = oldPass.getText().toString();
		String newps = newPass.getText().toString();
		String aps = aPass.getText().toString();
		// Checks run in this order; the first failure shows its toast and stops, so no request is
		// sent.
		if (oldps.length() <= 0) {
			Toast.makeText(UpdataPasswordActivity.this, "原密码不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (newps.length() <= 0) {
			Toast.makeText(UpdataPasswordActivity.this, "新密码不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (aps.length() <= 0) {
			Toast.makeText(UpdataPasswordActivity.this, "确认密码不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (!newps.equals(aps)) {
			Toast.makeText(UpdataPasswordActivity.this, "新密码与确认密码必须一致！",
					Toast.LENGTH_SHORT).show();
		} else if(!oldps.equals(XMAPPData.userInfo.getPassword())){
			Toast.makeText(UpdataPasswordActivity.this, "原密码输入错误！",
					Toast.LENGTH_SHORT).show();
		}else {
			// Query parameters are m_id, password (the new value) and spassword (the old value),
			// both passed through UpdataPhoneActivity.encodeParam. The reply is handled in
			// pullText.
			new XMDownloadManage(
					UpdataPasswordActivity.this,
					 "http://api.sample.example/" + "zhongxin/put_pwd/?", "m_id="
							+ XMAPPData.userInfo.getUserId() + "&password="
							+ UpdataPhoneActivity.encodeParam(newps) + "&spassword=" + UpdataPhoneActivity.encodeParam(oldps)) {
						@Override
						public void pullText(String text) {
							try {
								System.out.println("psd = " + text);
								// A null reply becomes "", which JSONObject rejects; that
								// JSONException, like a missing "return" key, reaches the catch
								// and shows the failure toast.
								JSONObject json = new JSONObject(text == null ? "" : text);
								System.out.println(json);
								if(json.getString("return").equals("right")){
									Toast.makeText(UpdataPasswordActivity.this, "修改成功。", Toast.LENGTH_LONG).show();
									// The cache and preferences are updated before finish so later
									// checks use the new password.
									XMAPPData.userInfo.setPassword(newps);
									getSharedPreferences("data", 0).edit().putString("password", newps).commit();
									UpdataPasswordActivity.this.finish();
								}else{
									Toast.makeText(UpdataPasswordActivity.this, "修改失败，验证码不正确！", Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								Toast.makeText(UpdataPasswordActivity.this, "修改失败",
										Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}

						@Override
						public void pullBitmap(Bitmap bit, int tag) {
						}
					};
		}
	}

	/**
	 * The public void method taking a View matches the signature Android uses for XML onClick
	 * handlers.
	 */
	public void tijiao(View view) {
		post();
	}
}
