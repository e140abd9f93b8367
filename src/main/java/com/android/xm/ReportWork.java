/*
 * Lets the user report a hire by ticking one or more of three categories, adding optional text and
 * giving a contact. The hire id comes from the launching intent, or from saved state after
 * recreation. Tapping a row toggles its checkbox; submit builds a comma-joined category string
 * from the ticked labels, validates the input, opens a progress dialog and sends a "hire-report"
 * request with flag 1. The reply reaches getJsonData, which posts it to the handler; the handler
 * parses it with Gson into ReportModel and closes the screen when the result is "success".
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
import com.android.util.CommonTools;
import com.google.gson.Gson;

/**
 * 举报工作页面
 */

public class ReportWork extends BaseActivity {

    /**
     * Rebuilt on every submit from the ticked labels. With labels A, B, C: A and C give "A,C",
     * while A and B give "A,B," because only the third label is appended without a comma.
     */
    private String categories = "";// 类型集合 如：类型一,类型二,类型三
    private String content = "";// 内容
    private String contact = "";// 联系方式

    /**
     * Kept across recreation by onSaveInstanceState and read back in onCreate when the intent
     * supplies nothing.
     */
    private String hire_id = ""; // 被举报人ID

    @Bind(R.id.out_of_date_text)
    TextView outOfDateText; // 过期信息
    @Bind(R.id.description_exaggerated_text)
    TextView descriptionExaggeratedText; // 描述夸张
    @Bind(R.id.cheat_suspect_text)
    TextView cheatSuspectText;  // 涉嫌欺诈
    @Bind(R.id.out_of_date_information)
    CheckBox outOfDateInformation; // 过期信息选中
    @Bind(R.id.description_exaggerated)
    CheckBox descriptionExaggerated; // 描述夸张选中
    @Bind(R.id.cheat_suspect)
    CheckBox cheatSuspect; // 涉嫌欺诈选中
    @Bind(R.id.out_of_date_layout)
    RelativeLayout outOfDateLayout; // 过期信息布局
    @Bind(R.id.description_exaggerated_layout)
    RelativeLayout descriptionExaggeratedLayout; // 描述夸张布局
    @Bind(R.id.cheat_suspect_layout)
    RelativeLayout cheatSuspectLayout; // 涉嫌欺诈布局

    @Bind(R.id.content_edit)
    EditText contentEdit; // 内容edit

    @Bind(R.id.phone_edit)
    EditText phoneEdit; // 联系方式
    @Bind(R.id.submit_text)
    TextView submitText; // 提交

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before super so the value is in the bundle the framework saves.
        outState.putString("hire_id", hire_id);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.report_work);
        ButterKnife.bind(this);
        titleTextView.setText("举报");
        doImageViewRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            hire_id = intent.getExtras().getString("hire_id");
        }

        // Saved state is consulted only when the intent gave no id, so a fresh intent value always
        // wins.
        if (isEmpty(hire_id)) {
            if (savedInstanceState != null) {
                hire_id = savedInstanceState.getString("hire_id");
            }
        }

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset first so that pressing submit twice does not append the labels a second
                // time.
                categories = "";
                if (outOfDateInformation.isChecked()) {
                    categories = categories + outOfDateText.getText().toString() + ",";
                }
                if (descriptionExaggerated.isChecked()) {
                    categories = categories + descriptionExaggeratedText.getText().toString() + ",";
                }
                if (cheatSuspect.isChecked()) {
                    categories = categories + cheatSuspectText.getText().toString();
                }
                content = contentEdit.getText().toString().trim();
                contact = phoneEdit.getText().toString().trim();
                // Checks run in order and stop at the first failure: category, then non-empty
                // contact, then contact format; the content text is optional.
                if (isEmpty(categories)) {
                    toast("请选择举报类型！");
                    return;
                }
                if (isEmpty(contact)) {
                    toast("请输入联系方式！");
                    return;
                }
                // A contact passes if CommonTools accepts it as either a mobile number or an email
                // address.
                if(!(CommonTools.isMobileNum(contact)||CommonTools.isEmail(contact))){
                    toast("请输入正确的联系方式！");
                    return;
                }
                // The dialog is dismissed in the handler's case 1 once the reply arrives; it is
                // cancelable so the user can close it meanwhile.
                progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                progressDialog.setCancelable(true);
                // Parameters are passed as alternating name and value entries.
                String[] string = {"hire_id",hire_id,"categories",categories,"content",content,"contact",contact};
                // Flag 1 comes back as the flag argument of getJsonData and selects case 1 in the
                // handler.
                downHttpsData(1, -1, "hire-report", 3,string);
            }
        });
    }

    @Override
    public void getJsonData(String json, int flag) {
        // Posting through the handler moves reply processing to the thread that created the
        // handler, where the dialog and toasts are handled.
        Message message = new Message();
        message.obj = json;
        message.what = flag;
        handler.sendMessage(message);
    }

    Handler handler = new Handler() {
        @TargetApi(19)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // With an empty body no parsing happens and the freshly constructed model is
                    // checked instead.
                    ReportModel reportModel = new ReportModel();
                    //解析json
                    if (!isEmpty(msg.obj.toString())) {
                        Gson gson = new Gson();
                        reportModel = gson.fromJson(msg.obj.toString(), ReportModel.class);
                    }
                    // Comparing the literal against getResult stays false without throwing when
                    // the result is null.
                    if ("success".equals(reportModel.getResult())) {
                        toast("举报成功！");
                        ReportWork.this.finish();
                    } else {
                        toast(reportModel.getError());
                    }
                    break;
            }
        }
    };

    @Override
    public void popClick(int v) {

    }

    /**
     * Rows are wired through the annotation and the ViewBinder; each tap inverts the checkbox in
     * the tapped row, so one row can be toggled back and forth.
     */
    @OnClick({R.id.out_of_date_layout, R.id.description_exaggerated_layout, R.id.cheat_suspect_layout})
    public void onClick(View view){
        switch (view.getId())
        {
            case R.id.out_of_date_layout:
                if (outOfDateInformation.isChecked()) {
                    outOfDateInformation.setChecked(false);
                }else {
                    outOfDateInformation.setChecked(true);
                }
                break;
            case R.id.description_exaggerated_layout:
                if (descriptionExaggerated.isChecked()) {
                    descriptionExaggerated.setChecked(false);
                }else {
                    descriptionExaggerated.setChecked(true);
                }
                break;
            case R.id.cheat_suspect_layout:
                if (cheatSuspect.isChecked()) {
                    cheatSuspect.setChecked(false);
                }else {
                    cheatSuspect.setChecked(true);
                }
                break;
            default:
                break;
        }
    }
}
