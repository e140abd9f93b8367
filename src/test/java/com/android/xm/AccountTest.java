/*
 * Drives the account flows through the real activities under Robolectric, against a Backend that
 * setUp obtains anew from TestApp.fresh for each test. The flows are the token kept in the "token"
 * preferences, log-in by name and password, registration with an SMS code and a password reset
 * with an SMS code. Each test reaches the log-in screen through openLogin and fills its form
 * through logIn. It then checks toasts, the user model shared on MyApp, the saved preferences and
 * what backend recorded. Asynchronous results are awaited with TestApp.waitFor conditions, and
 * tearDown hands over to TestApp.settle.
 */
package com.android.xm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.pullrefresh.PullToRefreshListView;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xmstub.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Replaced in every setUp; the tests read SMS codes, stored records and the request log from
	 * it, and reset it mid-test.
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

	/**
	 * Opens the application's private preferences file by name: "token" holds the keys token and
	 * expire, and "userinfo" holds the saved name and password.
	 */
	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The app's start, then the "mine" tab, which opens the log-in screen while logged out. */
	static LoginActivity openLogin() {
		// setup() takes the activity through create, start and resume, so the main screen's first
		// requests are sent here.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the job list is loaded, so none of the main screen's own requests is still on its way
		ListView jobs = ((PullToRefreshListView) main.findViewById(R.id.findwork_prlv)).getRefreshableView();
		// Subtracting the footer views means a list that holds only its loading footer does not
		// count; at least one job row must be present.
		TestApp.waitFor(() -> jobs.getAdapter() != null && jobs.getAdapter().getCount() > jobs.getFooterViewsCount());
		((LinearLayout) main.findViewById(R.id.main_linearlayout_footer)).getChildAt(3).performClick();
		// Child 3 of the footer bar is the "mine" tab; next returns the activity that the click
		// started.
		Activity next = TestApp.next();
		assertTrue(next instanceof LoginActivity);
		return (LoginActivity) next;
	}

	/**
	 * Only types and clicks, then returns at once; callers wait for the toast or for the screen to
	 * finish.
	 */
	static void logIn(Activity login, String name, String password) {
		((EditText) login.findViewById(R.id.input_name)).setText(name);
		((EditText) login.findViewById(R.id.input_password)).setText(password);
		login.findViewById(R.id.login_text).performClick();
	}

	@Test
	public void tokenIsFetchedThenRefreshedAfterItsExpiryAndClearedWhenUnknown() {
		// Precondition: no token is stored before the app starts, so the empty default is
		// returned.
		assertEquals("", prefs("token").getString("token", ""));
		LoginActivity login = openLogin();
		// the main screen's first call fetched a token and replayed the call with it
		TestApp.waitFor(() -> !prefs("token").getString("token", "").isEmpty());
		String first = prefs("token").getString("token", "");

		// Setting the expiry to Backend.day(-1), one day back, makes the stored token count as
		// expired. commit() writes synchronously, so the value is in place before the log-in
		// request.
		prefs("token").edit().putString("expire", Backend.day(-1)).commit();
		logIn(login, "zhangsan", "123456");
		// The log-in request must first refresh the token, so a value different from first shows
		// that the refresh happened.
		TestApp.waitFor(() -> !first.equals(prefs("token").getString("token", "")));
		String refreshed = prefs("token").getString("token", "");
		assertEquals(Backend.day(7), prefs("token").getString("expire", ""));
		// The log-in itself still completes after the refresh, closing the screen.
		TestApp.waitFor(() -> login.isFinishing());

		// the stand-in restarted: it knows no token, so the refresh is refused and the app forgets it
		backend.reset();
		// The new expiry is backdated again so that the next main screen tries to refresh a token
		// the reset backend no longer holds.
		prefs("token").edit().putString("expire", Backend.day(-1)).commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		TestApp.waitFor(() -> "Token not found.".equals(ShadowToast.getTextOfLatestToast()));
		// The refused token is not kept: whatever is stored now differs from the refreshed one.
		assertNotEquals(refreshed, prefs("token").getString("token", ""));
	}

	@Test
	public void logInWithNameAndPassword() {
		LoginActivity login = openLogin();
		// The empty name is rejected on the click itself, before any request, so the toast is
		// asserted without waiting.
		logIn(login, "", "123456");
		assertEquals("请输入您的用户名", ShadowToast.getTextOfLatestToast());

		logIn(login, "zhangsan", "wrong");
		// A wrong password is refused by backend, so the toast arrives asynchronously and the
		// model stays logged out.
		TestApp.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyApp.userInfoModel.isLogin());

		logIn(login, "zhangsan", "123456");
		TestApp.waitFor(() -> login.isFinishing());
		assertTrue(MyApp.userInfoModel.isLogin());
		assertEquals("张三", MyApp.userInfoModel.getUserName());
		// A successful log-in stores the name and password in "userinfo"; MainScreenTest seeds the
		// same keys to log in at start.
		assertEquals("zhangsan", prefs("userinfo").getString("name", ""));
		assertEquals("123456", prefs("userinfo").getString("password", ""));
		// The push alias of type "member" is set to the member id, "1" for this account, once the
		// log-in is done.
		TestApp.waitFor(() -> "1".equals(PushAgent.getInstance(login).getAliases().get("member")));
	}

	@Test
	public void registerWithAnSmsCodeThenLogIn() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.register).performClick();
		Activity register = TestApp.next();
		((EditText) register.findViewById(R.id.input_phone)).setText("13900000009");
		register.findViewById(R.id.get_verification_code).performClick();
		// The code request goes to backend, which keeps the code per phone number; smsCode reads
		// it back below.
		TestApp.waitFor(() -> "验证码获取成功，请查收！".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) register.findViewById(R.id.input_name)).setText("wangwu");
		((EditText) register.findViewById(R.id.reg_pass)).setText("abc123");
		((EditText) register.findViewById(R.id.reg_again_pass)).setText("abc123");
		((EditText) register.findViewById(R.id.input_verification)).setText("000000".equals(backend.smsCode("13900000009")) ? "111111" : "000000");
		// The code typed just above always differs from the one sent: "111111" when the real code
		// is "000000", otherwise "000000". This click therefore has to fail with the wrong-code
		// toast.
		register.findViewById(R.id.register_text).performClick();
		TestApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) register.findViewById(R.id.input_verification)).setText(backend.smsCode("13900000009"));
		register.findViewById(R.id.register_text).performClick();
		// A successful registration closes the register screen; its toast is then the latest one.
		TestApp.waitFor(() -> register.isFinishing());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		// Clearing the flag sets the model back to logged out before the log-in as the new
		// account.
		MyApp.userInfoModel.setLogin(false);
		logIn(login, "wangwu", "abc123");
		TestApp.waitFor(() -> login.isFinishing());
		// getUserZhanghu reports the login name of the account now logged in.
		assertEquals("wangwu", MyApp.userInfoModel.getUserZhanghu());
	}

	@Test
	public void resetThePasswordWithAnSmsCodeThenLogIn() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.find_pwd).performClick();
		Activity reset = TestApp.next();
		((EditText) reset.findViewById(R.id.input_phone)).setText("13800000002");
		reset.findViewById(R.id.getcode_text).performClick();
		// This screen is awaited through backend rather than a toast: the code exists once the
		// request has arrived.
		TestApp.waitFor(() -> backend.smsCode("13800000002") != null);
		((EditText) reset.findViewById(R.id.input_code)).setText(backend.smsCode("13800000002"));
		((EditText) reset.findViewById(R.id.input_password)).setText("newpass");
		((EditText) reset.findViewById(R.id.input_a_password)).setText("newpass");
		reset.findViewById(R.id.submit_text).performClick();
		TestApp.waitFor(() -> "密码重置成功，请登入！".equals(ShadowToast.getTextOfLatestToast()));
		// The reset consumes the code, so backend no longer holds one for this number.
		assertNull(backend.smsCode("13800000002"));

		// The password that was valid before the reset is now refused.
		logIn(login, "lisi", "654321");
		TestApp.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		logIn(login, "lisi", "newpass");
		TestApp.waitFor(() -> login.isFinishing());
		assertTrue(MyApp.userInfoModel.isLogin());
		// passwords travel in the requests' bodies, never in their addresses
		assertFalse(backend.requests.toString().contains("password"));
	}
}
