/*
 * Checks the launch path: on a first start the launcher opens Welcome, whose entry text shows only
 * on the last of three pages and, when tapped, stores "1" as the "welcome" flag and opens
 * MainActivity; once that flag is saved, the launcher opens MainActivity directly. Each test
 * starts from fresh backend records and app statics.
 */
package com.android.xm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.ui.myViewPager.MyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		TestApp.fresh();
	}

	@After
	public void tearDown() throws Exception {
		TestApp.settle();
	}

	@Test
	public void firstStartShowsWelcomeAndItsLastPageEntersTheMainScreen() {
		Robolectric.buildActivity(Launcher.class).setup();
		Activity welcome = TestApp.next();
		assertTrue(welcome instanceof Welcome);
		View entry = welcome.findViewById(R.id.entry_text);
		// Hidden until the pager reaches its last page.
		assertEquals(View.GONE, entry.getVisibility());

		MyViewPager pager = (MyViewPager) welcome.findViewById(R.id.welcome_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		// The page change reaches the entry through the main looper, so the test idles it until
		// the entry shows.
		TestApp.waitFor(() -> entry.getVisibility() == View.VISIBLE);
		entry.performClick();

		assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("welcome", Context.MODE_PRIVATE)
				.getString("flag", ""));
		assertTrue(TestApp.next() instanceof MainActivity);
	}

	@Test
	public void laterStartsGoStraightToTheMainScreen() {
		// The flag the first test sees written makes this a later start.
		RuntimeEnvironment.getApplication().getSharedPreferences("welcome", Context.MODE_PRIVATE).edit()
				.putString("flag", "1").commit();
		Robolectric.buildActivity(Launcher.class).setup();
		assertTrue(TestApp.next() instanceof MainActivity);
	}
}
