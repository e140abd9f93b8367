/*
 * Shows one forum thread and lets the user favorite it, reply to it and share it. The header is
 * first filled from the intent extras, then loadingData fetches the thread by tid and
 * RelyData.jiexi parses it into listdata. Element 0 of listdata is treated as the post and the
 * later elements as replies. pullText redraws the post, and createRelyView rebuilds the reply
 * views. Image requests go through the shared download field and come back in pullBitmap, routed
 * by tag. A successful reply sets send and calls updata, which reloads the thread and then scrolls
 * to the bottom.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.android.xm.model.data.RelyData;
import com.android.xm.tools.XMDownloadManage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ForumDetailActivity extends XMBaseActivity {

	/**
	 * Thread id from the extras, used in the thread, favorite and reply requests, the share link
	 * and the reply dialog.
	 */
	private String tid = "";
	/**
	 * Starts as the extras title and is overwritten by the parsed post's title, so a favorite made
	 * before loading ends sends the extras value.
	 */
	private String title = "";
	/**
	 * Parsed thread entries: index 0 is the post and indices from 1 up are replies, which is also
	 * the tag given to each reply view.
	 */
	private ArrayList<RelyData> listdata = null;
	/**
	 * Set only by a successful reply; pullText scrolls to the bottom once and then clears it.
	 */
	private boolean send = false;
	/**
	 * Built on the first reply action and reused after that.
	 */
	ReplyDialog dialog = null;
	/**
	 * Downloader of the most recent load, replaced on each reload; pullText and createRelyView
	 * request images through it so they arrive in its pullBitmap.
	 */
	private XMDownloadManage download = null;
	TextView content_tx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forumdetail);

		TextView title_tx = (TextView) findViewById(R.id.tuijian_title_tx);
		content_tx = (TextView) findViewById(R.id.tuijian_content_tx);
		TextView time_tx = (TextView) findViewById(R.id.tuijian_time);
		TextView form_tx = (TextView) findViewById(R.id.tuijian_from);
		// The launching intent must carry extras, because getExtras() returns null when there are
		// none.
		title = getIntent().getExtras().getString("title", "");
		String content = getIntent().getExtras().getString("content", "");
		String time = getIntent().getExtras().getString("time", "");
		String form = getIntent().getExtras().getString("from", "");

		tid = getIntent().getExtras().getString("tid");
		// ActiveOrForum and fid are inherited fields; fid falls back to -1 without an "id" extra
		// and is later replaced by the parsed post's value, which reply() sends.
		ActiveOrForum = getIntent().getExtras().getInt("ActiveOrForum");
		fid = getIntent().getExtras().getInt("id", -1);
		System.out.println("forumd----" + fid);
		title_tx.setText(title);
		listdata = new ArrayList<RelyData>();
		content_tx.setText(Html.fromHtml(content));
		time_tx.setText("发表于" + time);
		form_tx.setText(form);
		// Each tag is passed to onClickAction when its button is pressed; this class's switch acts
		// on 4 and 5.
		addActionButton("分享", 103);
		addActionButton("收藏", 4);
		addActionButton("发帖", 104);
		addActionButton("回复", 5);

		setTitleText("详情");
		// The share content is set from the extras title, not from the title loaded later.
		loadingData(tid);
		setShareContent(title, "来自示例应用", "http://web.example/huodong_neirong2.php?tid="+tid);
		configPlatforms();
		
	}

	@Override
	public void onClickAction(int tag) {

		switch (tag) {
		case 4:
			favorite();
			break;
		case 5:
			// Inflates the popup from dialog_reply on first use; the -1 and tid are handed to
			// ReplyDialog as they stand.
			if (null == dialog) {

				View view = LayoutInflater.from(this).inflate(
						R.layout.dialog_reply, null);
				dialog = new ReplyDialog(this, view, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, false, -1, tid);
				dialog.setBackgroundDrawable(new BitmapDrawable());
				dialog.setFocusable(true);
				dialog.setOutsideTouchable(true);
			}
			// The isShowing check stops repeated presses from showing the popup a second time.
			if (!dialog.isShowing())
				dialog.showAtLocation((View) findViewById(R.id.root_view),
						Gravity.BOTTOM, 0, 0);
			break;
		case 6:
			Intent orderrecord = new Intent(this, IntegralRedeemActivity.class);
			startActivity(orderrecord);
			break;
		default:
			break;
		}
	}

	/**
	 * Clears the list so the reload starts from an empty list, then fetches the thread again.
	 */
	public void updata() {
		listdata.clear();
		loadingData(tid);
	}

	/**
	 * The thread response comes back in pullText and images come back in pullBitmap.
	 */
	private void loadingData(String tid) {
		download = new XMDownloadManage(this,
				"http://api.example/dagongquan/getThread/?tid=" + tid, true) {

			@Override
			public void pullText(String json) {
				// A null or empty response is ignored, so the header from the extras or from the
				// previous load stays.
				if (null != json && json.length() > 0) {
					RelyData.jiexi(listdata, json);
					LinearLayout ll = (LinearLayout) findViewById(R.id.pinglun_layout);
					// An empty list hides the reply section. One entry means a post with no
					// replies, which also hides the section. Two or more entries show it.
					if (listdata.size() >= 1) {
						if (listdata.size() > 1) {
							ll.setVisibility(View.VISIBLE);
						} else {
							ll.setVisibility(View.GONE);
						}
						TextView title_tx = (TextView) findViewById(R.id.tuijian_title_tx);
						content_tx = (TextView) findViewById(R.id.tuijian_content_tx);
						TextView time_tx = (TextView) findViewById(R.id.tuijian_time);
						TextView form_tx = (TextView) findViewById(R.id.tuijian_from);
						// title and fid are overwritten from the post, so later favorite and reply
						// requests use the loaded values.
						title = listdata.get(0).getTitle();
						String content = listdata.get(0).getMessage();
						String time = listdata.get(0).getDatetime();
						fid = listdata.get(0).getFid();
						form_tx.setText("来自：" + listdata.get(0).getName());
						// Shows the forum name and the title joined by " > ", for example "News >
						// Hello".
						title_tx.setText(listdata.get(0).getfName() + " > "
								+ title);
						content_tx.setText(Html.fromHtml(content));
						time_tx.setText("发表于" + time);

						((LinearLayout) findViewById(R.id.images_layout))
								.removeAllViews();
						if (listdata.get(0).getImgs().size() > 0) {
							for (int i = 0; i < listdata.get(0).getImgs()
									.size(); i++) {
								// Tag 0 marks these as post images for pullBitmap.
								download.getBitmap(listdata.get(0).getImgs()
										.get(i), 0);
							}
						}
						// Replies are rebuilt after the post; that method also requests reply
						// images tagged with their list index.
						createRelyView();

						// Only after a successful reply does the view jump to the end, where the
						// new reply is expected to be.
						if (send) {

							ScrollView sv = (ScrollView) findViewById(R.id.sv_layout);
							send = false;
							sv.fullScroll(ScrollView.FOCUS_DOWN);
						}
					} else {
						ll.setVisibility(View.GONE);
					}

				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				LinearLayout images_layout = null;
				// Tag 0 means the post's image area. Any other tag is matched against the reply
				// views, so tag 2 finds the view for listdata index 2 and uses its own
				// images_layout.
				if (tag == 0) {
					images_layout = (LinearLayout) findViewById(R.id.images_layout);
				} else {
					LinearLayout layout = (LinearLayout) findViewById(R.id.rely_layout);
					LinearLayout linear = (LinearLayout) findViewById(R.id.rely_layout);

					View view = linear.findViewWithTag(tag);
					// If no reply view carries the tag, for example after the replies were
					// rebuilt, the bitmap is dropped.
					if (view != null) {
						images_layout = (LinearLayout) view
								.findViewById(R.id.images_layout);
					}
				}
				if (null != images_layout) {
					// Each image is added full width with a 10-pixel margin, and adjustViewBounds
					// lets its height follow the bitmap's aspect.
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

	/**
	 * Needs a logged-in user; it sends tid, the user id and the UTF-8 URL-encoded title, and
	 * reports the outcome in a toast.
	 */
	private void favorite() {
		if (!XMAPPData.userInfo.isLogin()) {
			Toast.makeText(this, "您尚未登录，请登录后在进行此操作。", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		try {

			new XMDownloadManage(this,
					"http://api.example/forum/favorite/?tid=" + tid + "&uid="
							+ XMAPPData.userInfo.getUserId() + "&title="
							+ URLEncoder.encode(title, "utf-8")) {

				@Override
				public void pullText(String json) {
					try {
						// A null response becomes "", which fails to parse and lands in the
						// failure toast.
						JSONObject jo = new JSONObject(json == null ? "" : json);
						String returnStr = jo.getString("return");
						// Only a "return" value of "right" counts as success; any other value gets
						// the failed-or-already-favorited message.
						if (null != returnStr && returnStr.equals("right")) {
							Toast.makeText(ForumDetailActivity.this, "收藏成功",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(ForumDetailActivity.this,
									"收藏失败，或已收藏。", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						Toast.makeText(ForumDetailActivity.this, "收藏失败",
								Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}

				@Override
				public void pullBitmap(Bitmap bit, int tag) {

				}

			};
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported by Java, so in practice this branch does not run.
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds one view per reply, starting at index 1 to skip the post, each followed by a
	 * 2-pixel divider. With three entries it builds views tagged 1 and 2 and requests their images
	 * with those tags.
	 */
	public void createRelyView() {
		LinearLayout linear = (LinearLayout) findViewById(R.id.rely_layout);
		// Emptied first so a reload does not append a second copy of every reply.
		linear.removeAllViews();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 2);
		for (int i = 1; i < listdata.size(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.rely_view,
					null);
			view.setTag(i);
			TextView name = (TextView) view.findViewById(R.id.rely_name);
			TextView time = (TextView) view.findViewById(R.id.rely_time);
			TextView message = (TextView) view.findViewById(R.id.rely_message);
			name.setText(listdata.get(i).getName());
			time.setText(listdata.get(i).getDatetime());
			message.setText(listdata.get(i).getMessage());
			linear.addView(view);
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

	/**
	 * Reads the reply text and rejects empty text before it checks login. It then posts forumid
	 * (fid), memberid, the encoded content and threadid as the second constructor string.
	 */
	public void reply(View view) {
		final EditText et = (EditText) findViewById(R.id.relpy_et);
		if (et.getText().toString().length() <= 0) {
			Toast.makeText(this, " 回复内容不能为空。", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (!XMAPPData.userInfo.isLogin()) {
				Toast.makeText(this, "您尚未登录，请登录后在进行此操作。", Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}
		try {
			new XMDownloadManage(this, "http://api.example//forum/post/?",
					"forumid=" + fid + "&memberid="
							+ XMAPPData.userInfo.getUserId() + "&content="
							+ URLEncoder.encode(et.getText().toString(), "utf-8") + "&threadid="
							+ tid) {

				@Override
				public void pullText(String json) {
					try {
						JSONObject jo = new JSONObject(json == null ? "" : json);
						String returnStr = jo.getString("return");
						// On "right" it clears the input, marks send and reloads so the new reply
						// appears; any other value shows the failure toast.
						if (returnStr.equals("right")) {
							et.setText("");
							Toast.makeText(ForumDetailActivity.this, "回复成功",
									100).show();
							send = true;
							updata();
						} else {
							Toast.makeText(ForumDetailActivity.this, "回复失败",
									100).show();
						}

					} catch (JSONException e) {
						Toast.makeText(ForumDetailActivity.this, "回复失败",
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
