/*
 * Covers the job screens reached from the main screen's first tab, logged out unless a test calls
 * logIn. The tests cover the city choice, the job detail with its company, other jobs and
 * pictures, the picture carousel, applying and saving, the company page with its map, job reports,
 * appointments, invitation and recommendation shares, and the contact page. setUp marks the
 * welcome pages as seen and builds MainActivity through a controller. Tests pause and resume that
 * controller around the screens that change the list's filters. Assertions read views, toasts,
 * started intents, ShareAction.lastShared, map markers and the records in backend.db.
 */
package com.android.xm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pullrefresh.PullToRefreshListView;
import com.android.ui.myViewPager.CommonDomen;
import com.android.ui.myViewPager.MyViewPager;
import com.baidu.mapapi.map.MapView;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xmstub.Backend;

@RunWith(RobolectricTestRunner.class)
public class JobScreensTest {
	private Backend backend;
	private ActivityController<? extends Activity> controller;
	private MainActivity main;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		backend = TestApp.fresh();
		// A "flag" of "1" in the "welcome" preferences marks the welcome pages as seen before the
		// main screen is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("welcome", Context.MODE_PRIVATE).edit()
				.putString("flag", "1").commit();
		// The controller is kept so that tests can pause and resume the main screen around other
		// screens.
		controller = TestApp.controller(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		main = (MainActivity) controller.get();
		list = ((PullToRefreshListView) main.findViewById(R.id.findwork_prlv)).getRefreshableView();
		// The list's rows load asynchronously, so setup waits until more than one child is laid
		// out.
		TestApp.waitFor(() -> list.getChildCount() > 1);
	}

	@After
	public void tearDown() throws Exception {
		TestApp.settle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Fills the shared user model from a JSON string with no request, logged in as member 1 with
	 * no password; sign-up and share links then use id 1.
	 */
	private static void logIn() {
		MyApp.userInfoModel.jiexi("{\"m_id\":1,\"m_name\":\"张三\",\"m_mobile\":\"13800000001\",\"m_login\":\"zhangsan\"}");
	}

	/** The first job of the list, opened. */
	private Activity openJob() {
		// Row 0 is job 1, as the hire_id check in the detail test shows.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity detail = TestApp.next();
		// Both the other-jobs list and the company introduction arrive asynchronously; opening the
		// screen counts as done only once both are shown.
		TestApp.waitFor(() -> ((LinearLayout) detail.findViewById(R.id.wd_other_work)).getChildCount() > 0
				&& !text(detail, R.id.wd_company_introduction).isEmpty());
		return detail;
	}

	@Test
	public void chooseTheWorkCityAndTheListShowsItsJobs() {
		main.findViewById(R.id.work_city).performClick();
		// Pausing here and resuming after the city screen closes follow the real lifecycle; the
		// list is only checked after resume.
		controller.pause();
		Activity cities = TestApp.next();
		ListView cityList = (ListView) cities.findViewById(R.id.listview);
		// Three cities are offered; the second one is picked.
		TestApp.waitFor(() -> cityList.getChildCount() == 3);
		cityList.performItemClick(cityList.getChildAt(1), 1, 1);
		assertTrue(cities.isFinishing());
		controller.resume();
		// The chosen city has two jobs.
		TestApp.waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
		assertEquals("客服专员", text(main, R.id.work_name));
		// The city label is shown with a leading space.
		assertEquals(" 上海", text(main, R.id.work_city));
	}

	@Test
	public void jobDetailWithItsCompanyPicturesAndOtherJobs() {
		Activity detail = openJob();
		assertEquals("质检员", text(detail, R.id.wd_workname));
		assertEquals("苏州华达物流有限公司", text(detail, R.id.wd_company_name));
		assertEquals("华东地区物流企业。", text(detail, R.id.wd_company_introduction).trim());
		assertEquals("包吃 | 包住", text(detail, R.id.wd_options));
		assertTrue(detail.findViewById(R.id.wd_entry_reward).isShown());
		LinearLayout others = (LinearLayout) detail.findViewById(R.id.wd_other_work);
		// job 1's company has six other jobs (4, 7, ..., 19); five are listed
		assertEquals(5, others.getChildCount());
		TextView other = (TextView) others.getChildAt(0);
		assertEquals("包装工", other.getText().toString());
		other.performClick();
		Activity next = TestApp.next();
		TestApp.waitFor(() -> "包装工".equals(text(next, R.id.wd_workname)));
		// Job 4 shows no entry reward.
		assertFalse(next.findViewById(R.id.wd_entry_reward).isShown());
		// job 4's company has no pictures
		TestApp.waitFor(() -> !next.findViewById(R.id.workdetail_viewpager).isShown());
		// back on the first job, it still acts on its own id
		detail.findViewById(R.id.wd_report).performClick();
		// The report started from the first detail still carries hire_id "1" after job 4's detail
		// was opened.
		assertEquals("1", TestApp.waitForStarted().getStringExtra("hire_id"));
	}

	@Test
	public void companyPicturesShowInTheDetail() {
		// A keyword search through the search screen, with the same pause and resume as the city
		// choice.
		main.findViewById(R.id.work_search_layout).performClick();
		controller.pause();
		Activity search = TestApp.next();
		((EditText) search.findViewById(R.id.search_edit)).setText("叉车司机");
		search.findViewById(R.id.search_text).performClick();
		controller.resume();
		TestApp.waitFor(() -> "叉车司机".equals(text(main, R.id.work_name)));
		Activity detail = openJob();
		com.android.ui.myViewPager.MyViewPager pictures = (com.android.ui.myViewPager.MyViewPager) detail
				.findViewById(R.id.workdetail_viewpager);
		// The pager gets its adapter asynchronously; this company has two pictures.
		TestApp.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2);
		assertTrue(pictures.isShown());
	}

