/*
 * Robolectric tests drive the logged-in member's "mine" tab screens against an in-memory backend,
 * checking both what the screens show and what lands in the backend's tables. Each test starts
 * from a fresh backend, a main screen logged in as member 1 and tab 3 selected, then opens an
 * entry by clicking it and taking the activity that click started. The helpers read and write
 * views by id and look members up in the backend by m_id. Several tests read or change the static
 * MyApp.userInfoModel, so later steps depend on the login that set it.
 */
package com.android.xm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.pullrefresh.PullToRefreshListView;
import com.android.util.Collect;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import xmstub.Backend;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
	/**
	 * Returned by TestApp.fresh() in setUp; tests seed its db arrays directly and read rows back
	 * to check what the screens sent.
	 */
	private Backend backend;
	/**
	 * The main screen logged in as zhangsan, which the member(1) lookups treat as member 1.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		backend = TestApp.fresh();
		main = (MainActivity) TestApp.mainLoggedIn("zhangsan", "123456").get();
		// Tab 3 holds the entries that open() clicks, so every test starts on it.
		TestApp.tab(main, 3);
	}

	@After
	public void tearDown() throws Exception {
		// TestApp.settle() runs after every test, including failed ones.
		TestApp.settle();
	}

	/**
	 * Clicks an entry on the main screen and returns the activity that click started, so the
	 * caller gets the new screen rather than main.
	 */
	private Activity open(int entry) {
		main.findViewById(entry).performClick();
		return TestApp.next();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Backend rows store m_id as a string, so the int is converted before the lookup.
	 */
	private JsonObject member(int id) {
		return backend.find("members", "m_id", String.valueOf(id));
	}

	/** Logs another member in at the app's start and opens his 完善资料. */
	private static Activity profileOf(String name, String password, int id) {
		// Starts a second main screen logged in as the given member; the user model is static, so
		// the wait below is what shows the switch has taken effect.
		MainActivity other = (MainActivity) TestApp.mainLoggedIn(name, password).get();
		// Waits until the shared user model reports the expected id, so the profile opened next
		// loads that member and not the one logged in before.
		TestApp.waitFor(() -> MyApp.userInfoModel.getUserId() == id);
		TestApp.tab(other, 3);
		other.findViewById(R.id.linear_01).performClick();
		return TestApp.next();
	}

	private static int rows(ListView list) {
		// Counts only data rows: footer views are taken off the adapter's count, and a list with
		// no adapter yet counts as 0, so waitFor can poll before loading ends.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	@Test
	public void profileIsSavedAndShownAgainAsSaved() {
		// The form fills asynchronously, so the seeded e-mail showing up marks the point where the
		// loaded values can be checked and overwritten.
		Activity profile = open(R.id.linear_01);
		TestApp.waitFor(() -> "zhangsan@mail.example".equals(text(profile, R.id.email_num)));
		assertTrue(((RadioButton) profile.findViewById(R.id.sex_man)).isChecked());
		type(profile, R.id.real_name, "张小三");
		((RadioButton) profile.findViewById(R.id.sex_woman)).setChecked(true);
		((CheckBox) profile.findViewById(R.id.qq_open)).setChecked(false);
		((Spinner) profile.findViewById(R.id.education)).setSelection(4);
		// Lets the spinner's selection callbacks run before the form is submitted, so the chosen
		// education is what gets saved.
		ShadowLooper.idleMainLooper();
		// A malformed address must be rejected with a toast while the screen stays open; the later
		// valid address then has to succeed.
		type(profile, R.id.email_num, "bad");
		profile.findViewById(R.id.submit_text).performClick();
		assertEquals("请输入正确的电子邮箱！", ShadowToast.getTextOfLatestToast());
		type(profile, R.id.email_num, "zxs@mail.example");
		profile.findViewById(R.id.submit_text).performClick();
		// Saving ends by finishing the screen, so isFinishing marks that the save finished and its
		// toast is the latest one.
		TestApp.waitFor(() -> profile.isFinishing());
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

		// Reopening loads from the backend again, so each assertion below checks a value that went
		// through save and load.
		Activity again = open(R.id.linear_01);
		TestApp.waitFor(() -> "张小三".equals(text(again, R.id.real_name)));
		assertTrue(((RadioButton) again.findViewById(R.id.sex_woman)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.qq_open)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.wechat_open)).isChecked());
		assertEquals(4, ((Spinner) again.findViewById(R.id.education)).getSelectedItemPosition());
		// the seeded home town is shown and saved again
		assertEquals("江苏省*苏州市*吴中区", member(1).get("m_hukou").getAsString());

		// Member 5 is loaded to check that the residence city and home-town city spinners are both
		// set from stored values, and that the province spinner matches as well.
		Activity his = profileOf("zhouba", "111111", 5);
		TestApp.waitFor(() -> "无锡市".equals(((Spinner) his.findViewById(R.id.city)).getSelectedItem())
				&& "无锡市".equals(((Spinner) his.findViewById(R.id.hometown_city)).getSelectedItem()));
		assertEquals("江苏省", ((Spinner) his.findViewById(R.id.hometown_province)).getSelectedItem());

		// Member 4 covers a stored education value being selected in the spinner when the screen
		// loads.
		Activity hers = profileOf("sunqi", "111111", 4);
		TestApp.waitFor(() -> "大专".equals(((Spinner) hers.findViewById(R.id.education)).getSelectedItem()));
	}

	/**
	 * Native graphics mode makes Bitmap.compress write real PNG bytes, so the screen gets a
	 * decodable picture from the file.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void headPictureIsUploaded() throws Exception {
		// The head-picture screen is built directly rather than opened from the mine tab.
		ChangeHeadImage screen = Robolectric.buildActivity(ChangeHeadImage.class).setup().get();
		File photo = new File(screen.getCacheDir(), "head.png");
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF996633);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Hands the screen a picked-image result for request code 1 pointing at the PNG file, as a
		// gallery pick would return it.
		screen.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The user model's image path only becomes non-null once the upload has gone through.
		TestApp.waitFor(() -> MyApp.userInfoModel.getUser_image() != null);
		// The path kept locally must equal the member's stored m_logo, and it must sit under the
		// backend's uploads/ prefix.
		assertEquals(MyApp.userInfoModel.getUser_image(), member(1).get("m_logo").getAsString());
		assertTrue(MyApp.userInfoModel.getUser_image().startsWith("uploads/"));
	}

	@Test
	public void resumeRefusesAnInvalidIdCardAndSaves() {
		// The resume form is filled from the backend; the phone number showing up marks that
		// loading has finished.
		Activity resume = open(R.id.linear_04);
		TestApp.waitFor(() -> "13800000001".equals(text(resume, R.id.phone_num)));
		((TextView) resume.findViewById(R.id.birthday)).setText("1990-05-01");
		// The ID-card field starts hidden; clicking text2 shows it and hides the real-name field.
		assertFalse(resume.findViewById(R.id.id_card).isShown());
		resume.findViewById(R.id.text2).performClick();
		assertTrue(resume.findViewById(R.id.id_card).isShown());
		assertFalse(resume.findViewById(R.id.real_name).isShown());
		ShadowLooper.idleMainLooper();
		// 江苏省 after the placeholder, then 无锡市, whose only district stays picked
		((Spinner) resume.findViewById(R.id.residence_province)).setSelection(1);
		ShadowLooper.idleMainLooper();
		((Spinner) resume.findViewById(R.id.residence_city)).setSelection(1);
		ShadowLooper.idleMainLooper();
		// This number differs from the accepted one below only in its last character, so the save
		// is rejected with the invalid-ID toast before anything is stored.
		type(resume, R.id.id_card, "320506199005011230");
		resume.findViewById(R.id.save).performClick();
		assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
		type(resume, R.id.id_card, "320506199005011237");
		type(resume, R.id.height, "175");
		type(resume, R.id.weight, "65");
		type(resume, R.id.expected_salary, "5000");
		((TextView) resume.findViewById(R.id.job_time_start)).setText("2015-03");
		((TextView) resume.findViewById(R.id.job_time_end)).setText("2019-06");
		type(resume, R.id.unit_name, "苏州精密电子有限公司");
		resume.findViewById(R.id.save).performClick();
		TestApp.waitFor(() -> resume.isFinishing());
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

		Activity again = open(R.id.linear_04);
		TestApp.waitFor(() -> "320506199005011237".equals(text(again, R.id.id_card)));
		assertEquals("苏州精密电子有限公司", text(again, R.id.unit_name));
		// The residence is stored as province, city and district joined by '*'; the district is
		// the one left picked after choosing province 1 and city 1.
		assertEquals("江苏省*无锡市*滨湖区", backend.find("resumes", "id", "1").get("hukou").getAsString());
		assertEquals("滨湖区", ((Spinner) again.findViewById(R.id.residence_country)).getSelectedItem());

		// height and the job's end are optional; the title bar's save keeps the residence
		type(again, R.id.height, "");
		((TextView) again.findViewById(R.id.job_time_end)).setText("");
		// The title bar's save button is a second way to save and must also keep the residence
		// already stored.
		again.findViewById(R.id.head_imageView_do).performClick();
		TestApp.waitFor(() -> again.isFinishing());
		assertEquals("江苏省*无锡市*滨湖区", backend.find("resumes", "id", "1").get("hukou").getAsString());
		// An emptied height is stored as an empty string, not refused.
		assertEquals("", backend.find("resumes", "id", "1").get("height").getAsString());
		assertEquals("2015", backend.find("resumes", "id", "1").get("w_startyear").getAsString());
	}

	@Test
	public void favouritesAreKeptPerUser() {
		// The app's own preferences hold the DEFAULT flag and the SID that select whose favourites
		// Collect loads.
		SharedPreferences user = main.getSharedPreferences(MyApp.getInstance().PACKAGENAME, 0);
		Collect collect = Collect.getIntance(main);
		collect.add("普工");
		// Stores the list for the current user before that user is switched.
		collect.collectStore();
		// With DEFAULT off and SID "7", a fresh getIntance must come back with an empty list,
		// showing that favourites are stored per user.
		user.edit().putBoolean(MyApp.getInstance().DEFAULT, false).putString(MyApp.getInstance().SID, "7").commit();
		collect = Collect.getIntance(main);
		assertTrue(collect.getList().isEmpty());
		user.edit().putBoolean(MyApp.getInstance().DEFAULT, true).commit();
		// Switching DEFAULT back on and calling changeUser reloads the first user's list, which
		// still holds the stored entry.
		collect.changeUser(main);
		assertEquals("普工", collect.getList().get(0));
		// Stores the list again once the test is done.
		collect.collectStore();
	}

	@Test
	public void myRecordsListsOpenTheirJobs() {
		// Member 1 gets one favourite (job 5) and one application (job 7), added straight into the
		// db before the screens load them.
		backend.db.getAsJsonArray("favorites").add(com.google.gson.JsonParser.parseString(
				"{\"hireid\":\"5\",\"memberid\":\"1\",\"time\":\"2026-12-01\"}"));
		backend.db.getAsJsonArray("signups").add(com.google.gson.JsonParser.parseString(
				"{\"hireid\":\"7\",\"memberid\":\"1\",\"time\":\"2026-12-02\"}"));
		Activity collected = open(R.id.linear_05);
		ListView list = (ListView) collected.findViewById(R.id.mine_listview);
		TestApp.waitFor(() -> list.getChildCount() == 1);
		assertTrue(TestApp.texts(list.getChildAt(0)).contains("文员"));
		// With records present, the empty-state title stays hidden.
		assertFalse(collected.findViewById(R.id.text_title1).isShown());
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Clicking a record starts the job detail with that record's hireid passed as h_id.
		assertEquals("5", TestApp.waitForStarted().getStringExtra("h_id"));

		Activity applied = open(R.id.linear_06);
		ListView applications = (ListView) applied.findViewById(R.id.mine_listview);
		TestApp.waitFor(() -> applications.getChildCount() == 1);
		applications.performItemClick(applications.getChildAt(0), 0, 0);
		assertEquals("7", TestApp.waitForStarted().getStringExtra("h_id"));

		Activity points = open(R.id.linear_08);
		// The points screen shows the member's seeded balance of 120 in its title.
		TestApp.waitFor(() -> "积分(120)".equals(text(points, R.id.text_title1)));
	}

	@Test
	public void interviewAndRewardRecordsArePaged() {
		// Eleven interview records are seeded, one more than a first page of ten would hold,
		// assuming ten per page.
		for (int i = 0; i < 11; i++) {
			backend.db.getAsJsonArray("signups").add(com.google.gson.JsonParser.parseString(
					"{\"hireid\":\"7\",\"memberid\":\"1\",\"time\":\"2026-12-02\",\"iscallinterview\":\"1\"}"));
		}
		Activity interviews = open(R.id.mine_interview);
		ListView list = ((PullToRefreshListView) interviews.findViewById(R.id.findwork_prlv)).getRefreshableView();
		TestApp.waitFor(() -> rows(list) == 11);
		// the eleventh record opens its details as the first would
		list.getAdapter().getView(10, null, list).findViewById(R.id.interview_record_layout).performClick();
		View eleventh = list.getAdapter().getView(10, null, list);
		assertEquals(View.VISIBLE, eleventh.findViewById(R.id.interview_situation_layout).getVisibility());

		Activity rewards = open(R.id.mine_entry_award);
		ListView rewardList = ((PullToRefreshListView) rewards.findViewById(R.id.findwork_prlv)).getRefreshableView();
		// The reward list first loads 15 rows; scrolling past the last one must fetch the next
		// page, which holds one more row, making 16.
		TestApp.waitFor(() -> rows(rewardList) == 15);
		rewardList.setSelection(14);
		TestApp.waitFor(() -> {
			// Scrolls by a full list height on each poll so the list keeps reaching its end until
			// the next page has loaded.
			rewardList.scrollListBy(rewardList.getHeight());
			return rows(rewardList) == 16;
		});
	}

	@Test
	public void withdrawToANewAccountWithinTheBalance() {
		Activity withdraw = open(R.id.mine_withdrawals);
		// The seeded balance is 500 yuan; the amounts tried below are checked against it.
		TestApp.waitFor(() -> text(withdraw, R.id.account_balance).contains("500元"));
		Spinner accounts = (Spinner) withdraw.findViewById(R.id.select_account);
		// With no saved account, choosing the first item opens the add-account screen.
		accounts.setSelection(0);
		Activity account = TestApp.next();
		((RadioButton) account.findViewById(R.id.alipay_radiobutton)).setChecked(true);
		type(account, R.id.alipay_numbers, "zs@alipay.example");
		type(account, R.id.alipay_name, "张三");
		account.findViewById(R.id.save_account_text).performClick();
		TestApp.waitFor(() -> account.isFinishing());

		Activity again = open(R.id.mine_withdrawals);
		Spinner choices = (Spinner) again.findViewById(R.id.select_account);
		// After the new account is saved the spinner offers two items, and item 1 is the saved
		// account.
		TestApp.waitFor(() -> choices.getAdapter().getCount() == 2);
		choices.setSelection(1);
		TestApp.waitFor(() -> true);
		// 150.5 is not a whole multiple of 100, so it is refused locally with a toast.
		type(again, R.id.cash_withdrawal_amount, "150.5");
		again.findViewById(R.id.submit_withdrawals).performClick();
		assertEquals("提现金额输入有误！目前提现金额只能为100的整数倍！", ShadowToast.getTextOfLatestToast());
		// 600 is a multiple of 100 but exceeds the 500 balance, so the backend refuses it and the
		// toast arrives later, hence the wait.
		type(again, R.id.cash_withdrawal_amount, "600");
		again.findViewById(R.id.submit_withdrawals).performClick();
		TestApp.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
		type(again, R.id.cash_withdrawal_amount, "300");
		again.findViewById(R.id.submit_withdrawals).performClick();
		TestApp.waitFor(() -> again.isFinishing());
		assertEquals("提现成功！", ShadowToast.getTextOfLatestToast());
		// 500 − 300 leaves 200 in the member's stored money.
		assertEquals(200, member(1).get("m_money").getAsInt());
	}

	@Test
	public void exchangeAGiftForPointsAndSeeItInTheHistory() {
		Activity mall = open(R.id.integral_mall);
		ListView gifts = (ListView) mall.findViewById(R.id.redeem_lv);
		// Waits until both gifts are listed and the user model holds the 120 points the first gift
		// is paid from.
		TestApp.waitFor(() -> gifts.getChildCount() == 2 && MyApp.userInfoModel.getM_jifen() == 120);
		gifts.performItemClick(gifts.getChildAt(0), 0, 0);
		Activity exchange = TestApp.next();
		type(exchange, R.id.input_name, "张三");
		type(exchange, R.id.input_phone, "13800000001");
		type(exchange, R.id.input_adds, "苏州工业园区星湖街1号");
		TestApp.withText(exchange.getWindow().getDecorView(), "兑换").performClick();
		// The gift costs 50 points, taking the stored points from 120 to 70.
		TestApp.waitFor(() -> member(1).get("m_jifen").getAsInt() == 70);

		// The exchange history must list the gift just bought as its only record.
		Activity history = open(R.id.linear_09);
		ListView records = (ListView) history.findViewById(R.id.redeem_lv);
		TestApp.waitFor(() -> records.getChildCount() == 1);
		assertEquals("保温杯", ((TextView) records.getChildAt(0).findViewById(R.id.redeem_name)).getText().toString());
	}

	@Test
	public void feedbackAndHelp() {
		Activity feedback = open(R.id.linear_15);
		type(feedback, R.id.feedback_content, "希望增加夜班岗位");
		type(feedback, R.id.feedback_phone, "13800000001");
		type(feedback, R.id.feedback_name, "张三");
		feedback.findViewById(R.id.feedback_submit).performClick();
		TestApp.waitFor(() -> feedback.isFinishing());
		// The first stored feedback row must carry the typed content.
		assertEquals("希望增加夜班岗位", backend.db.getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("content").getAsString());

		Activity help = open(R.id.linear_16);
		ListView topics = (ListView) help.findViewById(R.id.help_listview);
		TestApp.waitFor(() -> topics.getChildCount() == 2);
		// Opens the second help topic; its article text is compared after trimming surrounding
		// whitespace.
		topics.performItemClick(topics.getChildAt(1), 1, 1);
		Activity article = TestApp.next();
		TestApp.waitFor(() -> "余额满100元即可申请提现。".equals(text(article, R.id.help_detail).trim()));
	}

	@Test
	public void changePasswordAndPhoneThenLogInWithTheNewOnes() {
		Activity password = open(R.id.linear_03);
		// A wrong old password must be refused with a toast and leave the screen open.
		type(password, R.id.input_old_password, "wrong");
		type(password, R.id.input_new_password, "newpass");
		type(password, R.id.input_a_password, "newpass");
		password.findViewById(R.id.submit_text).performClick();
		assertEquals("原密码输入错误！", ShadowToast.getTextOfLatestToast());
		type(password, R.id.input_old_password, "123456");
		password.findViewById(R.id.submit_text).performClick();
		TestApp.waitFor(() -> password.isFinishing());

		Activity phone = open(R.id.linear_02);
		type(phone, R.id.old_phone_input, "13800000001");
		type(phone, R.id.new_phone_input, "13900000077");
		assertEquals("获取验证码", text(phone, R.id.get_verification));
		// The button starts a countdown, so its label changes to a seconds count once the code has
		// been sent.
		phone.findViewById(R.id.get_verification).performClick();
		TestApp.waitFor(() -> backend.smsCode("13900000077") != null);
		assertTrue(text(phone, R.id.get_verification).endsWith("秒"));
		// The code entered is the one the backend recorded for the new number.
		type(phone, R.id.verification_code, backend.smsCode("13900000077"));
		phone.findViewById(R.id.submit_text).performClick();
		TestApp.waitFor(() -> phone.isFinishing());

		// Marking the model logged out and leaving tab 3 then returning to it opens the login
		// screen, which lets the new phone and password be tried.
		MyApp.userInfoModel.setLogin(false);
		TestApp.tab(main, 0);
		TestApp.tab(main, 3);
		Activity login = TestApp.next();
		AccountTest.logIn(login, "13900000077", "newpass");
		TestApp.waitFor(() -> login.isFinishing());
		assertEquals("13900000077", MyApp.userInfoModel.getPhone());
		// passwords travel in the requests' bodies, never in their addresses
		assertFalse(backend.requests.toString().contains("password"));
	}
}
