/*
 * Lists the cities a user can pick as the work city and stores the choice on the app object. The
 * list starts from a serialized CityModel in the intent or saved state, and a "system-substations"
 * request refreshes it; the reply reaches `handler` through getJsonData and refills the list in
 * place. `backFlag` decides whether back simply closes the screen or needs a second press within
 * three seconds, after which the app exits.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.adapter.WorkCityAdapter;
import com.android.fragment.FindWorkFragment;
import com.android.model.CityModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/*
 * 工作城市
 */

public class WorkCity extends BaseActivity {

	private WorkCityAdapter workCityAdapter;

	/**
	 * Time of the last warned back press in milliseconds; starting at 0 makes the first press show
	 * the warning.
	 */
	private double firstime = 0;
	private boolean backFlag = false;
	private CityModel cityModel = new CityModel();
	/**
	 * The adapter is built on this list object, so the handler clears and refills it rather than
	 * assigning a new list.
	 */
	private List<CityModel.ResponseBean> list = new ArrayList<CityModel.ResponseBean>();

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("backFlag", backFlag);
		outState.putSerializable("list", cityModel);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.listview);
		titleTextView.setText("城市选择");
		doImageViewRight.setVisibility(View.GONE);

		Intent intent = getIntent();
		if (intent != null) {
			backFlag = intent.getExtras().getBoolean("backFlag", false);
			cityModel = (CityModel) getIntent().getExtras().getSerializable("list");
		}
		if (!backFlag && savedInstanceState != null) {
			backFlag = savedInstanceState.getBoolean("backFlag");
		}
		if (cityModel != null && savedInstanceState != null) {
			cityModel = (CityModel) savedInstanceState.getSerializable("list");
		}

		// The back arrow shows only when a plain back press is allowed to close the screen.
		if (backFlag) {
			backImageView.setVisibility(View.VISIBLE);
		} else {
			backImageView.setVisibility(View.GONE);
		}
		if(cityModel!=null){
			list = cityModel.getResponse();
		}
		ListView listView = (ListView) findViewById(R.id.listview);
		workCityAdapter = new WorkCityAdapter(list, baseContext, myApp);
		listView.setAdapter(workCityAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking the current city just closes the screen; a different city clears
				// FindWorkFragment's category caches, stores the new name and id, and raises
				// MyApp.workSearchFlag.
				if (!myApp.workCity.equals(list.get(position).getName())) {
					FindWorkFragment.categoriesMap.clear();
					FindWorkFragment.categoryListDate.clear();
					myApp.workCity = list.get(position).getName();
					myApp.workCityId = list.get(position).getId();
					MyApp.workSearchFlag = true;
					workCityAdapter.notifyDataSetChanged();
				}
				finish();
			}
		});
		if (isEmpty(getIntent().getExtras().getStringArrayList("list"))) {
			progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
			progressDialog.setCancelable(true);
			String str[] = { "return_list", "1" };
			// The first argument 1 comes back as `which` in getJsonData and so as msg.what in
			// handler.
			downHttpsData(1, 21600, "system-substations", 3, str);
		} else {
			workCityAdapter.notifyDataSetChanged();
		}

	}

	Handler handler = new Handler() {
		@Override
		@TargetApi(Build.VERSION_CODES.KITKAT)
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// A null reply leaves the list unchanged; a non-"success" result shows the
				// server's error and also leaves the list unchanged, though cityModel now holds
				// that reply.
				if (msg.obj != null) {
					Gson gson = new Gson();
					cityModel = gson.fromJson(msg.obj.toString(), CityModel.class);

					if ("success".equals(cityModel.getResult())) {
						list.clear();
						list.addAll(cityModel.getResponse());
						workCityAdapter.notifyDataSetChanged();
					} else {
						toast(cityModel.getError());
					}
				}
			}
		}
	};

	public void popClick(int position) {
	}

	public void getJsonData(String str, int which) {
		Message msg = new Message();
		msg.obj = str;
		msg.what = which;
		handler.sendMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backFlag) {
				finish();
			} else {

				long secondtime = System.currentTimeMillis();
				// Presses 2000 ms apart: the second finds the gap not above 3000, calls
				// fileUtil.clear on "invalidCache" and myApp.exit(0); presses 4000 ms apart show
				// the warning again and restart the window.
				if (secondtime - firstime > 3000) {
					toast("请选择城市或再按一次返回键退出！");
					firstime = System.currentTimeMillis();
					return true;
				} else {
					myApp.fileUtil.clear("invalidCache");
					myApp.exit(0);
				}
			}
		}

		return super.onKeyDown(keyCode, event);
	}

}
