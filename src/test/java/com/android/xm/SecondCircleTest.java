/*
 * Robolectric tests for the work-circle part of the app: the hub on the home screen, board thread
 * lists, thread detail with replies, posting threads and activities, and the hobby, live and
 * enterprise pages. Each test starts from a fresh in-memory backend and either starts the home
 * screen logged out or logs zhangsan in, then drives screens by clicks and menu actions. Static
 * helpers build a board's launch intent, wait for a list to reach a count and pick an activity
 * time; SecondJobsTest's action, text and toast helpers are reused. Checks read both the screens
 * and the backend's threads and forum_favorites arrays.
 */
package com.android.xm;

import static com.android.xm.SecondJobsTest.action;
import static com.android.xm.SecondJobsTest.text;
import static com.android.xm.SecondJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.android.xm.controller.ActiveDetailActivity;
import com.android.xm.controller.ForumActivity;
import com.android.xm.controller.ForumDetailActivity;
import com.android.xm.controller.IntegralRedeemActivity;
import com.android.xm.controller.SendActiveActivity;
import com.android.xm.controller.SendForumActivity;
import com.android.xm.controller.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import xmstub.Backend;

/** The second version's work circle: hub, boards, threads, replies, posting and activities. */
@RunWith(RobolectricTestRunner.class)
public class SecondCircleTest {
	/**
	 * Returned by TestApp.fresh() in setUp; tests read threads and favourites from its db.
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

	static Intent board(String fid) {
		// A board is opened by its fid both as a query in the url and as the integer extra id, so
		// a non-numeric fid throws here.
		return new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class).putExtra("title", "board")
				.putExtra("url", "get_content/?fid=" + fid).putExtra("id", Integer.parseInt(fid));
	}

	static ListView list(Activity forum, int count) {
		ListView list = (ListView) forum.findViewById(R.id.list_lv);
		// Waits until the list's count, headers and footers included, equals the expected number,
		// so callers know the load has finished.
		TestApp.waitFor(() -> list.getCount() == count);
		return list;
	}

	private JsonObject thread(int tid) {
		// Threads are looked up by position, which relies on the array holding them in order of
		// their 1-based ids.
		return backend.db.getAsJsonArray("threads").get(tid - 1).getAsJsonObject();
	}

	@Test
	public void hubShowsRecommendedThreadsAndEveryBoard() {
		// Starts the home screen on the work-circle tab without a login.
		HomeActivity home = SecondStartTest.startOn(null, null, R.id.to_workfriend, R.id.add_tuijian);
		ViewGroup recommended = (ViewGroup) home.findViewById(R.id.add_tuijian);
		// three recommended threads (the hub shows no more) with two lines between them
		TestApp.waitFor(() -> recommended.getChildCount() == 5);
		assertTrue(TestApp.texts(recommended).startsWith("元旦工友联欢会"));
		for (int id : new int[] { R.id.hot_about, R.id.enterprise_layout, R.id.fellow_layout, R.id.live_layout, R.id.workfriend_layout }) {
			// Each section fills asynchronously, so the board names are only read once every
			// section has children.
			TestApp.waitFor(() -> ((ViewGroup) home.findViewById(id)).getChildCount() > 0);
		}
		String boards = TestApp.texts(home.findViewById(R.id.home_frameLayout));
		for (String name : new String[] { "篮球", "苏州精密电子有限公司", "河南老乡会", "美食", "工友交流" }) {
			assertTrue(name, boards.contains(name));
		}
		// That board is not drawn on the hub; the hobby page test finds it there instead.
		assertFalse(boards.contains("钓鱼"));
		// back on the hub from another tab, each board is drawn again from its kept data
		home.findViewById(R.id.to_findwork).performClick();
		TestApp.waitFor(() -> home.findViewById(R.id.findwork_lv) != null);
		home.findViewById(R.id.to_workfriend).performClick();
		TestApp.waitFor(() -> home.findViewById(R.id.fellow_layout) != null);
		assertTrue(((ViewGroup) home.findViewById(R.id.fellow_layout)).getChildCount() > 0);

		// Child 2 is the second recommended thread, since a line sits between each pair of
		// threads.
		recommended.getChildAt(2).performClick();
		Intent opened = TestApp.waitForStarted();
		assertEquals("lisi", opened.getStringExtra("from"));
		Activity detail = TestApp.open(opened);
		TestApp.waitFor(() -> text(detail, R.id.tuijian_title_tx).equals("美食 > 园区附近的好吃的"));
	}

	@Test
	public void threadListsAreOrderedByTheirKindAndABoardCanBeSaved() {
		HomeActivity home = SecondStartTest.startOn(null, null, R.id.to_workfriend, R.id.add_tuijian);
		// this week's by replies, newest threads, newest replies
		int[] buttons = { R.id.week_hot, R.id.new_text, R.id.new_relpy };
		String[][] orders = { { "厂里加班多吗", "元旦工友联欢会" }, { "河南老乡聚会", "元旦工友联欢会" }, { "厂里加班多吗", "面试经验分享" } };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// The newest-threads list shows all six seeded threads, while the other two lists show
			// four.
			ListView threads = list(TestApp.next(), i == 1 ? 6 : 4);
			assertTrue(TestApp.texts(threads.getChildAt(0)).startsWith(orders[i][0]));
			assertTrue(TestApp.texts(threads.getChildAt(1)).startsWith(orders[i][1]));
		}

		Activity board = TestApp.open(board("83"));
		assertTrue(TestApp.texts(list(board, 1)).contains("周末篮球约起"));
		action(board, 5);
		// Saving a board while logged out gives the login prompt; after logging in it succeeds
		// once, and a second try gives the already-saved toast.
		toast("您尚未登录，请登录后在进行此操作。");
		SecondStartTest.start("zhangsan", "123456");
		action(board, 5);
		toast("收藏成功");
		action(board, 5);
		toast("收藏失败，或该职位已收藏。");
		// A saved board is stored with type "fid".
		assertEquals("fid", backend.db.getAsJsonArray("forum_favorites").get(0).getAsJsonObject().get("type").getAsString());

		// Board 54 is opened without the id extra; its items open the activity detail rather than
		// a thread.
		Activity events = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class)
				.putExtra("title", "活动").putExtra("url", "get_content/?fid=54"));
		list(events, 1).performItemClick(null, 0, 0);
		assertEquals(ActiveDetailActivity.class.getName(), TestApp.waitForStarted().getComponent().getClassName());
		// This board's action 6 opens the points mall.
		action(events, 6);
		Activity mall = TestApp.next();
		assertTrue(mall instanceof IntegralRedeemActivity);
	}

	@Test
	public void readAThreadReplyInlineAndFromTheDialogAndSaveIt() {
		SecondStartTest.start("zhangsan", "123456");
		Activity detail = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class)
				.putExtra("tid", "1").putExtra("from", ""));
		ViewGroup replies = (ViewGroup) detail.findViewById(R.id.rely_layout);
		// Two seeded replies give four children, so each reply adds two views.
		TestApp.waitFor(() -> replies.getChildCount() == 4);
		assertTrue(TestApp.texts(replies).contains("我们厂双休"));
		assertEquals("来自：lisi", text(detail, R.id.tuijian_from));

		TestApp.withText(detail.findViewById(R.id.reply_bar), "回复").performClick();
		// An empty reply is refused locally; the expected toast text starts with a space.
		assertEquals(" 回复内容不能为空。", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.relpy_et)).setText("谢谢大家");
		TestApp.withText(detail.findViewById(R.id.reply_bar), "回复").performClick();
		toast("回复成功");
		// The reply from the bottom bar adds the two views of one more reply.
		TestApp.waitFor(() -> replies.getChildCount() == 6);

		action(detail, 5);
		// Action 5 opens a reply popup, whose content view holds the input and send button.
		View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) dialog.findViewById(R.id.input)).setText("还有夜班吗");
		dialog.findViewById(R.id.reply).performClick();
		toast("回复成功");
		TestApp.waitFor(() -> replies.getChildCount() == 8);
		// Two seeded replies plus the two sent here make four in the backend.
		assertEquals(4, thread(1).getAsJsonArray("replies").size());

		action(detail, 4);
		toast("收藏成功");
		action(detail, 4);
		// Saving the same thread a second time gives the failure toast.
		toast("收藏失败，或已收藏。");
	}

	@Test
	public void postAThreadFromTheBoardAndItShowsThere() {
		SecondStartTest.start("zhangsan", "123456");
		ActivityController<? extends Activity> controller = TestApp.controller(board("83"));
		Activity board = controller.get();
		list(board, 1);
		// Action 104 on a board opens the screen for posting a new thread.
		action(board, 104);
		Activity send = TestApp.next();
		assertTrue(send instanceof SendForumActivity);
		View publish = TestApp.withText(send.getWindow().getDecorView(), "发表");
		((EditText) send.findViewById(R.id.input_title)).setText("新人报到");
		publish.performClick();
		// A title alone is refused; the content is required too.
		assertEquals("发表内容不能为空。", ShadowToast.getTextOfLatestToast());
		((EditText) send.findViewById(R.id.input_content)).setText("刚进园区，想找人一起打球。");
		publish.performClick();
		TestApp.waitFor(send::isFinishing);
		// Cycling the board through the stopped state makes it load again on resume, now with the
		// new thread first.
		controller.pause().stop().restart().resume();
		assertTrue(TestApp.texts(list(board, 2).getChildAt(0)).contains("新人报到"));
	}

	@Test
	public void activitiesListDetailAndPostingOneWithTimeAndPicture() throws Exception {
		HomeActivity home = SecondStartTest.start("zhangsan", "123456");
		home.findViewById(R.id.home_promotions).performClick();
		ActivityController<? extends Activity> controller = TestApp.controller(TestApp.waitForStarted());
		ListView events = (ListView) controller.get().findViewById(R.id.active_list);
		TestApp.waitFor(() -> events.getAdapter() != null && events.getCount() == 1);
		events.performItemClick(null, 0, 0);
		Activity detail = TestApp.next();
		// The seeded activity's detail shows one reply, two child views.
		TestApp.waitFor(() -> ((ViewGroup) detail.findViewById(R.id.rely_layout)).getChildCount() == 2);
		assertEquals("活动地址：园区职工活动中心", text(detail, R.id.adds));
		assertEquals("发起人：zhangsan", text(detail, R.id.author));
		action(detail, 4);
		toast("收藏成功");
		assertEquals("元旦工友联欢会", backend.db.getAsJsonArray("forum_favorites").get(0).getAsJsonObject().get("title").getAsString());

		// Action 104 on the activity detail opens the form for posting a new activity.
		action(detail, 104);
		Activity send = TestApp.next();
		assertTrue(send instanceof SendActiveActivity);
		((EditText) send.findViewById(R.id.active_name_edit)).setText("春节包车回家");
		((EditText) send.findViewById(R.id.active_address_edit)).setText("园区汽车站");
		((EditText) send.findViewById(R.id.active_cost_edit)).setText("AA");
		((EditText) send.findViewById(R.id.active_content_edit)).setText("拼车回河南");
		send.findViewById(R.id.send_active).performClick();
		// Every text field is filled but no time is picked yet, so the time is what the toast
		// names as missing.
		assertEquals("活动时间不能为空。", ShadowToast.getTextOfLatestToast());
		String time = pickTime(send);
		// The date wheel offers today, so the chosen time starts with the backend's date for day
		// 0.
		assertTrue(time, time.startsWith(Backend.day(0)));

		send.findViewById(R.id.select_image).performClick();
		// Choosing dialog item 1 starts a capture intent carrying an EXTRA_OUTPUT uri; the test
		// writes a JPEG to that path itself, as a camera would.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = TestApp.waitForStarted();
		Uri out = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream file = new FileOutputStream(out.getPath())) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
		}
		// The result carries no data intent, so the screen has to read the picture from the output
		// uri it chose.
		shadowOf(send).receiveResult(pick, Activity.RESULT_OK, null);
		send.findViewById(R.id.send_active).performClick();
		TestApp.waitFor(send::isFinishing);
		// Six threads are seeded, so the first activity posted here is thread 7 and the next one
		// is thread 8.
		JsonObject posted = thread(7);
		// Activities are posted to board 54, which is the board the events list reads.
		assertEquals(54, posted.get("fid").getAsInt());
		assertEquals(time, posted.get("activetime").getAsString());
		assertEquals(1, posted.getAsJsonArray("imgs").size());

		// Resuming the activity list reloads it, so the new activity appears at the top and the
		// list holds two items.
		controller.pause().stop().restart().resume();
		TestApp.waitFor(() -> events.getCount() == 2);
		events.performItemClick(null, 0, 0);
		Activity mine = TestApp.next();
		// The posted activity's detail shows the one uploaded picture.
		TestApp.waitFor(() -> ((ViewGroup) mine.findViewById(R.id.images_layout)).getChildCount() == 1);
		((EditText) mine.findViewById(R.id.relpy_et)).setText("我也去");
		TestApp.withText(mine.findViewById(R.id.reply_bar), "回复").performClick();
		// An activity with no replies yet has no children, so one reply makes two.
		TestApp.waitFor(() -> ((ViewGroup) mine.findViewById(R.id.rely_layout)).getChildCount() == 2);

		// without a picture
		action(mine, 104);
		Activity plain = TestApp.next();
		for (int id : new int[] { R.id.active_name_edit, R.id.active_address_edit, R.id.active_cost_edit, R.id.active_content_edit }) {
			((EditText) plain.findViewById(id)).setText("周末徒步");
		}
		pickTime(plain);
		plain.findViewById(R.id.send_active).performClick();
		TestApp.waitFor(plain::isFinishing);
		assertEquals("周末徒步", thread(8).get("activeplace").getAsString());
		// Posting without a picture stores an empty image array, not a missing one.
		assertEquals(0, thread(8).getAsJsonArray("imgs").size());
	}

	/** Picks the offered day on the date wheel and gives the time shown. */
	static String pickTime(Activity send) {
		// Opens the date wheel and confirms its default choice, then returns the text the field
		// shows once it is filled.
		send.findViewById(R.id.active_time_edit).performClick();
		TestApp.confirm();
		TestApp.waitFor(() -> text(send, R.id.active_time_edit).length() > 0);
		return text(send, R.id.active_time_edit);
	}

