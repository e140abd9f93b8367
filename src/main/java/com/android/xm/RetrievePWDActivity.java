/*
 * Resets a forgotten password in two steps that share one click listener. The code button sends
 * the phone number to the verification URL with flag 1; the handler starts a 60-second countdown
 * on that button once the server returns "right". The submit button validates password,
 * confirmation, phone and code, then sends mobile, password and code with flag 2; a "right" return
 * shows success and closes the screen, and anything else is shown as a toast. Replies go through
 * getJsonData to the handler, which picks the step by the message's what value.
 */
package com.android.xm;

import android.annotation.SuppressLint;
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

/**
 * 找回密码类
 */
public class RetrievePWDActivity extends BaseActivity{

    private TextView getcode_text;// 获取验证码
    private TextView submit_text;// 提交

    private EditText input_pass = null;// 新密码输入
    private EditText input_a_pass = null;// 确认新密码输入
    private EditText input_phone = null;// 手机号码输入
    private EditText input_code = null;// 验证码输入
    /**
     * Replaced on each code request that is not blocked by the countdown check, and started only
     * after the server confirms sending.
     */
    private TimeCount timeCount;

    @Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.activity_retrieve_pwd);
		titleTextView.setText("找回密码");
		doImageViewRight.setVisibility(View.GONE);
		// 新密码
		input_pass = (EditText) findViewById(R.id.input_password);
		// 电话号码
		input_phone = (EditText) findViewById(R.id.input_phone);
		// 验证码
		input_code = (EditText) findViewById(R.id.input_code);
		// 确认密码
		input_a_pass = (EditText) findViewById(R.id.input_a_password);
		// 获取验证码
		getcode_text = (TextView)findViewById(R.id.getcode_text);
		// 提交
		submit_text = (TextView)findViewById(R.id.submit_text);

		// 设置onClick
		submit_text.setOnClickListener(onClickListener);
		getcode_text.setOnClickListener(onClickListener);
	}

	/**
	 * 按钮点击
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read for both buttons because each needs the phone number; the value is not trimmed.
            String phone = input_phone.getText().toString();

            if(v == submit_text){
                String password = input_pass.getText().toString();
                String apassword = input_a_pass.getText().toString();
                String code = input_code.getText().toString();

                // Checks run in order: new password, confirmation, phone, code, phone format, then
                // match; only the first failure is shown.
                if(password.length() <=0){
                    toast("新密码不能为空");
                }else if(apassword.length() <=0){
                    toast("确认新密码不能为空");
                }else if(phone.length() <=0){
                    toast("手机号码不能为空");
                }else if(code.length() <=0){
                    toast("验证码不能为空");
                }else if(!CommonTools.isMobileNum(phone)){
                    toast("手机号码格式不正确");
                }else if(!password.equals(apassword)){
                    toast("两次密码不一致");
                }else{// 配置数据
                    progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                    progressDialog.setCancelable(true);
                    String[] strings = {"mobile",phone,"password",password,"code",code};
                    downData(2, UrlUtils.getRetrievePWD(), -1 , 0, strings);
                }
            }else if(v == getcode_text){
                // A label containing "秒" is treated as a countdown in progress, which blocks a new
                // request.
                if(getcode_text.getText().toString().contains("秒")){// 验证码是否发送
                    toast("验证码已发送！");
                }else{// 获取验证码
                    // 60000 ms total with 1000 ms ticks, updating getcode_text; it is built before
                    // the phone checks, so an invalid phone still replaces the previous instance.
                    timeCount = new TimeCount(60000, 1000, getcode_text);// 设置时间
                    if (isEmpty(phone)) {
                        toast("请输入注册手机号！");
                    }else if(!CommonTools.isMobileNum(phone)){
						toast("手机号格式不对！");
					} else {
                        progressDialog = ProgressDialog.show(baseContext, null,
                                progressString, true);
                        progressDialog.setCancelable(true);
                        String[] strings = { "mobile", phone };
                        // Flag 1 routes the reply to the verification branch of the handler.
                        downData(1, UrlUtils.getVerification(), -1 , 1, strings);
                    }
                }
            }

        }
    };


	/**
	 * 网络连接，数据接收
	 */
	Handler handler = new Handler() {
		@TargetApi(19)
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1){
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
				try {
                    if (msg.obj != null) {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        // A missing "return" key throws and lands in the catch below; a value
                        // other than "right" produces no message and no countdown.
                        if(json.get("return").equals("right")){// 获取验证码成功
                            timeCount.start();
                            toast("验证码获取成功，请查收！");
                        }
                    }
                } catch (Exception e) {
					// Any parse failure in the verification step shows this message.
					toast("修改失败,数据错误！");
                }
			}else if(msg.what == 2){
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    // Flag 2 reply: "right" ends the flow; any other return value is shown to the
                    // user as it stands.
                    if(json.getString("return").equals("right")){// 密码重置成功
                        toast("密码重置成功，请登入！");
                        RetrievePWDActivity.this.finish();
                    }else{
                        toast(json.getString("return"));
                    }
                } catch (JSONException e) {
                    // Only JSON parsing errors are caught here.
                    toast("密码重置失败，请重试！");
                }

			}
		}
	};

	@Override
	public void getJsonData(String json, int flag) {// 返回信息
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
    public void popClick(int v) {

    }
}
