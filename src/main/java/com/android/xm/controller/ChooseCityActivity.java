/*
 * Lets the user pick a city from a list fetched from the backend and saves it as the app-wide
 * choice. getCitys appends each array element's "name" to citys and notifies the adapter that
 * onCreate built over that list. Tapping a row records the city and marks the row through the
 * adapter's index. The header button stores the city in XMAPPData.choose_city and closes the
 * screen.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.controller.adapter.CitysAdapter;
import com.android.xm.tools.XMDownloadManage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCityActivity extends XMBaseActivity {

	private ListView lv = null;

	private ArrayList<String> citys = null;

	private CitysAdapter adapter = null;

	private String city = "";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_city);
		setTitleText("选择城市");
		lv = (ListView) findViewById(R.id.choose_city_list);
		citys = new ArrayList<String>();
		adapter = new CitysAdapter(this, citys);
		lv.setAdapter(adapter);

		getCitys();
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				city = citys.get(position);
				adapter.setIndex(position);
				adapter.notifyDataSetChanged();
			}
		});

		Button btn = (Button) findViewById(R.id.head_title_more);
		btn.setText("确定");
		btn.setTextSize(16);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no row tapped, city is still "", so the button does nothing and the screen
				// stays open.
				if (city.length() > 0) {
					XMAPPData.choose_city = city;
					finish();
				}
			}
		});
	}

	private void getCitys() {
		new XMDownloadManage(this, "http://api.backend.example/city/get_qiehuan/") {
			@Override
			public void pullText(String text) {
				try {
					// A null response is parsed as "", which throws JSONException; the error is
					// only printed and the list stays empty.
					JSONArray array = new JSONArray(text == null ? "" : text);
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						citys.add(object.getString("name"));
					}
					adapter.notifyDataSetChanged();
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
