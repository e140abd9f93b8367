/*
 * Shows one activity and its replies, and lets the user favorite it or post a reply. onCreate
 * first fills the views from the Intent extras, then loadActive requests the whole thread. In the
 * response, entry 0 of listdata is the activity, which setData redraws, and entries from 1 on are
 * replies, which createRelyView builds. Images for both are requested through the download field,
 * and pullBitmap routes each bitmap by its tag: 0 for the activity, otherwise the reply's index. A
 * successful reply sets send, clears listdata and reloads, and the next response scrolls to the
 * bottom.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.controller.dialog.ReplyDialog;
import com.android.xm.model.data.ActiveData;
import com.android.xm.tools.XMDownloadManage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveDetailActivity extends XMBaseActivity {

	/**
	 * Thread id taken from the Intent; it goes into the load, favorite, share and reply requests
	 * and is passed to the reply dialog.
	 */
	private int tid = 0;

	private String t_title = "";

	private ArrayList<ActiveData> listdata = null;

	/**
	 * Set only after a successful reply; the next loaded response scrolls to the bottom and clears
	 * it again.
	 */
	private boolean send = false;

	ReplyDialog dialog = null;

	/**
	 * Replaced on each loadActive; setData and createRelyView request images through it, so their
	 * bitmaps come back to the pullBitmap of the latest load.
	 */
	private XMDownloadManage download = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_detail);

		TextView title = (TextView) findViewById(R.id.title);
		TextView time = (TextView) findViewById(R.id.time); // 时间
		TextView cost = (TextView) findViewById(R.id.cost); // 费用
		TextView content = (TextView) findViewById(R.id.content);
		TextView adds = (TextView) findViewById(R.id.adds); // 地址
		TextView datetime = (TextView) findViewById(R.id.datetime); // 发帖的时间
		TextView author = (TextView) findViewById(R.id.author);

		t_title = getIntent().getExtras().getString("title");
		String t_time = getIntent().getExtras().getString("time");
		String t_cost = getIntent().getExtras().getString("cost");
		String t_content = getIntent().getExtras().getString("content");
		String t_adds = getIntent().getExtras().getString("adds");
		String t_datetime = getIntent().getExtras().getString("datetime");
		String t_author = getIntent().getExtras().getString("author");
		String t_form = getIntent().getExtras().getString("form");
		// fid falls back to -1 when no "id" extra is present; once the thread loads, it is
		// replaced by the first entry's fid, which reply sends as forumid.
		fid = getIntent().getExtras().getInt("id", -1);
		ActiveOrForum = getIntent().getExtras().getInt("ActiveOrForum");

		listdata = new ArrayList<ActiveData>();
		title.setText(t_title); // 文章题目

		// A field is shown only when it is non-empty and not the literal text "null"; otherwise
		// its view is GONE. For example, a cost of "" or "null" hides the cost line entirely.
		if (t_time.length() > 0 && !t_time.equals("null")) {
			time.setVisibility(View.VISIBLE);
			time.setText("活动时间：" + t_time);
		} else {
			time.setVisibility(View.GONE);
		}

		if (t_cost.length() > 0 && !t_cost.equals("null")) {
			cost.setVisibility(View.VISIBLE);
			cost.setText("活动费用：" + t_cost); // 活动费用
		} else {
			cost.setVisibility(View.GONE);
		}

		content.setText(t_content); // 文章内容

		if (t_adds.length() > 0 && !t_adds.equals("null")) {
			adds.setVisibility(View.VISIBLE);
			adds.setText("活动地址：" + t_adds); // 活动地址
		} else {
			adds.setVisibility(View.GONE);
		}

		datetime.setText("发表于：" + t_datetime); // 发布时间

		tid = getIntent().getExtras().getInt("tid");
		author.setVisibility(View.VISIBLE);
		author.setText("发起人：" + t_author); // 作者
		setTitleText("活动");

		loadActive(tid);

		addActionButton("分享", 103);
		addActionButton("发帖", 104);
		addActionButton("回复", 5);
		addActionButton("收藏", 4);

		setShareContent(t_title, "来自示例应用", "http://web.share.example/activeshow.php?tid=" + tid);
		configPlatforms();
	}

	/**
	 * 用加载到的活动数据填充界面
	 */
	private void setData(ActiveData ad) {

		// Repeats the display logic of onCreate with the freshly loaded entry, so the values first
		// set from the extras are overwritten by server data.
		TextView title = (TextView) findViewById(R.id.title);
		TextView time = (TextView) findViewById(R.id.time); // 时间
		TextView cost = (TextView) findViewById(R.id.cost); // 费用
		TextView content = (TextView) findViewById(R.id.content);
		TextView adds = (TextView) findViewById(R.id.adds); // 地址
		TextView datetime = (TextView) findViewById(R.id.datetime); // 发帖的时间
		TextView author = (TextView) findViewById(R.id.author);

		t_title = ad.getSubject();
		String t_time = ad.getTime();
		String t_cost = ad.getCost();
		String t_content = ad.getContent();
		String t_adds = ad.getAdds();
		String t_datetime = ad.getDatetime();
		String t_author = ad.getAuthor();
		String t_form = ad.getForum();

		title.setText(t_title);

		if (t_time.length() > 0 && !t_time.equals("null")) {
			time.setVisibility(View.VISIBLE);
			time.setText("活动时间：" + t_time);
		} else {
			time.setVisibility(View.GONE);
		}

		if (t_cost.length() > 0 && !t_cost.equals("null")) {
			cost.setVisibility(View.VISIBLE);
			cost.setText("活动费用：" + t_cost); // 活动费用
		} else {
			cost.setVisibility(View.GONE);
		}

		content.setText(t_content);

		if (t_adds.length() > 0 && !t_adds.equals("null")) {
			adds.setVisibility(View.VISIBLE);
			adds.setText("活动地址：" + t_adds); // 活动地址
		} else {
			adds.setVisibility(View.GONE);
		}

		datetime.setText("发表于：" + t_datetime); // 发布时间

		author.setVisibility(View.VISIBLE);
		author.setText("发起人：" + t_author); // 作者

		LinearLayout images_layout = (LinearLayout) findViewById(R.id.images_layout);
		// Clearing first keeps a reload, such as the one after a reply, from stacking a second
		// copy of the images; each URL is then requested with tag 0 so pullBitmap adds it back
		// here.
		images_layout.removeAllViews();
		if (ad.getImgs().size() > 0) {
			for (int i = 0; i < ad.getImgs().size(); i++) {
				download.getBitmap(ad.getImgs().get(i), 0);
			}
		}
	}

	public void updata() {
		// Clearing before loadActive makes the reload parse into an empty list, so index 0 and the
		// reply indexes refer only to the new response.
		listdata.clear();
		loadActive(tid);
	}

	@Override
	public void onClickAction(int tag) {
		switch (tag) {
		case 4:
			favorite();
			break;
		case 5:
			// The dialog is built once and kept; later taps only show it again, and showAtLocation
			// is skipped while it is already visible.
			if (dialog == null) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.dialog_reply, null);
				dialog = new ReplyDialog(this, view, -2, -2, false, -1, tid
						+ "");
				dialog.setBackgroundDrawable(new BitmapDrawable());
				dialog.setFocusable(true);
				dialog.setOutsideTouchable(true);
			}
			if (!dialog.isShowing()) {
				dialog.showAtLocation((View) findViewById(R.id.root_view),
						Gravity.BOTTOM, 0, 0);
			}
			break;
		case 6: // 积分兑换
			Intent intent = new Intent(this, IntegralRedeemActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void loadActive(int tid) {
		download = new XMDownloadManage(this, "http://api.backend.example/forum/activeshow/?tid=" + tid) {
			@Override
			public void pullText(String text) {
				ActiveData.jiexi(listdata, text);
				if (listdata.size() > 0) {
					setData(listdata.get(0));
					// Keeping the thread's fid here is what reply later sends as forumid.
					fid = listdata.get(0).getFid();
				}
				// Called even when the response yields no entries; createRelyView then hides the
				// reply section.
				createRelyView();
				if (send) {
					ScrollView sv = (ScrollView) findViewById(R.id.sv_layout);
					send = false;
					sv.fullScroll(ScrollView.FOCUS_DOWN); // 定位到底部
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				LinearLayout images_layout = null;
				// Tag 0 means an image of the activity itself. Any other tag is a reply's listdata
				// index, which createRelyView also stored as that reply view's tag; for example,
				// an image requested with tag 2 is added to the images_layout inside the view
				// tagged 2. If no such view is found, the bitmap is dropped.
				if (tag == 0) {
					images_layout = (LinearLayout) findViewById(R.id.images_layout);
				} else {
					LinearLayout layout = (LinearLayout) findViewById(R.id.rely_layout);
					LinearLayout linear = (LinearLayout) findViewById(R.id.rely_layout);
					View view = linear.findViewWithTag(tag);
					if (view != null) {
						images_layout = (LinearLayout) view
								.findViewById(R.id.images_layout);
					}
				}
				if (images_layout != null) {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(10, 10, 10, 10);
					ImageView iv = new ImageView(getBaseContext());
					iv.setAdjustViewBounds(true);
					iv.setImageBitmap(bit);
					images_layout.addView(iv, lp);
				}
			}
		};
	}

	private void favorite() {
		// Without a login no request is made; only the toast is shown.
		if (!XMAPPData.userInfo.isLogin()) {
			Toast.makeText(this, "您尚未登录，请登录后在进行此操作。", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		new XMDownloadManage(this, "http://api.backend.example/forum/favorite/?tid=" + tid + "&uid="
				+ XMAPPData.userInfo.getUserId() + "&title=" + UpdataPhoneActivity.encodeParam(t_title)) {
			@Override
			public void pullText(String text) {
				try {
					// Success only when the JSON's "return" value is "right". An empty or non-JSON
					// response, or a missing "return" key, raises JSONException and shows the
					// failure toast.
					String str = new JSONObject(text == null ? "" : text).getString("return");
					if (str != null && str.equals("right")) {
						Toast.makeText(ActiveDetailActivity.this, "收藏成功",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ActiveDetailActivity.this,
								"收藏失败，或该职位已收藏。", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(ActiveDetailActivity.this, "收藏失败",
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
			}
		};
	}

	public void createRelyView() {
		LinearLayout linear = (LinearLayout) findViewById(R.id.rely_layout);

		linear.removeAllViews();

		LinearLayout ll = (LinearLayout) findViewById(R.id.pinglun_layout);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 2);

		// The comment header shows only when at least one reply exists, since entry 0 is the
		// activity itself; a list of 3 entries gives two reply rows.
		if (listdata.size() > 1) {
			ll.setVisibility(View.VISIBLE);
		} else {
			ll.setVisibility(View.GONE);
			return;
		}
		for (int i = 1; i < listdata.size(); i++) {

			View view = LayoutInflater.from(this).inflate(R.layout.rely_view,
					null);
			// The tag is the listdata index, which pullBitmap uses through findViewWithTag to find
			// where this reply's images go.
			view.setTag(i);
			TextView name = (TextView) view.findViewById(R.id.rely_name);
			TextView time = (TextView) view.findViewById(R.id.rely_time);
			TextView message = (TextView) view.findViewById(R.id.rely_message);

			name.setText(listdata.get(i).getAuthor());
			time.setText(listdata.get(i).getDatetime());
			message.setText(listdata.get(i).getContent());
			linear.addView(view);
			// A full-width divider 2 pixels high follows each reply row.
			View lview = new View(this);
			lview.setBackgroundResource(R.color.home_bottom_line_color);
			linear.addView(lview, lp);
			if (listdata.get(i).getImgs().size() > 0) {
				for (int j = 0; j < listdata.get(i).getImgs().size(); j++) {
					download.getBitmap(listdata.get(i).getImgs().get(j), i);
				}
			}
		}
	}

	public void reply(View view) {
		final EditText et = (EditText) findViewById(R.id.relpy_et);
		// Empty input is rejected before the login check, so neither check leads to a request.
		if (et.getText().toString().length() <= 0) {
			Toast.makeText(this, " 回复内容不能为空。", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!XMAPPData.userInfo.isLogin()) {
			Toast.makeText(this, "您尚未登录，请登录后在进行此操作。", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		try {
			// The second argument carries the form fields; only the content is URL-encoded as
			// UTF-8, while fid, the user id and tid are appended as they are.
			new XMDownloadManage(this, "http://api.backend.example//forum/post/?", "forumid=" + fid
					+ "&memberid=" + XMAPPData.userInfo.getUserId()
					+ "&content="
					+ URLEncoder.encode(et.getText().toString(), "utf-8")
					+ "&threadid=" + tid) {
				@Override
				public void pullText(String text) {
					try {
						String str = new JSONObject(text == null ? "" : text).getString("return");
						if (str.equals("right")) {
							et.setText("");
							Toast.makeText(ActiveDetailActivity.this, "回复成功",
									100).show();
							// send is set before updata so the reload's response scrolls down to
							// the newly posted reply.
							send = true;
							updata();
						} else {
							Toast.makeText(ActiveDetailActivity.this, "回复失败",
									100).show();
						}
					} catch (JSONException e) {
						Toast.makeText(ActiveDetailActivity.this, "回复失败", 100)
								.show();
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
