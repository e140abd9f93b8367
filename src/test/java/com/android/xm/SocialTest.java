/*
 * Covers the friend features on MainActivity's second tab: the friend list and its name filter,
 * chat, adding recommended and searched members, and a friend's pages through to deleting the
 * friend. setUp logs in through TestApp.mainLoggedIn and switches to tab 1 before each test, so
 * each test begins there. Lists sit inside pull-to-refresh wrappers and are reached through list.
 * Their rows are compared as one space-joined string built by names.
 */
package com.android.xm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.pullrefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xmstub.Backend;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	private Backend backend;
	/**
	 * The logged-in main screen, which the helpers use to reach the friend list.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		backend = TestApp.fresh();
		main = (MainActivity) TestApp.mainLoggedIn("zhangsan", "123456").get();
		TestApp.tab(main, 1);
	}

	@After
	public void tearDown() throws Exception {
		TestApp.settle();
	}

	private static ListView list(Activity a, int id) {
		// The wrapper holds the real ListView; item clicks and child lookups go to that inner
		// list.
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/** The names shown in a list of people (friend_name_text rows), each row scrolled into view. */
	private static String names(ListView list) {
		StringBuilder b = new StringBuilder();
		// Footer rows are left out of the count; with no adapter yet the count is 0 and the result
		// is an empty string.
		int rows = list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
		for (int i = 0; i < rows; i++) {
			// setSelection brings row i on screen; its view is then found relative to the first
			// visible position.
			list.setSelection(i);
			TestApp.waitFor(() -> true);
			android.view.View row = list.getChildAt(i - list.getFirstVisiblePosition());
			// A row that is not laid out yet gives an empty result, which fails the callers'
			// equality checks inside waitFor, so they are checked again.
			if (row == null) {
				return "";
			}
			b.append(((TextView) row.findViewById(R.id.friend_name_text)).getText()).append(' ');
		}
		return b.toString().trim();
	}

	private Activity openChat() {
		ListView friends = list(main, R.id.friend_list_prlv);
		// The friend list has to show its single friend before the first row is tapped.
		TestApp.waitFor(() -> "lisi".equals(names(friends)));
		friends.performItemClick(friends.getChildAt(0), 0, 0);
		Activity chat = TestApp.next();
		ListView talk = (ListView) chat.findViewById(R.id.listview);
		// At least two earlier messages are loaded before the chat screen is returned.
		TestApp.waitFor(() -> talk.getAdapter().getCount() >= 2);
		return chat;
	}

	@Test
	public void friendListWithItsNameFilterAndChatWithAFriend() {
		ListView friends = list(main, R.id.friend_list_prlv);
		TestApp.waitFor(() -> "lisi".equals(names(friends)));
		((EditText) main.findViewById(R.id.edit_friend_search)).setText("wang");
		// A filter that matches no friend empties the list; clearing the text brings the friend
		// back without a tap on search.
		main.findViewById(R.id.search_img).performClick();
		TestApp.waitFor(() -> friends.getChildCount() == 0);
		((EditText) main.findViewById(R.id.edit_friend_search)).setText("");
		TestApp.waitFor(() -> "lisi".equals(names(friends)));

		Activity chat = openChat();
		assertEquals("lisi", ((TextView) chat.findViewById(R.id.friend_message_title)).getText().toString());
		// The phone view sits above the message list.
		assertTrue(TestApp.above(chat.findViewById(R.id.friend_message_phone), chat.findViewById(R.id.listview)));
		assertEquals("你好，明天一起去面试吗？", ((TextView) ((ListView) chat.findViewById(R.id.listview)).getChildAt(0)
				.findViewById(R.id.message_left_text)).getText().toString());
	}

	@Test
	public void addRecommendedFoundAndVisitedMembers() {
		// The social menu's first entry opens the add-friend screen.
		main.findViewById(R.id.frame_socialtact_menu).performClick();
		main.popListView.performItemClick(null, 0, 0);
		Activity add = TestApp.next();
		ListView recommended = list(add, R.id.friend_recommend_list_prlv);
		TestApp.waitFor(() -> "zhaoliu".equals(names(recommended)));
		// Each filter button reloads the recommended list with its own result.
		add.findViewById(R.id.same_unit).performClick();
		TestApp.waitFor(() -> "sunqi".equals(names(recommended)));
		add.findViewById(R.id.same_last_unit).performClick();
		TestApp.waitFor(() -> "zhouba".equals(names(recommended)));
		add.findViewById(R.id.same_hobby).performClick();
		TestApp.waitFor(() -> "sunqi zhouba".equals(names(recommended)));
		recommended.setSelection(0);
		TestApp.waitFor(() -> recommended.getFirstVisiblePosition() == 0);
		// Adding the first recommended member removes them from the list, leaving one name.
		recommended.getChildAt(0).findViewById(R.id.add_friend).performClick();
		TestApp.waitFor(() -> "zhouba".equals(names(recommended)));
		assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());

		// find by criteria: men who like shopping from 江苏省
		add.findViewById(R.id.tab_two).performClick();
		// Waits until provinces beyond the first entry are loaded.
		TestApp.waitFor(() -> ((android.widget.Spinner) add.findViewById(R.id.hometown_province)).getAdapter().getCount() > 1);
		// a second visit to the tab lists the provinces once
		add.findViewById(R.id.tab_one).performClick();
		// Lets the first tab's switch finish before going back.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		add.findViewById(R.id.tab_two).performClick();
		// After the second visit's loading dialog closes, three entries show the provinces were
		// not added a second time.
		TestApp.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		assertEquals(3, ((android.widget.Spinner) add.findViewById(R.id.hometown_province)).getAdapter().getCount());
		((RadioButton) add.findViewById(R.id.sex_man)).setChecked(true);
		((CheckBox) add.findViewById(R.id.shopping)).setChecked(true);
		add.findViewById(R.id.find).performClick();
		Activity found = TestApp.next();
		ListView members = list(found, R.id.friend_list);
		TestApp.waitFor(() -> "zhouba".equals(names(members)));

		// a member's page: add them, then adding again says they're already a friend
		members.performItemClick(members.getChildAt(0), 0, 0);
		Activity page = TestApp.next();
		TextView addButton = (TextView) page.findViewById(R.id.add_friend);
		TestApp.waitFor(() -> "添加好友".equals(addButton.getText().toString()));
		assertEquals("兴趣爱好：购物", ((TextView) page.findViewById(R.id.friend_hobby)).getText().toString());
		addButton.performClick();
		TestApp.waitFor(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The found list's own add button now reports that the member is already a friend.
		members.getChildAt(0).findViewById(R.id.add_friend).performClick();
		TestApp.waitFor(() -> "已经是好友！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void chatSendsAMessageThatComesBackAndRefusesAnEmptyOne() {
		Activity chat = openChat();
		ListView talk = (ListView) chat.findViewById(R.id.listview);
		// Sending with an empty box is refused at once with a toast.
		chat.findViewById(R.id.chat_send).performClick();
		assertEquals("消息内容不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) chat.findViewById(R.id.chat_edittext)).setText("八点见");
		chat.findViewById(R.id.chat_send).performClick();
		// The sent message adds a third row to the two that were loaded.
		TestApp.waitFor(() -> talk.getAdapter().getCount() == 3);

		// Reopening the chat loads three messages from the backend, so the message was stored; the
		// last one shows on the right as the sender's own.
		Activity again = openChat();
		ListView reloaded = (ListView) again.findViewById(R.id.listview);
		TestApp.waitFor(() -> reloaded.getAdapter().getCount() == 3);
		reloaded.setSelection(2);
		TestApp.waitFor(() -> reloaded.getLastVisiblePosition() == 2);
		assertEquals("八点见", ((TextView) reloaded.getChildAt(reloaded.getChildCount() - 1)
				.findViewById(R.id.message_right_text)).getText().toString());
	}

	@Test
	public void aFriendsPageAndInfoAndDeletingTheFriend() {
		// A sign-up by the friend, member 2, for job 3 shows up in the friend's latest activity.
		backend.db.getAsJsonArray("signups").add(com.google.gson.JsonParser.parseString(
				"{\"hireid\":\"3\",\"memberid\":\"2\",\"time\":\"2026-12-01\"}"));
		Activity chat = openChat();
		chat.findViewById(R.id.friend_message_info).performClick();
		Activity page = TestApp.next();
		assertTrue(page instanceof FriendDynamic);
		TestApp.waitFor(() -> "lisi".equals(((TextView) page.findViewById(R.id.friend_name_text)).getText().toString()));
		TestApp.waitFor(() -> TestApp.texts(page.findViewById(R.id.dynamic_latest)).contains("报名了职位：叉车司机"));

		page.findViewById(R.id.friend_info_layout).performClick();
		Activity info = TestApp.next();
		assertEquals("家        乡：江苏省*无锡市*滨湖区", ((TextView) info.findViewById(R.id.friend_home)).getText().toString());
		info.findViewById(R.id.delete_friend).performClick();
		// Deleting asks for confirmation; afterwards the info screen closes, the main screen
		// returns and the friends table is empty.
		TestApp.confirm();
		TestApp.waitFor(() -> info.isFinishing());
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(TestApp.next() instanceof MainActivity);
		assertEquals(0, backend.db.getAsJsonArray("friends").size());
	}
}
