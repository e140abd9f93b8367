/*
 * A popup that sends the text in its input field as a reply to a forum thread. On success it
 * refreshes the hosting detail screen and closes. The constructor wires the reply button found in
 * the supplied content view. A click runs reply(), which checks the input and the login state,
 * then builds a request whose overridden pullText reads the server's JSON answer. Everything the
 * request needs is kept in fields set at construction.
 */
package com.android.xm.controller.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.controller.ActiveDetailActivity;
import com.android.xm.controller.ForumDetailActivity;
import com.android.xm.tools.XMDownloadManage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyDialog extends PopupWindow {
	
	private int forumid=0;
	private String  threadid="";
	private View view=null;
	private Context  mContext=null;
	private EditText editText=null;

	@SuppressWarnings("deprecation")
	public ReplyDialog(Context mContext,View contentView, int width, int height,boolean focusable,int forumid,String threadid) {
		super(contentView, width, height,focusable);
		this.mContext=mContext;
		this.view=contentView;
		this.forumid=forumid;
		this.threadid=threadid;
		
		Button reply=(Button) view.findViewById(R.id.reply);
		editText=(EditText) view.findViewById(R.id.input);
		reply.setOnClickListener(onClick);
	}
	private View.OnClickListener onClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			reply();
		}
	};
	private void reply() {
		// Only completely empty text is rejected; text made only of spaces still passes.
		if(editText.getText().toString().length()<=0){
			Toast.makeText(mContext, " 回复内容不能为空。", Toast.LENGTH_SHORT).show();
			return ;
		}
		if(!XMAPPData.userInfo.isLogin()){
			Toast.makeText(mContext, "您尚未登录，请登录后在进行此操作。", Toast.LENGTH_SHORT).show();
			return ;
		}
		// Non-positive ids are sent as -1; for example, 0 becomes -1. The field itself is
		// overwritten, so later replies from this popup also send -1.
		if(forumid<=0){
			forumid=-1;
		}
		try {
			new XMDownloadManage(mContext,"http://api.jobs.example//forum/post/?",
					"forumid="+forumid+"&memberid="+XMAPPData.userInfo.getUserId()+"&content="+URLEncoder.encode(editText.getText().toString(),"utf-8")+"&threadid="+threadid) {
				@Override
				public void pullText(String text) {
					try {
						// A null response becomes "", which makes the JSONObject constructor
						// throw, so it ends in the failure toast below.
						JSONObject jsonobj = new JSONObject(text == null ? "" : text);
						// Success means the "return" field equals "right". A missing field throws
						// JSONException and is also reported as a failure.
						if(jsonobj.getString("return").equals("right")){
							Toast.makeText(mContext, "回复成功", 100).show();
							
							// Only these two activity types are refreshed. For any other context
							// the popup just closes.
							if(mContext instanceof ForumDetailActivity){
								ForumDetailActivity forumdetail = (ForumDetailActivity)mContext;
								if(forumdetail!=null){
									forumdetail.updata();
								}
							}else if(mContext instanceof ActiveDetailActivity){
								ActiveDetailActivity forumdetail = (ActiveDetailActivity)mContext;
								if(forumdetail!=null){
									forumdetail.updata();
								}
							}
							ReplyDialog.this.dismiss();
						}else{
							Toast.makeText(mContext, "回复失败", 100).show();
						}
					} catch (JSONException e) {
						Toast.makeText(mContext, "回复失败", 100).show();
						e.printStackTrace();
					}
				}

				@Override
				public void pullBitmap(Bitmap bit, int tags) {
					
				}
			};
		} catch (UnsupportedEncodingException e) {
			// An encoding failure is only logged, and no request is sent.
			System.out.println("e"+e);
			e.printStackTrace();
		}
	}
	
}
