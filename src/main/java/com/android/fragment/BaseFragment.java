/*
 * Base for tab fragments. It sends plain requests through DownLoadDataUtil and signed requests to
 * the services endpoint, and one listener routes every result into getJsonData. A signed request
 * first reads the token saved in the "token" preferences. If the token is empty, or
 * CommonTools.judgeAfterData returns true for the saved expire date, the request is queued and a
 * token fetch or refresh goes out under flag 0. When that reply succeeds, the queue is replayed
 * with the new token. Flag 0 is taken by token replies, so subclasses must use other flags for
 * their own requests.
 */
package com.android.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.downloadlistener.DownDataLister;
import com.android.model.TokenModel;
import com.android.util.ActivityUtil;
import com.android.util.CommonTools;
import com.android.util.DownLoadDataUtil;
import com.android.util.RequestStringUtil;
import com.android.util.UrlUtils;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面各个 tab 的基类：与 BaseActivity 相同的请求方式（先取 token，再带签名请求 services），
 * 结果交给 getJsonData
 */
public abstract class BaseFragment extends Fragment implements FragmentDataRefreshListener {
	/**
	 * Set in onAttach; requests made before attachment have no context.
	 */
	protected Context baseContext;
	protected MyApp myApp;
	protected Bundle bundle = new Bundle();
	protected ProgressDialog progressDialog;
	protected String progressString;
	private DownLoadDataUtil downLoadDataUtil = DownLoadDataUtil.getIntance();
	// 取得 token 后继续的请求
	private Map paramMap;
	/**
	 * Like paramMap, this is overwritten by each downHttpsData call. Only the no-argument
	 * downMethod reads these fields; queued requests carry their own copies.
	 */
	private int flag;
	private String apiName;
	private int cacheTime;
	private int postOrGet;
	// 等待 token 返回的请求：map、flag、apiName、cacheTime、postOrGet
	private final List<Object[]> pending = new ArrayList<>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		baseContext = activity;
		myApp = MyApp.getInstance();
		progressString = activity.getResources().getString(R.string.waiting);
	}

	/**
	 * isHttps 为 1 时 get，3 时 https get，其余为 post
	 */
	protected void downData(int flag, String downurl, int cachTime, int isHttps, String... str) {
		// With no network nothing is sent and getJsonData is never called, so the progress dialog
		// is closed here instead.
		if (ActivityUtil.checkNetwork(baseContext)) {
			if (isHttps == 1) {
				downLoadDataUtil.downloadGetData(downDataLister, flag, downurl, cachTime, str);
			} else if (isHttps == 3) {
				downLoadDataUtil.downloadGetHttpsData(downDataLister, flag, downurl, cachTime, str);
			} else {
				downLoadDataUtil.downloadPostData(downDataLister, flag, downurl, cachTime, str);
			}
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			toast(getString(R.string.network_not_connected));
		}
	}

	/**
	 * str 为 key、value 交替的参数
	 */
	protected void downHttpsData(int flag, int cachTime, String apiName, int isHttps, String... str) {
		Map map = new HashMap<>();
		// str must hold key, value pairs; an odd length reads past the array and throws. For
		// example, ("page", "1", "size", "10") becomes {page=1, size=10}.
		for (int i = 0; i < str.length; i += 2) {
			map.put(str[i], str[i + 1]);
		}
		downHttpsData(flag, cachTime, apiName, isHttps, map);
	}

	/**
	 * 没有 token 时先取 token，过期时先刷新，之后再请求
	 */
	protected void downHttpsData(int flag, int cachTime, String apiName, int isHttps, Map map) {
		this.paramMap = map;
		this.flag = flag;
		this.apiName = apiName;
		this.cacheTime = cachTime;
		this.postOrGet = isHttps;
		// The token is reloaded from preferences on every call, so a token saved elsewhere is
		// picked up.
		SharedPreferences sharedata = baseContext.getSharedPreferences("token", 0);
		MyApp.TOKEN = sharedata.getString("token", "");
		if (isEmpty(MyApp.TOKEN)) {
			synchronized (pending) {
				pending.add(new Object[] { map, flag, apiName, cachTime, isHttps });
			}
			// The token fetch uses flag 0, cache time -1 and the https get branch of downData.
			downData(0, UrlUtils.getToken(), -1, 3, "client_id", "APP", "client_secret", "YOUR_CLIENT_SECRET");
		} else if (CommonTools.judgeAfterData(sharedata.getString("expire", ""), "yyyy-MM-dd")) {
			synchronized (pending) {
				pending.add(new Object[] { map, flag, apiName, cachTime, isHttps });
			}
			// The refresh also goes out under flag 0, but with the caller's cache time and the
			// current token attached.
			downData(0, UrlUtils.getTokenRefresh(), cachTime, 3, "client_id", "APP", "client_secret",
					"YOUR_CLIENT_SECRET", "token", MyApp.TOKEN);
		} else {
			downMethod();
		}
	}

	private void downMethod() {
		downMethod(paramMap, flag, apiName, cacheTime, postOrGet);
	}

	private void downMethod(Map paramMap, int flag, String apiName, int cacheTime, int postOrGet) {
		// The parameters are sent as one JSON string, and the same string goes into the signature,
		// so both must come from this single toJson call.
		String json = new Gson().toJson(paramMap);
		// The sign input joins token, api name, client id, JSON, version and secret in that order.
		// Changing any sent value without changing this concatenation makes the two disagree.
		String[] strings = new String[] { "client_id", "APP", "token", MyApp.TOKEN, "api", apiName,
				"parameters", json, "version", "1.0", "sign",
				RequestStringUtil.encryption(MyApp.TOKEN + apiName + "APP" + json + "1.0" + "YOUR_CLIENT_SECRET") };
		// Only 3 selects https get. Every other value, including 1, goes out as an https post
		// here, unlike in downData.
		if (postOrGet == 3) {
			downLoadDataUtil.downloadGetHttpsData(downDataLister, flag, UrlUtils.getServices(), cacheTime, strings);
		} else {
			downLoadDataUtil.downloadPostHttpsData(downDataLister, flag, UrlUtils.getServices(), cacheTime, strings);
		}
	}

	/**
	 * flag 为 0 时是 token 的返回：保存后继续原请求；"Token not found." 时清除保存的 token
	 */
	private DownDataLister downDataLister = new DownDataLister() {
		@Override
		public void downDataEnd(String result, int okOrFail) {
			// Any flag other than 0 is a caller's own request; a null or empty body reaches
			// getJsonData as "".
			if (okOrFail != 0) {
				getJsonData(isEmpty(result) ? "" : result, okOrFail);
				return;
			}
			TokenModel tokenModel = new Gson().fromJson(result, TokenModel.class);
			// Nothing is saved or replayed when the body parses to null or there is no context to
			// write preferences with.
			if (tokenModel == null || baseContext == null) {
				return;
			}
			SharedPreferences.Editor editor = baseContext.getSharedPreferences("token", 0).edit();
			if ("success".equals(tokenModel.getResult())) {
				editor.putString("token", tokenModel.getToken());
				editor.putString("expire", tokenModel.getExpire());
				editor.apply();
				MyApp.TOKEN = tokenModel.getToken();
				// Queued requests are replayed in arrival order with the fresh token. The queue is
				// then emptied so none is sent twice.
				synchronized (pending) {
					for (Object[] p : pending) {
						downMethod((Map) p[0], (Integer) p[1], (String) p[2], (Integer) p[3], (Integer) p[4]);
					}
					pending.clear();
				}
			} else {
				// On failure every waiting request is dropped, and their callers never receive
				// getJsonData.
				synchronized (pending) {
					pending.clear();
				}
				if ("Token not found.".equals(tokenModel.getError())) {
					// Blanking the saved token makes the next downHttpsData fetch a new token
					// instead of refreshing.
					editor.putString("token", "");
					editor.putString("expire", "");
					editor.apply();
				}
				final String error = tokenModel.getError();
				// The dialog and toast are touched only through the main looper, so this callback
				// does not need to run on the UI thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						toast(error);
					}
				});
			}
		}
	};

	public abstract void getJsonData(String result, int flag);

	@Override
	public void dataRefresh() {
	}

	public void jumpIntoOtherUI(Class<?> context) {
		ActivityUtil.jumpIntoOtherUI(baseContext, new Intent(baseContext, context), bundle);
	}

	/**
	 * Uses the attached context and the long duration.
	 */
	protected void toast(CharSequence hint) {
		Toast.makeText(baseContext, hint, Toast.LENGTH_LONG).show();
	}

	/**
	 * Treats null and an empty list alike.
	 */
	protected boolean isEmpty(List<?> data) {
		return data == null || data.size() == 0;
	}

	protected boolean isEmpty(String strings) {
		return TextUtils.isEmpty(strings);
	}
}
