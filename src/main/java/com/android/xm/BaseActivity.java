/*
 * Base activity that supplies a shared header, a token-guarded request pipeline, a drop-down popup
 * menu and social sharing. Subclasses place content in rootLayout through addOurView and start
 * calls with downHttpsData. They get results in getJsonData, because flag 0 is kept for the token
 * reply. While a token fetch or refresh runs, the request's parameters are snapshotted into
 * pendingRequests. On a successful token reply they are replayed through downMethod, which
 * serialises the parameters to JSON, signs them and sends them to the services URL. Popup rows are
 * built from popwindowFlag into items, which is emptied on each dismiss.
 */
package com.android.xm;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.downloadlistener.DownDataLister;
import com.android.model.TokenModel;
import com.android.util.ActivityUtil;
import com.android.util.CommonTools;
import com.android.util.DownLoadDataUtil;
import com.android.util.RequestStringUtil;
import com.android.util.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must implement getJsonData for every non-token reply and popClick for popup row taps;
 * they may override doOnClickRight, finishActivity and shareSuccess.
 */
public abstract class BaseActivity extends FragmentActivity {

	protected Context baseContext;
	protected ImageView backImageView, doImageViewRight;
	protected TextView titleTextView, doTextViewRight;
	protected LinearLayout rootLayout;
	protected RelativeLayout headLayout;
	protected String popwindowFlag;
	protected LayoutInflater inflater;
	protected MyApp myApp;
	protected SimpleAdapter adapter;
	protected Bundle bundle;
	protected String TAG;
	protected final int ONE = 1, TWO = 2, THREE = 3, FOUR = 4, FIVE = 5,
			SIX = 6, SEVEN = 7;
	protected DownLoadDataUtil downLoadDataUtil;
	protected String progressString, progressSavingString;
	protected PopupWindow window;
	protected ListView popListView;
	protected boolean isOpenPop = false;
	/**
	 * Key/value pairs from the varargs form of downHttpsData, read in pairs by downMethod();
	 * together with the fields below it holds the one request currently being sent or replayed.
	 */
	private String[] str;
	// 以 Map 形式传入的请求参数，获取 token 后继续请求时使用
	private Map paramMap;
	private int flag;
	private String apiName;
	private int cacheTime;
	private int postOrGet;
	// 等待 token 返回后依次继续的请求
	private final List<Object[]> pendingRequests = new ArrayList<Object[]>();
	protected ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	protected String[] popStrings = new String[] { "电话咨询", "邀请注册", "APP分享",
			"预约工作", "联系我们", "登入" };
	protected int[] popImages = new int[] { R.mipmap.telephone_consultation,
			R.mipmap.invitation_to_register, R.mipmap.share,
			R.mipmap.reservation_work, R.mipmap.contact_us, R.mipmap.exit };
	protected String[] postDetailStrings = new String[] { "分享", "收藏", "发帖" };
	protected int[] postDetailImages = new int[] { R.mipmap.share,
			R.mipmap.collection, R.mipmap.send_post }, postImages = new int[] {
			R.mipmap.collection, R.mipmap.send_post },
			workDetailImages = new int[] { R.mipmap.collection };
	protected android.app.ProgressDialog progressDialog;

	protected ImageView headImageView;

