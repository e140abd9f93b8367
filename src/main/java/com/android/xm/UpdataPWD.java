/*
 * An activity screen that lets the signed-in user change their password. A submit tap runs local
 * checks in tijiao, then sends the user id, new password and old password through the inherited
 * downData call with flag 1. The response text arrives in getJsonData, which posts it to the
 * handler so the result is handled on the thread that created the activity. There the progress
 * dialog closes, and a "return" value of "right" saves the new password in MyApp.userInfoModel and
 * in the "userinfo" preferences before the screen closes.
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

import com.android.util.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class UpdataPWD extends BaseActivity {
    private EditText oldPass = null;
    private EditText newPass = null;
    private EditText aPass = null;

    /**
     * Only messages with what 1 are handled, and a null payload just closes the dialog without any
     * toast.
     */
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
                        // A missing "return" key throws JSONException, which lands in the catch
                        // below and shows the generic failure toast.
                        String re = jsonObject.getString("return");
                        if (re.equals("right")) {
                            Toast.makeText(UpdataPWD.this, "修改成功。", Toast.LENGTH_LONG).show();
                            // The in-memory copy keeps any surrounding spaces typed, while the
                            // preference written below is trimmed.
                            MyApp.userInfoModel.setPassword(newPass.getText().toString());
                            SharedPreferences.Editor sharedata = getSharedPreferences(
                                    "userinfo", 0).edit();
                            sharedata.putString("password", newPass.getText().toString().trim());
                            sharedata.apply();

                            // Only success closes the screen, so after any failure the fields stay
                            // filled for another try.
                            finish();
                        } else {
                            Toast.makeText(UpdataPWD.this, "修改失败，验证码不正确！", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(UpdataPWD.this, "修改失败", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.activity_updatapass);
        doImageViewRight.setVisibility(View.GONE);
        oldPass = (EditText) findViewById(R.id.input_old_password);
        newPass = (EditText) findViewById(R.id.input_new_password);
        aPass = (EditText) findViewById(R.id.input_a_password);
        TextView submit_text = (TextView) findViewById(R.id.submit_text);
        titleTextView.setText("修改密码");
        submit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tijiao(v);
            }
        });
    }

    public void tijiao(View view) {
        String oldps = oldPass.getText().toString();
        String newps = newPass.getText().toString();
        String aps = aPass.getText().toString();
        // Checks run in order and the first failing one shows its toast and stops. For example,
        // new "abc" with confirm "abd" fails at the match check. The old password is compared with
        // the cached one, so a wrong entry never reaches the server.
        if (oldps.length() <= 0) {
            Toast.makeText(this, "原密码不能为空！", Toast.LENGTH_SHORT)
                    .show();
        } else if (newps.length() <= 0) {
            Toast.makeText(this, "新密码不能为空！", Toast.LENGTH_SHORT)
                    .show();
        } else if (aps.length() <= 0) {
            Toast.makeText(this, "确认密码不能为空！", Toast.LENGTH_SHORT)
                    .show();
        } else if (!newps.equals(aps)) {
            Toast.makeText(this, "新密码与确认密码必须一致！", Toast.LENGTH_SHORT)
                    .show();
        } else if (!oldps.equals(MyApp.userInfoModel.getPassword())) {
            Toast.makeText(this, "原密码输入错误！", Toast.LENGTH_SHORT)
                    .show();
        } else {
            progressDialog = ProgressDialog.show(baseContext, null,
                    progressString, true);
            // The user can dismiss the dialog early, but a later response is still handled.
            progressDialog.setCancelable(true);
            // Alternating key and value pairs; a user id of 7 is sent as "7".
            String[] strings = new String[]{"m_id", MyApp.userInfoModel.getUserId() + "", "password", newps, "spassword", oldps};
            downData(1, UrlUtils.getUpdatePWD(), -1, 0, strings);
        }
    }

    @Override
    public void getJsonData(String data, int flag) {
        // The caller's flag becomes what, so tijiao's flag 1 selects the handler branch.
        Message msg = new Message();
        msg.obj = data;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    @Override
    public void popClick(int id) {
    }
}
