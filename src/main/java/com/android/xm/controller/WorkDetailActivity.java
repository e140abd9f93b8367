/*
 * Shows one job posting. onCreate reads the job id from the launching intent, sets up the title
 * bar and share content, and starts the detail request. That request's text callback fills the
 * header, the WorkDetailView rows, the benefit rows, the reward and the signup state. It also
 * stores the company id and chains into getPic, which loads company environment images into
 * picdata, rebuilds thumbnails through createPic and gives each downloaded bitmap to the thumbnail
 * with the same index tag. When every thumbnail has a bitmap, the list is empty, or the first
 * download fails, getOthers lists up to five other jobs of that company, and each one opens
 * another instance of this screen.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.model.data.PicData;
import com.android.xm.tools.XMDownloadManage;
import com.android.xm.view.PicView;
import com.android.xm.view.WorkDetailView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkDetailActivity extends XMBaseActivity {

	private boolean car;
	private boolean eat;
	// 职位ID
	private String h_id;
	private boolean house;
	private boolean money;

	/**
	 * Kept in a field so the detail callback can reuse it to fetch the job image with tag 0.
	 */
	private XMDownloadManage xmdm = null;

	private WorkDetailView wdv = null;

	private LinearLayout otherJobs = null;
	private ImageButton baoming_btn = null;

	private LinearLayout pic_layout = null;
	private ImageView pic_iv = null;

	/**
	 * Company id taken from the detail response; getPic and getOthers build their queries from it.
	 */
	private int h_comid = 0;

	/**
	 * Stays 0 when the response's h_reward is JSON null.
	 */
	private int h_reward = 0;

	// 报名状态，0为没报名，1为已报名
	private int signup = 0;

	/**
	 * Filled from h_address by the detail callback and passed to WorkAddress when the detail view
	 * is tapped; it is empty until then.
	 */
	private String address = "";

	/**
	 * Opens a new detail screen for the job whose integer id getOthers stored as the row's tag,
	 * turned into the string form onCreate reads under id.
	 */
	private View.OnClickListener jobsListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(WorkDetailActivity.this,
					WorkDetailActivity.class);
			intent.putExtra("id", "" + (Integer) arg0.getTag());
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		// The launching intent must carry extras; id goes into every request URL, and name only
		// feeds the share title.
		this.h_id = getIntent().getExtras().getString("id");
		String name = getIntent().getExtras().getString("name");
		this.wdv = (WorkDetailView) findViewById(R.id.wdv);
		this.otherJobs = (LinearLayout) findViewById(R.id.other_jobs);
		this.baoming_btn = (ImageButton) findViewById(R.id.baoming_btn);
		setTitleText("工作详情");
		// 添加分享，收藏，电话详询
		addActionButton("分享", 103);
		addActionButton("收藏", 4);
		addActionButton("电话咨询", 101);
		pic_layout = (LinearLayout) findViewById(R.id.pic_layout);
		pic_iv = (ImageView) findViewById(R.id.pic_iv);
		// loadData's callback goes on to getPic and then getOthers, so most of the page loads from
		// this one call.
		loadData();
		loadCompanyData();
		// getPic's callbacks and createPic read this list; it is created empty, so the createPic
		// call below only clears pic_layout.
		picdata = new ArrayList<PicData>();

		wdv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WorkDetailActivity.this,
						WorkAddress.class);
				intent.putExtra("address", address);
				startActivity(intent);
			}
		});

		// 设置分享内容
		configPlatforms();
		setShareContent("招聘" + name, "来自求职宝",
				"http://web.jobsite.example/job.php?h_id=" + this.h_id);
		createPic();

	}

	private void loadData() {
		// Guests send an empty userid.
		String userid = XMAPPData.userInfo.isLogin() ? XMAPPData.userInfo
				.getUserId() + "" : "";
		xmdm = new XMDownloadManage(this, "http://api.jobsite.example/joblist/get_job/?h_id=" + h_id + "&userid="
				+ userid, true) {

			@Override
			public void pullText(String text) {
				try {
					// A null response becomes an empty string, which JSONArray rejects, so a
					// failed download ends in the catch below.
					JSONArray array = new JSONArray(text == null ? "" : text);
					JSONObject object = array.getJSONObject(0);
					TextView name = (TextView) findViewById(R.id.detail_title);
					name.setText(object.getString("h_place"));

					TextView look_count = (TextView) findViewById(R.id.look_count);
					look_count.setText(Html
							.fromHtml("浏览次数<font color=\"#ff0000\">"
									+ object.getString("h_visitcount")
									+ "</font>次"));

					TextView updata_time = (TextView) findViewById(R.id.updata_time);
					String time = object.getString("h_adddate");
					// Keeps only the text before the first space, so a date followed by a time
					// shows just the date part.
					if (time.indexOf(" ") != -1) {
						time = time.substring(0, time.indexOf(" "));
					}

					updata_time.setText("更新时间：" + time);

					// The first row is the company name with no label, and it passes the size and
					// colour arguments that the other rows leave at 0 and -1.
					wdv.addItem(
							"",
							"",
							object.getString("h_comname"),
							true,
							true,
							20,
							-16776961,
							true);
					wdv.addItem("学历要求：", "", object.getString("h_edu"), false,
							false, 0, -1, false);
					// Negotiable pay goes alone in the value slot; any other figure, e.g. 3000,
					// goes in the second slot followed by /月.
					if (object.getString("h_pay").equals("面议")) {
						wdv.addItem(
								"薪资待遇：",
								"",
								object.getString("h_pay"),
								false,
								false,
								0,
								-1,
								false);
					} else {

						wdv.addItem(
								"薪资待遇：",
								object.getString("h_pay"),
								"/月",
								false,
								false,
								0,
								-1,
								false);
					}
					String sex = object.getString("h_sex");

					// Codes 1 and 2 map to 男 and 女; anything else, including an empty value, shows
					// 不限.
					if (sex != null && sex.length() > 0) {
						if (sex.equals("1")) {
							sex = "男";
						} else if (sex.equals("2")) {
							sex = "女";
						} else {
							sex = "不限";
						}
					} else {
						sex = "不限";
					}

					wdv.addItem("性别：", "", sex, false, false, 0, -1, false);

					wdv.addItem(
							"招聘人数：",
							"",
							object.getString("h_number") + "人",
							false,
							false,
							0,
							-1,
							false);
					// The age shows as unrestricted only when both bounds are 0; 18 and 30 show as
					// 18-30岁, and a single 0 bound still prints, e.g. 0-30岁.
					if (object.getString("h_age2").equals("0")
							&& object.getString("h_age1").equals("0")) {
						wdv.addItem("年龄要求：", "", "不限", false, false, 0, -1,
								false);

					} else {
						wdv.addItem(
								"年龄要求：",
								"",
								object.getString("h_age1")
										+ "-"
										+ object.getString("h_age2") + "岁",
								false,
								false,
								0,
								-1,
								false);
					}

					String h_experience = object.getString("h_experience");
					// The value is read again as an int, so a negative value shows 无 while 3
					// becomes 3年; a non-numeric value throws JSONException and ends this callback
					// early.
					if (object.getInt("h_experience") < 0) {
						h_experience = "无";
					} else {
						h_experience = h_experience + "年";
					}

					wdv.addItem("工作经验：", "", h_experience, false, false, 0, -1,
							false);

					wdv.addItem("专业要求：", "", object.getString("h_profession"),
							false, false, 0, -1, false);

					wdv.addItem("招聘类别：", "", object.getString("h_type"),
							false, false, 0, -1, false);

					wdv.addItem("招聘部门：", "", object.getString("h_dept"),
							false, true, 0, -1, false);

					wdv.addItem(
							"公司地址：",
							"",
							object.getString("h_address"),
							false,
							true,
							0,
							-1,
							true);

					// Saved for the WorkAddress tap handler set in onCreate.
					address = object.getString("h_address");

					String str = object.getString("h_introduce");

					TextView tv = (TextView) findViewById(R.id.zhiye_info);
					tv.setText(Html.fromHtml(str));
					// 图片
					String url = "http://api.jobsite.example/" + object.getString("h_images");
					// A missing image is an empty string or the literal text null, and then
					// show_img is hidden; otherwise the bitmap arrives in pullBitmap below with
					// tag 0.
					if (object.getString("h_images") == null
							|| object.getString("h_images").length() == 0
							|| object.getString("h_images").equals("null")) {
						ImageView iv = (ImageView) findViewById(R.id.show_img);
						iv.setVisibility(View.GONE);
					} else {
						xmdm.getBitmap(url, 0);
					}

					LinearLayout options = (LinearLayout) findViewById(R.id.options);

					JSONArray optionsJson = object.getJSONArray("options");
					// Option ids 3, 4, 5 and 6 reveal the eat, house, car and money rows along
					// with the options container; other ids are ignored.
					for (int i = 0; i < optionsJson.length(); i++) {
						JSONObject option = optionsJson.getJSONObject(i);
						if (option.getInt("id") == 3) {
							options.setVisibility(View.VISIBLE);
							LinearLayout ll = (LinearLayout) findViewById(R.id.eat);
							ll.setVisibility(View.VISIBLE);
						} else if (option.getInt("id") == 4) {
							options.setVisibility(View.VISIBLE);
							LinearLayout ll = (LinearLayout) findViewById(R.id.house);
							ll.setVisibility(View.VISIBLE);
						} else if (option.getInt("id") == 5) {
							options.setVisibility(View.VISIBLE);
							LinearLayout ll = (LinearLayout) findViewById(R.id.car);
							ll.setVisibility(View.VISIBLE);
						} else if (option.getInt("id") == 6) {
							options.setVisibility(View.VISIBLE);
							LinearLayout ll = (LinearLayout) findViewById(R.id.money);
							ll.setVisibility(View.VISIBLE);
						}
					}

					if (!object.isNull("h_reward")) {
						h_reward = object.getInt("h_reward");
					}

					TextView reward = (TextView) findViewById(R.id.h_reward);
					reward.setText(h_reward + "");

					// Must be set before getPic, which builds its query from it.
					h_comid = object.getInt("h_comid");

					getPic();

					// A positive value means the user has already signed up, so the button gets
					// the same disabled look that signup() applies on success.
					signup = object.getInt("signup");
					if (signup > 0) {
						baoming_btn.setEnabled(false);
						baoming_btn.setBackgroundResource(R.drawable.online_baoming_01);
					}

				} catch (JSONException e) {
					// A parse failure leaves the page partly filled and skips getPic, so neither
					// the pictures nor the other jobs are requested.
					e.printStackTrace();
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				ImageView iv = (ImageView) findViewById(R.id.show_img);
				System.out.println("ssss = " + bit);
				// A null bitmap hides show_img; a real one makes it visible and displays it.
				if (bit == null) {
					iv.setVisibility(View.GONE);
				} else {
					iv.setVisibility(View.VISIBLE);
					iv.setImageBitmap(bit);
				}
			}
		};
	}

	private void loadCompanyData() {
		// Company request by job id. Its callback also writes zhiye_info, so whichever of the two
		// callbacks runs last decides that text; qiye_jieshao is filled only here.
		new XMDownloadManage(this, "http://api.jobsite.example/"
				+ "company/get/?h_id=" + h_id, true) {

			@Override
			public void pullText(String text) {

				try {
					JSONArray array = new JSONArray(text == null ? "" : text);
					JSONObject object = array.getJSONObject(0);
					String str = object.getString("h_introduce");

					TextView tv = (TextView) findViewById(R.id.zhiye_info);
					tv.setText(Html.fromHtml(str));

					str = object.getString("m_introduce");
					tv = (TextView) findViewById(R.id.qiye_jieshao);
					tv.setText(Html.fromHtml(str));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				ImageView iv = (ImageView) findViewById(R.id.show_img);
				if (bit == null) {
					iv.setVisibility(View.GONE);
				} else {
					iv.setImageBitmap(bit);
				}
			}
		};
	}

	@Override
	public void onClickAction(int tag) {
		// Only tag 4, the value passed with the 收藏 button in onCreate, is handled here; other tags
		// do nothing in this method.
		switch (tag) {
		case 4:
			favorite();
			break;

		default:
			break;
		}

	}

	private void favorite() {
		// Guests get a login toast and no request is sent.
		if (!XMAPPData.userInfo.isLogin()) {
			Toast.makeText(this, "您尚未登录，请登录后在进行此操作。", Toast.LENGTH_SHORT).show();
		} else {

			new XMDownloadManage(this, "http://api.jobsite.example/"
					+ "hire/favorite/?hireid=" + h_id + "&memberid="
					+ XMAPPData.userInfo.getUserId()) {

				@Override
				public void pullText(String text) {

					try {
						// A null response parses as an empty string, which throws and shows the
						// failure toast in the catch.
						JSONObject object = new JSONObject(text == null ? "" : text);
						String returnStr = object.getString("return");

						// Only the exact value right counts as success; any other value shows a
						// message covering both failure and an already saved job.
						if (returnStr != null && returnStr.equals("right")) {
							Toast.makeText(WorkDetailActivity.this, "收藏成功",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(WorkDetailActivity.this, "收藏失败，或该职位已收藏。", Toast.LENGTH_SHORT).show();
						}

					} catch (JSONException e) {
						Toast.makeText(WorkDetailActivity.this, "收藏失败",
								Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}

				@Override
				public void pullBitmap(Bitmap bit, int tag) {

				}
			};
		}
	}

	/**
	 * Signs the user up for this job; the given view is disabled only after the server answers
	 * right.
	 */
	public void signup(final View view) {
		if (!XMAPPData.userInfo.isLogin()) {
			Toast.makeText(this, "您尚未登录，请登录后在进行此操作。", Toast.LENGTH_SHORT).show();
		} else {
			new XMDownloadManage(this, "http://api.jobsite.example/"
					+ "hire/signup/?hireid=" + h_id + "&memberid="
					+ XMAPPData.userInfo.getUserId()) {

				@Override
				public void pullText(String text) {
					try {
						System.out.println("text = " + text);
						JSONObject object = new JSONObject(text == null ? "" : text);
						System.out.println("object = " + object.toString());
						String returnStr = object.getString("return");
						System.out.println("returnStr = " + returnStr);
						if (returnStr != null && returnStr.equals("right")) {
							view.setBackgroundResource(R.drawable.online_baoming_01);
							view.setEnabled(false);
							// Records the job in the shared list held by XMAPPData; h_id must be
							// numeric or parseInt throws.
							XMAPPData.baoming_list.add(Integer.parseInt(h_id));
							Toast.makeText(WorkDetailActivity.this, "报名成功",
									Toast.LENGTH_SHORT).show();
						} else if (returnStr != null
								&& returnStr.equals("failure")) {
							Toast.makeText(WorkDetailActivity.this,
									"报名失败，参数错误。", Toast.LENGTH_SHORT).show();
						} else if (returnStr != null
								&& returnStr.equals("failuree")) {
							Toast.makeText(WorkDetailActivity.this,
									"报名失败，您没有简历。", Toast.LENGTH_SHORT).show();
						} else if (returnStr != null
								&& returnStr.equals("failureee")) {
							Toast.makeText(WorkDetailActivity.this,
									"报名失败，您发简历的数量不足。", Toast.LENGTH_SHORT)
									.show();
						}

					} catch (JSONException e) {
						Toast.makeText(WorkDetailActivity.this, "报名失败",
								Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}

				@Override
				public void pullBitmap(Bitmap bit, int tag) {

				}
			};

		}
	}

	private void getOthers() {
		System.out.println("h_comid = " + h_comid);
		// Lists the company's jobs, sending h_id as well; it is reached only from getPic's
		// callbacks.
		new XMDownloadManage(this, "http://api.jobsite.example/"
				+ "joblist/get_joblist/?h_comid=" + h_comid + "&h_id=" + h_id) {

			@Override
			public void pullText(String text) {
				try {
					JSONArray array = new JSONArray(text == null ? "" : text);
					// Clearing first keeps repeated calls from stacking duplicate rows.
					otherJobs.removeAllViews();
					JSONObject object = null;
					if (array.length() > 0) {
						// Shows at most five rows, so a response with 8 jobs shows the first 5.
						for (int i = 0; i < Math.min(array.length(), 5); i++) {
							object = array.getJSONObject(i);

							object.getString("h_place");
							TextView tv = getTextView(
									object.getString("h_place"),
									object.getInt("h_id"));
							tv.setOnClickListener(jobsListener);
							otherJobs.addView(tv);
						}
					} else {
						// This placeholder row is tagged -1 and gets no click listener, so it
						// never opens a detail screen.
						TextView tv = getTextView("暂无其他职位", -1);
						otherJobs.addView(tv);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {

			}
		};
	}

	/**
	 * Builds a plain 14sp row whose tag carries the job id that jobsListener reads back.
	 */
	private TextView getTextView(String name, int tag) {
		TextView tv = new TextView(this);
		tv.setText(name);
		tv.setTag(tag);
		tv.setTextSize(14);
		tv.setPadding(0, 10, 0, 10);
		return tv;
	}

	public void onTuijian(View view) {
		if (!XMAPPData.userInfo.isLogin()) {
			Toast.makeText(this, "您尚未登录，请登录后在进行此操作。",
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this, InviteActivity.class);
			intent.putExtra("type", 0);
			// Passes the job id as an int, so h_id must be numeric.
			intent.putExtra("hireid", Integer.parseInt(h_id));
			startActivity(intent);
		}
	}

	// 获取图片
	private XMDownloadManage pic = null;
	/**
	 * Parsed picture entries; each list index doubles as the PicView tag and the getBitmap tag.
	 */
	private ArrayList<PicData> picdata = null;
	/**
	 * Makes only the first failed download trigger getOthers; later failures do nothing.
	 */
	private boolean picFailed = false;

	private void getPic() {

		pic = new XMDownloadManage(this, "http://api.jobsite.example/"
				+ "joblist/getCompanyEnvImage/?companyid=" + h_comid) {

			@Override
			public void pullText(String text) {
				System.out.println("pic = " + text);
				// PicData.jiexi fills picdata from the response, and each bitmap request uses the
				// entry's index as its tag so pullBitmap can find the matching thumbnail.
				PicData.jiexi(picdata, text);
				if (picdata.size() != 0) {

					for (int i = 0; i < picdata.size(); i++) {
						String url = "http://api.jobsite.example/" + picdata.get(i).getUrl();
						pic.getBitmap(url, i);
					}
					// pullBitmap looks thumbnails up by tag, so they must exist by the time a
					// bitmap arrives.
					createPic();
				} else {
					// With no pictures, the no_pic notice is shown and the other jobs load at
					// once.
					findViewById(R.id.no_pic).setVisibility(View.VISIBLE);
					getOthers();
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				if (bit != null) {
					boolean ok = true;

					// Each arrival rescans every thumbnail. With 3 pictures arriving as 2, 0, 1,
					// ok stays false until the third arrives, and only then is getOthers called;
					// thumbnail 0's bitmap is copied to pic_iv whenever it is present.
					for (int i = 0; i < picdata.size(); i++) {
						PicView pv = (PicView) pic_layout.findViewWithTag(i);
						if (i == tag) {
							pv.setShowbit(bit);
						}

						if (pv.getShowbit() == null) {
							ok = false;
						} else {
							if (i == 0) {
								pic_iv.setImageBitmap(pv.getShowbit());
							}
						}
					}

					if (ok) {
						getOthers();
					}

				} else {
					// 下载失败时加载其他职位
					if (!picFailed) {
						picFailed = true;
						getOthers();
					}
				}
			}
		};
	}

	/**
	 * Tag of the highlighted thumbnail; -1 means none, so the first click finds no previous view
	 * to reset.
	 */
	private int clickId = -1;
	private View.OnClickListener picClick = new View.OnClickListener() {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			int id = (Integer) v.getTag();
			// Clicking the thumbnail already selected does nothing; otherwise the old highlight is
			// cleared, the clicked one is highlighted and its bitmap, possibly still null, is
			// shown in pic_iv.
			if (id != clickId) {
				PicView view = (PicView) pic_layout.findViewWithTag(clickId);
				if (view != null) {
					view.setShowBack(false);
				}
				PicView pv = (PicView) v;
				pv.setShowBack(true);
				pic_iv.setImageBitmap(pv.getShowbit());
				clickId = id;
			}

		}
	};

	/**
	 * Rebuilds one PicView for each picdata entry, tagged with its index to match the getBitmap
	 * tags; each is 50dp wide and wrap-content tall with a 10 pixel right margin.
	 */
	public void createPic() {
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				dip2px(this, 50), LinearLayout.LayoutParams.WRAP_CONTENT);

		pic_layout.removeAllViews();
		for (int i = 0; i < picdata.size(); i++) {
			PicView iv = new PicView(this);
			iv.setTag(i);
			iv.setOnClickListener(picClick);
			lp.setMargins(0, 0, 10, 0);
			pic_layout.addView(iv, lp);
		}
	}

	/**
	 * Scales by screen density and rounds half up: 50dp at density 1.5 gives 75.5, truncated to
	 * 75.
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * The inverse of dip2px: 75px at density 1.5 gives 50.5, truncated to 50.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
