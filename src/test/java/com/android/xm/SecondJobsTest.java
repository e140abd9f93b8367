/*
 * Drives the job screens end to end under Robolectric against a new Backend for each test. The
 * screens covered are the paged job list on the home screen, a job's detail with its company
 * pictures and other jobs, favouriting and signing up, the invite and recommend form, the city
 * page and the school–enterprise tabs. Each test either starts the app through
 * SecondStartTest.start or opens an activity from an Intent. It then taps views and waits with
 * TestApp.waitFor for loads that arrive later before it asserts. The static helpers scrollToEnd,
 * action, text and toast are also used by SecondMyselfTest through static imports.
 */
package com.android.xm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.xm.controller.CityActivity;
import com.android.xm.controller.EnterpriseZoneActivity;
import com.android.xm.controller.FriendDetailActivity;
import com.android.xm.controller.InviteActivity;
import com.android.xm.controller.WorkAddress;
import com.android.xm.controller.WorkDetailActivity;
import com.android.xm.controller.home.HomeActivity;
import com.baidu.mapapi.map.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import xmstub.Backend;

/** The second version's jobs by city, job detail, invitations, city page and school–enterprise lists. */
@RunWith(RobolectricTestRunner.class)
public class SecondJobsTest {
	/**
	 * The fake server for this test; its db tables are read after a screen acts, to check what was
	 * sent.
	 */
	private Backend backend;

	/**
	 * Runs before each test, so each test starts from the backend that TestApp.fresh returns.
	 */
	@Before
	public void setUp() throws Exception {
		backend = TestApp.fresh();
	}

	/**
	 * Lets TestApp settle whatever work is still pending once a test ends.
	 */
	@After
	public void tearDown() throws Exception {
		TestApp.settle();
	}

