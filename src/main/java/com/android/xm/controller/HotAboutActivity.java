/*
 * Shows a grid of hobby categories fetched from the forum list endpoint, where each cell opens the
 * forum screen for its category. onCreate binds the container and the loading view, then
 * loadingHotAbout starts a download. Its text callback parses the response into hobby_data, builds
 * the grid with createHotView and hides the loading view. Each cell asks the same downloader for
 * its image, keyed by the item index, and pullBitmap later finds the ImageView by that index. A
 * second createHotView overload lays the list out as plain text labels in up to three rows.
 */
package com.android.xm.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.model.data.HobbyData;
import com.android.xm.tools.XMDownloadManage;

import java.util.ArrayList;

public class HotAboutActivity extends XMBaseActivity {
	private LinearLayout add_hotabout = null;
	private ArrayList<HobbyData> hobby_data = null;
	private View hotabout_loading = null;

	/**
	 * Kept as a field because createHotView reuses it to request each cell's image.
	 */
	private XMDownloadManage hotabout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotabout);
		setTitleText("兴趣爱好");
		add_hotabout = (LinearLayout) findViewById(R.id.hot_about);
		hotabout_loading = findViewById(R.id.hot_about_loading);
		hobby_data = new ArrayList<HobbyData>();
		loadingHotAbout();
	}

	/**
	 * @Description: 请求数据
	 */
	private void loadingHotAbout() {
		hotabout = new XMDownloadManage(this, "http://api.example/dagongquan/get_list/?fup=82", true) {
			@Override
			public void pullText(String text) {
				// Parsing comes first because createHotView reads hobby_data to decide how many
				// cells to build.
				HobbyData.jiexi(text, hobby_data);
				createHotView();
				hotabout_loading.setVisibility(View.GONE);
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				// The tag is the item index set in createHotView; if no cell carries it, the
				// bitmap is dropped.
				ImageView iv = (ImageView) add_hotabout.findViewWithTag(tag);
				if (iv != null) {
					iv.setImageBitmap(bit);
				}
			}
		};
	}

	/**
	 * @Description: 创建小标签
	 */
	private void createHotView() {
		// Rows of three: the loop makes size/3+1 rows and is skipped entirely for an empty list,
		// so 7 items give 3 rows and slots 0 to 8.
		for (int i = 0; i < hobby_data.size() / 3 + 1 && hobby_data.size() != 0; i++) {
			LinearLayout relativeLayout = new LinearLayout(this);
			relativeLayout.setOrientation(LinearLayout.HORIZONTAL);
			relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LayoutParams lvlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			int size_5 = (int) getResources().getDimension(R.dimen.size_5);
			llp.setMargins(size_5, size_5, size_5, 0);
			for (int j = 0; j < 3; j++) {
				LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				lp.weight = 1;
				// Slots past the end of the list still get an empty weighted layout so the filled
				// cells keep equal width; with 7 items, slots 7 and 8 stay empty.
				if (i * 3 + j < hobby_data.size()) {
					ImageView iv = new ImageView(this);
					TextView tv = new TextView(this);
					iv.setTag(i * 3 + j);
					iv.setAdjustViewBounds(true);
					iv.setScaleType(ScaleType.FIT_XY);
					tv.setText(hobby_data.get(i * 3 + j).getName());
					iv.setImageResource(R.drawable.def);
					// Requests the image under the same index used as the ImageView tag, so
					// pullBitmap can find this view.
					hotabout.getBitmap(hobby_data.get(i * 3 + j).getImg(), i * 3 + j);
					layout.addView(iv, lvlp);
					layout.addView(tv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					lp.setMargins(size_5, size_5, size_5, size_5);
					// Final copy of the index for the click listener.
					final int id = i * 3 + j;
					layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(HotAboutActivity.this, ForumActivity.class);
							intent.putExtra("title", hobby_data.get(id).getName());
							intent.putExtra("url",
									"get_content/?fid=" + hobby_data.get(id).getId());
							intent.putExtra("id", hobby_data.get(id).getId());
							startActivity(intent);
						}
					});
				}
				relativeLayout.addView(layout, lp);
			}
			add_hotabout.addView(relativeLayout, llp);
		}
	}

	/** 以最多三行文字标签排列兴趣列表 */
	private void createHotView(int level, int size) {
		// Rows after the first hold three labels and the first holds the rest, so level 3 with
		// size 8 gives rows of 2, 3 and 3; size must not exceed hobby_data.size(), and any level
		// other than 1 to 3 leaves every count at zero and adds only empty rows.
		LinearLayout[] layouts = new LinearLayout[level];
		int[] rows = new int[level];
		if (level == 1) {
			rows[0] = size;
		} else if (level == 2) {
			rows[0] = size - 3;
			rows[1] = 3;
		} else if (level == 3) {
			rows[0] = size - 6;
			rows[1] = 3;
			rows[2] = 3;
		}
		int k = 0;
		for (int i = 0; i < level; i++) {
			layouts[i] = new LinearLayout(this);
			for (int j = 0; j < rows[i]; j++) {
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				TextView tv = new TextView(this);
				// With three rows, the last label of the middle row gets a smaller weight than its
				// neighbours, so it takes less width.
				if (level == 3 && i == 1 && j == 2) {
					lp.weight = 0.666666f;
				} else {
					lp.weight = 1;
				}
				tv.setGravity(Gravity.CENTER);
				tv.setText(hobby_data.get(k).getName());
				tv.setPadding(10, 20, 10, 20);
				tv.setBackgroundColor(getResources().getColor(R.color.page_head_bg_color));
				tv.setTextColor(getResources().getColor(R.color.page_head_text_color));
				lp.setMargins(2, 2, 2, 2);
				final int id = k;
				// The tag carries the item id, which the listener casts back to Integer for the
				// extras.
				tv.setTag(hobby_data.get(k).getId());
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(HotAboutActivity.this, ForumActivity.class);
						intent.putExtra("title", hobby_data.get(id).getName());
						intent.putExtra("url", "get_content/?fid=" + v.getTag());
						intent.putExtra("id", (Integer) v.getTag());
						startActivity(intent);
					}
				});
				layouts[i].addView(tv, lp);
				k++;
			}
			add_hotabout.addView(layouts[i]);
		}
	}
}
