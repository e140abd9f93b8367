/*
 * Collects a name, contact phone and optional extra needs to book work, prefilling name and phone
 * from MyApp.userInfoModel when they are set. On submit it validates the name and phone, then
 * sends name, contact and summary to the reservation URL with flag 1. getJsonData passes the reply
 * to the handler, which reads its "errorcode" field: "right" shows success and closes the screen,
 * and any other value is shown as a toast.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.util.CommonTools;
import com.android.util.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约工作类
 */
public class ReservationWork extends BaseActivity{

    private EditText reservation_name_edit = null; // 预约工作姓名
    private EditText reservation_contact_edit = null; // 预约工作联系方式
    private EditText other_need_edit = null; // 预约工作其他需求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.reservation_work);
        doImageViewRight.setVisibility(View.GONE);
        titleTextView.setText("预约工作");

        reservation_name_edit = (EditText) findViewById(R.id.reservation_name_edit);
        reservation_contact_edit = (EditText) findViewById(R.id.reservation_contact_edit);
        other_need_edit = (EditText) findViewById(R.id.other_need_edit);
        TextView reservation_submit = (TextView) findViewById(R.id.reservation_submit);

        // Prefill happens only for non-empty values, so the layout's own text stays when the user
        // model lacks them.
        if(!isEmpty(MyApp.userInfoModel.getUserName())) {
            reservation_name_edit.setText(MyApp.userInfoModel.getUserName());
        }

        if(!isEmpty(MyApp.userInfoModel.getPhone())) {
            reservation_contact_edit.setText(MyApp.userInfoModel.getPhone());
        }

        reservation_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first failing check shows a message; the request is sent only when all
                // three pass.
                if (isEmpty(reservation_name_edit.getText().toString().trim())) {
                    toast("姓名不能为空！");
                } else if (isEmpty(reservation_contact_edit.getText().toString().trim())) {
                    toast("联系方式不能为空！");
                } else if (!CommonTools.isMobileNum(reservation_contact_edit.getText().toString().trim())) {
                    toast("请输入正确的手机号！");
                } else {
                    // The summary is sent even when empty, since other needs are optional.
                    String[] str = {"name", reservation_name_edit.getText().toString().trim(), "contact",
                            reservation_contact_edit.getText().toString().trim(), "summary",
                            other_need_edit.getText().toString().trim()};
                    downData(1, UrlUtils.getReservationWork(), -1, 0, str);
                }
            }
        });
    }

    @Override
    public void getJsonData(String json, int flag) {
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
                    // A null reply is skipped silently, without a toast.
                    if(msg.obj != null) {
                        try {
                            JSONObject json = new JSONObject(msg.obj.toString());
                            // A reply without "errorcode" throws JSONException, which is only
                            // printed, so the user sees no message.
                            if("right".equals(json.getString("errorcode"))) {
                                toast("提交成功！");
                                ReservationWork.this.finish();
                            } else {
                                // Any value other than "right" is shown to the user as it stands.
                                toast(json.getString("errorcode"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void popClick(int v) {

    }
}
