/*
 * Lets the user replace the account phone number. The current number from XMAPPData.userInfo is
 * shown read-only. Asking for a code for a different number starts a 60-second TimeCount lockout
 * on the request button. Submitting sends the new number, user id and code as URL-encoded query
 * parameters. A JSON reply whose "return" field is "right" updates the cached phone and closes the
 * screen; any other reply shows a failure toast.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.tools.XMDownloadManage;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UpdataPhoneActivity extends XMBaseActivity {
	private Button get_btn=null;
	private EditText old_phone=null,new_phone=null,verification=null;
	/**
	 * One timer is built in onCreate and restarted on every successful code request, so the button
	 * lockout always starts from the full 60 seconds.
	 */
	private TimeCount time;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updataphone);
		setTitleText("修改手机号");
		verification=(EditText)findViewById(R.id.verification_code);
		old_phone=(EditText)findViewById(R.id.old_phone_input);
		new_phone=(EditText)findViewById(R.id.new_phone_input);
		get_btn=(Button)findViewById(R.id.get_verification);
		old_phone.setText(XMAPPData.userInfo.getPhone());
		
		time = new TimeCount(60000, 1000);
		// The old number is for display only; the new number is always compared against this
		// prefilled value.
		old_phone.setEnabled(false);
	}
	
	public void verification_code(View target){
		// Only equality with the old number is checked here; any other input is passed on to
		// sendVerification unchanged.
		if(new_phone.getText().toString().equals(old_phone.getText().toString())){
			Toast.makeText(this, "新手机号码不能与就手机号码一致！", Toast.LENGTH_LONG).show();
		}else{
			// The button is locked and the countdown started only when sendVerification reports
			// success, so a failed request leaves the button usable.
			if(sendVerification(new_phone.getText().toString())){
				get_btn.setEnabled(false);
				get_btn.setText("获取验证码(60s)");
				get_btn.setBackgroundColor(Color.rgb(60, 60, 60));
				time.start();
			}
		}
	}
	
	
	public void sumbit(View target){
		sendUpdataPhone();
	}
	
	public void sendUpdataPhone(){
		new XMDownloadManage(this,
				"http://api.example/zhongxin/put_mobile/?mobile="+encodeParam(new_phone.getText().toString())+"&m_id="+encodeParam(String.valueOf(XMAPPData.userInfo.getUserId()))+"&valicode="+encodeParam(verification.getText().toString())
				) {
			
			@Override
			public void pullText(String resultTxt) {
				//解析数据
				try {
					System.out.println("text = " + resultTxt);
					JSONObject jo = new JSONObject(resultTxt);
					// A reply missing "return", or a body that is not JSON, throws and falls
					// through to the data-error toast below.
					if(jo.get("return").equals("right")){
						Toast.makeText(UpdataPhoneActivity.this, "修改成功", Toast.LENGTH_LONG).show();
						// The cached user record is changed only after the server accepts the
						// change, so other screens see the new number afterwards.
						XMAPPData.userInfo.setPhone(new_phone.getText().toString());
						UpdataPhoneActivity.this.finish();
					}else{
						Toast.makeText(UpdataPhoneActivity.this, "修改失败，验证码不正确！", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Toast.makeText(UpdataPhoneActivity.this, "修改失败,数据错误！", Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void pullBitmap(Bitmap bitmap, int type) {
			}
		};
	}
	
	static String encodeParam(String value){
		try {
			// UTF-8 is a charset every Java platform must support, so the checked exception is
			// rethrown unchecked instead of being handled.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	class TimeCount extends CountDownTimer {       
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
        }   
        @Override   
        public void onFinish() {//计时完毕时触发  
            get_btn.setEnabled(true);
            get_btn.setText("获取验证码");
            get_btn.setBackgroundResource(R.color.page_head_bg_color);
        }   
        @Override   
        public void onTick(long millisUntilFinished){//计时过程显示  
        	// Integer division truncates the seconds, e.g. 59500 ms remaining shows as 59s.
        	get_btn.setText("获取验证码("+millisUntilFinished/1000+"s)");
        }
    } 
	
}
