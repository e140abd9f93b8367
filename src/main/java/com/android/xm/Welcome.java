/*
 * Shows a three-page welcome pager and lets the user enter the main screen from its last page.
 * onCreate wraps each drawable in a CommonDomen with an empty title and configures the custom
 * pager: indicator icons drawn in welcomeShowpage, no auto-advance, then show. The page listener
 * reveals the entry text only on the last page, and tapping it records a preference flag, opens
 * MainActivity and closes this screen. The back key needs two presses within two seconds to close.
 */
package com.android.xm;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ui.myViewPager.CommonDomen;
import com.android.ui.myViewPager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class Welcome extends Activity {
	@Bind(R.id.welcome_viewpager) MyViewPager welcomeViewpager;
	@Bind(R.id.entry_text) TextView entryText;
	@Bind(R.id.welcome_layout) RelativeLayout welcomeLayout;
	@Bind(R.id.welcome_showpage) RelativeLayout welcomeShowpage;
	private List<CommonDomen> welcome_img;
	/**
	 * The order here is the page order, so index 2, the third drawable, is the last page.
	 */
	private Integer[] mImageViews = { R.drawable.welcome01,
			R.drawable.welcome02, R.drawable.welcome03 };

	private long firstime = 0;// 记录要退出时的时间

	MyViewPager.MyOnPageChangeListener findwork_opcl = new MyViewPager.MyOnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			System.out.println("------------");
			// The entry text is visible only on page index 2. Any other page sets it to GONE, so
			// it takes no layout space.
			if (arg0 == 2) {
				entryText.setVisibility(View.VISIBLE);
			} else {
				entryText.setVisibility(View.GONE);
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		ButterKnife.bind(this);
		welcome_img = new ArrayList<CommonDomen>();
		// 加载资源文件
		for (int i = 0; i < mImageViews.length; i++) {
			CommonDomen commonDomen = new CommonDomen();
			commonDomen.setImageDrawable(mImageViews[i]);
			commonDomen.setTitle("");
			welcome_img.add(commonDomen);
		}
		// The list, listener and indicator layout are handed to the pager before show() is called.
		welcomeViewpager.setList(welcome_img);
		welcomeViewpager.setOnPageChangeListener(findwork_opcl);
		welcomeViewpager.setShowPageLayout(welcomeShowpage);
		welcomeViewpager.setImageResId(R.mipmap.welcome_selected, R.mipmap.welcome_unselected);
		welcomeViewpager.setAutoRun(false);
		welcomeViewpager.setShowWhitePage(true);
		welcomeViewpager.show();
	}

	@OnClick(R.id.entry_text)
	public void onClick() {
		// 利用SharedPreferences实现第一次的跳转
		SharedPreferences currentUser = getSharedPreferences("welcome", 0);
		// Mode 0 opens the "welcome" preferences as private to the app, and apply() writes the
		// flag "1" asynchronously.
		SharedPreferences.Editor edit = currentUser.edit();
		edit.putString("flag", "1");
		edit.apply();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing here keeps back on MainActivity from returning to the welcome pages.
		finish();
		System.gc();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Because firstime starts at 0, the first press always exceeds 2000 ms. For example, a
			// press at 10000 ms stores 10000, and a second press at 11500 ms gives 1500, which
			// closes the screen.
			long secondtime = System.currentTimeMillis();
			// 如果两次按键时间间隔大于2秒，则不退出
			if (secondtime - firstime > 2000) {
				Toast.makeText(this, "再按一次返回键退出",
						Toast.LENGTH_SHORT).show();
				// 更新firstTime
				firstime = System.currentTimeMillis();
				return true;
			} else { // 两次按键小于2秒时，退出应用
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
