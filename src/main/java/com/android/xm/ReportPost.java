/*
 * Reports a post. The user ticks one or both reason checkboxes and enters text, and the submit
 * click builds a request for the post id passed in the launching intent. The reply arrives through
 * getJsonData and is posted to the handler, which parses it into a ReportModel. On success the
 * screen closes; otherwise the returned error is shown. The post id is saved with the instance
 * state, so a recreated screen can still submit.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.model.ReportModel;
import com.google.gson.Gson;

public class ReportPost extends BaseActivity {

	@Bind(R.id.contains_false_ads)
	CheckBox containsFalseAds;
	@Bind(R.id.contains_false_ads_text)
	TextView containsFalseAdsText;
	@Bind(R.id.contains_false_ads_layout)
	RelativeLayout containsFalseAdsLayout;
	@Bind(R.id.suspicion_of_fraud)
	CheckBox suspicionOfFraud;
	@Bind(R.id.suspicion_of_fraud_text)
	TextView suspicionOfFraudText;
	@Bind(R.id.suspicion_of_fraud_layout)
	RelativeLayout suspicionOfFraudLayout;
	@Bind(R.id.content_edit)
	EditText contentEdit;
	@Bind(R.id.submit_text)
	TextView submitText;

	/**
	 * Rebuilt from the checkbox labels on every submit click, so earlier selections never pile up.
	 */
	private String categories = "";
	private String content = "";
	private String p_id = "";

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Pairs with the fallback in onCreate, which reads this key when the intent yields no id.
		outState.putString("p_id", p_id);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.report_post);
		ButterKnife.bind(this);

		titleTextView.setText("举报");
		doImageViewRight.setVisibility(View.GONE);

		Intent intent = getIntent();
		if (intent != null) {
			p_id = intent.getExtras().getString("p_id");
		}
		// The intent value wins; the saved state is consulted only when that value is empty.
		if (isEmpty(p_id)) {
			if (savedInstanceState != null) {
				p_id = savedInstanceState.getString("p_id");
			}
		}

		submitText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				categories = "";
				if (containsFalseAds.isChecked()) {
					categories += containsFalseAdsText.getText().toString();
				}

				// The separator is prepended even when the first box is unchecked. With labels A
				// and B, both checked gives A|B and only this one gives |B.
				if (suspicionOfFraud.isChecked()) {
					// 拼接分隔符
					categories += "|" + suspicionOfFraudText.getText().toString();
				}

				content = contentEdit.getText().toString().trim();

				if (isEmpty(categories)) {
					toast("请选择举报类型！");
				} else if (isEmpty(content)) {
					toast("举报内容不能为空！");
				} else {
					progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
					progressDialog.setCancelable(true);
					String[] reportinfo = new String[] { "substation_id", myApp.workCityId, "post_id", p_id, "types",
							categories, "content", content };
					// The handler acts only on what 1, the value passed as the first argument
					// here.
					downHttpsData(1, -1, "post-report", 3, reportinfo);
				}
			}
		});
	}

	Handler handler = new Handler() {
		@Override
		@TargetApi(19)
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {// 请求举报信息
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				ReportModel reportModel = new ReportModel();
				// An empty body keeps a freshly constructed ReportModel. The success check puts
				// the constant first, so a null result falls to the error branch.
				if (!isEmpty(msg.obj.toString())) {
					Gson gson = new Gson();
					reportModel = gson.fromJson(msg.obj.toString(), ReportModel.class);
				}
				if ("success".equals(reportModel.getResult())) {
					toast("举报成功！");
					finish();
				} else {
					toast(reportModel.getError());
				}
			}
		}
	};

	@Override
	public void getJsonData(String jsonData, int what) {
		Message message = new Message();
		message.obj = jsonData;
		message.what = what;
		handler.sendMessage(message);
	}

	@Override
	public void popClick(int pos) {
	}

	@OnClick({ R.id.contains_false_ads_layout, R.id.suspicion_of_fraud_layout })
	public void onClick(View view) {
		// Tapping anywhere on a row flips its checkbox. The rows reach this method through the
		// ViewBinder, while the submit button uses the listener set in onCreate.
		switch (view.getId()) {
		case R.id.contains_false_ads_layout:
			if (containsFalseAds.isChecked()) {
				containsFalseAds.setChecked(false);
			} else {
				containsFalseAds.setChecked(true);
			}
			break;
		case R.id.suspicion_of_fraud_layout:
			if (suspicionOfFraud.isChecked()) {
				suspicionOfFraud.setChecked(false);
			} else {
				suspicionOfFraud.setChecked(true);
			}
			break;
		default:
			break;
		}
	}
}
