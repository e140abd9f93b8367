/*
 * Collects a name and mobile number and submits either a registration invite (type 1, the default)
 * or a referral (any other type, with hireid from the intent). tijiao validates the input and the
 * login state, then tuijian sends a GET request with the encoded values. On an errorcode of right,
 * the clicked view is disabled and a 60 second TimeCount starts. Its ticks update the send button
 * text, and its finish re-enables the button.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.tools.XMDownloadManage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class InviteActivity extends XMBaseActivity {
	private Button send = null;
	/**
	 * type selects invite or referral and is sent as cateid; hireid stays 0 unless a referral
	 * launch supplies one.
	 */
	private int type = 1, hireid = 0;
	/**
	 * Clicked view saved by tijiao so the response callback can disable it.
	 */
	private View view = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		type = getIntent().getExtras().getInt("type", 1);

		TextView tv = (TextView) findViewById(R.id.title_tv);
		EditText phone = (EditText) findViewById(R.id.input_invite_phone);
		EditText name = (EditText) findViewById(R.id.input_invite_name);
		if (type == 1) {
			setTitleText("邀请注册");
			name.setHint("受邀者姓名");
			tv.setText("请填写邀请注册信息");
			phone.setHint("受邀者手机号码");
		} else {
			name.setHint("受荐者姓名");
			hireid = getIntent().getExtras().getInt("hireid", 0);
			setTitleText("推荐邀请");
			tv.setText("请填写推荐信息");
			phone.setHint("受荐者手机号码");
		}

		send = (Button) findViewById(R.id.send);
		time = new TimeCount(60000, 1000);
	}

	/**
	 * @param view
	 * @Description: 提交
	 */
	public void tijiao(View view) {
		this.view = view;
		EditText name = (EditText) findViewById(R.id.input_invite_name);
		EditText phone = (EditText) findViewById(R.id.input_invite_phone);
		// Checks run in order and stop at the first failure: name, phone, login, then phone
		// format.
		if (name.getText().toString().length() <= 0) {
			Toast.makeText(this, "姓名不能为空。", Toast.LENGTH_SHORT).show();
			return;
		}
		if (phone.getText().toString().length() <= 0) {
			Toast.makeText(this, "手机号码不能为空。", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!XMAPPData.userInfo.isLogin()) {
			Toast.makeText(this, "您还未登录，请登录后在邀请好友。", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!checkPhone(phone.getText().toString())) {
			Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_LONG).show();
		} else {
			tuijian(name.getText().toString(), phone.getText().toString());
		}
	}

	@Override
	public boolean checkPhone(String mobiles) {
		// Eleven digits in all: an allowed three-digit prefix, then eight digits, so 13812345678
		// matches while 12812345678 fails on its prefix.
		String telRegex = "^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";
		if (TextUtils.isEmpty(mobiles)) {
			return false;
		} else {
			return mobiles.matches(telRegex);
		}
	}

	/**
	 * @param name
	 * @param phone
	 * @Description: 推荐邀请
	 */
	private void tuijian(String name, String phone) {
		new XMDownloadManage(this, "http://api.example/form/post/?memberid="
				+ XMAPPData.userInfo.getUserId() + "&mobile=" + encodeParam(phone) + "&username="
				+ encodeParam(name) + "&hireid=" + hireid + "&cateid=" + type) {
			@Override
			public void pullText(String text) {
				try {
					// A null response becomes an empty string, which makes JSONObject throw, so
					// the network failure message is shown.
					JSONObject obj = new JSONObject(text == null ? "" : text);
					if (obj.getString("errorcode").equals("right")) {
						view.setEnabled(false);
						view.setBackgroundColor(Color.rgb(60, 60, 60));
						// The countdown started next overwrites this text on every tick.
						send.setText("已提交(60s后重试)");
						time.start();
						Toast.makeText(InviteActivity.this, "提交成功，短信已送至该手机，请查收。",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(InviteActivity.this, obj.getString("errorcode"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(InviteActivity.this, "邀请失败，请检查网络！", Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
			}
		};
	}

	private static String encodeParam(String value) {
		try {
			// Every Java platform must support UTF-8, so the wrapped exception is not expected in
			// practice.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private TimeCount time;

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			send.setEnabled(true);
			send.setText("提交");
			send.setBackgroundColor(getResources().getColor(R.color.page_head_bg_color));
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division truncates, so 59500 ms remaining shows as 59s.
			send.setText("已提交(" + millisUntilFinished / 1000 + "s)");
		}
	}
}
