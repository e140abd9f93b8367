/*
 * Exercises the social feed on the third tab with an account logged in through
 * TestApp.mainLoggedIn. The tests cover paging, likes, saves, shares, comments, full-size
 * pictures, reports, publishing a post with a tag, a visibility and a photo, and the user's own
 * posts and saved posts. setUp opens tab 2 and waits for a first page of 15 posts. The helpers
 * turn list positions into row views and look posts up in backend's JSON store, which the tests
 * read back to confirm what the app sent. tearDown hands over to TestApp.settle.
 */
package com.android.xm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pullrefresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

import xmstub.Backend;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {
	private Backend backend;
	private MainActivity main;
	private ListView feed;

	@Before
	public void setUp() throws Exception {
		backend = TestApp.fresh();
		// Main screen with the account already logged in, so the feed's actions do not detour to
		// the log-in screen.
		main = (MainActivity) TestApp.mainLoggedIn("zhangsan", "123456").get();
		TestApp.tab(main, 2);
		feed = list(main, R.id.workfriend_list_prlv);
		TestApp.waitFor(() -> rows(feed) == 15);
	}

	@After
	public void tearDown() throws Exception {
		TestApp.settle();
	}

	/**
	 * The pull-to-refresh widget wraps a plain ListView; getRefreshableView returns that inner
	 * list, which holds the adapter and the rows.
	 */
	private static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/**
	 * Counts data rows only. For example, an adapter of 17 items with one header and one footer
	 * gives 15. Before an adapter is set it gives 0, so waitFor conditions can call it early
	 * without failing.
	 */
	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
	}

	/** The i-th row, scrolled to the top. */
	private static View row(ListView list, int i) {
		// Scrolling alone is not enough: the wait also needs layout to have placed row i at the
		// top. The view returned is the top child, which belongs to row i only until the next
		// scroll recycles it.
		list.setSelection(i);
		TestApp.waitFor(() -> list.getFirstVisiblePosition() == i && list.getChildCount() > 0);
		return list.getChildAt(0);
	}

	/** The picture an image view was given, as a resource id. */
	private static int icon(View view, int id) {
		// Robolectric's drawable shadow reports the resource id the drawable was created from, so
		// the icon can be compared with R.mipmap constants.
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Posts are stored with string ids, so the number is converted before the lookup.
	 */
	private JsonObject post(int id) {
		return backend.find("posts", "id", String.valueOf(id));
	}

	/**
	 * Opens the feed's menu, then clicks the entry at position item in the main screen's popup
	 * list; the position also serves as the row id.
	 */
	private void menu(int item) {
		main.findViewById(R.id.frame_workfriend_menu).performClick();
		main.popListView.performItemClick(null, item, item);
	}

	@Test
	public void feedPagesAndLikesSavesAndSharesAPost() {
		feed.setSelection(14);
		// The scroll sits inside the condition, so each check drags the list further. This keeps
		// asking for the next page until the second page brings the total from 15 to 17.
		TestApp.waitFor(() -> {
			feed.scrollListBy(feed.getHeight());
			return rows(feed) == 17;
		});
		// Row 0 is post 17, which the counter checks below read from backend.
		View first = row(feed, 0);
		assertEquals("周末招聘会直播", ((TextView) first.findViewById(R.id.workfriend_post_content)).getText().toString());
		// its author, lisi, is a woman
		assertEquals(R.mipmap.friend_sex_girl, icon(first, R.id.workfriend_sex_image));

		first.findViewById(R.id.workfriend_like).performClick();
		TestApp.waitFor(() -> "点赞成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The like raises the post's support_number in backend from 0 to 1.
		assertEquals(1, post(17).get("support_number").getAsInt());

		first.findViewById(R.id.triangle_left).performClick();
		// The first popup entry saves the post, and confirm accepts the dialog that asks first.
		TestApp.popupItem(0);
		TestApp.confirm();
		TestApp.waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, post(17).get("collect_number").getAsInt());

		first.findViewById(R.id.workfriend_share).performClick();
		// Sharing raises share_number in backend; ShareAction.lastShared records the text that was
		// handed to the share call.
		TestApp.waitFor(() -> post(17).get("share_number").getAsInt() == 1);
		assertEquals("周末招聘会直播", ShareAction.lastShared.mText);
	}

	@Test
	public void postDetailCommentsAndFullSizeImages() {
		row(feed, 0).performClick();
		// The item click at position 0 opens the post's detail, the first post of the feed.
		feed.performItemClick(feed.getChildAt(0), 0, 0);
		Activity detail = TestApp.next();
		ListView comments = list(detail, R.id.comment_prlv);
		// The post starts with one comment, so its detail list holds one row.
		TestApp.waitFor(() -> rows(comments) == 1);
		assertEquals(R.mipmap.friend_sex_girl, icon(detail.getWindow().getDecorView(), R.id.workfriend_sex_image));
		detail.findViewById(R.id.tv_reply_text).performClick();
		// An empty reply is rejected on the click, before any request.
		assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.edit_reply)).setText("下午两点");
		detail.findViewById(R.id.tv_reply_text).performClick();
		// A new comment is added after the existing one, which is why it is read from row 1.
		TestApp.waitFor(() -> rows(comments) == 2);
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("下午两点", ((TextView) row(comments, 1).findViewById(R.id.comment_text)).getText().toString());

		// post 15 carries a picture: tapping it opens the picture full size
		ViewGroup pictures = (ViewGroup) row(feed, 2).findViewById(R.id.workfriend_post_image);
		// The pictures are added to the row asynchronously, so the container is awaited before its
		// first child is read.
		TestApp.waitFor(() -> pictures.getChildCount() > 0);
		View picture = pictures.getChildAt(0);
		// Goes down through nested groups to the first leaf view, the image that takes the click.
		while (picture instanceof ViewGroup) {
			picture = ((ViewGroup) picture).getChildAt(0);
		}
		picture.performClick();
		Activity full = TestApp.next();
		assertTrue(full instanceof ShowWebImageActivity);
		// The viewer gets the picture addresses as the string list extra "imageUrl".
		assertEquals("http://api.example/uploads/post15.jpg", full.getIntent().getStringArrayListExtra("imageUrl").get(0));
	}

	@Test
	public void reportAPostFromItsDetail() {
		feed.performItemClick(row(feed, 0), 0, 0);
		Activity detail = TestApp.next();
		detail.findViewById(R.id.triangle_left).performClick();
		// In the detail's menu, the second popup entry opens the report screen.
		TestApp.popupItem(1);
		Activity report = TestApp.next();
		((CheckBox) report.findViewById(R.id.contains_false_ads)).setChecked(true);
		((EditText) report.findViewById(R.id.content_edit)).setText("虚假信息");
		report.findViewById(R.id.submit_text).performClick();
		TestApp.waitFor(() -> "举报成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The report is stored in backend's "post_reports" with the post id as a string.
		assertEquals("17", backend.db.getAsJsonArray("post_reports").get(0).getAsJsonObject().get("post_id").getAsString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void publishAPostWithTagsVisibilityAndAPhoto() throws Exception {
		menu(0);
		// Menu entry 0 opens the publish screen.
		PostDynamic post = (PostDynamic) TestApp.next();
		ViewGroup tags = (ViewGroup) post.findViewById(R.id.post_dynamic_label);
		TestApp.waitFor(() -> tags.getChildCount() > 0);
		((ViewGroup) tags.getChildAt(0)).getChildAt(1).findViewById(R.id.hot_search_text).performClick();
		// The tag clicked above, the second child of the first row, has id "2", as the tag_ids
		// check shows; this click sets the visibility that is stored as "FRIEND".
		post.findViewById(R.id.post_dynamic_visiable_friend).performClick();

		File photo = new File(post.getCacheDir(), "photo.png");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// A 40 by 30 bitmap filled with one colour is written as a PNG into the cache directory.
		bitmap.eraseColor(0xFF336699);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Calls the result callback directly with request code 4 and the file's URI, as if a
		// picker had returned the photo.
		post.onActivityResult(4, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		TestApp.waitFor(() -> ((ViewGroup) post.findViewById(R.id.post_dynamic_image)).getChildCount() == 2);

		post.findViewById(R.id.post_dynamic_text).performClick();
		assertEquals("请输入发表内容！", ShadowToast.getTextOfLatestToast());
		// Without text the post is refused with a toast, so nothing is sent yet.
		TestApp.waitFor(() -> true); // lets the click debouncing pass
		((EditText) post.findViewById(R.id.post_dynamic_content)).setText("新工作第一天");
		post.findViewById(R.id.post_dynamic_text).performClick();
		TestApp.waitFor(() -> post.isFinishing());
		assertEquals("发表成功！", ShadowToast.getTextOfLatestToast());

		// Post ids run on from 17, so the new post is 18.
		JsonObject published = post(18);
		assertEquals("FRIEND", published.get("visibility").getAsString());
		// tag_ids is a JSON array of strings, here with the single id "2".
		assertEquals("[\"2\"]", published.get("tag_ids").toString());
		String url = published.getAsJsonArray("images").get(0).getAsString();
		byte[] served;
		// Fetches the image back from the address that backend stored for the post.
		try (InputStream in = new URL(url).openStream()) {
			served = in.readAllBytes();
		}
		String sent = backend.db.getAsJsonArray("files").get(0).getAsJsonObject().get("data").getAsString();
		// The served bytes must equal the base64 upload in backend's "files", and decoding them
		// gives back the bitmap's height of 30.
		assertArrayEquals(Base64.getDecoder().decode(sent), served);
		assertEquals(30, android.graphics.BitmapFactory.decodeByteArray(served, 0, served.length).getHeight());
	}

	@Test
	public void myCircleAndMyCollection() {
		// Changing the member's m_sex to "2" makes the user's own posts show the female icon,
		// which the next screen checks.
		backend.find("members", "m_id", "1").addProperty("m_sex", "2");
		// Menu entry 2 opens the user's own posts.
		menu(2);
		Activity circle = TestApp.next();
		ListView mine = list(circle, R.id.my_circle_prlv);
		TestApp.waitFor(() -> rows(mine) == 1);
		assertEquals(R.mipmap.friend_sex_girl, icon(row(mine, 0), R.id.my_circle_sex_image));
		// texts collects the text under the view; a comment reads as the commenter's login name, a
		// full-width colon and the comment text.
		assertEquals("zhaoliu：加油", TestApp.texts(row(mine, 0).findViewById(R.id.my_circle_comment_content)).trim());
		assertFalse(circle.findViewById(R.id.edit_reply).isShown());
		row(mine, 0).findViewById(R.id.my_circle_comment).performClick();
		// The reply box stays hidden until a comment button is clicked.
		assertTrue(circle.findViewById(R.id.edit_reply).isShown());

		// The feed is still reachable on the main screen behind the opened screens, so a post can
		// be saved from it.
		row(feed, 0).findViewById(R.id.triangle_left).performClick();
		TestApp.popupItem(0);
		TestApp.confirm();
		TestApp.waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
		// Menu entry 1 opens the saved posts.
		menu(1);
		Activity collection = TestApp.next();
		ListView saved = list(collection, R.id.my_collection_prlv);
		TestApp.waitFor(() -> rows(saved) == 1);
		saved.performItemClick(row(saved, 0), 0, 0);
		Activity detail = TestApp.next();
		assertTrue(detail instanceof MyCollectionDetail);
		// The saved post's detail shows its one comment.
		TestApp.waitFor(() -> rows(list(detail, R.id.comment_prlv)) == 1);
		assertEquals(R.mipmap.friend_sex_girl, icon(detail.getWindow().getDecorView(), R.id.my_collection_sex_image));

		// Unsaving asks for confirmation; afterwards the list empties and backend's "collects"
		// array is empty too.
		row(saved, 0).findViewById(R.id.cancel_collection).performClick();
		TestApp.confirm();
		TestApp.waitFor(() -> rows(saved) == 0);
		assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, backend.db.getAsJsonArray("collects").size());
	}
}