	/** Scrolls a list to its end and lets it come to rest, as a finger would. */
	static void scrollToEnd(ListView list) {
		// Aims at the last index, getCount() - 1. With ten rows loaded that is position 9, and the
		// tests expect this to bring in the next page, so ten rows grow to twenty.
		list.smoothScrollToPosition(list.getCount() - 1);
		// Smooth scrolling runs on main-looper frames, so the looper is advanced by three seconds
		// of fake time to let the scroll finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Taps the entry of the screen's action menu with the given tag. */
	static void action(Activity activity, int tag) {
		// The menu is a popup and must be opened first; the entry is then found by tag in the
		// latest popup window Robolectric has recorded.
		activity.findViewById(R.id.head_title_more).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(tag).performClick();
	}

	/**
	 * Reads a TextView's text as a String, for equals and contains checks.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void toast(String text) {
		// Waits until a toast with exactly this text has been shown, then clears the toast record
		// so that a later call with the same text waits for a new toast instead of matching this
		// one.
		TestApp.waitFor(() -> ShadowToast.showedToast(text));
		ShadowToast.reset();
	}

	@Test
	public void cityJobsArePagedAndOpenDetailCompanyPicturesAndOtherJobs() {
		// Null credentials skip the saved login, so the home screen runs logged out.
		HomeActivity home = SecondStartTest.start(null, null);
		home.findViewById(R.id.to_findwork).performClick();
		TestApp.waitFor(() -> home.findViewById(R.id.findwork_lv) != null);
		ListView jobs = (ListView) home.findViewById(R.id.findwork_lv);
		// The first page holds ten jobs; the adapter is checked for null first because it is unset
		// until the request returns.
		TestApp.waitFor(() -> jobs.getAdapter() != null && jobs.getCount() == 10);
		scrollToEnd(jobs);
		TestApp.waitFor(() -> jobs.getCount() == 20);

		// The row at position 5 opens job id "6", so in this data the ids run one ahead of the
		// positions.
		jobs.performItemClick(null, 5, 5);
		Intent opened = TestApp.waitForStarted();
		assertEquals("6", opened.getStringExtra("id"));
		Activity detail = TestApp.open(opened);
		// Waiting on the title makes sure the job's data is in before the rest of the screen is
		// checked.
		TestApp.waitFor(() -> text(detail, R.id.detail_title).equals("电工"));
		assertTrue(text(detail, R.id.look_count).contains("42"));
		// Each benefit view is shown or hidden on its own, so both the visible and the gone states
		// are asserted.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.house).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.money).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.car).getVisibility());
		// The company introduction is waited for on its own before the pictures and other-jobs
		// sections are read.
		TestApp.waitFor(() -> text(detail, R.id.qiye_jieshao).length() > 0);
		ViewGroup pictures = (ViewGroup) detail.findViewById(R.id.pic_layout);
		ViewGroup others = (ViewGroup) detail.findViewById(R.id.other_jobs);
		TestApp.waitFor(() -> others.getChildCount() > 0);
		// The picture count is asserted only after the other jobs have appeared.
		assertEquals(2, pictures.getChildCount());
		String other = ((TextView) others.getChildAt(0)).getText().toString();
		// Tapping an other-job row opens a further detail screen, whose title must equal that
		// row's text.
		others.getChildAt(0).performClick();
		Activity next = TestApp.next();
		TestApp.waitFor(() -> text(next, R.id.detail_title).equals(other));
	}

	@Test
	public void favouriteAndSignUpNeedLoginThenAnswerOnceAndTheCompanyShowsOnTheMap() {
		// Opened straight from an Intent without starting the app, so no user is logged in.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class)
				.putExtra("id", "1").putExtra("name", "质检员");
		Activity out = TestApp.open(intent);
		// Tag 4 is the favourite entry of the detail menu; like sign-up, it answers with the
		// not-logged-in toast while logged out.
		action(out, 4);
		toast("您尚未登录，请登录后在进行此操作。");
		out.findViewById(R.id.baoming_btn).performClick();
		toast("您尚未登录，请登录后在进行此操作。");

		// Starting with saved credentials logs in; the detail is then opened again so that it acts
		// as that user.
		SecondStartTest.start("zhangsan", "123456");
		Activity detail = TestApp.open(intent);
		// the screen's last load (its company's other jobs) is in, so it can't take the favourite's place in the queue
		TestApp.waitFor(() -> ((ViewGroup) detail.findViewById(R.id.other_jobs)).getChildCount() > 0);
		// The first favourite succeeds and a repeat favourite of the same job is refused.
		action(detail, 4);
		toast("收藏成功");
		action(detail, 4);
		toast("收藏失败，或该职位已收藏。");
		View signup = detail.findViewById(R.id.baoming_btn);
		signup.performClick();
		toast("报名成功");
		// A successful sign-up disables its button.
		assertFalse(signup.isEnabled());
		((WorkDetailActivity) detail).signup(signup);
		// Calling signup directly gets past the disabled button; the backend refuses the second
		// sign-up with an error toast.
		toast("报名失败，参数错误。");
		// A new screen for the same job also shows the button disabled, so the signed-up state
		// comes from the backend and not from the first screen.
		Activity again = TestApp.open(intent);
		TestApp.waitFor(() -> text(again, R.id.detail_title).length() > 0);
		assertFalse(again.findViewById(R.id.baoming_btn).isEnabled());

		// Tapping the address view opens the map screen, which must hold exactly one marker.
		detail.findViewById(R.id.wdv).performClick();
		Activity map = TestApp.next();
		assertTrue(map instanceof WorkAddress);
		assertEquals(1, ((MapView) map.findViewById(R.id.bmapView)).getMap().markers.size());
	}

	@Test
	public void inviteAndRecommendSendTheFormAndRefuseABadPhone() {
		HomeActivity home = SecondStartTest.start("zhangsan", "123456");
		home.findViewById(R.id.invite).performClick();
		Activity invite = TestApp.next();
		((EditText) invite.findViewById(R.id.input_invite_name)).setText("王五");
		((EditText) invite.findViewById(R.id.input_invite_phone)).setText("12012345678");
		// Before a send the button reads 提交; after a successful send it is disabled and its label
		// starts with 已提交(.
		assertEquals("提交", ((TextView) invite.findViewById(R.id.send)).getText().toString());
		invite.findViewById(R.id.send).performClick();
		// The toast is read straight after the click without waiting, so the phone format check
		// runs inside the click handler.
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		((EditText) invite.findViewById(R.id.input_invite_phone)).setText("13812345678");
		invite.findViewById(R.id.send).performClick();
		toast("提交成功，短信已送至该手机，请查收。");
		assertFalse(invite.findViewById(R.id.send).isEnabled());
		assertTrue(((TextView) invite.findViewById(R.id.send)).getText().toString().startsWith("已提交("));

		// Job 2's detail offers a recommend link that opens InviteActivity.
		Activity detail = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class)
				.putExtra("id", "2").putExtra("name", "x"));
		TestApp.withText(detail.getWindow().getDecorView(), "推荐给朋友").performClick();
		Activity recommend = TestApp.next();
		assertTrue(recommend instanceof InviteActivity);
		((EditText) recommend.findViewById(R.id.input_invite_name)).setText("赵六");
		((EditText) recommend.findViewById(R.id.input_invite_phone)).setText("13912345678");
		recommend.findViewById(R.id.send).performClick();
		toast("提交成功，短信已送至该手机，请查收。");
		// Both sends land in the invites table; the second row carries the recommended job's id,
		// 2, in fid.
		assertEquals(2, backend.db.getAsJsonArray("invites").size());
		assertEquals(2, backend.db.getAsJsonArray("invites").get(1).getAsJsonObject().get("fid").getAsInt());
	}

	@Test
	public void cityPageShowsWorkmatesAndJobsAndAWorkmatesProfile() {
		HomeActivity home = SecondStartTest.start("zhangsan", "123456");
		home.findViewById(R.id.home_city).performClick();
		Activity city = TestApp.next();
		assertTrue(city instanceof CityActivity);
		ListView mates = (ListView) city.findViewById(R.id.city_firend_list);
		// Three workmates are listed, and the logged-in member is not among them.
		TestApp.waitFor(() -> mates.getAdapter() != null && mates.getCount() == 3);
		assertFalse(TestApp.texts(mates).contains("zhangsan"));

		// The city's job tab pages by ten, like the home list.
		city.findViewById(R.id.city_work).performClick();
		ListView work = (ListView) city.findViewById(R.id.city_work_list);
		TestApp.waitFor(() -> work.getAdapter() != null && work.getCount() == 10);
		scrollToEnd(work);
		TestApp.waitFor(() -> work.getCount() == 20);
		work.performItemClick(null, 0, 0);
		// Only the target of the started Intent is checked; the detail screen itself is not
		// opened.
		assertEquals(WorkDetailActivity.class.getName(), TestApp.waitForStarted().getComponent().getClassName());

		// Switches back to the workmates tab before tapping its first row.
		city.findViewById(R.id.city_friend).performClick();
		mates.performItemClick(null, 0, 0);
		Activity mate = TestApp.next();
		assertTrue(mate instanceof FriendDetailActivity);
		TestApp.waitFor(() -> text(mate, R.id.user_name).equals("lisi"));
		View posts = mate.findViewById(R.id.titles_layout);
		// The posts section becomes visible only after the profile's data arrives.
		TestApp.waitFor(() -> posts.getVisibility() == View.VISIBLE);
		// Layout order: the theme view sits inside the posts section, and the name comes before
		// the posts in their shared parent.
		assertTrue(mate.findViewById(R.id.theme_layout).getParent() == posts);
		ViewGroup page = (ViewGroup) posts.getParent();
		assertTrue(page.indexOfChild(mate.findViewById(R.id.user_name)) < page.indexOfChild(posts));
	}

	@Test
	public void schoolEnterpriseListsByTab() {
		// Logged out; the school–enterprise lists need no login.
		HomeActivity home = SecondStartTest.start(null, null);
		home.findViewById(R.id.home_schoolteam).performClick();
		Activity zone = TestApp.next();
		assertTrue(zone instanceof EnterpriseZoneActivity);
		ListView school = (ListView) zone.findViewById(R.id.enterprise_zone_list_01);
		// The school tab lists two entries.
		TestApp.waitFor(() -> school.getAdapter() != null && school.getCount() == 2);
		assertTrue(TestApp.texts(school).contains("数控技术专业人才"));
		// Each tab button fills its own list view, so each list is found and waited for
		// separately.
		zone.findViewById(R.id.enterprise_btn).performClick();
		ListView companies = (ListView) zone.findViewById(R.id.enterprise_zone_list_02);
		TestApp.waitFor(() -> companies.getAdapter() != null && companies.getCount() == 1);
		// The company tab hides time_tx.
		assertEquals(View.GONE, zone.findViewById(R.id.time_tx).getVisibility());
		zone.findViewById(R.id.online_btn).performClick();
		ListView site = (ListView) zone.findViewById(R.id.enterprise_zone_list_03);
		TestApp.waitFor(() -> site.getAdapter() != null && site.getCount() == 1);
		assertTrue(TestApp.texts(site).contains("2026-12-28"));
	}
}
