/*
 * Drives the personal-center screen: it shows either a login prompt or the account sections
 * depending on the shared login state, stores and applies a push-notification on/off flag, routes
 * taps on section rows to other activities, and runs a version check. The context field, set by
 * the constructor or taken from the host activity in onCreateView, serves the launches, dialogs
 * and preference calls. Update work flows from getJifen to showUpdataDialog to downLoadApk, which
 * checks the downloaded file with hasSameSigner before installApk. Download failures come back
 * through handler as a DOWN_ERROR message.
 */
package com.android.xm.controller.myself;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.controller.HelpActivity;
import com.android.xm.controller.IntegralRedeemActivity;
import com.android.xm.controller.LoginActivity;
import com.android.xm.MyApp;
import com.android.xm.controller.MyselfCheckActivity;
import com.android.xm.controller.UpdataPasswordActivity;
import com.android.xm.controller.UpdataPhoneActivity;
import com.android.xm.controller.XMWebActivity;
import com.android.xm.tools.DownloadManager;
import com.android.xm.tools.XMDownloadManage;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class MyselfFragment extends Fragment {

	/**
	 * Section containers whose visibility onStart switches with the login state.
	 */
	private LinearLayout wanshan = null, my_info = null, jilu = null;
	/** 推送开关 */
	private Switch switch_push;
	/**
	 * Editor on the pushinfo preferences, created in onCreateView and reused by the switch
	 * listener to store pushflag.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Message codes carried in msg.what and dispatched by handler.
	 */
	private final int UPDATA_NONEED = 0;
	private final int UPDATA_CLIENT = 1;
	private final int GET_UNDATAINFO_ERROR = 2;
	private final int SDCARD_NOMOUNTED = 3;
	private final int DOWN_ERROR = 4;

	private String[][] names = { { "完善资料", "修改手机号", "修改密码" },
			{ "我的简历", "我的收藏", "我的报名", "申请就业安排" },
			{ "积分记录", "积分兑换记录", "邀请注册记录", "推荐工作记录" },
			{ "提现设置", "申请提现", "返现提现记录" }, { "投诉与建议", "帮助", "版本" } };
	private LinearLayout layout = null;

	/**
	 * 未登录时显示的去登录界面
	 */
	private View toLoginLayout = null;
	private Context context;
	/**
	 * Created with no looper argument, so it delivers to the thread that constructs the fragment;
	 * downLoadApk's worker thread posts DOWN_ERROR here to show its toast.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 不需要更新
			case UPDATA_NONEED:
				// Duration 0 is Toast.LENGTH_SHORT; the 1 used below is LENGTH_LONG.
				Toast.makeText(MyselfFragment.this.context
						.getApplicationContext(), "不需要更新", 0).show();
			// 需要更新
			case UPDATA_CLIENT:
				showUpdataDialog();
				break;
			// 获取apk版本错误
			case GET_UNDATAINFO_ERROR:
				Toast.makeText(MyselfFragment.this.context
						.getApplicationContext(), "获取服务器更新信息失败", 1).show();
				break;
			// sd卡不存在
			case SDCARD_NOMOUNTED:
				break;
			case DOWN_ERROR:
				Toast.makeText(MyselfFragment.this.context
						.getApplicationContext(), "下载新版本失败", 1).show();
			default:
				break;
			}
		};
	};

	/**
	 * Leaves context null; onCreateView then takes the host activity instead.
	 */
	public MyselfFragment() {
		super();
	}

	public MyselfFragment(Context context) {
		super();
		this.context = context;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Falls back to the host activity when no context was passed in, so the listeners and
		// preference calls below have one.
		if (context == null) {
			context = getActivity();
		}
		View view = inflater.inflate(R.layout.myself_fragment, container, false);
		wanshan = (LinearLayout) view.findViewById(R.id.wanshan);
		my_info = (LinearLayout) view.findViewById(R.id.my_info);
		jilu = (LinearLayout) view.findViewById(R.id.jilu);

		ImageButton back = (ImageButton) view
				.findViewById(R.id.btn_head_back);
		back.setVisibility(View.GONE);

		layout = (LinearLayout) view.findViewById(R.id.all_layout);

		toLoginLayout = view.findViewById(R.id.to_login_layout);
		if (XMAPPData.userInfo.isLogin()) {
			toLoginLayout.setVisibility(View.GONE);
		}
		Button login = (Button) view.findViewById(R.id.to_login_btn);
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
		});

		switch_push = (Switch) view.findViewById(R.id.switch_push);
		SharedPreferences sharedPreferences = context.getSharedPreferences("pushinfo", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// A missing pushflag reads as 1, so push stays enabled until the user turns it off; each
		// view creation brings the agent in line with the stored flag.
		int pushFlag = sharedPreferences.getInt("pushflag", 1);
		if (pushFlag == 1) {
			PushAgent.getInstance(context).enable(MyApp.mRegisterCallback);
			// The checked state is set before the listener is attached, so restoring it does not
			// trigger the listener's writes.
			switch_push.setChecked(true);
		} else {
			switch_push.setChecked(false);
			PushAgent.getInstance(context).disable();
		}
		switch_push
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Each toggle updates the agent and commits the flag synchronously, so the
						// next onCreateView restores the same state.
						if (isChecked) {
							PushAgent.getInstance(context).enable(MyApp.mRegisterCallback);
							editor.putInt("pushflag", 1);
							editor.commit();
						} else {
							PushAgent.getInstance(context).disable();
							editor.putInt("pushflag", 0);
							editor.commit();
						}
					}
				});
		((TextView)view.findViewById(R.id.head_title_text)).setText("个人中心");
		return view;
	}

	@Override
	public void onStart() {
		// Runs on every start, so returning from LoginActivity after logging in reveals the
		// sections without recreating the view.
		if (XMAPPData.userInfo.isLogin()
				&& toLoginLayout != null) {
			toLoginLayout.setVisibility(View.GONE);
			wanshan.setVisibility(View.VISIBLE);
			my_info.setVisibility(View.VISIBLE);
			jilu.setVisibility(View.VISIBLE);
		} else {
			wanshan.setVisibility(View.GONE);
			my_info.setVisibility(View.GONE);
			jilu.setVisibility(View.GONE);
			toLoginLayout.setVisibility(View.VISIBLE);
		}
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Maps a tapped row's id to an Intent. Rows for lists open MyselfCheckActivity with a type
	 * extra selecting the list, and web rows pass a title and a tolink URL built from the current
	 * user. Ids not listed leave intent null, so nothing starts.
	 */
	public void linearOnClick(View view) {
		Intent intent = null;
		int id = view.getId();
		switch (id) {
		case R.id.linear_01: {
			intent = new Intent(context,
					XMWebActivity.class);
			intent.putExtra("title", "完善资料");
			intent.putExtra("tolink",
					"http://web.careerapp.example/cwanshanforapp.php?userid="
							+ XMAPPData.userInfo.getUserId()
							+ "&password="
					+ XMAPPData.userInfo.getPassword());
			break;
		}
		case R.id.linear_02:{
			intent = new Intent(context,
					UpdataPhoneActivity.class);
		}
			break;
		case R.id.linear_03:{
			intent = new Intent(context,
					UpdataPasswordActivity.class);
		}
			break;
		case R.id.linear_04:{
			intent = new Intent(context,
					MyselfCheckActivity.class);
			intent.putExtra("type", "jianli");
		}
			break;
		case R.id.linear_05:{
			intent = new Intent(context, MyselfCheckActivity.class);
			intent.putExtra("type", "collect");
		}
			break;
		case R.id.linear_06:{
			intent = new Intent(context, MyselfCheckActivity.class);
			intent.putExtra("type", "baoming");
		}
			break;
		case R.id.linear_07:{
			intent = new Intent(context, XMWebActivity.class);
			intent.putExtra("title", "申请就业安排");
			System.out.println("http://web.careerapp.example/jianyiapp.php"
					+ "userid=" + XMAPPData.userInfo.getUserId());
			intent.putExtra("tolink",
					"http://web.careerapp.example/applyjobapp.php?userid="
							+ XMAPPData.userInfo.getUserId());
		}
			break;
		case R.id.linear_08: {
			intent = new Intent(context,
					MyselfCheckActivity.class);
			intent.putExtra("type", "jifen");
		}
			break;
		case R.id.linear_09:{
			intent = new Intent(context, IntegralRedeemActivity.class);
			intent.putExtra("title", "我的兑换");
			// Relative url for IntegralRedeemActivity; for example, user id 42 gives
			// zhongxin/myexchange/?id=42.
			intent.putExtra("url", "zhongxin/myexchange/?id="
					+ XMAPPData.userInfo.getUserId());
			intent.putExtra("type", "1");
		}
			break;
		case R.id.linear_10: {
			intent = new Intent(context,
					MyselfCheckActivity.class);
			intent.putExtra("type", "yaoqing");
		}
			break;
		case R.id.linear_11: {
			intent = new Intent(context,
					MyselfCheckActivity.class);
			intent.putExtra("type", "tuijian");
		}
			break;
		case R.id.linear_15:{
			intent = new Intent(context, XMWebActivity.class);
			intent.putExtra("title", "投诉建议");
			System.out.println("http://web.careerapp.example/jianyiapp.php"
					+ "userid=" + XMAPPData.userInfo.getUserId());
			intent.putExtra("tolink", "http://web.careerapp.example/jianyiapp.php?");
		}

			break;
		case R.id.linear_16:
			intent = new Intent(context, HelpActivity.class);
			break;

		case R.id.linear_17: {
			// The version row starts the update check rather than an activity; intent stays null,
			// so the launch below is skipped.
			getJifen();
		}
			break;
		default:
			break;
		}
		if (null != intent) {
			context.startActivity(intent);
		}
	}

	/**
	 * 获取更新信息
	 */
	private void getJifen() {
		// Anonymous XMDownloadManage subclass aimed at the version endpoint; the response text
		// arrives in pullText.
		new XMDownloadManage(context, "http://api.versioncheck.example/config/version/?") {

			@Override
			public void pullText(String text) {
				System.out.println("v = " + getAppVersionName(MyselfFragment.this.context));
				if (text == null) {
					return;
				}
				// A null reply is ignored silently. Otherwise this is an exact string comparison,
				// so a reply of 1.2.0 against an installed 1.2 counts as different and brings up
				// the update dialog.
				if (text.equals(getAppVersionName(MyselfFragment.this.context))) {
					Toast.makeText(MyselfFragment.this.context, "已是最新版本", Toast.LENGTH_SHORT)
							.show();
				} else {
					showUpdataDialog();
				}

			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
			}
		};
	}

	/**
	 * 
	 * 弹出更新提醒
	 */
	protected void showUpdataDialog() {
		// Confirming starts downLoadApk; cancelling only closes the dialog.
		AlertDialog.Builder builer = new AlertDialog.Builder(context);
		builer.setTitle("版本升级");
		builer.setMessage("检测到有最新版本，请及时更新!");
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 进行下载操作
				downLoadApk();
			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Do nothing

			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();

	}

	/**
	 * 
	 * 从服务器下载apk进行安装
	 */
	protected void downLoadApk() {
		// Shown before the worker thread starts and passed to getFileFromServer; it is dismissed
		// on both the success and the failure path.
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();

		new Thread() {

			@Override
			public void run() {
				// Any exception, including the SecurityException from a signature mismatch,
				// dismisses the dialog and posts DOWN_ERROR.
				try {
					// apk下载地址
					String path = "http://www.careerapp.example/app/android.apk";
					File file = DownloadManager.getFileFromServer(path, pd);
					// The file is deleted before throwing, so a rejected APK is not left on
					// storage.
					if (!hasSameSigner(file)) {
						file.delete();
						throw new SecurityException("apk package or signature does not match");
					}

					// Waits three seconds between verification and the install prompt.
					sleep(3000);
					installApk(file);
					// dialog消失
					pd.dismiss();
				} catch (Exception e) {
					pd.dismiss();
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}

		}.start();
	}

	/**
	 * Returns true only when the archive parses, has at least one signature, declares this app's
	 * package name, and has a signature set equal to the installed app's. Comparing HashSets
	 * ignores order and duplicates: installed {A} matches archive {A}, but archive {A, B} does
	 * not. A null or missing file returns false rather than throwing.
	 */
	private boolean hasSameSigner(File file)
			throws PackageManager.NameNotFoundException {
		if (file == null || !file.isFile()) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		// A NameNotFoundException from this lookup propagates to downLoadApk's catch block.
		Signature[] own = pm.getPackageInfo(context.getPackageName(),
				PackageManager.GET_SIGNATURES).signatures;
		if (own == null || own.length == 0) {
			return false;
		}
		return new HashSet<Signature>(Arrays.asList(own))
				.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
	}

	/**
	 * 安装apk
	 * 
	 * @param file
	 */
	protected void installApk(File file) {
		// ACTION_VIEW with the package-archive MIME type on a file Uri asks the system to open the
		// APK for installation. startActivity here is the fragment's own method, not context's.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 获取当前应用的版本名
	 */
	public static String getAppVersionName(Context context) {
		// Returns an empty string when the version name is null or empty, or when the lookup
		// throws, so callers never receive null.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
		}
		return versionName;
	}

}
