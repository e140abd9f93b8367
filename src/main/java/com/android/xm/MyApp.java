/*
 * Application object created once per process: onCreate records the screen size, starts location,
 * configures the logger, wires the push agent's message, click, register and unregister handlers,
 * then initialises the crash handler, storage and screen utilities. Its static fields hold
 * process-wide state that activities read and write, such as userInfoModel, from which
 * MineListView builds request URLs. mList records activities so exit(0) can finish them together.
 */
package com.android.xm;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.android.live.util.ScreenUtil;
import com.android.live.util.crash.AppCrashHandler;
import com.android.live.util.storage.StorageUtil;
import com.android.maputil.MapUtil;
import com.android.model.UserInfoModel;
import com.android.util.ActivityUtil;
import com.android.util.FileUtil;
import com.baidu.location.BDLocation;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MyApp extends Application {
	/**
	 * The default display's pixel size, read once in onCreate.
	 */
	public int screenWidth;
	public int screenHeight;

	private static MyApp myApp;

	public FileUtil fileUtil;

	public static MapUtil mapUtil;
	public static BDLocation location;

	public static String device_token;

	public static PushAgent mPushAgent;
	public static IUmengRegisterCallback mRegisterCallback;//注册成功回调
	public static IUmengUnregisterCallback mUnregisterCallback;

	/**
	 * SharedPreferences name read by getUserId_2 and isDefault, with DEFAULT and SID as the keys.
	 */
	public final String PACKAGENAME = "com.seekors.model";
	public final String DEFAULT = "default";
	public final String SID = "sid";

	/**
	 * addActivity drops null and finishing entries before adding a new one.
	 */
	private List<Activity> mList = new LinkedList<Activity>();//总共列出的activity
	public final String TAG = "jobapp";//Logger的tag

	public static String TOKEN = "";

	/**
	 *是否添加了好友
	 */
	public static boolean addFriendFlag = false;

	/**
	 *职位是否改变
	 */
	public static boolean workSearchFlag = false;
	public static boolean workFriendChange = true;
	public static boolean MyCollectionChange = true;

	public static boolean messageUnviewed = false;

	public String workCity  = "";//下拉选择器所选职位名称
	public String workCityId  = "";//下拉选择器所选职位对应id


 	public static UserInfoModel userInfoModel = new UserInfoModel();//用户登录信息

    public static final String CALLBACK_RECEIVER_ACTION = "callback_receiver_action";
    /**
     * 客服电话
     */
    public static final String PHONENUMBER = "4001234567";

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored first so getInstance returns this system-created instance.
		myApp = this;
		fileUtil = new FileUtil(this, "seekors");

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		//开启定位
		mapUtil = MapUtil.getIntance(this);
		mapUtil.beginOrientation(null);

		// Log lines use the TAG value and three method lines, with thread info hidden and every
		// level printed.
		Logger.init(TAG)
				.setMethodCount(3)
				.hideThreadInfo()
				.setLogLevel(LogLevel.FULL);

		mPushAgent = PushAgent.getInstance(this);

		UmengMessageHandler messageHandler = new UmengMessageHandler(){
			@Override
			public void dealWithCustomMessage(final Context context, final UMessage msg) {
				// Posting to a Handler on the main looper runs the click tracking and Toast on the
				// main thread, whatever thread delivers the message.
				new Handler(getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						// 统计自定义消息的点击
						UTrack.getInstance(getApplicationContext()).trackMsgClick(
								msg);

						// 自己处理自定义消息展示的逻辑
						Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
					}
				});
			}


			@Override
			public Notification getNotification(Context context,
					UMessage msg) {
				// builder_id 1 gets the custom layout below; any other id falls back to the
				// library's default notification.
				switch (msg.builder_id) {
					case 1:
						NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
						RemoteViews myNotificationView = new RemoteViews(
								context.getPackageName(),
								R.layout.notification_view);
						myNotificationView.setTextViewText(R.id.notification_title,
								msg.title);
						myNotificationView.setTextViewText(R.id.notification_text,
								msg.text);
						myNotificationView.setImageViewBitmap(
								R.id.notification_large_icon,
								getLargeIcon(context, msg));
						myNotificationView.setImageViewResource(
								R.id.notification_small_icon,
								getSmallIconId(context, msg));
						builder.setContent(myNotificationView);
						builder.setAutoCancel(true);
						Notification mNotification = builder.build();
						// The custom view is also set on contentView after build, besides being
						// passed to setContent.
						mNotification.contentView = myNotificationView;
						return mNotification;
					default:
						// 其他builder_id使用默认通知
						return super.getNotification(context, msg);
				}
			}
		};
		mPushAgent.setMessageHandler(messageHandler);

		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler(){

			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
			}
		};
		mPushAgent.setNotificationClickHandler(notificationClickHandler);

		mRegisterCallback = new IUmengRegisterCallback() {

			@Override
			public void onRegistered(String registrationId) {
				// Register and unregister both send the same action with no extras, so receivers
				// cannot tell which event fired.
				Intent intent = new Intent(CALLBACK_RECEIVER_ACTION);
				MyApp.this.sendBroadcast(intent);
			}
		};
		mPushAgent.setRegisterCallback(mRegisterCallback);	//注册成功回调

		mUnregisterCallback = new IUmengUnregisterCallback() {

			@Override
			public void onUnregistered(String registrationId) {
				Intent intent = new Intent(CALLBACK_RECEIVER_ACTION);
				MyApp.this.sendBroadcast(intent);
			}
		};
		mPushAgent.setUnregisterCallback(mUnregisterCallback);

		//app调试崩溃信息
		AppCrashHandler.getInstance(this);

		//外部存储
		StorageUtil.init(this, null);

		ScreenUtil.init(this);
	}

	public String getUserId_2() {
		// Returns null when no sid has been stored.
		return ActivityUtil.getSharedPreferences(this, PACKAGENAME).getString(
				SID, null);
	}

	public boolean isDefault() {
		// Returns true when the flag has never been written.
		return ActivityUtil.getSharedPreferences(this, PACKAGENAME).getBoolean(
				DEFAULT, true);
	}

	/**
	 * Returns the instance stored by onCreate; synchronized so concurrent callers see the same
	 * value.
	 */
	public synchronized static MyApp getInstance() {
		if (null == myApp) {
			myApp = new MyApp();
		}
		return myApp;
	}

	public void addActivity(Activity activity, int id) {
		// Any id other than 0 is ignored. With id 0, finished activities are pruned first, so the
		// list does not keep them while it grows.
		if (id == 0) {
			for (Iterator<Activity> it = mList.iterator(); it.hasNext();) {
				Activity old = it.next();
				if (old == null || old.isFinishing())
					it.remove();
			}
			mList.add(activity);
		}
	}

	/**
	 * Activities are finished but left in mList; later addActivity calls prune them once they are
	 * finishing.
	 */
	public void exit(int id) {
		if (id == 0) {
			try {
				for (Activity activity : mList) {
					if (activity != null)
						activity.finish();
				}
			} catch (Exception e) {
				// If an exception is thrown, it is printed and any activities not yet reached are
				// left running.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 系统内存紧缺时调用
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Requests garbage collection when the system reports low memory.
		System.gc();
	}

}
