/*
 * Exercises the home screen's myself tab and the screens it opens. This covers the login offer and
 * push switch while logged out, each record list and where its rows lead, the points-mall
 * exchange, the update check and sharing a job. Tests seed backend tables with add before the app
 * starts, then start it with SecondStartTest.startOn and reuse SecondJobsTest's action, text and
 * toast helpers. records and click turn a tap into the Intent that was started, so most checks
 * read Intent extras instead of opening the next screen.
 */
package com.android.xm;

import static com.android.xm.SecondJobsTest.action;
import static com.android.xm.SecondJobsTest.text;
import static com.android.xm.SecondJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.android.xm.controller.ForumActivity;
import com.android.xm.controller.ForumDetailActivity;
import com.android.xm.controller.LoginActivity;
import com.android.xm.controller.WorkDetailActivity;
import com.android.xm.controller.XMWebActivity;
import com.android.xm.controller.home.HomeActivity;
import com.android.xm.controller.share.WXEntryActivity;
import com.google.gson.JsonElement;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import xmstub.Backend;

/** The second version's myself tab: records, points mall, update check, web pages, push; share callbacks. */
@RunWith(RobolectricTestRunner.class)
public class SecondMyselfTest {
	/**
	 * New fake server per test; its db tables are seeded before a start and read back afterwards.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = TestApp.fresh();
	}

	@After
	public void tearDown() throws Exception {
		TestApp.settle();
	}

	/** Opens a record list of the tab and waits for its rows. */
	static ListView records(HomeActivity home, int entry, int rows) {
		home.findViewById(entry).performClick();
		Activity check = TestApp.next();
		ListView list = (ListView) check.findViewById(R.id.check_list);
		TestApp.waitFor(() -> list.getAdapter() != null && list.getCount() == rows);
		return list;
	}

	static Intent click(ListView list, int position) {
		// performItemClick runs the list's item listener even with a null view; the Intent that
		// was started is returned without opening its activity.
		list.performItemClick(null, position, position);
		return TestApp.waitForStarted();
	}

	/**
	 * Appends one parsed JSON value to a backend table. Gson's parseString is lenient, so single
	 * quotes and unquoted keys are accepted. It has to run before the screen that reads the table
	 * loads.
	 */
	private void add(String table, String json) {
		backend.db.getAsJsonArray(table).add(com.google.gson.JsonParser.parseString(json));
	}

	@Test
	public void loggedOutTheTabOffersLoginAndPushCanBeSwitchedOff() {
		// Logged out and on the myself tab, once all_layout exists.
		HomeActivity home = SecondStartTest.startOn(null, null, R.id.to_myself, R.id.all_layout);
		assertEquals(View.VISIBLE, home.findViewById(R.id.to_login_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.my_info).getVisibility());
		home.findViewById(R.id.to_login_btn).performClick();
		assertEquals(LoginActivity.class.getName(), TestApp.waitForStarted().getComponent().getClassName());

		Switch push = (Switch) home.findViewById(R.id.switch_push);
		// Push starts on. One tap turns the push agent off and stores pushflag 0; the check's
		// default is 1, so a missing key would fail it.
		assertTrue(push.isChecked());
		push.performClick();
		assertFalse(PushAgent.getInstance(home).isEnabled());
		assertEquals(0, home.getSharedPreferences("pushinfo", Context.MODE_PRIVATE).getInt("pushflag", 1));
		push.performClick();
		assertTrue(PushAgent.getInstance(home).isEnabled());
	}

	@Test
	public void loggedInTheRecordsOpenTheirJobsThreadsBoardsAndPages() {
		// Seeds rows for member id 2, the account started below, so each record list has known
		// content.
		add("favorites", "{hireid:'1',memberid:'2',time:'2026-12-01'}");
		add("forum_favorites", "{uid:'2',type:'tid',tid:'2',title:'面试经验分享',time:'2026-12-02'}");
		add("forum_favorites", "{uid:'2',type:'fid',tid:'83',title:'篮球',time:'2026-12-03'}");
		add("signups", "{hireid:'3',memberid:'2',time:'2026-12-04'}");
		// Of the two invites, only the fid 0 one appears in the invite list (linear_10) and only
		// the fid 4 one in the recommendations (linear_11), so each of those lists is waited for
		// at one row.
		add("invites", "{memberid:'2',number:'13800000001',name:'张三',fid:0,hirename:'',time:'2026-12-05'}");
		add("invites", "{memberid:'2',number:'13912345678',name:'王五',fid:4,hirename:'包装工',time:'2026-12-06'}");
		HomeActivity home = SecondStartTest.startOn("lisi", "654321", R.id.to_myself, R.id.all_layout);
		assertEquals(View.GONE, home.findViewById(R.id.to_login_layout).getVisibility());

		// The resume row opens a web page for the member's own id, 2.
		Intent resume = click(records(home, R.id.linear_04, 1), 0);
		assertEquals("http://web.example/viewresume.php?id=2", resume.getStringExtra("tolink"));

		// The favourites mix three kinds: a job opens job 1 by id, a thread opens
		// ForumDetailActivity with its tid, and a board passes a get_content url in which the
		// stored tid 83 becomes fid=83.
		ListView saved = records(home, R.id.linear_05, 3);
		assertEquals("1", click(saved, 0).getStringExtra("id"));
		Intent thread = click(saved, 1);
		assertEquals(ForumDetailActivity.class.getName(), thread.getComponent().getClassName());
		assertEquals("2", thread.getStringExtra("tid"));
		assertEquals("get_content/?fid=83", click(saved, 2).getStringExtra("url"));

		// The sign-up record opens its job, id 3.
		assertEquals("3", click(records(home, R.id.linear_06, 1), 0).getStringExtra("id"));
		assertTrue(TestApp.texts(records(home, R.id.linear_10, 1)).contains("13800000001"));
		Intent recommended = click(records(home, R.id.linear_11, 1), 0);
		assertEquals(WorkDetailActivity.class.getName(), recommended.getComponent().getClassName());
		assertEquals("4", recommended.getStringExtra("id"));

		home.findViewById(R.id.linear_08).performClick();
		Activity points = TestApp.next();
		// This member has no points-mall data, so the screen shows its no-data text.
		TestApp.waitFor(() -> text(points, R.id.loading_tv).equals("暂无数据"));

		// This entry opens XMWebActivity with a link that ends in the member's id and password.
		home.findViewById(R.id.linear_01).performClick();
		Intent page = TestApp.waitForStarted();
		assertEquals(XMWebActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("tolink").endsWith("userid=2&password=654321"));
	}

