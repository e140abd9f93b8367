/*
 * Shows the chosen gift's name and point cost, prefills a recipient form from the logged-in user's
 * profile, and submits the exchange request. The gift fields come from the Intent extras first;
 * any that are empty fall back to the values saved in onSaveInstanceState. send checks the form
 * and calls downData with flag 1. getJsonData then posts the reply to handler, which closes the
 * screen on a "right" result and otherwise toasts the returned text.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.util.CommonTools;
import com.android.util.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralExchangeActivity extends BaseActivity{
	
	private EditText nameEditText,phoneEditText;
	
	/**
	 * These defaults are replaced by the extras whenever an Intent is present, so they mostly
	 * matter for the saved-state fallback checks.
	 */
	private String g_id="0",need_jifen="0",name="";
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The keys here must match the ones read back in onCreate. Without this, a recreated
		// activity whose extras are empty would lose the gift being exchanged.
		outState.putString("name", name);
		outState.putString("jifen", need_jifen);
		outState.putString("g_id", g_id);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.activity_exchange);
		doImageViewRight.setVisibility(View.GONE);
		titleTextView.setText("礼品兑换");
		Intent intent=getIntent();
		if(intent!=null){
			name=intent.getExtras().getString("name");
			need_jifen=intent.getExtras().getString("jifen");
			g_id=intent.getExtras().getString("g_id");
		}
		// Each fallback runs only when its extra came back empty and there is a saved bundle, so
		// the Intent value wins when both exist.
		if(isEmpty(name)&&savedInstanceState!=null){
			name=savedInstanceState.getString("name", "");
		}
		if(isEmpty(need_jifen)&&savedInstanceState!=null){
			need_jifen=savedInstanceState.getString("jifen", "");
		}
		if(isEmpty(g_id)&&savedInstanceState!=null){
			g_id=savedInstanceState.getString("g_id", "");
		}
		TextView name_tv=(TextView)findViewById(R.id.exchange_name);
		TextView jifen_tv=(TextView)findViewById(R.id.exchange_jifen);
		nameEditText=(EditText)findViewById(R.id.input_name);
		phoneEditText=(EditText)findViewById(R.id.input_phone);
		// The form is prefilled only when the profile has a value, so an empty profile leaves the
		// field blank for the user to type in.
		if(!isEmpty(MyApp.userInfoModel.getUserName())){
			nameEditText.setText(MyApp.userInfoModel.getUserName());
		}
		if(!isEmpty(MyApp.userInfoModel.getPhone())){
			phoneEditText.setText(MyApp.userInfoModel.getPhone());
		}
		name_tv.setText(name);
		jifen_tv.setText("需要积分: "+need_jifen);
	}
	
	@Override
	public void getJsonData(String json, int flag) {
		// Wraps the reply so handler can process it: what carries the request flag and obj carries
		// the raw JSON text.
		Message msg=new Message();
		msg.obj=json;
		msg.what=flag;
		handler.sendMessage(msg);
	}
	
	Handler handler=new Handler(){
		@TargetApi(19)
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Only flag 1, the one send uses, is handled; other flags are ignored. A null or empty
			// reply still dismisses the dialog but shows no toast.
			if(msg.what==1){
				if(progressDialog!=null)progressDialog.dismiss();
				if(msg.obj!=null&&!isEmpty(msg.obj.toString())){
					try{
						JSONObject obj=new JSONObject(msg.obj.toString());
						// "right" means success. Any other value is the server's own message and
						// is shown as is. Malformed JSON or a missing "return" key falls into the
						// generic error toast.
						if(obj.getString("return").equals("right")){
							toast("兑换成功！");
							finish();
						}else{
							toast(obj.getString("return"));
						}
					}catch(JSONException e){
						toast("数据异常，请稍后再试！");
					}
				}
			}
		};
	};

	@Override
	public void popClick(int position) {
		
	}
	
	public void send(View view){
		// This local name hides the gift-name field; the field is not used in this method.
		String name=nameEditText.getText().toString();
		String phone=phoneEditText.getText().toString();
		String adds=((EditText)findViewById(R.id.input_adds)).getText().toString();
		// The checks run in order: name, phone and address emptiness, then phone format. Only the
		// first failure is toasted, and nothing is sent.
		if(name.length()<=0){
			toast("姓名不能为空，请输入！");
		}else if(phone.length()<=0){
			toast("手机号码不能为空，请输入！");
		}else if(adds.length()<=0){
			toast("收货地址不能为空，请输入！");
		}else if(!CommonTools.isMobileNum(phone)){
			toast("手机号码格式不正确！");
		}else{
			// The array holds alternating keys and values, e.g. "m_id" followed by the user id,
			// then "g_id" followed by the gift id.
			String[] strings=new String[]{
					"m_id","" + MyApp.userInfoModel.getUserId(),
					"g_id",""+g_id,
					"m_name",name,
					"m_moblie",phone,
					"m_seat",adds,
			};
			downData(1, UrlUtils.getExchange(), -1, 1, strings);
		}
	}
	
}
