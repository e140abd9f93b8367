/*
 * Shows a prize-redemption form for one gift and submits it to a remote endpoint. The gift's name,
 * points cost and id arrive as intent extras, and onCreate copies them into the fields that send
 * uses later. send checks the three text inputs, the phone format through checkPhone and the
 * user's balance in XMAPPData.userInfo, and only then issues the request. The reply arrives in
 * pullText of an anonymous XMDownloadManage subclass, which closes the screen on success.
 */
package com.android.xm.controller.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.tools.XMDownloadManage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeActivity extends XMBaseActivity {
	/**
	 * Gift id and points cost, filled from the launching intent in onCreate; both stay 0 until
	 * then.
	 */
	private int g_id = 0;
	private int need_jifen = 0;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange);
		setTitleText("奖品兑换");
		
		// getExtras() is used directly, so the launching intent must carry extras; a missing int
		// key reads as 0.
		String name = getIntent().getExtras().getString("name");
		need_jifen = getIntent().getExtras().getInt("jifen");
		g_id = getIntent().getExtras().getInt("g_id");
		
		TextView name_tv = (TextView) findViewById(R.id.exchange_name);
		TextView jifen_tv = (TextView) findViewById(R.id.exchange_jifen);
		name_tv.setText(name);
		jifen_tv.setText("需要积分: "+need_jifen);
	}

	public void send(View view) {
		String name = ((EditText)findViewById(R.id.input_name)).getText().toString();
		String phone = ((EditText)findViewById(R.id.input_phone)).getText().toString();
		String adds = ((EditText)findViewById(R.id.input_adds)).getText().toString();
		
		// Checks run in order and only the first failure is shown, e.g. an empty name plus a bad
		// phone reports only the name.
		if (name.length()<=0){
			Toast.makeText(this, "姓名不能为空，请输入！", Toast.LENGTH_SHORT).show();
		}else if(phone.length()<=0){
			Toast.makeText(this, "手机号码不能为空，请输入！", Toast.LENGTH_SHORT).show();
		}else if(adds.length()<=0){
			Toast.makeText(this, "收货地址不能为空，请输入！", Toast.LENGTH_SHORT).show();
		}else if(!checkPhone(phone)){
			Toast.makeText(this, "手机号码格式不正确！", Toast.LENGTH_SHORT).show();
		}else if(XMAPPData.userInfo.getM_jifen()<need_jifen){
			Toast.makeText(this, "积分不足，请累计足够的积分在兑换！", Toast.LENGTH_SHORT).show();
		}else{
			try {
				// Constructing the manager is what issues the request; name and address are
				// URL-encoded as UTF-8, and the phone has already passed checkPhone.
				new XMDownloadManage(this,"http://api.example/gift/post/?m_id="+XMAPPData.userInfo.getUserId()+"&g_id="+g_id+"&m_name="+URLEncoder.encode(name, "utf-8")+"&m_moblie="+phone+"&m_seat="+URLEncoder.encode(adds, "utf-8")){

					@Override
					public void pullText(String text) {
						try {
							// A null reply becomes an empty string, so it fails parsing and lands
							// in the JSONException branch with the generic error toast.
							JSONObject obj = new JSONObject(text == null ? "" : text);
							// The value "right" marks success; any other value is shown to the
							// user as the message.
							if(obj.getString("return").equals("right")){
								Toast.makeText(ExchangeActivity.this, "兑换成功！", Toast.LENGTH_SHORT).show();
								ExchangeActivity.this.finish();
							}else{
								Toast.makeText(ExchangeActivity.this, obj.getString("return"), Toast.LENGTH_SHORT).show();
							}
							
						} catch (JSONException e) {
							Toast.makeText(ExchangeActivity.this, "数据异常，请稍后再试！", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void pullBitmap(Bitmap bit, int tag) {}
					
				};
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 判断是否是手机号码
	 * @param mobiles
	 * @return true:是、false:否
	 */
	@Override
	public boolean checkPhone(String mobiles) {
		// E.g. "13812345678" matches (1, then 3, then nine digits, 11 in all), while "12812345678"
		// fails on the second digit.
		String telRegex = "[1][358]\\d{9}";// "[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}
	
}
