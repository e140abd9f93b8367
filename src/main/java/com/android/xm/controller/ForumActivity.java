/*
 * Shows a forum's thread list. onCreate reads the title, url and fid extras, binds a ListView to a
 * ForumAdapter over the shared listdata list, and adds action buttons based on title and fid. Each
 * onStart empties listdata and calls loadingData, whose XMDownloadManage callback parses the
 * fetched text into listdata via ForumData.jiexi and refreshes the adapter. Tapping a row opens
 * one of two detail screens chosen by the row's sortid. The favorite action sends fid, the user id
 * and the URL-encoded title, then reports the JSON "return" field in a toast.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.controller.adapter.ForumAdapter;
import com.android.xm.model.data.ForumData;
import com.android.xm.tools.XMDownloadManage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 栏目列表页面类
 */
public class ForumActivity extends XMBaseActivity {

	private ListView list_lv = null;
	private ArrayList<ForumData> listdata = null;
	private ForumAdapter adapter = null;
	private TextView tips_tv = null;
	private View tips_ly = null;
	private String url = "";
	private String title = "";
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum);
		// getExtras() is dereferenced directly, so the starting intent must carry extras, and
		// title must be non-null for the equals check below.
		title = getIntent().getExtras().getString("title");
		url = getIntent().getExtras().getString("url");
		// Defaults to -1 when no id extra is present, which keeps the post and favorite buttons
		// from being added.
		fid=getIntent().getExtras().getInt("id", -1);
		System.out.println("foruma----"+fid);
		setTitleText(title);
		tips_tv = (TextView) findViewById(R.id.forum_tips);
		tips_ly = (View)findViewById(R.id.forum_tips_layout);
		listdata = new ArrayList<ForumData>();
		list_lv = (ListView) findViewById(R.id.list_lv);
		list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Rows with sortid 6 go to ActiveDetailActivity with ActiveOrForum 0. All other
				// rows go to ForumDetailActivity with tid passed as a string and ActiveOrForum 1.
				if(listdata.get(position).getSortid()==6){
					Intent intent = new Intent(ForumActivity.this,ActiveDetailActivity.class);
					intent.putExtra("title", listdata.get(position).getTitle());
					intent.putExtra("time", listdata.get(position).getTime());
					intent.putExtra("cost", listdata.get(position).getCost());
					intent.putExtra("content", listdata.get(position).getContent());
					intent.putExtra("adds", listdata.get(position).getAdds());
					intent.putExtra("datetime", listdata.get(position).getTime());
					intent.putExtra("tid", listdata.get(position).getId());
					intent.putExtra("form", listdata.get(position).getFrom());
					intent.putExtra("id", fid);
					intent.putExtra("ActiveOrForum", 0);
					ForumActivity.this.startActivity(intent);
				}else{
					Intent intent = new Intent(ForumActivity.this,ForumDetailActivity.class);
					intent.putExtra("tid", listdata.get(position).getId()+"");
					intent.putExtra("title", listdata.get(position).getTitle());
					intent.putExtra("content", listdata.get(position).getContent());
					 intent.putExtra("time", listdata.get(position).getTime());
					 intent.putExtra("from", listdata.get(position).getFrom());
					 intent.putExtra("id", fid);
					intent.putExtra("ActiveOrForum", 1);

					ForumActivity.this.startActivity(intent);
				}
				
			}
		});
		// The adapter wraps the same listdata instance that loadingData fills, so
		// notifyDataSetChanged is enough to show new rows.
		adapter = new ForumAdapter(listdata, this);
		list_lv.setAdapter(adapter);
		// A title equal to this label gets the phone and points-redeem buttons. Any other title
		// gets the post and favorite buttons only when fid is positive.
		if(title.equals("活动")){
			addActionButton("电话咨询", 101);
			addActionButton("积分兑换", 6);
		}else{
		
		if(fid>0){
		addActionButton("发帖", 104);
		addActionButton("收藏", 5);
		}
		}
	}
	@Override
	protected void onStart() {
		super.onStart();

		// Clearing before the reload keeps rows from piling up each time the screen starts again.
		listdata.clear();
		loadingData(true);
		
	}

	@Override
	protected void onClickAction(int tag) {
		// Only tags 6 and 5 are handled here, and every tag, including these two, is still passed
		// on to the base class.
		switch (tag) {
		case 6:
			Intent intent = new Intent(this,IntegralRedeemActivity.class);
			intent.putExtra("url", "gift/get/?");
			intent.putExtra("type", "0");
			startActivity(intent);
			break;
		case 5:
			favorite();
			break;
		default:
			break;
		}
		super.onClickAction(tag);
	}
	private void loadingData(boolean updata){
		if(updata){
			// The request URL is the fixed host path with the url extra appended unchanged.
			new XMDownloadManage(ForumActivity.this, "http://api.example/dagongquan/"+url) {
				
				@Override
				public void pullText(String text) {
					// A null response leaves both the list and the tips view untouched.
					if(text != null){
						ForumData.jiexi(text,listdata,true);
						if(adapter == null){
							adapter = new ForumAdapter(listdata, ForumActivity.this);
							list_lv.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
						// With no rows, the tips text shows a no-data message; otherwise the whole
						// tips layout is hidden.
						if(listdata.size()==0){
							tips_tv.setText("暂无数据");
						}else{
							tips_ly.setVisibility(View.GONE);
						}
						
					}
				}
				
				@Override
				public void pullBitmap(Bitmap bit,int imagelen) {
					
				}
			};
		}
		
	}
	private void favorite(){
		// Without a login, a toast is shown and no request is made.
		if(!XMAPPData.userInfo.isLogin()){
			Toast.makeText(ForumActivity.this, "您尚未登录，请登录后在进行此操作。", Toast.LENGTH_SHORT).show();
			return ;
		}
		try {
			new XMDownloadManage(ForumActivity.this, "http://api.example/forum/favorite/?tid="+fid+"&uid="+XMAPPData.userInfo.getUserId()+"&title="+URLEncoder.encode(title, "utf-8")+"&type=fid") {

				@Override
				public void pullText(String text) {
					try {
						// Null text becomes an empty string, so the JSONObject constructor throws
						// JSONException, which is reported as a failure toast.
						JSONObject json = new JSONObject(text == null ? "" : text);
						String returnStr=json.getString("return");
						// Only a "return" value of "right" counts as success.
						if(returnStr!=null&&returnStr.equals("right")){
							Toast.makeText(ForumActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(ForumActivity.this, "收藏失败，或该职位已收藏。", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						Toast.makeText(ForumActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}

				@Override
				public void pullBitmap(Bitmap bit, int tag) {
					
				}
			};
		} catch (UnsupportedEncodingException e) {
			// The URL is built before the download object is created, so an encoding failure only
			// logs the trace and sends no request.
			e.printStackTrace();
		}
	}
	
}
