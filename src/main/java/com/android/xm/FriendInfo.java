/*
 * Shows one friend's profile from a PersonalInfoModel passed in the launching intent, and lets the
 * user message, call or delete that friend. onCreate fills the views once from the model and keeps
 * the id and phone number in fields. onSaveInstanceState writes the model out so a recreated
 * activity can still show it. Deleting goes through a confirm dialog and a request whose reply
 * comes back through getJsonData, which posts it to handler. The handler parses the reply on the
 * thread that created the activity and returns to MainActivity on success.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.model.DelFriendModel;
import com.android.model.PersonalInfoModel;
import com.android.util.CommonTools;
import com.android.util.MyDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class FriendInfo extends BaseActivity {
    @Bind(R.id.user_icon)
    ImageView userIcon;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.friend_sex)
    TextView friendSex;
    @Bind(R.id.user_tips)
    TextView userTips;
    @Bind(R.id.friend_brithday)
    TextView friendBrithday;
    @Bind(R.id.friend_home)
    TextView friendHome;
    @Bind(R.id.send_message)
    TextView sendMessage;
    /**
     * Starts as an empty model, but onCreate replaces it with the intent extra, or with the saved
     * copy when the extra is null.
     */
    private PersonalInfoModel personalInfoModel = new PersonalInfoModel();
    private String fid;
    private String phone;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the model under the same "info" key that onCreate reads from the intent, so both
        // sources are handled alike.
        outState.putSerializable("info", personalInfoModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.activity_friend_info);
        // Must follow addOurView, since the binder looks up views that exist only once the layout
        // is attached.
        ButterKnife.bind(this);
        doImageViewRight.setVisibility(View.VISIBLE);
        doImageViewRight.setImageResource(R.mipmap.friend_message_phone_image);
        Intent intent = getIntent();
        if (intent != null) {
            personalInfoModel = (PersonalInfoModel) intent.getExtras().getSerializable("info");
        }
        // The saved state is consulted only when the intent gave no model, so an intent extra
        // always wins.
        if (personalInfoModel == null && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            personalInfoModel = (PersonalInfoModel) savedInstanceState.getSerializable("info");
        }
        titleTextView.setText("工友详情");
        // fid is kept for the delete request, and phone (set at the end) is kept for the
        // right-hand call button.
        fid = personalInfoModel.getM_id();
        userName.setText(personalInfoModel.getM_login());
        String sex = "性        别：";
        // Sex code "1" maps to male, "2" to female, and anything else, including null, to unknown.
        // Calling equals on the literal means a null code needs no separate check.
        if ("1".equals(personalInfoModel.getM_sex())) {
            sex += "男";
        } else if ("2".equals(personalInfoModel.getM_sex())) {
            sex += "女";
        } else {
            sex += "未知";
        }
        friendSex.setText(sex);
        // A signature that is empty or is the literal text "null" shows the placeholder line
        // instead.
        if (!this.isEmpty(personalInfoModel.getM_signature()) && !"null".equals(personalInfoModel.getM_signature())) {
            userTips.setText(personalInfoModel.getM_signature());
        } else {
            userTips.setText("此人很懒，什么也不肯留下");
        }
        if (!this.isEmpty(personalInfoModel.getM_logo())) {
            // The model's logo path is appended to the API base address. Picasso resizes the image
            // to the space_100 dimension, rounds its corners with a 100dp radius, and falls back
            // to the default image if loading fails.
            Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(100)
                    .oval(false)
                    .build();
            Picasso.with(baseContext).load("http://api.workmates.example/" + personalInfoModel.getM_logo()).error(R.mipmap.userimage_default)
                    .resizeDimen(R.dimen.space_100, R.dimen.space_100)
                    .transform(transformation).into(userIcon);
        } else {
            userIcon.setImageResource(R.mipmap.userimage_default);
        }
        // A birth date of "0000-00-00" is treated like an empty one and shown as none.
        if (!this.isEmpty(personalInfoModel.getM_birth()) && !"0000-00-00".equals(personalInfoModel.getM_birth())) {
            friendBrithday.setText("生        日：" + personalInfoModel.getM_birth());
        } else {
            friendBrithday.setText("生        日：无");
        }
        if (!this.isEmpty(personalInfoModel.getM_hukou())) {
            friendHome.setText("家        乡：" + personalInfoModel.getM_hukou());
        } else {
            friendHome.setText("家        乡：无");
        }
        phone = personalInfoModel.getM_mobile();
    }

    @Override
    public void popClick(int position) {

    }

    @Override
    public void getJsonData(String json, int flag) {
        // Only the raw json and the flag go into the message; handleMessage dispatches on the
        // flag.
        Message msg = new Message();
        msg.obj = json;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Flag 2 is the one the delete request in onClick passes to downHttpsData; messages
            // with any other flag are ignored.
            if (msg.what == 2) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // An empty reply only dismisses the progress dialog and shows nothing else.
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    DelFriendModel delFriendModel = gson.fromJson(msg.obj.toString(), DelFriendModel.class);
                    // Success needs both the result text "success" and a true response. A
                    // "success" result with a false response shows the failure toast, and any
                    // other result shows the server's error text.
                    if ("success".equals(delFriendModel.getResult())) {
                        if (delFriendModel.isResponse()) {
                            toast("删除成功！");
                            // Sets shared static state before returning to MainActivity:
                            // MainActivity.position becomes 1 and the add-friend flag is raised,
                            // then this screen finishes.
                            MainActivity.position = 1;
                            MyApp.addFriendFlag = true;
                            jumpIntoOtherUI(MainActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            finish();
                        } else {
                            toast("删除失败！");
                        }
                    } else {
                        toast(delFriendModel.getError());
                    }
                }
            }
        }
    };

    @OnClick({R.id.send_message, R.id.delete_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_message:
                // Opens FriendMessage and finishes this profile, so going back does not return
                // here.
                jumpIntoOtherUI(FriendMessage.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                finish();
                break;
            case R.id.delete_friend:
                new MyDialog(baseContext, "删除好友", "是否确认删除好友？") {

                    @Override
                    public void confirmButton(View view, int flag) {
                        // The progress dialog appears only after the user confirms. It is
                        // cancelable, and handler dismisses it when the reply arrives.
                        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                        progressDialog.setCancelable(true);
                        String[] params = {
                                "friend_id", fid
                        };
                        downHttpsData(2, -1, "member-friend-delete", 3, params);
                    }
                }.show();
                break;
        }
    }

    @Override
    public void doOnClickRight(View v) {
        super.doOnClickRight(v);
        // The right image button dials the stored phone number; with no number, the tap does
        // nothing beyond the base class handling.
        if (!isEmpty(phone)) {
            CommonTools.call(phone, baseContext);
        }
    }
}
