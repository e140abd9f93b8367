/*
 * Lets a logged-in user post a titled text thread to the forum whose id came in the launching
 * intent. send calls postForumData, which checks title, content, login and forum id in that order,
 * then sends a URL-encoded query string; a JSON reply with "return" equal to "right" closes the
 * screen.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.tools.XMDownloadManage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SendForumActivity extends XMBaseActivity {
	private int forumid = 0;
	private EditText title = null;
	private EditText content = null;
	private int fid = 0;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing id gives -1, which postForumData refuses with the unclear-topic toast.
		forumid = getIntent().getExtras().getInt("id", -1);
		setContentView(R.layout.activity_sendforum);
		title = (EditText) findViewById(R.id.input_title);
		content = (EditText) findViewById(R.id.input_content);
		setTitleText("发帖");
		System.out.println("forumid = " + forumid);
	}

	/**
	 * Takes a View to match a click-handler signature; the view itself is not used.
	 */
	public void send(View view) {
		postForumData();
	}

	private void postForumData() {
		// No trim here, unlike the event form, so whitespace-only text passes these checks.
		if (title.getText().toString().length() <= 0) {
			Toast.makeText(this, "发表主题不能为空。", Toast.LENGTH_SHORT).show();
		} else if (content.getText().toString().length() <= 0) {
			Toast.makeText(this, "发表内容不能为空。", Toast.LENGTH_SHORT).show();
		} else if (!XMAPPData.userInfo.isLogin()) {
			Toast.makeText(this, "您尚未登录，请登录后在进行此操作。", Toast.LENGTH_SHORT).show();
		} else if (forumid <= 0) {
			Toast.makeText(this, "无法发表帖子，主题不明确", Toast.LENGTH_LONG)
					.show();
		} else {
			try {
				// Title and content are URL-encoded as UTF-8; forumid and memberid are appended as
				// plain numbers.
				String para = "forumid="
						+ forumid
						+ "&memberid="
						+ XMAPPData.userInfo.getUserId()
						+ "&title="
						+ URLEncoder.encode(title.getText().toString(), "utf-8")
						+ "&content="
						+ URLEncoder.encode(content.getText().toString(),
								"utf-8");

				new XMDownloadManage(SendForumActivity.this,
						 "http://api.sample.example/" + "/forum/post/?", para) {
					@Override
					public void pullText(String text) {
						System.out.println("text=" + text);
						try {
							// A null reply or a missing "return" key throws JSONException and
							// shows the failure toast; the form stays open.
							JSONObject json = new JSONObject(text == null ? "" : text);
							if (json.getString("return").equals("right")) {
								Toast.makeText(SendForumActivity.this, "发表成功",
										100).show();
								SendForumActivity.this.finish();
							} else {
								Toast.makeText(SendForumActivity.this, "发表失败",
										100).show();
							}
						} catch (JSONException e) {
							Toast.makeText(SendForumActivity.this, "发表失败",
									100).show();
							e.printStackTrace();
						}
					}

					@Override
					public void pullBitmap(Bitmap bit, int tag) {
					}
				};

			} catch (UnsupportedEncodingException e) {
				System.out.println("e" + e);
				e.printStackTrace();
			}
		}
	}
}
