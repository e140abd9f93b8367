/*
 * Shows one user's profile and their threads, selected by the "id" extra. onCreate starts two
 * independent requests whose responses may arrive in either order. The profile request fills the
 * text fields and then fetches the avatar through the same downloader. The threads request is
 * parsed by ThemeData.jiexi into listdata, and each row is rendered tagged with its list index.
 * Clicking a row opens ForumDetailActivity for that thread.
 */
package com.android.xm.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.base.XMBaseActivity;
import com.android.adapter.ThemeAdapter;
import com.android.xm.model.data.ThemeData;
import com.android.xm.tools.XMDownloadManage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendDetailActivity extends XMBaseActivity {

	private XMDownloadManage download = null;
	/**
	 * Read from the "id" extra, which is 0 when absent, and sent as m_id in both requests.
	 */
	private int userid = 0;
	private LinearLayout theme_layout = null;
	private ThemeAdapter adapter = null;
	/**
	 * Parsed thread list; the row tags are indices into it, which the click listener reads back.
	 */
	private ArrayList<ThemeData> listdata = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frienddetail);
		theme_layout = (LinearLayout) findViewById(R.id.theme_layout);
		userid = getIntent().getExtras().getInt("id");
		setTitleText("工友详情");
		listdata = new ArrayList<ThemeData>();
		loadingData();
		loadingThemeData();
	}

	private void loadingData() {
		// Kept in a field so pullText can request the avatar through the same instance and receive
		// it in pullBitmap.
		download = new XMDownloadManage(this, "http://api.example/people/get/?"
				+ "m_id=" + userid, true) {

			@Override
			public void pullText(String json) {
				try {
					// A null response becomes "", which throws and leaves every field unchanged. A
					// missing key throws at that getString, so the fields after it stay unfilled.
					JSONObject jo = new JSONObject(json == null ? "" : json);
					System.out.println("friend = " + jo.toString());
					TextView username = (TextView) findViewById(R.id.user_name);
					username.setText(jo.getString("m_login"));
					TextView firend_name = (TextView) findViewById(R.id.firend_name);
					firend_name.setText(jo.getString("m_name"));
					TextView firend_brithday = (TextView) findViewById(R.id.firend_brithday);
					firend_brithday.setText(jo.getString("m_birth"));
					TextView firend_home = (TextView) findViewById(R.id.firend_home);
					firend_home.setText(jo.getString("m_seat"));
					TextView firend_work_info = (TextView) findViewById(R.id.firend_work_info);
					firend_work_info.setText(jo.getString("m_qzstate"));
					TextView firend_qq = (TextView) findViewById(R.id.firend_qq);
					firend_qq.setText(jo.getString("m_qqshow"));
					TextView firend_email = (TextView) findViewById(R.id.firend_email);
					firend_email.setText(jo.getString("m_email"));
					TextView user_tips = (TextView) findViewById(R.id.user_tips);
					String m_signature = jo.getString("m_signature");
					// org.json's getString returns the text "null" for a JSON null, so that
					// literal falls back to the default signature.
					if (null != m_signature && !(m_signature.equals("null")))
						user_tips.setText(m_signature);
					else
						user_tips.setText("此人很懒，什么也不肯留下。");
					// The avatar URL is the base address plus m_logo; pullBitmap ignores the tag.
					download.getBitmap(
							"http://api.example/" + jo.getString("m_logo"), 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				ImageView iv = (ImageView) findViewById(R.id.user_icon);
				// A null bitmap leaves the current icon in place.
				if (null != bit) {
					iv.setImageBitmap(bit);
				}
			}
		};
	}

	private void loadingThemeData() {

		new XMDownloadManage(this, "http://api.example/people/get_zhuti/?" + "m_id=" + userid) {

			@Override
			public void pullText(String json) {
				ThemeData.jiexi(json, listdata);
				RelativeLayout rl = (RelativeLayout) findViewById(R.id.titles_layout);
				// With no threads the header row is hidden and no rows are built.
				if (listdata.size() > 0) {
					rl.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, 2);
					// Old rows are removed before the list is rendered again.
					theme_layout.removeAllViews();
					for (int i = 0; i < listdata.size(); i++) {
						View view = LayoutInflater.from(
								FriendDetailActivity.this).inflate(
								R.layout.theme_view, null);
						TextView theme_tv = (TextView) view
								.findViewById(R.id.theme_title);
						theme_tv.setText(listdata.get(i).getTitle());
						TextView theme_time = (TextView) view
								.findViewById(R.id.theme_time);
						theme_time.setText(listdata.get(i).getDate());
						// The index tag lets onClick find the entry in listdata.
						view.setTag(i);
						view.setOnClickListener(onClick);
						View lview = new View(FriendDetailActivity.this);
						lview.setBackgroundResource(R.color.home_bottom_line_color);
						theme_layout.addView(view);
						theme_layout.addView(lview, lp);
					}
				} else {
					rl.setVisibility(View.GONE);
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {

			}
		};
	}

	/**
	 * Passes the entry's link as the "tid" extra, plus title and date. Content and source are
	 * empty, so ForumDetailActivity shows them blank until its own load fills them in.
	 */
	private View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			int tag = (Integer) arg0.getTag();
			Intent intent = new Intent(FriendDetailActivity.this,
					ForumDetailActivity.class);
			intent.putExtra("tid", listdata.get(tag).getLink() + "");
			intent.putExtra("title", listdata.get(tag).getTitle());
			intent.putExtra("content", "");
			intent.putExtra("time", listdata.get(tag).getDate());
			intent.putExtra("from", "");
			startActivity(intent);
		}
	};
}
