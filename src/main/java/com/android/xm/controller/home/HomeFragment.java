/*
 * Home screen fragment: it fetches a rotating ad banner and a list of daily news, and turns the
 * grid of buttons into screen launches or a check-in request. onCreate starts both downloads only
 * once per instance, because the null checks keep the lists across view rebuilds. The download
 * callbacks fill the shared lists. onCreateView rebinds whatever has already arrived. The banner
 * cycles because TimeCount's onFinish moves the pager, and the page listener then restarts the
 * 5-second countdown.
 */
package com.android.xm.controller.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.controller.ActiveActivity;
import com.android.xm.controller.CityActivity;
import com.android.xm.controller.EnterpriseZoneActivity;
import com.android.xm.controller.HotAboutActivity;
import com.android.xm.controller.IntegralRedeemActivity;
import com.android.xm.controller.InviteActivity;
import com.android.xm.controller.LiveActivity;
import com.android.xm.MyApp;
import com.android.xm.controller.XMWebActivity;
import com.android.xm.controller.adapter.AdAdapter;
import com.android.xm.model.data.AdData;
import com.android.xm.model.data.HomeNewsData;
import com.android.xm.tools.XMDownloadManage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 首页视图
 * */
public class HomeFragment extends Fragment {
	public HomeFragment() {
	}

	/**
	 * Stores the given context. onCreate falls back to getActivity() when the no-argument
	 * constructor was used.
	 */
	public HomeFragment(Context c) {
		context = c;
	}

