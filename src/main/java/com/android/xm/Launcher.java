/*
 * Start screen that starts the push agent, turns on encrypted analytics and stores the push
 * registration id in MyApp.device_token. It then opens Welcome at once unless the "welcome"
 * preferences hold flag "1"; otherwise it opens MainActivity after a one-second delay. Results
 * arriving through getJsonData are posted to a handler that does nothing with them.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengRegistrar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 *
 */
public class Launcher extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(2000, 2000);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        MyApp.mPushAgent.onAppStart();
        MyApp.mPushAgent.enable(MyApp.mRegisterCallback);
        MobclickAgent.enableEncrypt(true);
        MyApp.device_token = UmengRegistrar.getRegistrationId(this);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                jumpIntoOtherUI(MainActivity.class);
                finish();
            }
        };
        // Any value other than "1", including a missing key read as "", sends the user to Welcome;
        // on that path the timer task is built but never scheduled.
        if (!"1".equals(getSharedPreferences("welcome", MODE_PRIVATE).getString("flag", ""))) {
            jumpIntoOtherUI(Welcome.class);
            finish();
        } else {
            new Timer().schedule(timerTask, 1000);
        }
    }

    @Override
    public void getJsonData(String json, int flag) {
        Message msg = new Message();
        msg.obj = json;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void popClick(int position) {

    }

}
