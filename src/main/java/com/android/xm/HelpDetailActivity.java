/*
 * Shows the HTML content of one help item. It takes n_id and title from the launching intent, or
 * from saved state when these are empty, and sets the title. It then requests the item's details
 * with n_id. The handler renders the "n_content" field of the first element of the reply's JSON
 * array into the text view.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.android.util.UrlUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpDetailActivity extends BaseActivity {

	private TextView tv = null;
	private String n_id = "";
	private String title = "";

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so that a recreated activity can get them back below if the intent gives empty
		// values.
		outState.putString("n_id", n_id);
		outState.putString("title", title);
		super.onSaveInstanceState(outState);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.activity_help_deatie);
		doImageViewRight.setVisibility(View.GONE);
		tv = (TextView) findViewById(R.id.help_detail);

		Intent intent = this.getIntent();
		if (intent != null) {
			n_id = intent.getExtras().getString("n_id");
			title = intent.getExtras().getString("title");
		}

		// Saved state is used only when the intent gave no value, so a value in the intent takes
		// precedence.
		if (isEmpty(n_id)) {
			if (savedInstanceState != null)
				n_id = savedInstanceState.getString("n_id", "");
		}

		if (isEmpty(title)) {
			if (savedInstanceState != null)
				title = savedInstanceState.getString("title", "");
		}

		titleTextView.setText(title);

		progressDialog = ProgressDialog.show(baseContext, null, progressString,
				true);
		progressDialog.setCancelable(true);
		// The single request parameter is n_id as a key/value pair.
		String[] strings = { "n_id", n_id };
		downData(1, UrlUtils.getHelpDetail(), 3600 * 6, 1, strings);
	}

	Handler handler = new Handler() {
		@TargetApi(Build.VERSION_CODES.KITKAT)
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (msg.obj != null && !isEmpty(msg.obj.toString())) {
					try {
						JSONArray jsonArray = new JSONArray(msg.obj.toString());
						// Only the first array element is used; malformed JSON or a missing
						// "n_content" is caught and logged, and the text stays unchanged.
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						tv.setText(Html.fromHtml(jsonObject
								.getString("n_content")));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	@Override
	public void getJsonData(String data, int flag) {
		Message msg = new Message();
		msg.obj = data;
		msg.what = flag;
		handler.sendMessage(msg);
	}

	@Override
	public void popClick(int which) {
	}
}
