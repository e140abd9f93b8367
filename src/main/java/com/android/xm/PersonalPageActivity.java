/*
 * Shows another member's profile page. onCreate reads the member id, bbs and name from the
 * launching intent, falling back to saved state, then builds a profile header above a list and
 * requests the profile with request id 1. Replies arrive through getJsonData, which posts them to
 * the handler. Id 1 fills every profile field and sets isFriend; id 3 handles the add-friend
 * reply. The add_friend button checks isFriend: it opens the chat screen once a reply has marked
 * the member as a friend, and otherwise sends an add request.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adapter.ThemeAdapter;
import com.android.model.AddFriendModel;
import com.android.model.ThemeModel;
import com.android.util.UrlUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工友详情页
 */

public class PersonalPageActivity extends BaseActivity{

	/**
	 * These views live in the inflated header view, not the activity layout, so they are looked up
	 * through contentView.
	 */
	private TextView username, friend_sex, friend_brithday, friend_home, 
	friend_unit, friend_area, friend_hobby, friend_constellation, friend_qq,
	friend_email, user_tips, friend_wechat, friend_marry, add_friend;
	
	private TextView theme_list_text;//主题列表文字
	
	private ThemeAdapter adapter = null;
	private ArrayList<ThemeModel> listdata = new ArrayList<ThemeModel>();
	
	private ImageView iv;
	/**
	 * Set first from the intent, then replaced by m_id from the profile reply; it is sent as
	 * friend_id and passed on as fid.
	 */
	private String userid;
	/**
	 * Filled from m_mobile in the profile reply and passed to the chat screen.
	 */
	private String mobile;
	
	private String bbs;
	private String name;
	
	/**
	 * 是否已经是好友
	 */
	private boolean isFriend = false;
	
	/**
	 * Saves the three request keys, so a recreated activity can fall back to them when the intent
	 * gives "0".
	 */
	@Override
    protected void onSaveInstanceState(Bundle outState) {
		outState.putString("id", userid);
		outState.putString("bbs",bbs);
		outState.putString("name",name);
        super.onSaveInstanceState(outState);
    }
	
	/**
	 * Receives the raw reply and the request id given to downData or downHttpsData, and wraps both
	 * in a Message so handleMessage can branch on msg.what.
	 */
	@Override
	public void getJsonData(String data, int id) {
		Message msg = new Message();
		msg.obj = data;
		msg.what = id;
		handler.sendMessage(msg);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.listview);
		doImageViewRight.setVisibility(View.GONE);
		
		Intent intent = this.getIntent();
		if(intent != null){
			// Missing extras default to "0", which is the marker the following checks use to fall
			// back on saved state.
			userid = intent.getExtras().getString("id", "0");
			bbs = intent.getExtras().getString("bbs", "0");
			name = intent.getExtras().getString("name", "0");
		}
		// Saved state is used only for fields still at "0"; for example, an intent without "bbs"
		// plus a saved bbs of "5" ends with bbs "5".
		if("0".equals(userid) && savedInstanceState != null){
			userid = savedInstanceState.getString("id", "0");
		}
		if("0".equals(bbs) && savedInstanceState != null){
			bbs = savedInstanceState.getString("bbs", "0");
		}
		if("0".equals(name) && savedInstanceState != null){
			name = savedInstanceState.getString("name", "0");
		}
		titleTextView.setText("工友详情");
		
		ListView listView = (ListView) findViewById(R.id.listview);
		// The profile layout is inflated on its own and later added as the list header, so it
		// scrolls with the list.
		View contentView = inflater.inflate(R.layout.activity_personalpage, null);
		username = (TextView) contentView.findViewById(R.id.user_name);
		friend_sex = (TextView) contentView.findViewById(R.id.friend_sex);
		friend_brithday = (TextView) contentView.findViewById(R.id.friend_brithday);
		friend_home = (TextView) contentView.findViewById(R.id.friend_home);
		friend_unit = (TextView) contentView.findViewById(R.id.friend_unit);
		friend_area = (TextView) contentView.findViewById(R.id.friend_area);
		friend_hobby = (TextView) contentView.findViewById(R.id.friend_hobby);
		friend_constellation = (TextView) contentView.findViewById(R.id.friend_constellation);
		friend_qq = (TextView) contentView.findViewById(R.id.friend_qq);
		friend_email = (TextView) contentView.findViewById(R.id.friend_email);
		user_tips = (TextView) contentView.findViewById(R.id.user_tips);
		friend_wechat = (TextView) contentView.findViewById(R.id.friend_wechat);
		friend_marry = (TextView) contentView.findViewById(R.id.friend_marry);
		
