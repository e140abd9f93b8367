/*
 * Opens a full-screen pager of images whose URLs come from the Intent extras. The pager starts on
 * the requested index and shows page dots below it. Each URL is wrapped in a CommonDomen before
 * the list is handed to MyViewPager.
 */
package com.android.xm;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.ui.myViewPager.CommonDomen;
import com.android.ui.myViewPager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：bundle 中 imageUrl 为图片地址，selected 为先显示的一张，下方圆点表示第几张
 */
public class ShowWebImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.activity_show_web_image);
		titleTextView.setText("查看图片");
		doImageViewRight.setVisibility(View.GONE);
		// Expects extras holding an "imageUrl" list. A missing "selected" starts at page 0.
		ArrayList<String> urls = getIntent().getExtras().getStringArrayList("imageUrl");
		int selected = getIntent().getExtras().getInt("selected", 0);
		List<CommonDomen> images = new ArrayList<CommonDomen>();
		for (String url : urls) {
			CommonDomen commonDomen = new CommonDomen();
			commonDomen.setUrl(url);
			images.add(commonDomen);
		}
		MyViewPager viewPager = (MyViewPager) findViewById(R.id.image_viewpager);
		viewPager.setList(images);
		viewPager.setShowPageLayout((RelativeLayout) findViewById(R.id.image_showpage));
		// The two mipmaps are used for the current and the other page dots.
		viewPager.setImageResId(R.mipmap.welcome_selected, R.mipmap.welcome_unselected);
		viewPager.show();
		// The starting page is set only after show().
		viewPager.setCurrentItem(selected);
	}

	@Override
	public void getJsonData(String result, int okOrFail) {
	}

	@Override
	public void popClick(int position) {
	}
}