	@Test
	public void liveEnterpriseAndHobbyPagesOpenTheirForums() {
		HomeActivity home = SecondStartTest.startOn(null, null, R.id.to_workfriend, R.id.add_tuijian);
		// live and hobby tiles open on the tile, enterprise ones on their picture
		int[] headers = { R.id.lehuo_text, R.id.qiye_text, R.id.hobby_text };
		String[] tiles = { "电影", "苏州锦程食品有限公司", "钓鱼" };
		for (int i = 0; i < headers.length; i++) {
			home.findViewById(headers[i]).performClick();
			// Finds the tile by its text on the opened page and takes the view holding that text.
			ViewGroup tile = (ViewGroup) TestApp.waitForText(TestApp.next(), tiles[i]).getParent();
			(i == 1 ? tile.getChildAt(0) : tile).performClick();
			// Each tile opens its forum with the tile's name as the title extra.
			assertEquals(tiles[i], TestApp.waitForStarted().getStringExtra("title"));
		}
		home.findViewById(R.id.to_home).performClick();
		TestApp.waitFor(() -> home.findViewById(R.id.home_hotabout) != null);
		home.findViewById(R.id.home_hotabout).performClick();
		Activity hobbies = TestApp.next();
		((View) TestApp.waitForText(hobbies, "读书").getParent()).performClick();
		Activity reading = TestApp.next();
		// The reading board has no threads, so its empty tip is shown.
		TestApp.waitFor(() -> text(reading, R.id.forum_tips).equals("暂无数据"));
	}
}
