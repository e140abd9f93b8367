/*
 * Shows one help article, with the id and title taken from the extras. It fetches the article by
 * n_id and renders the n_content field of the first array element as HTML.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.tools.XMDownloadManage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpDetailActivity extends XMBaseActivity {

	private TextView tv = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_deatie);
		tv = (TextView) findViewById(R.id.help_detail);
		// Without an "n_id" extra, getInt returns 0 and that id is requested.
		int n_id = getIntent().getExtras().getInt("n_id");
		loadData(n_id);
		String title = getIntent().getExtras().getString("title");
		setTitleText(title);
	}

	private void loadData(int n_id) {
		new XMDownloadManage(this, "http://api.example/news/get_art/?" + "n_id=" + n_id) {

			@Override
			public void pullText(String json) {
				// A null response is ignored. An empty array or a missing n_content throws and
				// leaves the text view unchanged, and any elements after the first are not used.
				if (null != json) {
					try {
						JSONArray array = new JSONArray(json);
						JSONObject obj = array.getJSONObject(0);
						tv.setText(Html.fromHtml(obj.getString("n_content")));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {

			}
		};
	}
}
