/*
 * Collects a complaint or suggestion and posts it to the feedback endpoint. onCreate builds the
 * form and pre-fills name and phone from the user's record when those are non-empty. The radio
 * group keeps the chosen category in feedbackType. Submit trims all four fields and refuses empty
 * content; otherwise it shows a cancelable progress dialog and calls downData with code 1. The
 * reply comes back through getJsonData to handler, which dismisses the dialog and closes the
 * screen when "return" is "right".
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.util.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Feedback extends BaseActivity {

	private EditText feedback_content, feedback_name, feedback_phone,
			feedback_email;
	/**
	 * Category sent as classid: 0 for button1 and 1 for button2. It stays 0 if the user never
	 * touches the group, and a checked id matching neither button leaves it unchanged.
	 */
	private int feedbackType = 0;
	private String feedbackContent = "", feedbackPhone = "", feedbackName = "",
			feedbackEmail = "";

	private RadioButton button1, button2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.feedback);
		titleTextView.setText("投诉与建议");
		doImageViewRight.setVisibility(View.GONE);

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.feedback_type);
		button1 = (RadioButton) findViewById(R.id.button1);
		button2 = (RadioButton) findViewById(R.id.button2);

		feedback_content = (EditText) findViewById(R.id.feedback_content);
		feedback_name = (EditText) findViewById(R.id.feedback_name);
		feedback_phone = (EditText) findViewById(R.id.feedback_phone);
		feedback_email = (EditText) findViewById(R.id.feedback_email);

		TextView feedback_submit = (TextView) findViewById(R.id.feedback_submit);

		if (!isEmpty(MyApp.userInfoModel.getUserName()))
			feedback_name.setText(MyApp.userInfoModel.getUserName());

		if (!isEmpty(MyApp.userInfoModel.getPhone()))
			feedback_phone.setText(MyApp.userInfoModel.getPhone());

		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == button1.getId()) {
							feedbackType = 0;
						}
						if (checkedId == button2.getId()) {
							feedbackType = 1;
						}

					}
				});

		feedback_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				feedbackContent = feedback_content.getText().toString().trim();
				feedbackEmail = feedback_email.getText().toString().trim();
				feedbackName = feedback_name.getText().toString().trim();
				feedbackPhone = feedback_phone.getText().toString().trim();
				if (isEmpty(feedbackContent)) {
					toast("反馈内容不能为空！");
				} else {
					progressDialog = ProgressDialog.show(
							baseContext, null, progressString, true);
					progressDialog.setCancelable(true);
					// Flat key and value pairs in order, for example classid then "1", then name
					// and its value. Blank optional fields are sent as empty strings, because the
					// values are the trimmed text just read.
					String[] strings = { "classid", feedbackType + "", "name",
							feedbackName, "mobile", feedbackPhone, "email",
							feedbackEmail, "content", feedbackContent };
					// Code 1 is the value handler checks in msg.what to recognise this reply.
					downData(1, UrlUtils.getFeedback(), -1,
							1, strings);
				}
			}
		});
	}

	@Override
	public void popClick(int position) {

	}

	Handler handler = new Handler() {
		@TargetApi(Build.VERSION_CODES.KITKAT)
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {

				if (progressDialog != null)
					progressDialog.dismiss();

				// A null or empty reply only dismisses the dialog and leaves the form open with no
				// message.
				if (null != msg.obj && !isEmpty(msg.obj.toString())) {
					try {
						JSONObject jsonObject = new JSONObject(msg.obj
								.toString());
						String result = jsonObject.getString("return");
						if ("right".equals(result)) {
							toast("提交成功！");
							finish();
						} else {
							toast("提交失败！");
						}
					} catch (JSONException e) {
						// Malformed JSON, or a reply without a "return" key (getString throws
						// then), is only logged, so the user sees neither toast.
						e.printStackTrace();
					}

				}
			}
		}
	};

	@Override
	public void getJsonData(String json, int flag) {
		// Wraps the reply with its request code and hands it to handler. The handler's no-argument
		// constructor tied it to the thread that built the activity, so the parsing, toasts and
		// finish run there.
		Message msg = new Message();
		msg.obj = json;
		msg.what = flag;
		handler.sendMessage(msg);
	}
}
