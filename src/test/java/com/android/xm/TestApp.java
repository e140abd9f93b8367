package com.android.xm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.fragment.FindWorkFragment;
import com.android.model.UserInfoModel;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import xmstub.Backend;

/** Shared test helper: the backend stand-in, a clean app state, waiting for replies, next screens. */
public class TestApp {

	/** Starts the backend stand-in once (proxy pointed at it) and gives each test fresh records and app statics. */
	public static Backend fresh() throws Exception {
		Backend backend = Backend.start();
		backend.reset();
		MyApp.userInfoModel = new UserInfoModel();
		MyApp.TOKEN = "";
		MainActivity.position = 0;
		FindWorkFragment.keywords = "";
		FindWorkFragment.categoriesMap.clear();
		FindWorkFragment.categoryListDate.clear();
		MyApp.workSearchFlag = false;
		XMAPPData.userInfo = new UserInfoModel();
		XMAPPData.choose_city = "苏州";
		XMAPPData.baoming_list.clear();
		return backend;
	}

	/** The app's start with an account saved: the main screen, logged in (auto-login) as that member. */
	public static ActivityController<? extends Activity> mainLoggedIn(String name, String password) {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("welcome", Context.MODE_PRIVATE).edit().putString("flag", "1").commit();
		app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("name", name)
				.putString("password", password).commit();
		ActivityController<? extends Activity> main = controller(new Intent(app, MainActivity.class));
		waitFor(() -> MyApp.userInfoModel.isLogin());
		return main;
	}

	/** Taps the i-th tab of the main screen's footer. */
	public static void tab(Activity main, int i) {
		((LinearLayout) main.findViewById(R.id.main_linearlayout_footer)).getChildAt(i).performClick();
		waitFor(() -> true);
	}

	/** Taps the i-th entry of the popup menu on screen. */
	public static void popupItem(int i) {
		ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.pop_list);
		items.performItemClick(null, i, i);
	}

	/**
	 * Runs the main looper until the stand-in has answered every request and had no new one for
	 * 300 ms, so that the replies still on their way reach the app while its screens live and none
	 * lands in the next test's start.
	 */
	public static void settle() throws Exception {
		Backend backend = Backend.start();
		int seen;
		do {
			seen = backend.requests.size();
			long end = System.currentTimeMillis() + 300;
			waitFor(() -> System.currentTimeMillis() > end && backend.answered.get() == backend.requests.size());
		} while (seen != backend.requests.size());
	}

	/** Confirms the dialog on screen. */
	public static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Runs the main looper until the condition holds (replies arrive on other threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the next activity the app starts and builds it as the system would. */
	public static Activity next() {
		return open(waitForStarted());
	}

	/** Waits for the app to start an activity and gives its intent. */
	public static Intent waitForStarted() {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return started[0];
	}

	public static byte[] read(File file) {
		try {
			return Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	public static Activity open(Intent intent) {
		return controller(intent).get();
	}

	/** Builds the activity an intent names, created, started and resumed. */
	@SuppressWarnings("unchecked")
	public static ActivityController<? extends Activity> controller(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The first view of a tree that shows the given text. */
	public static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Waits for a view of the screen whose text contains the given text. */
	public static View waitForText(Activity activity, String text) {
		View[] found = new View[1];
		waitFor(() -> (found[0] = containing(activity.getWindow().getDecorView(), text)) != null);
		return found[0];
	}

	private static View containing(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = containing(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Whether view a shows wholly above view b on screen. */
	public static boolean above(View a, View b) {
		int[] pa = new int[2], pb = new int[2];
		a.getLocationInWindow(pa);
		b.getLocationInWindow(pb);
		return pa[1] + a.getHeight() <= pb[1];
	}

	/** The visible texts of a view tree, in order. */
	public static String texts(View view) {
		StringBuilder b = new StringBuilder();
		collect(view, b);
		return b.toString();
	}

	private static void collect(View view, StringBuilder b) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			b.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), b);
			}
		}
	}
}
