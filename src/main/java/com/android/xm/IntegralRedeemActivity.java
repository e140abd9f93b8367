/*
 * Shows the gift catalogue and refreshes the cached point balance needed before a gift can be
 * exchanged. onCreate sets up the list with its adapter and empty view, shows a cancelable
 * progress dialog, and issues two downData requests: flag 1 for gifts and flag 2 for the balance.
 * getJsonData posts each reply to handler, which either reloads the gift list or stores the
 * balance in MyApp.userInfoModel. Tapping an affordable gift passes its name, jifen and g_id
 * through bundle to IntegralExchangeActivity, which reads those keys from its extras.
 */
package com.android.xm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.adapter.IntegralRedeemAdapter;
import com.android.model.RedeemModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralRedeemActivity extends BaseActivity{
	
	private IntegralRedeemAdapter adapter;
	/**
	 * The adapter receives this same instance, so handler clears and refills it rather than
	 * assigning a new list.
	 */
	private List<RedeemModel> listdata=new ArrayList<RedeemModel>();
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.activity_integeal_redeem);
		doImageViewRight.setVisibility(View.GONE);
		titleTextView.setText("积分商城");
		
		ListView redeem_lv=(ListView) findViewById(R.id.redeem_lv);
		TextView noData=(TextView)findViewById(R.id.noData);
		adapter=new IntegralRedeemAdapter(listdata, baseContext, myApp);
		redeem_lv.setAdapter(adapter);
		// noData is displayed whenever the catalogue is empty, such as before the first reply.
		redeem_lv.setEmptyView(noData);	
		redeem_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// An item is affordable when the balance is at least its points. For example, a
				// balance of 50 with a 60-point gift gives the toast, while a balance of 60 opens
				// the exchange form. The balance may be stale until the flag 2 reply is handled.
				if(MyApp.userInfoModel.getM_jifen()<Integer.parseInt(listdata.get(position).getG_integrals())){
					Toast.makeText(baseContext, "积分不足，请累计足够的积分在兑换！", Toast.LENGTH_SHORT).show();
				}else{
					bundle.putString("name", listdata.get(position).getG_name());
					bundle.putString("jifen", listdata.get(position).getG_integrals());
					bundle.putString("g_id", listdata.get(position).getG_id());
					jumpIntoOtherUI(IntegralExchangeActivity.class);
				}
			}
		});
		// The one dialog is shared by both requests; each handler branch dismisses it.
		progressDialog=ProgressDialog.show(baseContext, null, progressString, true);				
		progressDialog.setCancelable(true);
		String[] strings=new String[]{  
				"id",""+MyApp.userInfoModel.getUserId(),  		
		};    
		// Both calls here pass 3600 as the third argument (the second writes it as 60*60), where
		// the record screen passes -1.
		downData(1, "http://api.backend.example/gift/get", 3600, 1, strings);		
		String[] strings2=new String[]{  
				"m_id",""+MyApp.userInfoModel.getUserId(),  		
		};    
		downData(2, "http://api.backend.example/gift/memberintegral", 60*60, 1, strings2);
	}
	
	@Override
	public void getJsonData(String json, int flag) {
		Message msg=new Message();
		msg.obj=json;
		msg.what=flag;
		handler.sendMessage(msg);
	}
	
	/**
	 * Gson needs this token to recover the RedeemModel element type that generics erase at
	 * runtime.
	 */
	Type redeemType=new TypeToken<ArrayList<RedeemModel>>(){}.getType();
	Handler handler=new Handler(){
		@TargetApi(Build.VERSION_CODES.KITKAT)
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if(msg.what==1){
				if(progressDialog!=null)progressDialog.dismiss();
				if(msg.obj!=null&&!isEmpty(msg.obj.toString())){
					// Clearing before addAll means a second reply replaces the catalogue rather
					// than doubling it.
					listdata.clear();
					Gson gson=new Gson();
					List<RedeemModel> redeemModels = gson.fromJson(msg.obj.toString(), redeemType);
					listdata.addAll(redeemModels);					
					adapter.notifyDataSetChanged();
				}
			}else if(msg.what==2){//会员积分
				if(progressDialog!=null)progressDialog.dismiss();
				if(msg.obj!=null&&!isEmpty(msg.obj.toString())){
					try {
						JSONObject obj=new JSONObject(msg.obj.toString());
						// "return" carries the member's point total. It is stored globally so the
						// item click check here and on other screens can read it.
						int m_jifen=obj.getInt("return");
						MyApp.userInfoModel.setM_jifen(m_jifen);
					} catch (JSONException e) {
						// If parsing fails, the cached balance is left as it was.
						e.printStackTrace();
					}
				}
			}
		};
	};

	@Override
	public void popClick(int position) {
		
	}

}