	@Test
	public void exchangeAGiftThenThePointsGoDownAndItIsListed() {
		HomeActivity home = SecondStartTest.start("zhangsan", "123456");
		home.findViewById(R.id.jifen).performClick();
		Activity mall = TestApp.next();
		ListView gifts = (ListView) mall.findViewById(R.id.redeem_lv);
		// Waits for both gifts and for the member's 120 points, so the affordability check below
		// runs against loaded points.
		TestApp.waitFor(() -> gifts.getChildCount() == 2 && XMAPPData.userInfo.getM_jifen() == 120);
		// The second gift is refused as unaffordable; the toast is read at once, so the check is
		// local.
		gifts.getChildAt(1).findViewById(R.id.redeem_btn).performClick();
		assertEquals("积分不足，请累计足够的积分在兑换！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		gifts.getChildAt(0).findViewById(R.id.redeem_btn).performClick();
		Activity exchange = TestApp.next();
		((EditText) exchange.findViewById(R.id.input_name)).setText("张三");
		((EditText) exchange.findViewById(R.id.input_phone)).setText("12345678901");
		((EditText) exchange.findViewById(R.id.input_adds)).setText("苏州工业园区星湖街1号");
		View send = TestApp.withText(exchange.getWindow().getDecorView(), "兑换");
		// The first phone fails the format check, so nothing is sent.
		send.performClick();
		assertEquals("手机号码格式不正确！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		((EditText) exchange.findViewById(R.id.input_phone)).setText("13800000001");
		send.performClick();
		TestApp.waitFor(exchange::isFinishing);
		// 120 points less the gift leaves 70 in the first member's row, so the gift costs 50.
		assertEquals(70, backend.db.getAsJsonArray("members").get(0).getAsJsonObject().get("m_jifen").getAsInt());

		// Back on the myself tab, the member's exchange list shows the one gift with its exchange
		// button hidden.
		home.findViewById(R.id.to_myself).performClick();
		TestApp.waitFor(() -> home.findViewById(R.id.linear_09) != null);
		home.findViewById(R.id.linear_09).performClick();
		Activity mine = TestApp.next();
		ListView exchanges = (ListView) mine.findViewById(R.id.redeem_lv);
		TestApp.waitFor(() -> exchanges.getChildCount() == 1);
		assertTrue(TestApp.texts(exchanges).contains("保温杯"));
		assertEquals(View.GONE, exchanges.getChildAt(0).findViewById(R.id.redeem_btn).getVisibility());
	}

	@Test
	public void updateCheckSaysCurrentOrDownloadsTheNewerVersion() throws Exception {
		HomeActivity home = SecondStartTest.startOn("zhangsan", "123456", R.id.to_myself, R.id.all_layout);
		// a check that fails on the server's side offers nothing
		JsonElement version = backend.db.remove("version");
		// With the version row removed the check shows no dialog; settle lets the request finish
		// before the absence of a dialog is asserted.
		home.findViewById(R.id.linear_17).performClick();
		TestApp.settle();
		assertNull(ShadowDialog.getLatestDialog());
		// Restoring the row makes the server's version compare as current.
		backend.db.add("version", version);
		home.findViewById(R.id.linear_17).performClick();
		toast("已是最新版本");

		// Raising the server's version to 2.16 makes it newer than the app's, so a dialog offers
		// the download.
		backend.db.getAsJsonObject("version").addProperty("version", "2.16");
		home.findViewById(R.id.linear_17).performClick();
		TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// Confirming starts the download, which is shown in a ProgressDialog.
		TestApp.confirm();
		TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// the stand-in's installer is no package signed as this app, so it is refused and deleted
		toast("下载新版本失败");
		// The bar reached its maximum, so the whole file was received before the install step; the
		// saved android.apk is gone afterwards.
		assertTrue(progress.getMax() > 0);
		assertEquals(progress.getMax(), progress.getProgress());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "android.apk").exists());
	}

	@Test
	public void sharingAJobCallsTheWeChatCallbackBack() {
		// Opened logged out; sharing does not need a login.
		Activity detail = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class)
				.putExtra("id", "1").putExtra("name", "质检员"));
		// Tag 103 is the share entry. The share toast, the start of the WeChat callback activity
		// and a recorded target url ending in h_id=1 together show that the job's id went into the
		// share.
		action(detail, 103);
		toast("分享成功");
		assertEquals(WXEntryActivity.class.getName(), TestApp.waitForStarted().getComponent().getClassName());
		assertTrue(com.umeng.socialize.ShareAction.lastShared.mTargetUrl.endsWith("h_id=1"));
	}
}
