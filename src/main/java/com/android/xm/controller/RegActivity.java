/*
 * Registers a new account. onNextClick reads the form, checks each field in turn and stops at the
 * first failure with a toast; reg then sends the fields and, on success, stores the password and
 * opens the home screen. get_verification requests an SMS code through the inherited
 * sendVerification and, when that returns true, disables the button and starts TimeCount. The
 * timer relabels the button every second and re-enables it after 60 seconds. get_btn is shared
 * between the two and must be set before the timer runs.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.controller.home.HomeActivity;
import com.android.xm.tools.XMDownloadManage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 * */
public class RegActivity extends XMBaseActivity {

	private EditText password_input = null;
	private EditText again_password_input = null;
    private String phone = "";
    private String recommend = "";
    private String username = "";
    private String password = "";
    private String aginpaddword = "";
    private String verification = "" ;
    private Button get_btn = null;
    private TimeCount time;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		setTitleText("注册");
		password_input = (EditText) findViewById(R.id.reg_pass);
		again_password_input = (EditText) findViewById(R.id.reg_again_pass);
		// A single timer is created here and reused for every code request. It is started only
		// after the button is disabled, so it cannot be started again while running.
		time= new TimeCount(60000,1000);
	}

	/**
	 * The checks run in a fixed order, so only the first failing field is reported.
	 */
	@SuppressLint("ResourceAsColor") public void onNextClick(View v){
		phone = ((EditText) findViewById(R.id.input_phone)).getText().toString();
		recommend = ((EditText) findViewById(R.id.input_recommend)).getText().toString();
		password = password_input.getText().toString();
		aginpaddword = again_password_input.getText().toString();
		username = ((EditText) findViewById(R.id.input_name)).getText().toString();
		verification  = ((EditText) findViewById(R.id.input_verification)).getText().toString();
		if (username.length() == 0){
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
			return ;
		}		
		if (password.length() == 0){
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return ;
		}
		if (password.length() == 0){
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return ;
		}
		if (aginpaddword.length() == 0){
			Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
			return ;
		}
		if (!password.equals(aginpaddword)){
			Toast.makeText(this, "两次密码不正确", Toast.LENGTH_SHORT).show();
			return ;
		}
		if (!checkPhone(phone)){
		    Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_LONG).show();
		    return ;
		}
		if(verification.length()<=0) {
			Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
	   reg();
	}
	@Override
	public boolean checkPhone(String mobiles) {
	    // Accepts eleven digits that start with an allowed three-digit prefix. For example,
	    // "13812345678" matches as 138 plus eight digits, while "16012345678" fails because 16 is
	    // not listed. Empty or null input returns false without matching.
	    String telRegex = "^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";
		return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
	}
	
	private void reg(){
	    try {
            // The parameters travel as a separate form-encoded string. The recommend field is sent
            // as username, and the user name as mlogin.
            new XMDownloadManage(this,"http://api.example/member/post/?", "mobile="+phone+"&password="+URLEncoder.encode(password,"utf-8")+"&code="+URLEncoder.encode(verification,"utf-8")+"&username="+URLEncoder.encode(recommend,"utf-8")+"&mlogin="+URLEncoder.encode(username,"utf-8")) {
                @Override
                public void pullText(String resultString) {
                    // A true result from jiexi counts as success, and the typed password is then
                    // kept in userInfo.
                    if(XMAPPData.userInfo.jiexi(resultString)){
                        XMAPPData.userInfo.setPassword(password);
                        Intent intent = new Intent(RegActivity.this, HomeActivity.class);
                        startActivity(intent);
                        Toast.makeText(RegActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            // A null reply becomes "", which JSONObject rejects. That case and a
                            // reply without errorcode both end in the generic failure toast;
                            // otherwise the server's errorcode text is shown.
                            JSONObject obj = new JSONObject(resultString == null ? "" : resultString);
                            String errorcode = obj.getString("errorcode");
                            Toast.makeText(RegActivity.this, errorcode, Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            Toast.makeText(RegActivity.this, "注册失败", Toast.LENGTH_LONG).show();
                        }
                        
                    }
                }

                @Override
                public void pullBitmap(Bitmap bitmap, int index) {

                }
            };
        } catch (UnsupportedEncodingException e1) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            e1.printStackTrace();
        }
	}
	
	public void get_verification(View v){
	    phone = ((EditText) findViewById(R.id.input_phone)).getText().toString();
	    boolean is_yz = sendVerification(phone);
	    // When sendVerification returns false, the button keeps its state and no countdown starts.
	    if(!is_yz) return;
	    
	    // get_btn must be assigned before time.start(), because onTick and onFinish dereference
	    // it.
	    get_btn=(Button) v;
	    get_btn.setEnabled(false);
	    get_btn.setText("获取验证码(60s)");
	    get_btn.setBackgroundColor(Color.rgb(60, 60, 60));
	    
	    time.start();
	}
	
	class TimeCount extends CountDownTimer {       
          
        public TimeCount(long millisInFuture, long countDownInterval) {     
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔    
        }    
        @Override    
        public void onFinish() {//计时完毕时触发 
        	get_btn.setEnabled(true);
        	get_btn.setText("获取验证码");
        	// On finish the button is re-enabled and its background is reset to the header colour.
        	get_btn.setBackgroundResource(R.color.page_head_bg_color);
        }    
        @Override    
        public void onTick(long millisUntilFinished){//计时过程显示    
        	// Integer division floors the remaining time; for example, 45500 ms shows
        	// "获取验证码(45s)".
        	get_btn.setText("获取验证码"+"("+millisUntilFinished /1000+"s)");
        }    
    }  
}
