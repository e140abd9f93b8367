/*
 * Runs a password-reset screen where the user enters a phone number, a verification code and a new
 * password twice. getCode asks the inherited sendVerification for a code and, if it returns true,
 * locks the code button and starts the shared TimeCount, which counts down on the button and
 * re-enables it after 60 seconds. send checks the inputs, then posts them URL-encoded through an
 * anonymous XMDownloadManage whose pullText reads the JSON reply. The views and the timer are set
 * up in onCreate, so the click handlers rely on it having run first.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.tools.XMDownloadManage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPassActivity extends XMBaseActivity {

	
	/**
	 * These view fields stay null until onCreate binds them to the layout.
	 */
	private EditText input_pass = null;
	private EditText input_phone = null;
	private EditText input_code = null;
	private EditText input_a_pass = null;
	private Button getcode_btn = null;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpass);
		input_pass = (EditText) findViewById(R.id.input_password);
		input_phone = (EditText) findViewById(R.id.input_phone);
		input_code = (EditText) findViewById(R.id.input_code);
		input_a_pass = (EditText) findViewById(R.id.input_a_password);
		getcode_btn = (Button) findViewById(R.id.getcode_btn);
		// This is 60000 ms in total with one tick per 1000 ms, which matches the "(60s)" label set
		// in getCode.
		time = new TimeCount(60000, 1000);
		setTitleText("找回密码");
	}
	@Override
	protected void onResume() {
		super.onResume();
		delButton(102);
	}
	/**
	 * An empty phone number only shows a toast. The button is locked and the countdown started
	 * only when sendVerification returns true.
	 */
	public void getCode(View view) {
		String phone = input_phone.getText().toString();
		if(phone.length() <= 0){
			Toast.makeText(FindPassActivity.this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			if(sendVerification(phone)){
				// The button stays disabled until TimeCount.onFinish re-enables it.
				getcode_btn.setEnabled(false);
				getcode_btn.setText("获取验证码(60s)");
				getcode_btn.setBackgroundColor(Color.rgb(60, 60, 60));
				time.start();
			}
		}
	}
	public void sendPass(View view) {
		send();
	}
	/**
	 * The checks run in order and the first failure shows its toast and stops. For example, a
	 * valid phone and code with passwords "a" and "b" reach the mismatch toast.
	 */
	public void send(){
		String password = input_pass.getText().toString();
		String apassword = input_a_pass.getText().toString();
		String phone = input_phone.getText().toString();
		String code = input_code.getText().toString();
		if(password.length() <=0){
			Toast.makeText(FindPassActivity.this, "新密码不能为空", Toast.LENGTH_SHORT).show();
		}else if(apassword.length() <= 0){
			Toast.makeText(FindPassActivity.this, "确认新密码不能为空", Toast.LENGTH_SHORT).show();
		}else if(phone.length() <= 0){
			Toast.makeText(FindPassActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
		}else if(code.length() <= 0){
			Toast.makeText(FindPassActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
		}else if(!checkPhone(phone)){
			Toast.makeText(FindPassActivity.this, "手机号码格式不正确", Toast.LENGTH_LONG).show();
		}else if(!password.equals(apassword)){
			Toast.makeText(FindPassActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
		}else{
		   String query;
		   try {
			   // Each value is URL-encoded so that characters such as & or = in a password cannot
			   // split the query. Java always supports UTF-8, so the catch should not run.
			   query = "password="+URLEncoder.encode(password, "utf-8")+"&mobile="+URLEncoder.encode(phone, "utf-8")+"&code="+URLEncoder.encode(code, "utf-8");
		   } catch (UnsupportedEncodingException e) {
			   e.printStackTrace();
			   return;
		   }
		   new XMDownloadManage(FindPassActivity.this, "http://api.example/member/resetPassword/?", query) {
			
			@Override
			public void pullText(String text) {
				System.out.println("find = "+text);
				try {
				    // A null reply becomes "", which JSONObject rejects. That JSONException, or a
				    // missing "return" key, leads to the retry toast.
				    JSONObject json = new JSONObject(text == null ? "" : text);
					// Only the value "right" counts as success, and the screen then closes.
					if(json.getString("return").equals("right")){
						Toast.makeText(FindPassActivity.this, "密码重置成功，请登入！", Toast.LENGTH_SHORT).show();
						FindPassActivity.this.finish();
					}else{
						Toast.makeText(FindPassActivity.this, "密码重置失败，请检查手机号码是否正确！", Toast.LENGTH_SHORT).show();

					}
				} catch (JSONException e) {
					Toast.makeText(FindPassActivity.this, "密码重置失败，请重试！", Toast.LENGTH_SHORT).show();

				}
			}  
			
			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				
			}
		};
		}
	}
	@Override
	public	boolean checkPhone(String mobiles) {
		String telRegex = "[1][358]\\d{9}";// "[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(mobiles)){
			return false;
		}else{
			return mobiles.matches(telRegex);
		}
	}
	private TimeCount time;
	
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			getcode_btn.setEnabled(true);
			getcode_btn.setText("获取验证码");
			getcode_btn.setBackgroundResource(R.color.page_head_bg_color);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// This uses integer division, so 59400 ms left shows as "59s".
			getcode_btn.setText("获取验证码(" + millisUntilFinished / 1000
					+ "s)");
		}
	}
}
