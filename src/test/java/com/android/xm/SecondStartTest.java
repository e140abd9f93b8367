/*
 * Starts the app as the launcher would, at LogoActivity, and checks the home screen's tabs and
 * menu, the home page's ads, news and check-in, the account screens, and city choice with help.
 * start and startOn are the entry points the other test classes use. They can save credentials in
 * the data preferences before the logo runs, so the startup login picks them up, and then they
 * wait for that login. The account test builds activities directly and chains them, so each step
 * relies on what the step before it stored in the backend.
 */
package com.android.xm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.xm.controller.ChooseCityActivity;
import com.android.xm.controller.LogoActivity;
import com.android.xm.controller.XMWebActivity;
import com.android.xm.controller.dialog.ShowQRCodeDialog;
import com.android.xm.controller.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xmstub.Backend;

/** The second version, started by the host at LogoActivity. */
@RunWith(RobolectricTestRunner.class)
public class SecondStartTest {
	/**
	 * New fake server per test; its members table is read after the account changes.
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

	/** The logo, then the home screen; logged in (waited for) with saved credentials when given. */
	static HomeActivity start(String name, String password) {
		// Credentials have to be in the data preferences before the logo screen is built, because
		// the startup login reads them; commit writes synchronously, so they are there in time.
		if (name != null) {
			RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
					.putString("name", name).putString("password", password).commit();
		}
		// setup runs the logo through create, start and resume; the logo then starts the home
		// screen, which TestApp.next returns.
		Robolectric.buildActivity(LogoActivity.class).setup();
		Activity home = TestApp.next();
		assertTrue(home instanceof HomeActivity);
		// With no name nothing is waited for, and the caller gets the home screen logged out.
		if (name != null) {
			TestApp.waitFor(() -> XMAPPData.userInfo.isLogin());
		}
		return (HomeActivity) home;
	}

	/** The home screen as start gives it, on the tab of the given button once the view "page" shows. */
	static HomeActivity startOn(String name, String password, int tab, int page) {
		HomeActivity home = start(name, password);
		// Clicking the tab button loads its fragment; the wait shows that the fragment's page view
		// exists.
		home.findViewById(tab).performClick();
		TestApp.waitFor(() -> home.findViewById(page) != null);
		return home;
	}

