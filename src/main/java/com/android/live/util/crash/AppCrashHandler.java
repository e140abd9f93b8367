/*
 * Installs itself once as the default uncaught-exception handler. Each crash is appended to
 * crash.log in the app's files, then passed on to the handler that was installed before.
 */
package com.android.live.util.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * 未捕获异常时把堆栈追加到 crash.log，再交给系统原来的处理器
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
	private static AppCrashHandler instance;
	private final File logFile;
	private final Thread.UncaughtExceptionHandler defaultHandler;

	private AppCrashHandler(Context context) {
		logFile = new File(context.getFilesDir(), "crash.log");
		// Captured before the replacement so the chain ends at the previous handler and does not
		// loop back here.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public static synchronized AppCrashHandler getInstance(Context context) {
		if (instance == null) {
			// The application context keeps the singleton from holding a short-lived context.
			instance = new AppCrashHandler(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// Opened in append mode, so earlier crashes stay in the file.
			PrintWriter writer = new PrintWriter(new FileWriter(logFile, true));
			writer.println(new Date() + " " + thread.getName());
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception ignored) {
		}
		// Runs even when logging failed, so the previous handling still happens.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
