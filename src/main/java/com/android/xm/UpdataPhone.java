/*
 * Lets the signed-in user change their phone number in two steps: first request a verification
 * code for the new number, then submit that number together with the code. The current number is
 * taken from MyApp.userInfoModel and shown read-only. Each request's flag (1 for the code, 2 for
 * the change) reaches the handler as msg.what through getJsonData, and a reply counts as a success
 * only when its JSON "return" field equals "right". A successful change is written to
 * userInfoModel and to the "userinfo" preferences before the screen closes.
 */
package com.android.xm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.util.CommonTools;
import com.android.util.TimeCount;
import com.android.util.UrlUtils;

import org.json.JSONObject;

/**
 * 修改手机号
 */
public class UpdataPhone extends BaseActivity {

    private TextView get_btn = null;
    private EditText old_phone = null;
    private EditText new_phone = null;
    /**
     * A new one is created for each accepted code request and is started only once the server
     * confirms that the code was sent.
     */
    private TimeCount timeCount;
    private EditText verification = null;

    Handler handler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (msg.obj != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(msg.obj.toString());
                        // A reply whose "return" is anything other than "right" is ignored here;
                        // only unparsable JSON or a missing "return" key reaches the catch.
                        if (jsonObject.get("return").equals("right")) {
                            timeCount.start();
                            toast("验证码获取成功，请查收！");
                        }
                    } catch (Exception e) {
                        toast("修改失败,数据错误！");
                    }
                }
            } else if (msg.what == 2) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (msg.obj != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.get("return").equals("right")) {
                            Toast.makeText(UpdataPhone.this, "修改成功", Toast.LENGTH_LONG).show();
                            // Updates the in-memory user model, so the new number is available
                            // without reloading the user data.
                            MyApp.userInfoModel.setPhone(new_phone.getText().toString());
                            SharedPreferences.Editor sharedata = getSharedPreferences(
                                    "userinfo", 0).edit();
                            // The trimmed new number is stored under the key "name"; apply writes
                            // it in the background and does not block the main thread.
                            sharedata.putString("name", new_phone.getText().toString().trim());
                            sharedata.apply();
                            finish();
                        } else {
                            toast("修改失败，验证码不正确！");
                        }
                    } catch (Exception e) {
                        toast("修改失败,数据错误！");
                    }
                }
            }
        }
    };

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.activity_updataphone);
        doImageViewRight.setVisibility(View.GONE);
        titleTextView.setText("修改手机号");
        verification = (EditText) findViewById(R.id.verification_code);
        old_phone = (EditText) findViewById(R.id.old_phone_input);
        new_phone = (EditText) findViewById(R.id.new_phone_input);
        get_btn = (TextView) findViewById(R.id.get_verification);
        TextView submit_text = (TextView) findViewById(R.id.submit_text);
        old_phone.setText(MyApp.userInfoModel.getPhone());
        // The old number is displayed for reference but cannot be edited; verification_code
        // compares the new number against it.
        old_phone.setEnabled(false);
        get_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verification_code(v);
            }
        });
        submit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbit(v);
            }
        });
    }

    @Override
    public void popClick(int id) {

    }

    /**
     * Checks run in order: the new number must differ from the old one, must pass
     * CommonTools.isMobileNum, and get_btn's text must not contain 秒. Only after that is a
     * TimeCount of 60000 with a step of 1000 bound to get_btn, and the request with flag 1 sent.
     */
    public void verification_code(View view) {
        if (new_phone.getText().toString().equals(old_phone.getText().toString())) {
            Toast.makeText(UpdataPhone.this, "新手机号码不能与就手机号码一致！", Toast.LENGTH_LONG).show();
        } else if (!CommonTools.isMobileNum(new_phone.getText().toString().trim())) {
            toast("手机号格式不对！");
        } else if (get_btn.getText().toString().contains("秒")) {
            toast("验证码已发送！");
        } else {
            timeCount = new TimeCount(60000, 1000, get_btn);
            if (isEmpty(new_phone.getText().toString().trim())) {
                toast("请输入注册手机号！");
            } else if (!CommonTools.isMobileNum(new_phone.getText().toString().trim())) {
                toast("手机号输入错误！");
            } else {
                progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                progressDialog.setCancelable(true);
                // The number is sent exactly as typed, while the checks above used its trimmed
                // form.
                String[] strings = new String[]{"mobile", new_phone.getText().toString()};
                downData(1, UrlUtils.getVerification(), -1, 1, strings);
            }
        }
    }

    /**
     * Sends the change with flag 2. m_id, mobile and valicode are joined straight into the URL's
     * query string, so the pairs array is left empty.
     */
    public void sumbit(View view) {
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);
        String[] strings = new String[0];
        downData(2, UrlUtils.getUpdatePhone() + "?m_id=" + MyApp.userInfoModel.getUserId() + "&mobile=" + new_phone.getText().toString() + "&valicode=" + verification.getText().toString(), -1, 1, strings);
    }

    /**
     * Hands the reply to handler on its thread, with the text as msg.obj and the flag as msg.what.
     */
    @Override
    public void getJsonData(String data, int flag) {
        Message msg = new Message();
        msg.obj = data;
        msg.what = flag;
        handler.sendMessage(msg);
    }
}