	/** Taps the action menu entry with the given tag. */
	static void action(HomeActivity home, int tag) {
		// Taps the tagged view inside home.ad's content view, with no separate tap to open a menu
		// first.
		home.ad.getContentView().findViewWithTag(tag).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void startLogsInWithSavedCredentialsThenTabsAndMenuWork() {
		HomeActivity home = start("zhangsan", "123456");
		// The saved password is kept in the user info after the startup login.
		assertEquals("123456", XMAPPData.userInfo.getPassword());

		home.findViewById(R.id.to_findwork).performClick();
		TestApp.waitFor(() -> home.findViewById(R.id.findwork_lv) != null);
		assertTrue(home.findViewById(R.id.to_findwork_btn).isSelected());
		// the system recreates the screen, say on turning, with the tab's fragment in it
		ActivityController<HomeActivity> turned = Robolectric.buildActivity(HomeActivity.class).setup();
		// Each tab is shown and then the screen is recreated, so each tab's fragment goes through
		// recreation.
		for (int tab : new int[] { R.id.to_findwork, R.id.to_workfriend, R.id.to_myself, R.id.to_home }) {
			turned.get().findViewById(tab).performClick();
			turned.recreate();
		}
		// Tag 2 opens city choice, tag 3 dials the service number, and tag 1 logs out.
		action(home, 2);
		assertTrue(TestApp.next() instanceof ChooseCityActivity);
		action(home, 3);
		assertEquals("tel:4001234567", TestApp.waitForStarted().getDataString());
		// showQRCode is called directly with a null view.
		home.showQRCode(null);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShowQRCodeDialog);
		// Logging out opens LoginActivity, clears the login flag and blanks the saved name; the
		// default "x" is not returned, so the key is still there with an empty value.
		action(home, 1);
		assertTrue(TestApp.next() instanceof com.android.xm.controller.LoginActivity);
		assertFalse(XMAPPData.userInfo.isLogin());
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE)
				.getString("name", "x"));
	}

	@Test
	public void homePageAdsNewsAndDailyCheckIn() {
		HomeActivity home = start("zhangsan", "123456");
		ViewGroup news = (ViewGroup) home.findViewById(R.id.other_info_layout);
		TestApp.waitFor(() -> news.getChildCount() == 3);
		android.support.v4.view.ViewPager ads = (android.support.v4.view.ViewPager) home.findViewById(R.id.ad_view);
		TestApp.waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2);
		assertTrue(TestApp.texts(news).contains("入职有礼"));
		// The first news item opens its activity page, id 3.
		news.getChildAt(0).performClick();
		Intent page = TestApp.waitForStarted();
		assertEquals(XMWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://web.example/huodong.php?id=3", page.getStringExtra("tolink"));

		// Checking in twice: the second tap gets the already-checked-in toast, so the backend
		// takes one check-in per day.
		home.findViewById(R.id.shouyegre).performClick();
		TestApp.waitFor(() -> "签到成功！".equals(ShadowToast.getTextOfLatestToast()));
		home.findViewById(R.id.shouyegre).performClick();
		TestApp.waitFor(() -> "您今天已经签到过了！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logInRegisterResetAndChangePasswordAndPhone() {
		// Built directly, not through the logo, so no startup login runs.
		Activity login = Robolectric.buildActivity(com.android.xm.controller.LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.input_name)).setText("lisi");
		((EditText) login.findViewById(R.id.input_password)).setText("bad");
		// A wrong password gets the login-failed toast.
		login.findViewById(R.id.login_text).performClick();
		TestApp.waitFor(() -> "登入失败，请检查用户名和密码是否正确".equals(ShadowToast.getTextOfLatestToast()));

		login.findViewById(R.id.register).performClick();
		Activity reg = TestApp.next();
		((EditText) reg.findViewById(R.id.input_phone)).setText("13900000055");
		// backend.smsCode gives the code sent to a number and is null until one is sent, so the
		// test waits for it and then types it.
		reg.findViewById(R.id.get_verification_code).performClick();
		TestApp.waitFor(() -> backend.smsCode("13900000055") != null);
		((EditText) reg.findViewById(R.id.input_name)).setText("zhouyi");
		((EditText) reg.findViewById(R.id.reg_pass)).setText("pass1");
		((EditText) reg.findViewById(R.id.reg_again_pass)).setText("pass1");
		((EditText) reg.findViewById(R.id.input_verification)).setText(backend.smsCode("13900000055"));
		reg.findViewById(R.id.register_text).performClick();
		// A successful registration goes straight to the home screen, logged in as the new
		// account.
		assertTrue(TestApp.next() instanceof HomeActivity);
		assertEquals("zhouyi", XMAPPData.userInfo.getUserZhanghu());

		// Resets the second member's password through their phone; once a code is sent, the code
		// button's label gains a bracketed suffix.
		Activity reset = Robolectric.buildActivity(com.android.xm.controller.FindPassActivity.class).setup().get();
		((EditText) reset.findViewById(R.id.input_phone)).setText("13800000002");
		assertEquals("获取验证码", text(reset, R.id.getcode_btn));
		reset.findViewById(R.id.getcode_btn).performClick();
		TestApp.waitFor(() -> backend.smsCode("13800000002") != null);
		assertTrue(text(reset, R.id.getcode_btn).startsWith("获取验证码("));
		((EditText) reset.findViewById(R.id.input_code)).setText(backend.smsCode("13800000002"));
		((EditText) reset.findViewById(R.id.input_password)).setText("pass2");
		((EditText) reset.findViewById(R.id.input_a_password)).setText("pass2");
		TestApp.withText(reset.getWindow().getDecorView(), "提交").performClick();
		TestApp.waitFor(() -> reset.isFinishing());

		((EditText) login.findViewById(R.id.input_password)).setText("pass2");
		// The earlier login screen now succeeds with the reset password, so the reset reached the
		// backend.
		login.findViewById(R.id.login_text).performClick();
		TestApp.waitFor(() -> login.isFinishing());
		assertEquals("lisi", XMAPPData.userInfo.getUserZhanghu());

		Activity password = Robolectric.buildActivity(com.android.xm.controller.UpdataPasswordActivity.class).setup().get();
		((EditText) password.findViewById(R.id.input_old_password)).setText("pass2");
		((EditText) password.findViewById(R.id.input_new_password)).setText("ab+12");
		((EditText) password.findViewById(R.id.input_a_password)).setText("ab+12");
		password.findViewById(R.id.submit_text).performClick();
		TestApp.waitFor(() -> password.isFinishing());
		// kept for the next change and the next start's auto-login
		assertEquals("ab+12", XMAPPData.userInfo.getPassword());
		assertEquals("ab+12", password.getSharedPreferences("data", Context.MODE_PRIVATE).getString("password", null));
		// passwords travel in the requests' bodies, never in their addresses
		assertFalse(backend.requests.toString().contains("password"));

		// Changing the phone sends the code to the new number, not the old one.
		Activity phone = Robolectric.buildActivity(com.android.xm.controller.UpdataPhoneActivity.class).setup().get();
		((EditText) phone.findViewById(R.id.old_phone_input)).setText("13800000002");
		((EditText) phone.findViewById(R.id.new_phone_input)).setText("13900000066");
		assertEquals("获取验证码", text(phone, R.id.get_verification));
		phone.findViewById(R.id.get_verification).performClick();
		TestApp.waitFor(() -> backend.smsCode("13900000066") != null);
		assertTrue(text(phone, R.id.get_verification).startsWith("获取验证码("));
		((EditText) phone.findViewById(R.id.verification_code)).setText(backend.smsCode("13900000066"));
		phone.findViewById(R.id.submit_text).performClick();
		TestApp.waitFor(() -> phone.isFinishing());
		assertEquals("13900000066", XMAPPData.userInfo.getPhone());
		// Index 1 of members is the second member; its row keeps the new phone and the password
		// from the change above.
		com.google.gson.JsonObject lisi = backend.db.getAsJsonArray("members").get(1).getAsJsonObject();
		assertEquals("13900000066", lisi.get("m_mobile").getAsString());
		assertEquals("ab+12", lisi.get("password").getAsString());
	}

	@Test
	public void chooseACityAndReadHelp() {
		Activity choose = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
		ListView cities = (ListView) choose.findViewById(R.id.choose_city_list);
		TestApp.waitFor(() -> cities.getChildCount() == 3);
		// The city list is the only child of its parent.
		assertEquals(1, ((ViewGroup) cities.getParent()).getChildCount());
		// Picking the third row marks it chosen; the menu button then closes the screen and leaves
		// that city in XMAPPData.choose_city.
		cities.performItemClick(cities.getChildAt(2), 2, 2);
		TestApp.waitFor(() -> TestApp.texts(cities.getChildAt(2)).contains("已选"));
		choose.findViewById(R.id.head_title_more).performClick();
		assertTrue(choose.isFinishing());
		assertEquals("无锡", XMAPPData.choose_city);

		Activity help = Robolectric.buildActivity(com.android.xm.controller.HelpActivity.class).setup().get();
		// waitForText returns the topic's view once its text appears, and that view must sit above
		// the help list.
		View topic = TestApp.waitForText(help, "如何提现？");
		assertTrue(TestApp.above(topic, help.findViewById(R.id.help_listview)));
		topic.performClick();
		Activity article = TestApp.next();
		TestApp.waitFor(() -> text(article, R.id.help_detail).contains("余额满100元即可申请提现。"));
	}
}
