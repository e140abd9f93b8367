/*
 * Builds the help index from a JSON array of articles, one clickable numbered row each with a
 * 2-pixel divider between rows. Each row keeps the article's n_id as its tag. A click opens
 * HelpDetailActivity with that id and the numbered title.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.tools.XMDownloadManage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpActivity extends XMBaseActivity {

	private LinearLayout linearLayout = null;
	private View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		linearLayout = (LinearLayout) findViewById(R.id.root);
		setTitleText("帮助");
		loadData();
	}

	private void loadData() {
		// The list response is handled in pullText; this screen loads no images.
		new XMDownloadManage(this, "http://api.example/news/get/?id=20") {

			@Override
			public void pullText(String json) {

				try {
					// A null response becomes "" and fails to parse. A bad element stops the loop,
					// keeping the rows already added, and skips the trailing-divider removal.
					JSONArray arrays = new JSONArray(json == null ? "" : json);
					View view = null;
					JSONObject obj = null;
					TextView tv = null;
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, 2);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					for (int i = 0; i < arrays.length(); i++) {
						obj = arrays.getJSONObject(i);
						tv = new TextView(HelpActivity.this);
						// Numbering starts at 1, so the first item titled "Intro" shows as
						// "1.Intro". The final copy is what the click listener passes as the
						// title.
						final String title = (i + 1) + "."
								+ obj.getString("n_title");
						SpannableString sp = new SpannableString(title);
						tv.setTextSize(24f);
						// The span colors the whole title blue and takes precedence over the black
						// text color set below.
						sp.setSpan(new ForegroundColorSpan(Color.BLUE), 0,
								title.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tv.setText(sp);
						// The article id kept as the tag is read back in the click listener.
						tv.setTag(obj.getInt("n_id"));
						tv.setTextColor(Color.BLACK);
						tv.setPadding(20, 20, 20, 20);
						tv.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(
										HelpActivity.this,
										HelpDetailActivity.class);
								intent.putExtra("n_id", (Integer) arg0
										.getTag());
								intent.putExtra("title", title);
								startActivity(intent);
							}
						});
						view = new View(HelpActivity.this);
						view.setBackgroundResource(R.color.home_bottom_line_color);
						linearLayout.addView(tv);
						linearLayout.addView(view, lp1);
					}
					// drop the trailing divider line
					if (linearLayout.getChildCount() >= 2)
						linearLayout
								.removeViewAt(linearLayout.getChildCount() - 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {

			}
		};
	}
}