	/**
	 * The base layout supplies the header and rootLayout, so subclasses add their own views after
	 * super.onCreate instead of calling setContentView again.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.base);
		inflater = getLayoutInflater();
		rootLayout = (LinearLayout) findViewById(R.id.base_linearlayout_all);
		headLayout = (RelativeLayout) findViewById(R.id.head_relativelayout_all);
		backImageView = (ImageView) findViewById(R.id.head_imageView_back);
		titleTextView = (TextView) findViewById(R.id.head_textView_title);
		doTextViewRight = (TextView) findViewById(R.id.head_textView_do);
		doImageViewRight = (ImageView) findViewById(R.id.head_imageView_do);
		headImageView = (ImageView) findViewById(R.id.head_imageView);
		backImageView.setOnClickListener(baseOnClickListener);
		doImageViewRight.setOnClickListener(baseOnClickListener);
		doTextViewRight.setOnClickListener(baseOnClickListener);
		myApp = MyApp.getInstance();
		TAG = "seekors";
		downLoadDataUtil = DownLoadDataUtil.getIntance();
		// The static file helper on DownLoadDataUtil is replaced only when the application object
		// already has one, so an earlier value survives otherwise.
		if (myApp.fileUtil != null) {
			DownLoadDataUtil.fileUtil = myApp.fileUtil;
		}
		bundle = new Bundle();
		baseContext = this;
		myApp.addActivity(this, 0);
		progressString = getResources().getString(R.string.waiting);
		progressSavingString = getResources().getString(R.string.saving);
	}

	/**
	 * isHttps selects the call: 1 sends a plain GET, 3 sends an HTTPS GET, and any other value
	 * sends a POST. Every reply goes to downDataLister with the given flag.
	 */
	protected void downData(int flag, String downurl, int cachTime,
			int isHttps, String... str) {
		if (ActivityUtil.checkNetwork(baseContext)) {
			if (isHttps == 1) {
				downLoadDataUtil.downloadGetData(downDataLister, flag, downurl,
						cachTime, str);
			} else if (isHttps == 3) {
				downLoadDataUtil.downloadGetHttpsData(downDataLister, flag,
						downurl, cachTime, str);
			} else {
				downLoadDataUtil.downloadPostData(downDataLister, flag, downurl,
						cachTime, str);
			}
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			Toast.makeText(baseContext, R.string.network_not_connected, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Saves the request into the shared fields, then decides whether a token step must come first.
	 * An empty stored token leads to a token request. A stored expire date for which
	 * CommonTools.judgeAfterData returns true leads to a refresh. Otherwise the signed call goes
	 * out at once.
	 */
	protected void downHttpsData(int flag, int cachTime, String apiName,
			int isHttps, String... str) {
		this.str = str;
		// paramMap is cleared so that a replay after the token reply takes the varargs path in
		// downMethod() instead of an earlier map.
		this.paramMap = null;
		this.flag = flag;
		this.apiName = apiName;
		this.cacheTime = cachTime;
		this.postOrGet = isHttps;
		SharedPreferences sharedata = getSharedPreferences("token", 0);
		MyApp.TOKEN = sharedata.getString("token", "");
		if (isEmpty(MyApp.TOKEN)) {
			String[] strings = new String[] { "client_id", "APP",
					"client_secret",
					"YOUR_CLIENT_SECRET" };
			// The snapshot must be queued before the token request is sent, so the reply can find
			// it; the token call itself uses flag 0.
			addPendingRequest();
			downData(0, UrlUtils.getToken(), -1, 3, strings);
		} else if (!isEmpty(sharedata.getString("expire", ""))
				&& CommonTools.judgeAfterData(
						sharedata.getString("expire", ""), "yyyy-MM-dd")) {
			// The refresh sends the current stored token along with the client fields and keeps
			// the caller's cache time, while a fresh token request uses -1.
			String[] strings = new String[] { "client_id", "APP",
					"client_secret", "YOUR_CLIENT_SECRET",
					"token", sharedata.getString("token", "") };
			addPendingRequest();
			downData(0, UrlUtils.getTokenRefresh(), cachTime, 3, strings);
		} else {
			downMethod();
		}
	}

	/**
	 * Map form of downHttpsData: the same token decision as the varargs form, except the network
	 * is checked first and the map is serialised directly by downMethod(map).
	 */
	protected void downHttpsData(int flag, int cachTime, String apiName,
			int isHttps, Map map) {
		this.paramMap = map;
		this.flag = flag;
		this.apiName = apiName;
		this.cacheTime = cachTime;
		this.postOrGet = isHttps;
		SharedPreferences sharedata = getSharedPreferences("token", 0);
		MyApp.TOKEN = sharedata.getString("token", "");
		if (ActivityUtil.checkNetwork(baseContext)) {
			if (isEmpty(MyApp.TOKEN)) {
				String[] strings = new String[] { "client_id", "APP",
						"client_secret",
						"YOUR_CLIENT_SECRET" };
				addPendingRequest();
				downData(0, UrlUtils.getToken(), -1, 3, strings);
			} else if (!isEmpty(MyApp.TOKEN)
					&& CommonTools.judgeAfterData(
							sharedata.getString("expire", ""),
							"yyyy-MM-dd")) {
				String[] strings = new String[] { "client_id", "APP",
						"client_secret",
						"YOUR_CLIENT_SECRET", "token",
						MyApp.TOKEN };
				addPendingRequest();
				downData(0, UrlUtils.getTokenRefresh(), cachTime, 3,
						strings);
			} else {
				downMethod(map);
			}
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			Toast.makeText(baseContext, R.string.network_not_connected, Toast.LENGTH_LONG)
					.show();
			// Only for Launcher does a missing network still produce a callback. It arrives as
			// downDataEnd(null, 10002), which reaches getJsonData("", 10002) because the result is
			// empty.
			if (this instanceof Launcher) {
				downDataLister.downDataEnd(null, 10002);
			}
		}
	}

	/**
	 * Uses the flag, apiName, cacheTime and postOrGet fields, so these must already be set by
	 * downHttpsData or restorePendingRequest before it runs.
	 */
	private void downMethod(Map map) {
		String[] strings;
		Gson gson2 = new GsonBuilder().create();
		String json = gson2.toJson(map);
		 // The sign value is computed from the same token, apiName and JSON string that are sent,
		 // concatenated with the client id and version. The payload and sign therefore always
		 // describe the same parameters, even when map order varies.
		 strings = new String[] {
				"client_id",
				"APP",
				"token",
				MyApp.TOKEN,
				"api",
				apiName,
				"parameters",
				json,
				"version",
				"1.0",
				"sign",
				RequestStringUtil.encryption(MyApp.TOKEN + apiName
						+ "APP" + json + "1.0"
						+ "YOUR_CLIENT_SECRET") };
		// postOrGet 3 sends an HTTPS GET to the services URL; any other value sends an HTTPS POST.
		if (postOrGet == 3) {
			downLoadDataUtil.downloadGetHttpsData(downDataLister, flag,
					UrlUtils.getServices(), cacheTime, strings);
		} else {
			downLoadDataUtil.downloadPostHttpsData(downDataLister, flag,
					UrlUtils.getServices(), cacheTime, strings);
		}
	}

	private void downMethod() {

		Map map = new HashMap<>();
		String json;
		String[] strings;
		Gson gson2 = new GsonBuilder().create();
		// str must hold an even count of key/value pairs. For example {"page","1","size","10"}
		// becomes {"page":"1","size":"10"}. With an odd count, str[i + 1] reads past the end of
		// the array.
		for (int i = 0; i < str.length; i += 2) {
			map.put(str[i], str[i + 1]);
		}
		json = gson2.toJson(map);
		strings = new String[] {
				"client_id",
				"APP",
				"token",
				MyApp.TOKEN,
				"api",
				apiName,
				"parameters",
				json,
				"version",
				"1.0",
				"sign",
				RequestStringUtil.encryption(MyApp.TOKEN + apiName
						+ "APP" + json + "1.0"
						+ "YOUR_CLIENT_SECRET") };
		// Unlike the map form, this path checks the network only here, after the token step.
		if (ActivityUtil.checkNetwork(baseContext)) {
			if (postOrGet == 3) {
				downLoadDataUtil.downloadGetHttpsData(downDataLister, flag,
						UrlUtils.getServices(), cacheTime, strings);
			} else {
				downLoadDataUtil.downloadPostHttpsData(downDataLister, flag,
						UrlUtils.getServices(), cacheTime, strings);
			}
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			Toast.makeText(baseContext, R.string.network_not_connected, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * The array order here (str, paramMap, flag, apiName, cacheTime, postOrGet) is the order
	 * restorePendingRequest reads back by index, so the two must change together.
	 */
	private void addPendingRequest() {
		synchronized (pendingRequests) {
			pendingRequests.add(new Object[] { str, paramMap, flag, apiName,
					cacheTime, postOrGet });
		}
	}

	/**
	 * Overwrites the shared request fields. After a replay loop they hold the last pending
	 * request, not the first.
	 */
	private void restorePendingRequest(Object[] request) {
		str = (String[]) request[0];
		paramMap = (Map) request[1];
		flag = (Integer) request[2];
		apiName = (String) request[3];
		cacheTime = (Integer) request[4];
		postOrGet = (Integer) request[5];
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public View addOurView(int viewId) {
		View v = inflater.inflate(viewId, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayout.addView(v, layoutParams);
		return v;
	}

	public View addOurView(View v) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayout.addView(v, layoutParams);
		return v;
	}

	/**
	 * The back key and the header back image both go through finishActivity, so overriding it
	 * changes both.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The right-hand text and image share one handler. doOnClickRight receives the clicked view to
	 * tell them apart.
	 */
	View.OnClickListener baseOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == backImageView) {
				finishActivity();
			} else if (v == doImageViewRight || v == doTextViewRight) {
				doOnClickRight(v);
			}
		}
	};

	/**
	 * 右侧按钮被点击后，需要进行的操作
	 *
	 * @param view
	 *            右侧被点击控件
	 */
	public void doOnClickRight(View view) {

	}

	/**
	 * 关闭当前界面
	 */
	public void finishActivity() {
		finish();
	}

	/**
	 * 下载回调：flag 为 0 时是 token 请求的返回，保存 token 后继续原请求；
	 * 其余 flag 的结果交给 getJsonData
	 */
	DownDataLister downDataLister = new DownDataLister() {
		// The token branch runs when okOrFail is 0, which matches the flag 0 used for token and
		// refresh requests. A subclass request sent with flag 0 would therefore be parsed as a
		// TokenModel and never reach getJsonData.
		@Override
		public void downDataEnd(String result, int okOrFail) {
			if (okOrFail == 0) {
				Gson gson = new Gson();
				TokenModel tokenModel = gson.fromJson(result,
						TokenModel.class);
				if (tokenModel != null) {
					if (!isEmpty(tokenModel.getResult())
							&& "success".equals(tokenModel.getResult())) {
						SharedPreferences sharedata = getSharedPreferences(
								"token", 0);
						SharedPreferences.Editor editor = sharedata.edit();
						editor.putString("token", tokenModel.getToken());
						editor.putString("expire", tokenModel.getExpire());
						// The token and expire date are stored together, so the next downHttpsData
						// compares the new token against its own expiry.
						editor.apply();
						MyApp.TOKEN = tokenModel.getToken();
						// The queue is copied and emptied under the lock, then replayed outside
						// it. A request queued during replay waits for the next token reply
						// instead of being sent twice.
						List<Object[]> pending;
						synchronized (pendingRequests) {
							pending = new ArrayList<Object[]>(pendingRequests);
							pendingRequests.clear();
						}
						// Each snapshot is restored into the shared fields before sending, because
						// downMethod reads those fields rather than taking parameters.
						for (Object[] request : pending) {
							restorePendingRequest(request);
							if (paramMap != null) {
								downMethod(paramMap);
							} else {
								downMethod();
							}
						}
					} else {
						// On this error the stored token and expire are blanked, so the next
						// downHttpsData sees an empty token and requests a new one.
						if ("Token not found.".equals(tokenModel
								.getError())) {
							SharedPreferences sharedata = getSharedPreferences(
									"token", 0);
							SharedPreferences.Editor editor = sharedata.edit();
							editor.putString("token", "");
							editor.putString("expire", "");
							editor.apply();
						}
						// The server error text is shown through handlerToast, and then the
						// activity closes.
						Message message = new Message();
						message.obj = tokenModel.getError();
						handlerToast.sendMessage(message);
						finish();
					}
				}
			} else {
				// A null or empty result is passed on as "", so getJsonData receives a non-null
				// string in this branch.
				if (!isEmpty(result)) {
					getJsonData(result, okOrFail);
				} else {
					getJsonData("", okOrFail);
				}
			}
		}
	};

	/**
	 * Receives every non-token reply; okOrFail is the value the download callback delivers, such
	 * as a request flag or 10002 from the Launcher no-network case.
	 */
	public abstract void getJsonData(String result, int okOrFail);

	/**
	 * 跳转到其他UI界面
	 *
	 * @param context
	 *            目标界面
	 */
	public void jumpIntoOtherUI(Class<?> context) {
		Intent myIntent = new Intent(baseContext, context);
		ActivityUtil.jumpIntoOtherUI(baseContext, myIntent, bundle);
	}

	/**
	 * 跳转到其他UI界面
	 *
	 * @param context
	 *            目标界面
	 * @param flag
	 *            Intent 标签
	 */
	public void jumpIntoOtherUI(Class<?> context, int flag) {
		Intent myIntent = new Intent(baseContext, context);
		myIntent.addFlags(flag);
		ActivityUtil.jumpIntoOtherUI(baseContext, myIntent, bundle);
	}

	/**
	 * 提示信息
	 *
	 * @param hint
	 *            想提示内容
	 */
	protected void toast(CharSequence hint) {
		Toast.makeText(this, hint, Toast.LENGTH_LONG).show();
	}

	protected boolean isEmpty(List<?> data) {
		return (data == null || data.size() == 0);
	}

	protected boolean isEmpty(String strings) {
		return TextUtils.isEmpty(strings);
	}

	/**
	 * position is the row index in items, so its meaning depends on which popwindowFlag built the
	 * list.
	 */
	public abstract void popClick(int position);

	/**
	 * 弹出右上角的菜单
	 */
	public void changPopState(final View v) {
		// Each call flips the open state. The dismiss listener resets isOpenPop to false, so a tap
		// after any dismissal opens the menu again.
		isOpenPop = !isOpenPop;
		if (isOpenPop) {
			popwindow(v);
		} else {
			if (window != null) {
				window.dismiss();
				window = null;
			}
		}
	}

	/**
	 * 显示菜单
	 */
	private void popwindow(View p) {
		// A new window and row list are built only when no window exists. Every close path sets
		// window to null and clears items, so each opening rebuilds the rows from the current
		// popwindowFlag.
		if (window == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = layoutInflater.inflate(R.layout.pop, null);
			popListView = (ListView) layout.findViewById(R.id.pop_list);
			adapter = new SimpleAdapter(this, CreateData(),
					R.layout.pop_list_item, new String[] { "image", "title" },
					new int[] { R.id.image, R.id.title });
			popListView.setAdapter(adapter);
			popListView.setItemsCanFocus(false);
			popListView.setChoiceMode(2);
			popListView.setOnItemClickListener(listClickListener);
			int popLayoutWidth = (int) getResources().getDimension(
					R.dimen.pop_x_p);
			// Height is one row height times the row count. For example, the six-row "menu" list
			// is 6 × pop_item_height, and any list longer than six rows uses the fixed pop_y_p
			// height instead.
			int popLayoutHeight = (int) getResources().getDimension(
					R.dimen.pop_item_height)
					* items.size();
			if (items.size() > 6) {
				popLayoutHeight = (int) getResources().getDimension(
						R.dimen.pop_y_p);
			}
			// The "work_address" popup spans the full screen width stored on the application;
			// every other popup uses the pop_x_p width.
			if ("work_address".equals(popwindowFlag)) {
				window = new PopupWindow(layout, myApp.screenWidth,
						popLayoutHeight);
			} else {
				window = new PopupWindow(layout, popLayoutWidth,
						popLayoutHeight);
			}
		}
		ColorDrawable cd = new ColorDrawable(-00);
		window.setBackgroundDrawable(cd);
		// 弹出时使背景变暗
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// The activity window is dimmed to half opacity while the popup shows, and the dismiss
		// listener restores it to 1.
		lp.alpha = 0.5f;
		this.getWindow().setAttributes(lp);
		window.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.pop_bg));
		window.setFocusable(true);
		window.setOutsideTouchable(false);
		// 设置消失监听
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// items is cleared here as well as on row clicks. CreateData appends rows, so a
				// list left behind would double on the next opening.
				isOpenPop = false;
				WindowManager.LayoutParams lp = getWindow()
						.getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				if (window != null) {
					items.clear();
					window.dismiss();
					window = null;
				}
			}
		});
		window.update();
		int[] position = new int[2];
		p.getLocationOnScreen(position);
		// The popup anchors to the top right of the screen: pop_layout_x in from the right edge,
		// and space_48 below the anchor view's top on screen.
		window.showAtLocation(p, Gravity.RIGHT | Gravity.TOP, (int) getResources()
						.getDimension(R.dimen.pop_layout_x), position[1]
						+ (int) getResources().getDimension(R.dimen.space_48));
	}

	/**
	 * 根据 popwindowFlag 生成弹出菜单的数据
	 */
	public ArrayList<Map<String, Object>> CreateData() {
		// Appends rows to the shared items list rather than a new one, and returns that same list.
		// A popwindowFlag with no matching branch leaves it as it was.
		if ("menu".equals(popwindowFlag)) {
			for (int i = 0; i < popStrings.length; i++) {
				// The last "menu" row is rewritten in popStrings itself each time, according to
				// MyApp.userInfoModel.isLogin().
				if (i == popStrings.length - 1) {
					// 根据登录状态切换最后一项的文字
					if (MyApp.userInfoModel.isLogin()) {
						popStrings[i] = "退出";
					} else {
						popStrings[i] = "登入";
					}
				}
				Map<String, Object> map = new HashMap<>();
				map.put("title", popStrings[i]);
				map.put("image", popImages[i]);
				items.add(map);
			}
		} else if ("social_menu".equals(popwindowFlag)) {
			for (int i = 0; i < socialStrings.length; i++) {
				Map<String, Object> map = new HashMap<>();
				map.put("title", socialStrings[i]);
				map.put("image", socialImages[i]);
				items.add(map);
			}
		} else if ("workfriend_menu".equals(popwindowFlag)) {
			for (int i = 0; i < workfriendStrings.length; i++) {
				Map<String, Object> map = new HashMap<>();
				map.put("title", workfriendStrings[i]);
				map.put("image", workfriendImages[i]);
				items.add(map);
			}
		} else if ("postlist".equals(popwindowFlag)) {
			for (int i = 0; i < postStrings.length; i++) {
				Map<String, Object> map = new HashMap<>();
				map.put("title", postStrings[i]);
				map.put("image", postImages[i]);
				items.add(map);
			}
		} else if ("postlistdetail".equals(popwindowFlag)) {
			for (int i = 0; i < postDetailStrings.length; i++) {
				Map<String, Object> map = new HashMap<>();
				map.put("title", postDetailStrings[i]);
				map.put("image", postDetailImages[i]);
				items.add(map);
			}
		} else if ("workdetail".equals(popwindowFlag)) {
			for (int i = 0; i < workDetailStrings.length; i++) {
				Map<String, Object> map = new HashMap<>();
				map.put("title", workDetailStrings[i]);
				map.put("image", workDetailImages[i]);
				items.add(map);
			}
		} else if ("withdrawals".equals(popwindowFlag)) {
			// Withdrawal rows carry only a title with no "image" key, so their image view gets no
			// value from the adapter.
			for (String withdrawalsString : withdrawalsStrings) {
				Map<String, Object> map = new HashMap<>();
				map.put("title", withdrawalsString);
				items.add(map);
			}
		}
		return items;
	}

	/**
	 * Each title array here is paired by index with an image array (socialImages,
	 * workfriendImages, postImages, workDetailImages), so both arrays must keep the same length
	 * and order.
	 */
	protected String[] socialStrings = new String[] { "添加好友", "我的圈子" },
			workfriendStrings = new String[] { "发表", "我的收藏", "我的圈子" },
			withdrawalsStrings = new String[] { "提现记录" },
			workDetailStrings = new String[] { "收藏" },
			postStrings = new String[] { "收藏", "发帖" };
	protected int[] socialImages = new int[] { R.mipmap.social_add_friend,
			R.mipmap.social_my_circle },
			workfriendImages = new int[] { R.mipmap.workfriend_post,
					R.mipmap.workfriend_collect, R.mipmap.social_my_circle };
	AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// popClick runs before the window is torn down, so the subclass still sees the current
			// popwindowFlag and row order.
			popClick(position);
			if (window != null) {
				items.clear();
				window.dismiss();
				window = null;
			}
		}
	};

	/**
	 * Shows msg.obj as a long toast. The token-error path uses it to post the server error text.
	 */
	Handler handlerToast = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			toast((CharSequence) msg.obj);
		}
	};
	/**
	 * Assigned only in configPlatforms, so that method must run before any share error that starts
	 * authorisation or any forwarded activity result.
	 */
	private UMShareAPI mShareAPI = null;

	/**
	 * 注册分享平台信息
	 */
	public void configPlatforms() {
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY",
				"YOUR_SINA_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		mShareAPI = UMShareAPI.get(this);
	}

	/**
	 * 设置分享内容并打开分享面板
	 *
	 * @param title
	 *            分享标题
	 * @param url
	 *            分享网址
	 * @param content
	 *            分享内容
	 * @param bitmapId
	 *            分享图标
	 * @param bitmaps
	 *            网络图片
	 */
	public void setShareContent(String title, String content,
			String url,int bitmapId, String bitmaps) {
		// An image is chosen only in this order: a nonzero bitmapId wins, a network image is used
		// only when bitmapId is 0 and bitmaps is non-empty, and otherwise no image is attached.
		UMImage image = null;
		if (bitmapId == 0 && !isEmpty(bitmaps)) {
			image = new UMImage(this, bitmaps);
		} else if (bitmapId!= 0) {
			image = new UMImage(this, bitmapId);
		}
		ShareContent shareContent = new ShareContent();
		shareContent.mTitle = title;
		if (!isEmpty(url)) {
			shareContent.mTargetUrl = url;
		}
		shareContent.mText = content;
		shareContent.mMedia = image;
		ShareContent contents = new ShareContent();
		contents.mTitle = title;
		if (!isEmpty(url)) {
			contents.mTargetUrl = url;
		}
		contents.mText = content + url;
		contents.mMedia = image;
		// The display list and content list are matched by position: the first five platforms get
		// shareContent, and TENCENT gets contents.
		new ShareAction(this)
				.setDisplayList(SHARE_MEDIA.WEIXIN,
						SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE,
						SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
						SHARE_MEDIA.TENCENT)
				.setContentList(shareContent, shareContent, shareContent,
						shareContent, shareContent, contents)
				.setListenerList(umShareListener).open();
	}

	UMShareListener umShareListener = new UMShareListener() {

		@Override
		public void onResult(SHARE_MEDIA platform) {
			String type = "";
			// The platform is turned into a display name for shareSuccess. Any platform not listed
			// passes an empty string.
			if (platform == SHARE_MEDIA.WEIXIN) {
				type = "微信好友";
			} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
				type = "微信朋友圈";
			} else if (platform == SHARE_MEDIA.QZONE) {
				type = "QQ空间";
			} else if (platform == SHARE_MEDIA.SINA) {
				type = "新浪微博";
			} else if (platform == SHARE_MEDIA.QQ) {
				type = "QQ好友";
			} else if (platform == SHARE_MEDIA.TENCENT) {
				type = "腾讯微博";
			}
			shareSuccess(type);
			Toast.makeText(baseContext,
					" 分享成功啦!", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// For TENCENT and SINA, a failure without prior authorisation posts message 1 or 2 to
			// doOauthVerifyHandler, which starts the matching authorisation.
			if (platform == SHARE_MEDIA.TENCENT) {
				if (!OauthHelper.isAuthenticated(BaseActivity.this,
						SHARE_MEDIA.TENCENT)) {
					Toast.makeText(baseContext, "QQ未授权!", Toast.LENGTH_SHORT)
							.show();
					doOauthVerifyHandler.sendEmptyMessage(1);
				} else {
					Toast.makeText(baseContext,
							" 分享失败啦!", Toast.LENGTH_SHORT).show();
				}
			} else if (platform == SHARE_MEDIA.SINA) {
				if (!OauthHelper.isAuthenticated(BaseActivity.this,
						SHARE_MEDIA.SINA)) {
					Toast.makeText(baseContext, "新浪微博未授权!", Toast.LENGTH_SHORT)
							.show();
					doOauthVerifyHandler.sendEmptyMessage(2);
				} else {
					Toast.makeText(baseContext,
							" 分享失败啦!", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(baseContext,
						" 分享失败啦!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(baseContext,
					" 分享取消了!", Toast.LENGTH_SHORT).show();
		}
	};

	public void shareSuccess(String type) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("----requestCode--" + requestCode);
		// Only request code 10103 is passed on to the share API, so other results reach subclasses
		// only through their own override.
		if (requestCode == 10103) {
			mShareAPI.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Authorisation callbacks are ignored, so the share is not retried automatically after
	 * authorisation.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {

		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {

		}
	};
	/**
	 * Message 1 starts TENCENT authorisation and 2 starts SINA authorisation, matching the codes
	 * sent from umShareListener.onError.
	 */
	Handler doOauthVerifyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				mShareAPI.doOauthVerify(BaseActivity.this,
						SHARE_MEDIA.TENCENT, umAuthListener);
			} else if (msg.what == 2) {
				mShareAPI.doOauthVerify(BaseActivity.this,
						SHARE_MEDIA.SINA, umAuthListener);
			}
		}
	};
}