	@Test
	public void carouselDotsFollowTheNumberOfPictures() {
		// The list must be mutable because a second picture is added after show().
		List<CommonDomen> pictures = new ArrayList<>(Collections.singletonList(new CommonDomen()));
		MyViewPager pager = new MyViewPager(main);
		RelativeLayout dots = new RelativeLayout(main);
		pager.setList(pictures);
		pager.setShowPageLayout(dots);
		pager.setShowWhitePage(true);
		pager.show();
		pictures.add(new CommonDomen());
		// notifyDataSetChanged has to rebuild the dots: the dots layout's first child holds one
		// dot per picture, two after the addition.
		pager.notifyDataSetChanged();
		assertEquals(2, ((ViewGroup) dots.getChildAt(0)).getChildCount());
	}

	@Test
	public void signUpAndSaveFromTheDetailLoggedInElseLogInFirst() {
		Activity detail = openJob();
		// Logged out, the apply button opens the log-in screen instead.
		detail.findViewById(R.id.wd_signing).performClick();
		assertTrue(TestApp.next() instanceof LoginActivity);

		logIn();
		detail.findViewById(R.id.wd_signing).performClick();
		// After a successful application the button reads as applied. A second click gets the
		// already-applied toast at once, with no wait.
		TestApp.waitFor(() -> "已报名".equals(text(detail, R.id.wd_signing)));
		assertEquals("报名成功！", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.wd_signing).performClick();
		assertEquals("已报名成功！", ShadowToast.getTextOfLatestToast());

		((BaseActivity) detail).doOnClickRight(detail.findViewById(R.id.head_imageView_do));
		((BaseActivity) detail).popListView.performItemClick(null, 0, 0);
		// The header's right button opens the menu, whose entry 0 saves the job; saving it a
		// second time is refused with the already-saved toast.
		TestApp.waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
		((BaseActivity) detail).doOnClickRight(detail.findViewById(R.id.head_imageView_do));
		((BaseActivity) detail).popListView.performItemClick(null, 0, 0);
		TestApp.waitFor(() -> "已收藏过该职位".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void companyPageAndItsAddressOnTheMap() {
		Activity detail = openJob();
		detail.findViewById(R.id.wd_company_name).performClick();
		Activity company = TestApp.next();
		TestApp.waitFor(() -> "苏州华达物流有限公司".equals(text(company, R.id.ci_name)));
		// The company address is shown after a fixed label.
		assertEquals("公司地址： 苏州吴中区木渎镇金枫路8号", text(company, R.id.ci_address));
		company.findViewById(R.id.ci_address).performClick();
		Activity map = TestApp.next();
		assertTrue(map instanceof WorkAddress);
		// A marker reads as the address, prefixed with the city, followed by "@" and the
		// coordinates; for this company the coordinates come out as NaN.
		assertEquals("苏州市苏州吴中区木渎镇金枫路8号@NaN,NaN",
				((MapView) map.findViewById(R.id.bmapView)).getMap().markers.get(0));
	}

	@Test
	public void reportAJobTypeAndContactRequired() {
		Activity detail = openJob();
		detail.findViewById(R.id.wd_report).performClick();
		Activity report = TestApp.next();
		report.findViewById(R.id.submit_text).performClick();
		// Submitting requires a report type first and then a contact; each missing field stops the
		// submit with its toast.
		assertEquals("请选择举报类型！", ShadowToast.getTextOfLatestToast());
		((CheckBox) report.findViewById(R.id.out_of_date_information)).setChecked(true);
		report.findViewById(R.id.submit_text).performClick();
		assertEquals("请输入联系方式！", ShadowToast.getTextOfLatestToast());
		((EditText) report.findViewById(R.id.phone_edit)).setText("13800000001");
		report.findViewById(R.id.submit_text).performClick();
		TestApp.waitFor(() -> "举报成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The chosen types are stored as labels each ending in a comma, so one box gives a
		// trailing comma.
		assertEquals("信息过期,", backend.db.getAsJsonArray("reports").get(0).getAsJsonObject().get("categories").getAsString());
	}

	@Test
	public void bookAJobAppointment() {
		main.findViewById(R.id.frame_findwork_menu).performClick();
		// Entry 3 of the job menu opens the appointment form.
		main.popListView.performItemClick(null, 3, 3);
		Activity booking = TestApp.next();
		((EditText) booking.findViewById(R.id.reservation_name_edit)).setText("王五");
		((EditText) booking.findViewById(R.id.reservation_contact_edit)).setText("12345");
		booking.findViewById(R.id.reservation_submit).performClick();
		// "12345" fails the phone-number check on the click, before any request.
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		((EditText) booking.findViewById(R.id.reservation_contact_edit)).setText("13900000001");
		booking.findViewById(R.id.reservation_submit).performClick();
		TestApp.waitFor(() -> booking.isFinishing());
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("王五", backend.db.getAsJsonArray("reservations").get(0).getAsJsonObject().get("name").getAsString());
	}

	@Test
	public void inviteToRegisterIsSharedAndRecommendAJob() {
		logIn();
		main.findViewById(R.id.frame_findwork_menu).performClick();
		main.popListView.performItemClick(null, 1, 1);
		Activity invite = TestApp.next();
		// The invitation text names the referrer by the login name from logIn.
		assertTrue(text(invite, R.id.content).contains("推荐人填写zhangsan"));
		invite.findViewById(R.id.copy).performClick();
		TestApp.waitFor(() -> " 分享成功啦!".equals(ShadowToast.getTextOfLatestToast()));
		// The copy button shares a registration link whose recommendId is the member id, 1.
		assertEquals("http://www.jobsite.example/register.php?recommendId=1", ShareAction.lastShared.mTargetUrl);

		Activity detail = openJob();
		detail.findViewById(R.id.wd_recommend_work).performClick();
		// Recommending a job shares its page with commend set to the member id.
		TestApp.waitFor(() -> ShareAction.lastShared.mTargetUrl.contains("hire_1.html?commend=1"));
		assertTrue(ShareAction.lastShared.mText.contains("苏州华达物流有限公司的工作"));
	}

	@Test
	public void contactUsDialsOpensTheSiteAndShowsOurPosition() {
		main.findViewById(R.id.frame_findwork_menu).performClick();
		main.popListView.performItemClick(null, 4, 4);
		Activity contact = TestApp.next();
		// The contact page's rows dial a phone number, open the website and show the office
		// position on the map.
		contact.findViewById(R.id.contact_layout1).performClick();
		Intent dial = TestApp.waitForStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		contact.findViewById(R.id.contact_layout4).performClick();
		assertEquals("http://www.jobapp.example", TestApp.waitForStarted().getDataString());
		contact.findViewById(R.id.contact_layout3).performClick();
		Activity position = TestApp.next();
		// The office marker has fixed coordinates after "@".
		assertEquals("示例省示例市示例区示例路1号@31.281551,120.771427",
				((MapView) position.findViewById(R.id.bmapView)).getMap().markers.get(0));
	}
}
