/*
 * Downloads a new release to an apk folder under fileUtil.sdPathStr. When the download completes
 * it posts an install notification and launches the installer. The work runs on a background
 * thread, and all UpdateLister callbacks except haveNewVersion are delivered on the main thread
 * through handler. Callers set the icon and listener, then call update with the new version name.
 */
package com.android.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：比较当前版本，下载新版安装包到 apk 目录，下载完成后通知并打开安装
 * （activityClass 为发起更新的界面，安装完成后由系统重新打开应用，这里不再使用）
 */
public class UpdateUtil {

	/**
	 * haveNewVersion runs when the download starts. downloadFinished runs before the installer
	 * opens. isIoException receives the exception text when the download fails.
	 */
	public interface UpdateLister {
		void isIoException(String e);

		void haveNewVersion();

		void downloadFinished();
	}

	private final Context context;
	private final String url;
	private final FileUtil fileUtil;
	private final String appName;
	/**
	 * This is the notification's small icon, so it should be set through setIconInt before a
	 * download finishes.
	 */
	private int iconInt;
	private UpdateLister updateLister;
	/**
	 * The handler is bound to the main looper so that results from the download thread reach
	 * listeners and startActivity on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public UpdateUtil(Context context, String url, FileUtil fileUtil, Class<?> activityClass, String appName) {
		this.context = context;
		this.url = url;
		this.fileUtil = fileUtil;
		this.appName = appName;
	}

	public void setIconInt(int iconInt) {
		this.iconInt = iconInt;
	}

	public void setUpdateLister(UpdateLister updateLister) {
		this.updateLister = updateLister;
	}

	/**
	 * 当前安装的版本名，如 "2.15"
	 */
	public String getVersionName() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to "0" if this package cannot be found.
			return "0";
		}
	}

	/**
	 * 在后台下载 version 版的安装包
	 */
	public void update(final String version) {
		if (updateLister != null) {
			updateLister.haveNewVersion();
		}
		// For example, with appName "xm" and version "2.16", the file is sdPathStr +
		// "/apk/xm_2.16.apk".
		final File apk = new File(fileUtil.sdPathStr + "/apk/" + appName + "_" + version + ".apk");
		new Thread() {
			@Override
			public void run() {
				try {
					download(apk);
					handler.post(new Runnable() {
						@Override
						public void run() {
							finished(apk);
						}
					});
				} catch (final IOException e) {
					// The exception is captured as final so the main-thread runnable can report
					// e.toString().
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (updateLister != null) {
								updateLister.isIoException(e.toString());
							}
						}
					});
				}
			}
		}.start();
	}

	private void download(File apk) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Any status other than 200, including redirects, is treated as a failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			int n;
			// Copies in 8 KB chunks straight to the file without loading the package into memory.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} finally {
			connection.disconnect();
		}
	}

	private void finished(File apk) {
		if (updateLister != null) {
			updateLister.downloadFinished();
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// NEW_TASK lets the install screen start from a context that may not be an Activity.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Notification notification = new NotificationCompat.Builder(context).setSmallIcon(iconInt)
				.setContentTitle(appName).setContentText("新版本已下载，点击安装").setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, install, PendingIntent.FLAG_IMMUTABLE))
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(appName.hashCode(),
				notification);
		// The installer also opens immediately. The notification lets the user reopen it later.
		context.startActivity(install);
	}
}