		theme_list_text = (TextView)contentView.findViewById(R.id.theme_list_text);
		
		iv = (ImageView) contentView.findViewById(R.id.user_icon);
		
		add_friend = (TextView) contentView.findViewById(R.id.add_friend);		
		
		
		add_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isFriend stays false until a profile or add reply sets it, so a tap before the
				// profile loads always sends an add request.
				if(isFriend){
					bundle.putString("fid", userid);
					// The chat title is the member name currently shown in the header.
					bundle.putString("title", username.getText().toString());
					bundle.putString("mobile", mobile);
					jumpIntoOtherUI(FriendMessage.class);
				}else{
					progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
					progressDialog.setCancelable(true);
					String[] strings = new String[]{"friend_id", userid};
					// Request id 3 routes the reply to the add-friend branch of the handler.
					downHttpsData(3, -1, "member-friend-add", 3, strings);
				}

			}
		});	

		listView.addHeaderView(contentView);
		
		adapter = new ThemeAdapter(baseContext, listdata);
		listView.setAdapter(adapter);

		// current_id stays "0" unless a user is logged in; a logged-in user with id 42 sends "42".
		String currend_id = "0";
		if(MyApp.userInfoModel != null && MyApp.userInfoModel.isLogin()){
			currend_id  = "" + MyApp.userInfoModel.getUserId();
		}
		progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
		progressDialog.setCancelable(true);
		// Alternating key/value pairs: m_id, bbs, name, current_id.
		String[] strings = new String[]{"m_id", userid, "bbs", bbs, "name", name, "current_id", currend_id};
		// Request id 1 routes the reply to the profile branch of the handler.
		downData(1, UrlUtils.getPersonalPage(), 300, 1, strings);
	}

	Handler handler = new Handler() {
		@Override
		@TargetApi(Build.VERSION_CODES.KITKAT)
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// The dialog is dismissed before parsing, so it closes even if the JSON is bad.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (msg.obj != null) {
					try {
						// Any missing key throws JSONException, which stops filling at that point
						// and leaves the remaining views as they were.
						JSONObject obj = new JSONObject(msg.obj.toString());
						// userid is replaced by the server's m_id, so later friend requests and
						// chats use that value.
						userid = obj.getString("m_id");
						username.setText(obj.getString("m_login"));
						mobile = obj.getString("m_mobile");
						// m_sex "1" gives 男, "2" gives 女, and anything else gives 未知.
						String sex = "性        别：";
						if("1".equals(obj.getString("m_sex"))){
							sex = sex + "男";
						}else if("2".equals(obj.getString("m_sex"))){
							sex = sex + "女";
						}else {
							sex = sex + "未知";
						}
						friend_sex.setText(sex);
						// "0000-00-00" is treated as no birthday, the same as an empty string.
						if(!isEmpty(obj.getString("m_birth")) && !"0000-00-00".equals(obj.getString("m_birth"))){
							friend_brithday.setText("生        日：" + obj.getString("m_birth"));
						}else{
							friend_brithday.setText("生        日：无");
						}
						
						// The literal "null" check covers JSON null, which getString returns as
						// the text "null".
						if(!isEmpty(obj.getString("m_hukou")) && !"null".equals(obj.getString("m_hukou"))){
							friend_home.setText("家        乡：" + obj.getString("m_hukou"));
						}else{
							friend_home.setText("家        乡：无");
						}
						
						// get(...).toString() also accepts non-string values such as numbers; a
						// JSON null becomes "null" here too.
						String marriage = obj.get("m_marriage").toString();
						if(!isEmpty(marriage) && !"null".equals(marriage)){
							friend_marry.setText("婚姻状况：" + marriage);
						}else{
							friend_marry.setText("婚姻状况：无");
						}
						
						if(!isEmpty(obj.getString("m_chat")) && !"null".equals(obj.getString("m_chat"))){
							friend_qq.setText("QQ：" + obj.getString("m_chat"));
						}else{
							friend_qq.setText("QQ：无");
						}
						
						if(!isEmpty(obj.getString("m_email")) && !"null".equals(obj.getString("m_email"))){
							friend_email.setText("邮箱：" + obj.getString("m_email"));
						}else{
							friend_email.setText("邮箱：无");
						}
						
						if(!isEmpty(obj.getString("m_weixin")) && !"null".equals(obj.getString("m_weixin"))){
							friend_wechat.setText("微信：" + obj.getString("m_weixin"));
						}else{
							friend_wechat.setText("微信：无");
						}
						
						if(!isEmpty(obj.getString("m_company")) && !"null".equals(obj.getString("m_company"))){
							friend_unit.setText("所在单位：" + obj.getString("m_company"));
						}else{
							friend_unit.setText("所在单位：无");
						}
						
						if(!isEmpty(obj.getString("m_seat")) && !"null".equals(obj.getString("m_seat"))){
							friend_area.setText("所在地区：" + obj.getString("m_seat"));
						}else{
							friend_area.setText("所在地区：无");
						}
						
						if(!isEmpty(obj.getString("m_interest")) && !"null".equals(obj.getString("m_interest"))){
							friend_hobby.setText("兴趣爱好：" + obj.getString("m_interest"));
						}else{
							friend_hobby.setText("兴趣爱好：无");
						}
						
						
						if(!isEmpty(obj.getString("m_constellation")) && !"null".equals(obj.getString("m_constellation"))){
							friend_constellation.setText("星        座：" + obj.getString("m_constellation"));
						}else{
							friend_constellation.setText("星        座：无");
						}
						
						String m_signature = obj.getString("m_signature");
						if(!isEmpty(m_signature) && !m_signature.equals("null")){
							user_tips.setText("个性签名：" + m_signature);
						}else{
							user_tips.setText("个性签名：此人很懒，什么也不肯留下");
						}
						
						// The logo path is appended to a fixed base address. Picasso resizes the
						// image to space_100, applies the rounded transform and falls back to the
						// default image on error.
						if(!isEmpty(obj.getString("m_logo"))){
							Transformation transformation = new RoundedTransformationBuilder()
							.cornerRadiusDp(100).oval(false).build();
							Picasso.with(baseContext).load("http://api.app.example/" + obj.getString("m_logo"))
							.error(R.mipmap.userimage_default).resizeDimen(R.dimen.space_100, R.dimen.space_100).transform(transformation).into(iv);
						}else{
							iv.setImageResource(R.mipmap.userimage_default);
						}
						
						// is_current_friend 0 means not a friend; any other number marks a friend
						// and switches the button to messaging.
						if(obj.getInt("is_current_friend") == 0){
							isFriend = false;
							add_friend.setText("添加好友");
						}else{
							isFriend = true;
							add_friend.setText("消  息");
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if(msg.what == 3){
				// Add-friend reply.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}	
				String response = msg.obj.toString();
				if(!isEmpty(response)){
					Gson gson = new Gson();
					AddFriendModel addFriendModel = gson.fromJson(msg.obj.toString(), AddFriendModel.class);
					// The response code is read only when result is "success"; otherwise the
					// server's error text is shown.
					if("success".equals(addFriendModel.getResult())){
						
						// Codes: 0 failed, 1 added, 2 already friends, 3 limit reached without
						// enough points, 4 the 100-friend cap. Any other code shows nothing.
						switch (Integer.parseInt(addFriendModel.getResponse())) {
						case 0:
							toast("添加失败！");
							break;
						case 1:
							toast("添加成功！");
							// Only code 1 sets the shared MyApp.addFriendFlag and switches the
							// button to messaging.
							MyApp.addFriendFlag = true;
							isFriend = true;
							add_friend.setText("消  息");
							break;
						case 2:
							toast("已经是好友！");
							break;
						case 3:
							toast("已达添加上限，并且没有足够积分继续添加！");
							break;
						case 4:
							toast("已达到最多100名好友上限，不能继续添加！");
							break;

						default:
							break;
						}
					}else{
						toast(addFriendModel.getError());
					}
				}			
			}		
		};
	};

	/**
	 * This screen has no popup actions.
	 */
	@Override
	public void popClick(int id) {

	}

}