	private LinearLayout news_lv = null;
	private ArrayList<HomeNewsData> listdata = null;// 主页每日更新列表数据源
	private ArrayList<AdData> addata = null;
	private XMDownloadManage newsDM = null;// 主页每日更新图片下载管理
	private XMDownloadManage adDM = null;// 首页广告下载器
	private Context context = null;// 自身的上下文引用
	private ViewPager vp = null;// 广告展示ViewPager
	private AdAdapter adapter = null;// 广告ViewPager使用的适配器
	private ArrayList<View> views = null;// 广告当中用到的视图数组
	private ArrayList<Bitmap> bits = null;// 广告当中用到的图片数组
	/**
	 * Kept in step with the pager by onPageSelected, and advanced by TimeCount.onFinish.
	 */
	private int showPageIndex = 0;// 当前正在显示的页面下标
	private TimeCount time;// 定时器
	private LinearLayout viewpager_layout;
	private LayoutParams layoutParams;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (context == null) {
			context = getActivity();
		}
		// These null checks make the downloads run once per fragment instance. A rebuilt view
		// reuses the lists that are already filled instead of fetching again.
		if (listdata == null) {
			listdata = new ArrayList<HomeNewsData>();
			loadingData();
		}
		if (views == null) {
			views = new ArrayList<View>();
		}
		if (addata == null) {
			addata = new ArrayList<AdData>();
			// bits is created alongside addata because its size is compared to the ad count to
			// detect when all images have arrived.
			bits = new ArrayList<Bitmap>();
			loadingAdData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_fragment, container, false);
		ImageButton school = (ImageButton) view
				.findViewById(R.id.home_schoolteam);
		ImageView city = (ImageView) view.findViewById(R.id.home_city);
		ImageView live = (ImageView) view.findViewById(R.id.home_live);
		ImageView hotabout = (ImageView) view.findViewById(R.id.home_hotabout);
		ImageView invite = (ImageView) view.findViewById(R.id.invite);
		ImageView redeem = (ImageView) view.findViewById(R.id.jifen);
		ImageView doing = (ImageView) view.findViewById(R.id.home_promotions);
		ImageView qiandao = (ImageView) view.findViewById(R.id.shouyegre);
		vp = (ViewPager) view.findViewById(R.id.ad_view);
		viewpager_layout=(LinearLayout)view.findViewById(R.id.viewpager_layout);
		// This changes the container's own params object, so the banner height becomes a third of
		// the screen width, e.g. 1080 px gives 360 px.
		layoutParams=(LayoutParams) viewpager_layout.getLayoutParams();
		layoutParams.height=MyApp.getInstance().screenWidth/3;
		school.setOnClickListener(onClick);
		city.setOnClickListener(onClick);
		live.setOnClickListener(onClick);
		hotabout.setOnClickListener(onClick);
		invite.setOnClickListener(onClick);
		redeem.setOnClickListener(onClick);
		doing.setOnClickListener(onClick);
		qiandao.setOnClickListener(onClick);
		news_lv = (LinearLayout) view.findViewById(R.id.other_info_layout);
		// When the view is rebuilt after the ad pages already exist, the new pager gets a fresh
		// adapter. An existing timer is cancelled and restarted so the countdown begins again.
		if (views.size() > 0) {
			adapter = new AdAdapter(context, views);
			vp.setAdapter(adapter);
			vp.setOnPageChangeListener(onPage);
			if (time == null) {
				time = new TimeCount(5000, 1000);
				time.start();
			} else {
				time.cancel();
				time.start();
			}
		}
		// News that has already been parsed is rendered again into the newly inflated container.
		if (listdata.size() > 0) {
			updataView();
		}
		return view;
	}

	/**
	 * 签到
	 * */
	private void qiandao() {
		// Check-in needs a logged-in user. The request sends the account, and the reply's "get"
		// field decides the toast. Any value other than "havereg" or "success" shows nothing, and
		// malformed JSON is only printed.
		if (!XMAPPData.userInfo.isLogin()) {
			Toast.makeText(context, "您尚未登录，请登录后在进行此操作。",
					Toast.LENGTH_SHORT).show();
			return;
		}
		new XMDownloadManage(context,
				"http://api.sample.example/qiandao/put/?m_login="
						+ XMAPPData.userInfo.getUserZhanghu()) {

			@Override
			public void pullText(String text) {
				if(text!=null){
					try {
						JSONObject json=new JSONObject(text);
						if(json.getString("get").equals("havereg")){
							Toast.makeText(context, "您今天已经签到过了！",
									Toast.LENGTH_SHORT).show();
						}else if(json.getString("get").equals("success")){
							Toast.makeText(context, "签到成功！",
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {

			}
		};
	}

	/**
	 * 首页点击事件
	 */
	private OnClickListener onClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent in = null;
			// The check-in case, the unmatched ids and the failed login checks leave in null, so
			// no activity is started for them.
			switch (v.getId()) {
			case R.id.home_schoolteam:
				in = new Intent(context, EnterpriseZoneActivity.class);
				break;
			case R.id.home_city:
				in = new Intent(context, CityActivity.class);
				break;
			case R.id.home_live:
				in = new Intent(context, LiveActivity.class);
				in.putExtra("type", 0);
				break;
			case R.id.home_hotabout:
				in = new Intent(context, HotAboutActivity.class);
				break;

			case R.id.shouyegre:
				qiandao();
				break;
			case R.id.invite:
				// Invite and points redemption both return early with a toast when the user is not
				// logged in.
				if (!XMAPPData.userInfo.isLogin()) {
					Toast.makeText(context, "您尚未登录，请登录后在进行此操作。",
							Toast.LENGTH_SHORT).show();
					return;
				}
				in = new Intent(context, InviteActivity.class);
				in.putExtra("type", 1);
				break;
			case R.id.jifen:
				if (!XMAPPData.userInfo.isLogin()) {
					Toast.makeText(context, "您尚未登录，请登录后在进行此操作。",
							Toast.LENGTH_SHORT).show();
					return;
				}
				in = new Intent(context, IntegralRedeemActivity.class);
				// "type" is put as the string "0" here, while the invite case puts the int 1.
				in.putExtra("url", "gift/get/?");
				in.putExtra("type", "0");
				break;
			case R.id.home_promotions:
				in = new Intent(context, ActiveActivity.class);
				in.putExtra("title", "活动");
				in.putExtra("url", "get_content/?fid=" + 54);
				break;
			default:
				break;
			}
			if (in != null) {
				startActivity(in);
			}
		}
	};

	/**
	 * 加载广告
	 * */
	private void loadingAdData() {
		adDM = new XMDownloadManage(context, "http://api.sample.example/ad/get/?a=350",
				true) {

			@Override
			public void pullText(String text) {
				// The parser fills addata, then one image is requested per ad, with its list index
				// as the tag. That tag later picks the ad's link.
				AdData.jiexi(text, addata);
				for (int i = 0; i < addata.size(); i++) {
					adDM.getBitmap("http://api.sample.example/" + addata.get(i).getBurl(),
							i);
				}

			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				// Each image becomes a pager page, added in the order the images arrive. Clicking
				// a page opens the link of the ad its tag names, not of its page position.
				View view = LayoutInflater.from(context).inflate(
						R.layout.ad_view, null);
				ImageView iv = (ImageView) view.findViewById(R.id.ad_iv);
				iv.setImageBitmap(bit);
				iv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent in = new Intent(context, XMWebActivity.class);
						in.putExtra("title", "详情");
						in.putExtra("tolink", addata.get(tag).getLink());
						context.startActivity(in);
					}
				});
				views.add(view);
				bits.add(bit);
				// The adapter is built once, when the count of received images equals the ad
				// count. If there are no ads, no image callback runs and the pager stays empty.
				if (bits.size() == addata.size() && adapter == null) {
					adapter = new AdAdapter(context, views);
					vp.setAdapter(adapter);
					vp.setOnPageChangeListener(onPage);
					if (time == null) {
						time = new TimeCount(5000, 1000);
						time.start();
					}
				}
			}
		};
	}

	/**
	 * Counts down 5000 ms; the 1000 ms ticks do nothing. Only the finish moves the banner, and
	 * onPageSelected restarts the count.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if (views.size() > 0) {
				// The pre-increment moves to the next page and wraps, e.g. index 2 with 3 pages
				// gives 3 % 3 = 0, the first page.
				vp.setCurrentItem(++showPageIndex % views.size());
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}

	private OnPageChangeListener onPage = new OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// Both manual swipes and timed moves restart the full 5-second wait from the newly
			// selected page.
			showPageIndex = arg0;
			if (time != null) {
				time.cancel();
				time.start();
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/**
	 * 加载每日资讯信息
	 * */
	private void loadingData() {
		newsDM = new XMDownloadManage(context, "http://api.sample.example/clientcommend/get/",
				true) {
			@Override
			public void pullText(String text) {
				// Parses the response into listdata, then builds the rows, which also requests
				// their images.
				HomeNewsData.jiexi(text, listdata);
				updataView();
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				// The tag arrives as an int and is boxed to match the Integer set on the row's
				// image in updataView. An image whose row is not in the container is dropped.
				ImageView iv = (ImageView) news_lv.findViewWithTag(tag);
				if (iv != null) {
					iv.setImageBitmap(bit);
				}
			}
		};

	}

	/**
	 * 更新资讯列表的显示
	 * */
	private void updataView() {
		// Each item gets a row with a bold title, content, reward text and an image requested with
		// the same index as its tag. A 1-pixel line goes between rows, e.g. 3 items add 3 rows and
		// 2 lines.
		for (int i = 0; i < listdata.size(); i++) {
			// A final copy lets the click listener read this row's link when clicked.
			final int index = i;
			View view = LayoutInflater.from(context).inflate(
					R.layout.home_news_view, null);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent in = new Intent(context, XMWebActivity.class);
					in.putExtra("title", "活动");
					in.putExtra("tolink", listdata.get(index).getNewlink());
					context.startActivity(in);
				}
			});
			TextView name_tv = (TextView) view.findViewById(R.id.news_name_tx);
			TextView content_tv = (TextView) view
					.findViewById(R.id.news_content_tx);
			ImageView img_iv = (ImageView) view.findViewById(R.id.news_img);
			TextView jifen = (TextView) view.findViewById(R.id.jifen);
			img_iv.setTag(i);
			TextPaint tp = name_tv.getPaint();
			tp.setFakeBoldText(true);
			newsDM.getBitmap(
					"http://api.sample.example/" + listdata.get(i).getNewsurl(), i);
			name_tv.setText(listdata.get(i).getNewsname());
			content_tv.setText(listdata.get(i).getNewscontent());
			// The reward is written as a number followed by the points label, e.g. 10 becomes
			// "10积分".
			jifen.setText("" + listdata.get(i).getRewards() + "积分");
			View line = new View(context);
			line.setBackgroundColor(context.getResources().getColor(
					R.color.home_bottom_line_color));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 1);
			news_lv.addView(view);
			// Skipping the line after the last item leaves no separator at the bottom of the list.
			if (i != listdata.size() - 1) {
				news_lv.addView(line, lp);
			}
		}

	}
}
