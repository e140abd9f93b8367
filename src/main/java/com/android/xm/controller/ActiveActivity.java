/*
 * Shows a list of activities fetched from the backend and opens a detail screen for the tapped
 * one. Each onResume empties listdata and requests the list again. The response text is parsed
 * into listdata; the adapter is created on the first response and only notified after that. A tap
 * copies the chosen entry's fields into Intent extras, which ActiveDetailActivity reads back by
 * the same keys.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.xm.R;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.controller.adapter.ActiveAdapter;
import com.android.xm.model.data.ActiveData;
import com.android.xm.tools.XMDownloadManage;

import java.util.ArrayList;

public class ActiveActivity extends XMBaseActivity {

	private ListView lv = null;

	private ArrayList<ActiveData> listdata = null;

	private ActiveAdapter adapter = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active);
		lv = (ListView) findViewById(R.id.active_list);
		listdata = new ArrayList<ActiveData>();
		lv.setOnItemClickListener(itemOnClick);
		setTitleText("活动");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Emptying the list and refreshing the adapter at once keeps old rows from showing while
		// the new request is pending, and the response is then parsed into an empty list.
		listdata.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		loadActive();
	}

	private AdapterView.OnItemClickListener itemOnClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(ActiveActivity.this,
					ActiveDetailActivity.class);
			// position indexes listdata directly, which holds because the adapter is built over
			// this same list object.
			intent.putExtra("title", listdata.get(position).getSubject());
			intent.putExtra("time", listdata.get(position).getTime());
			intent.putExtra("cost", listdata.get(position).getCost());
			intent.putExtra("content", listdata.get(position).getContent());
			intent.putExtra("adds", listdata.get(position).getAdds());
			intent.putExtra("datetime", listdata.get(position).getDatetime());
			intent.putExtra("author", listdata.get(position).getAuthor());
			intent.putExtra("tid", listdata.get(position).getTid());
			intent.putExtra("form", listdata.get(position).getForum());

			startActivity(intent);
		}
	};


	private void loadActive() {
		new XMDownloadManage(this, "http://api.backend.example/forum/active/?") {

			@Override
			public void pullText(String text) {
				ActiveData.jiexi(listdata, text);
				// The adapter wraps listdata itself, so after parsing, a notify is enough to show
				// the new rows; a second adapter is never built.
				if (adapter == null) {
					adapter = new ActiveAdapter(ActiveActivity.this, listdata);
					lv.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
			}
		};

	}
}
