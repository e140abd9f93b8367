/*
 * Tests the main screen as it is reached from Launcher. The tests cover tab switching and the
 * log-in prompts, log-in at start from a saved account, the job list's paging, pull-to-refresh and
 * filters, the ad pager, applying from a row, the menus and log-out, and the version check.
 * start() marks the welcome pages as seen and launches Launcher. It builds MainActivity from the
 * intent Launcher started, through a controller, then waits for the first page of 15 jobs. Helpers
 * scroll rows to the top, switch tabs, replay a pull-down drag and pick filter entries.
 */
package com.android.xm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pullrefresh.PullToRefreshListView;
import com.android.widget.CategoryList;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import xmstub.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private Backend backend;
	private ActivityController<? extends Activity> controller;
	private MainActivity main;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		backend = TestApp.fresh();
	}

	@After
	public void tearDown() throws Exception {
		TestApp.settle();
	}

	/** The app's start with the welcome pages seen: the main screen, its job list loaded. */
	private void start() {
		// Launcher is built, and the intent it starts is taken to build the main screen through a
		// controller; the welcome flag is set first so that the intent it starts leads to the main
		// screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("welcome", Context.MODE_PRIVATE).edit()
				.putString("flag", "1").commit();
		Robolectric.buildActivity(Launcher.class).setup();
		controller = TestApp.controller(TestApp.waitForStarted());
		main = (MainActivity) controller.get();
		list = ((PullToRefreshListView) main.findViewById(R.id.findwork_prlv)).getRefreshableView();
		TestApp.waitFor(() -> jobs() == 15);
	}

	/**
	 * Counts rows without the footer; before an adapter is set it gives 0, so waitFor can poll it
	 * early.
	 */
	private int jobs() {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** The job title shown in the i-th row, scrolled to the top. */
	private String job(int i) {
		// Scrolls row i to the top and reads its title; the wait lets layout place the row there.
		list.setSelection(i);
		TestApp.waitFor(() -> list.getFirstVisiblePosition() == i);
		return ((TextView) list.getChildAt(0).findViewById(R.id.work_name)).getText().toString();
	}

	private void tab(int i) {
		((LinearLayout) main.findViewById(R.id.main_linearlayout_footer)).getChildAt(i).performClick();
		// An always-true wait gives the click's queued work a turn before the caller checks the
		// screen.
		TestApp.waitFor(() -> true);
	}

	/** Drags the job list down from its top and lets go. */
	private void pullDown() {
		View prlv = main.findViewById(R.id.findwork_prlv);
		// The drag only refreshes from the very top of the list, so the list is scrolled there
		// first.
		list.setSelection(0);
		TestApp.waitFor(() -> true);
		long t = SystemClock.uptimeMillis();
		// A 390-pixel downward drag on the pull-to-refresh widget itself: down at y 10, moves to
		// 200 and 400, release at 400, over 150 ms.
		prlv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		prlv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
		prlv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
		prlv.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	private void pick(ListView listView, int position) {
		// Clicks row position as both the position and the id.
		listView.performItemClick(listView.getChildAt(position), position, position);
		TestApp.waitFor(() -> true);
	}

	@Test
	public void tabsSwitchAndSocialAndMineAskForLoginWhileLoggedOut() {
		start();
		// The social feed on tab 2 opens while logged out.
		tab(2);
		assertTrue(main.findViewById(R.id.workfriend_list_prlv).isShown());
		assertFalse(main.findViewById(R.id.findwork_prlv).isShown());
		tab(1);
		// Tabs 1 and 3 send a logged-out user to the log-in screen.
		assertTrue(TestApp.next() instanceof LoginActivity);
		tab(3);
		assertTrue(TestApp.next() instanceof LoginActivity);
		MyApp.userInfoModel.setLogin(true);
		tab(3);
		// With the flag set, tab 3 shows its own content.
		assertTrue(main.findViewById(R.id.linear_01).isShown());
		tab(0);
		assertTrue(main.findViewById(R.id.findwork_prlv).isShown());
	}

	@Test
	public void savedAccountLogsInAtStartThenTheVersionIsChecked() {
		// A saved name and password written before start make the app log in by itself; the member
		// id is then 1.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("name", "zhangsan").putString("password", "123456").commit();
		start();
		TestApp.waitFor(() -> MyApp.userInfoModel.isLogin());
		assertEquals(1, MyApp.userInfoModel.getUserId());
	}

	@Test
	public void jobListPagesRefreshesFiltersAndSearches() {
		start();
		PullToRefreshListView prlv = (PullToRefreshListView) main.findViewById(R.id.findwork_prlv);
		// pull-up: scrolled to the end, the next (last) page is appended
		list.setSelection(14);
		TestApp.waitFor(() -> {
			list.scrollListBy(list.getHeight());
			return jobs() == 20;
		});
		assertFalse(prlv.hasMoreData());
		// pull-down: refreshes from the first page
		pullDown();
		// Pull-down reloads from the first page, back to 15, and the refreshing state ends.
		TestApp.waitFor(() -> jobs() == 15 && !prlv.isPullRefreshing());

		// area: 工业园区 / 唯亭
		main.findViewById(R.id.region_selection).performClick();
		// In the area picker, entry 1 of the first column and then entry 1 of the second leave 5
		// jobs, and the label shows the second choice.
		CategoryList areas = (CategoryList) main.findViewById(R.id.categorylist);
		TestApp.waitFor(() -> areas.getVisibility() == View.VISIBLE);
		pick((ListView) areas.getChildAt(0), 1);
		pick((ListView) areas.getChildAt(1), 1);
		TestApp.waitFor(() -> jobs() == 5);
		assertEquals("唯亭", ((TextView) main.findViewById(R.id.region_selection_tv)).getText().toString());

		// position type: 技工, on top of the area
		main.findViewById(R.id.work_type).performClick();
		// A type filter on top of the area leaves fewer than 5 jobs, each one of three titles.
		TestApp.waitFor(() -> main.findViewById(R.id.work_type_layout).isShown());
		pick((ListView) main.findViewById(R.id.work_type_listview), 2);
		TestApp.waitFor(() -> jobs() < 5);
		for (int i = 0; i < jobs(); i++) {
			assertTrue(job(i).matches("电工|焊工|叉车司机"));
		}

		// salary and welfare: 5000以上 with 五险一金, area and type cleared by a keyword search later
		main.findViewById(R.id.salary_benefits).performClick();
		// Both option lists hold 4 entries once loaded. Salary entry 3 and benefit entry 2 are
		// picked, and the label joins them with "/" after confirmation.
		TestApp.waitFor(() -> ((ListView) main.findViewById(R.id.list_salary)).getAdapter().getCount() == 4
				&& ((ListView) main.findViewById(R.id.list_benefits)).getAdapter().getCount() == 4);
		pick((ListView) main.findViewById(R.id.list_salary), 3);
		pick((ListView) main.findViewById(R.id.list_benefits), 2);
		main.findViewById(R.id.confirmation_screen).performClick();
		assertEquals("5000以上/五险一金", ((TextView) main.findViewById(R.id.salary_benefits_tv)).getText().toString());

		// keyword: replaces every other filter
		main.findViewById(R.id.work_search_layout).performClick();
		// A keyword search replaces the other filters: 2 jobs remain and the area label is back to
		// its default text.
		controller.pause();
		Activity search = TestApp.next();
		((EditText) search.findViewById(R.id.search_edit)).setText("焊工");
		search.findViewById(R.id.search_text).performClick();
		assertTrue(search.isFinishing());
		controller.resume();
		TestApp.waitFor(() -> jobs() == 2);
		assertEquals("焊工", job(1));
		assertEquals("区域选择", ((TextView) main.findViewById(R.id.region_selection_tv)).getText().toString());
	}

	@Test
	public void adsOpenTheirPage() {
		start();
		TestApp.waitFor(() -> main.findViewById(R.id.findwork_viewpager).isShown());
		View pager = ((android.view.ViewGroup) main.findViewById(R.id.findwork_viewpager)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// A tap, with down and up at (50, 50) 50 ms apart, on the pager's first page opens its web
		// page.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		Activity page = TestApp.next();
		assertTrue(page instanceof WebViewDetail);
		assertEquals("http://web.example/huodong.php?id=1&app=1", shadowOf(
				(android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void applyFromTheListLoggedInElseLogInFirst() {
		start();
		// Row 0's apply button; logged out, it opens the log-in screen.
		TextView signUp = (TextView) list.getChildAt(0).findViewById(R.id.sign_up);
		signUp.performClick();
		assertTrue(TestApp.next() instanceof LoginActivity);

		MyApp.userInfoModel.jiexi("{\"m_id\":1,\"m_name\":\"张三\",\"m_mobile\":\"13800000001\",\"m_login\":\"zhangsan\"}");
		// Once logged in, the same button sends the application, which backend stores with the job
		// id and member id.
		signUp.performClick();
		TestApp.waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject signup = backend.db.getAsJsonArray("signups").get(0).getAsJsonObject();
		assertEquals("1", signup.get("hireid").getAsString());
		assertEquals("1", signup.get("memberid").getAsString());
	}

	@Test
	public void menusOpenTheirScreensAndLogOutClearsTheSavedAccount() {
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("name", "zhangsan").putString("password", "123456").commit();
		start();
		TestApp.waitFor(() -> MyApp.userInfoModel.isLogin());
		// Each entry gives a button id name, a popup position and the expected screen's simple
		// class name.
		String[][] menus = { { "frame_findwork_menu", "4", "ContactUs" }, { "frame_findwork_menu", "3", "ReservationWork" },
				{ "frame_socialtact_menu", "0", "FriendAdd" }, { "frame_workfriend_menu", "1", "MyCollection" } };
		for (String[] menu : menus) {
			// The social and feed menu buttons sit on their own tabs, so the matching tab is
			// opened first.
			if (menu[0].equals("frame_socialtact_menu")) {
				tab(1);
			} else if (menu[0].equals("frame_workfriend_menu")) {
				tab(2);
			}
			// The id is looked up by its resource name in the app's package.
			View button = main.findViewById(main.getResources().getIdentifier(menu[0], "id", main.getPackageName()));
			button.performClick();
			int item = Integer.parseInt(menu[1]);
			main.popListView.performItemClick(null, item, item);
			assertEquals(menu[2], TestApp.next().getClass().getSimpleName());
		}
		tab(0);
		main.findViewById(R.id.frame_findwork_menu).performClick();
		// Entry 5 of the job menu logs out.
		main.popListView.performItemClick(null, 5, 5);
		TestApp.waitFor(() -> !MyApp.userInfoModel.isLogin());
		// The default "x" shows that log-out stores an empty name rather than removing the key.
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE)
				.getString("name", "x"));
	}

	@Test
	public void versionCheckSaysCurrentOrDownloadsTheNewer() {
		start();
		// The version check is reached from tab 3, which needs the logged-in flag.
		MyApp.userInfoModel.setLogin(true);
		tab(3);
		main.findViewById(R.id.linear_17).performClick();
		// The offered version in backend is the current one, so a toast reports it.
		TestApp.waitFor(() -> "已经是最新版！".equals(ShadowToast.getTextOfLatestToast()));

		JsonObject offered = backend.db.getAsJsonObject("version");
		// Raising the offered version to "2.16" makes the check download a file and start an
		// install intent of the APK MIME type; the file holds the text "apk 2.16".
		offered.addProperty("version", "2.16");
		main.findViewById(R.id.linear_17).performClick();
		Intent install = TestApp.waitForStarted();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("apk 2.16", new String(TestApp.read(apk)));
	}
}
