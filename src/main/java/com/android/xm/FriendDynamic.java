/*
 * Shows one friend's page: a header with name, sex, signature and avatar, up to five work-circle
 * posts and up to five recent activities. It also offers messaging and deleting the friend.
 * onCreate resolves fid and title from the intent or the saved state, then starts requests with
 * codes 2 (profile), 3 (posts) and 4 (activities); deleting uses code 1. Each reply comes through
 * getJsonData to handler on the main thread. handler fills the header, or appends to a list and
 * redraws that section. personalInfoModel is replaced by the profile reply and read by the header
 * tap.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.model.DelFriendModel;
import com.android.model.FriendDynamicModel;
import com.android.model.PersonalInfoModel;
import com.android.model.WorkFriendModel;
import com.android.util.CommonTools;
import com.android.util.MyDialog;
import com.android.util.UrlUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class FriendDynamic extends BaseActivity {
    @Bind(R.id.friend_head_image)
    ImageView friendHeadImage;
    @Bind(R.id.arrow_image)
    ImageView arrowImage;
    @Bind(R.id.friend_sex_image)
    ImageView friendSexImage;
    @Bind(R.id.friend_name_text)
    TextView friendNameText;
    @Bind(R.id.friend_signature_text)
    TextView friendSignatureText;
    @Bind(R.id.friend_info_layout)
    RelativeLayout friendInfoLayout;
    @Bind(R.id.workfriend_layout)
    LinearLayout workfriendLayout;
    @Bind(R.id.dynamic_latest)
    LinearLayout dynamicLatest;

    /**
     * Placeholder rows, created only when a list comes back empty and made anew on every redraw.
     */
    private TextView emptyWorkFriendText;
    private TextView emptyDynamicText;

    /**
     * Replies are appended with addAll rather than replacing the list. The builders clear and
     * redraw the whole section from these lists, and only the first five entries are ever drawn.
     */
    private List<WorkFriendModel.ResponseBean.RowsBean> workfriendList = new ArrayList<>();
    private List<FriendDynamicModel.ResponseEntity.RowsEntity> dynamicList = new ArrayList<>();
    /**
     * Friend id sent as m_id or friend_id in every request this screen makes, including the
     * delete.
     */
    private String fid = "";
    private String title = "";
    /**
     * Starts as an empty model, so a header tap before the profile reply still has something to
     * serialise. Branch 2 of handler swaps in the parsed model.
     */
    private PersonalInfoModel personalInfoModel = new PersonalInfoModel();


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Kept so a recreated activity can fall back to these values when the intent no longer
        // carries them; see the checks in onCreate.
        outState.putString("fid", fid);
        outState.putString("title", title);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.activity_friend_dynamic_head);
        ButterKnife.bind(this);
        doImageViewRight.setVisibility(View.GONE);

        Intent intent = this.getIntent();
        // Intent values win. The saved bundle is consulted below only for whichever of the two is
        // still empty.
        if (intent != null) {
            title = intent.getExtras().getString("title");
            fid = intent.getExtras().getString("fid");
        }

        if (isEmpty(fid) && savedInstanceState != null) {
            fid = savedInstanceState.getString("fid", "");
        }

        if (isEmpty(title) && savedInstanceState != null) {
            title = savedInstanceState.getString("title", "");
        }
        titleTextView.setText(title);


        friendInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is put into the bundle at tap time. It reflects the profile reply only
                // if that reply has already arrived.
                bundle.putSerializable("info", personalInfoModel);
                jumpIntoOtherUI(FriendInfo.class);
            }
        });

        String currend_id;
        // When there is no user record, or the user is logged out, current_id is sent as "0".
        if (null != MyApp.userInfoModel && MyApp.userInfoModel.isLogin()) {
            currend_id = MyApp.userInfoModel.getUserId() + "";
        } else {
            currend_id = "0";
        }


        // One dialog covers all three requests, and whichever reply reaches handler first
        // dismisses it.
        progressDialog = ProgressDialog.show(
                baseContext, null, progressString, true);
        progressDialog.setCancelable(true);
        String[] strings = {"m_id", fid, "current_id", currend_id};
        // Code 2 selects the profile branch in handler.
        downData(2, UrlUtils.getPersonalPage(), 300,
                1, strings);


        // Page 1 with page_size 5 matches the five-row cap in creatWorkFriend and
        // creatDynamicLatest. Code 3 here and code 4 below select the matching handler branches.
        String[] strings3 = {"friend_id", fid, "page", "1", "page_size", "5"};
        downHttpsData(3, -1, "post-member-lists",
                3, strings3);

        String[] strings4 = {"friend_id", fid, "page", "1", "page_size", "5"};
        downHttpsData(4, -1, "member-friend-dynamics",
                3, strings4);

    }

    /**
     * Rebuilds the work-circle section from workfriendList. An empty list gets one grey
     * placeholder with a fixed height and a left margin. Otherwise the first five entries become
     * rows: type "POST" uses the picture-and-text layout, and any other type, null included, uses
     * the video layout.
     */
    private void creatWorkFriend() {
        workfriendLayout.removeAllViews();
        // One params object is reused for every row. In the empty case its left margin is set
        // before the single add.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (workfriendList.size() == 0) {
            emptyWorkFriendText = new TextView(baseContext);
            emptyWorkFriendText.setTextColor(getResources().getColor(R.color.text_999999));
            emptyWorkFriendText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            emptyWorkFriendText.setBackgroundColor(Color.WHITE);
            emptyWorkFriendText.setGravity(Gravity.CENTER_VERTICAL);
            emptyWorkFriendText.setText("该工友暂未发表工友圈!");
            emptyWorkFriendText.setHeight((int) getResources().getDimension(R.dimen.space_162));
            layoutParams.setMargins((int) (getResources().getDimension(R.dimen.space_12)), 0, 0, 0);
            workfriendLayout.addView(emptyWorkFriendText, layoutParams);
        } else {
            for (int i = 0; i < workfriendList.size() && i < 5; i++) {
                if ("POST".equals(workfriendList.get(i).getType())) {
                    // Inflated without a parent, so the row's size comes from layoutParams when it
                    // is added.
                    View itemView = inflater.inflate(R.layout.item_workers_circle_dynamic, null);
                    ImageView image = (ImageView) itemView.findViewById(R.id.image);
                    TextView contentText = (TextView) itemView.findViewById(R.id.content_text);

                    // Only the first image is shown. An empty list or an empty first URL uses the
                    // default picture directly, and a failed load falls back to the same picture
                    // through error().
                    if (workfriendList.get(i).getImages().size() > 0 && !TextUtils.isEmpty(workfriendList.get(i).getImages().get(0))) {
                        Picasso.with(baseContext).load(workfriendList.get(i).getImages().get(0))
                                .error(R.mipmap.def)
                                .resizeDimen(R.dimen.space_74, R.dimen.space_74)
                                .centerCrop()
                                .into(image);
                    } else {
                        image.setImageResource(R.mipmap.def);
                    }

                    contentText.setText(workfriendList.get(i).getContent());


                    workfriendLayout.addView(itemView, layoutParams);
                } else {
                    View itemView = inflater.inflate(R.layout.item_workers_circle_dynamic_video, null);
                    ImageView videoImage = (ImageView) itemView.findViewById(R.id.video_image);
                    TextView videoContentText = (TextView) itemView.findViewById(R.id.video_content_text);
                    TextView videoTimeText = (TextView) itemView.findViewById(R.id.video_time_text);

                    if (workfriendList.get(i).getImages().size() > 0 && !TextUtils.isEmpty(workfriendList.get(i).getImages().get(0))) {
                        Picasso.with(baseContext).load(workfriendList.get(i).getImages().get(0))
                                .error(R.mipmap.def)
                                .resizeDimen(R.dimen.space_74, R.dimen.space_74)
                                .centerCrop()
                                .into(videoImage);
                    } else {
                        videoImage.setImageResource(R.mipmap.def);
                    }

                    videoContentText.setText(workfriendList.get(i).getContent());
                    // The start time is written only when the raw string is longer than 16
                    // characters. A 19-character timestamp is formatted and given the suffix; a
                    // 16-character one leaves the text as the layout set it.
                    if (workfriendList.get(i).getBegin_time().length() > 16) {
                        videoTimeText.setText(CommonTools.formatData(workfriendList.get(i).getBegin_time()) + "开始直播");
                    }
                    workfriendLayout.addView(itemView, layoutParams);
                }
            }
        }
    }

    /**
     * Rebuilds the recent-activity section from dynamicList the same way: a placeholder when the
     * list is empty, otherwise up to five rows showing date and content.
     */
    private void creatDynamicLatest() {
        dynamicLatest.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (dynamicList.size() == 0) {
            emptyDynamicText = new TextView(baseContext);
            emptyDynamicText.setTextColor(getResources().getColor(R.color.text_999999));
            emptyDynamicText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            emptyDynamicText.setBackgroundColor(Color.WHITE);
            emptyDynamicText.setGravity(Gravity.CENTER_VERTICAL);
            emptyDynamicText.setText("该工友暂无动态!");
            emptyDynamicText.setHeight((int) getResources().getDimension(R.dimen.space_162));
            layoutParams.setMargins((int) (getResources().getDimension(R.dimen.space_12)), 0, 0, 0);
            dynamicLatest.addView(emptyDynamicText, layoutParams);
        } else {
            for (int i = 0; i < dynamicList.size() && i < 5; i++) {
                View itemView = inflater.inflate(R.layout.item_friend_dynamic_latest, null);
                TextView dynamic_latest_date = (TextView) itemView.findViewById(R.id.dynamic_latest_date);
                TextView dynamic_latest_content = (TextView) itemView.findViewById(R.id.dynamic_latest_content);
                dynamic_latest_date.setText(dynamicList.get(i).getAdate());
                // Applies to a title that is present and is not the literal text "null". That
                // title is appended to the content and passed to matcherSearchTitle as the term,
                // with friend_dynamic_text_style. Only these rows get a click handler.
                if (!TextUtils.isEmpty(dynamicList.get(i).getTitle()) && dynamicList.get(i).getTitle().length() > 0 && !"null".equals(dynamicList.get(i).getTitle())) {
                    CommonTools.matcherSearchTitle(baseContext, dynamicList.get(i).getContent() + dynamicList.get(i).getTitle(), dynamic_latest_content, R.style.friend_dynamic_text_style, new String[]{dynamicList.get(i).getTitle()});

                    // Copied into a final local so the listener can read the entry at click time.
                    final int finalI = i;
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Categories 3 and 4 both open WorkDetail with the entry id as h_id,
                            // and other categories do nothing. A non-numeric cateid makes parseInt
                            // throw NumberFormatException.
                            switch (Integer.parseInt(dynamicList.get(finalI).getCateid())) {
                                case 3:
                                    bundle.putString("h_id", dynamicList.get(finalI).getId());
                                    jumpIntoOtherUI(WorkDetail.class);
                                    break;
                                case 4:
                                    bundle.putString("h_id", dynamicList.get(finalI).getId());
                                    jumpIntoOtherUI(WorkDetail.class);
                                    break;
                            }
                        }
                    });
                } else {
                    // Rows without a usable title show the plain content and are not clickable.
                    dynamic_latest_content.setText(dynamicList.get(i).getContent());
                }

                dynamicLatest.addView(itemView, layoutParams);
            }
        }
    }

    @Override
    public void popClick(int position) {
    }

    Handler handler = new Handler() {

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Delete reply. Only result "success" together with a true response counts as deleted.
            if (msg.what == 1) {// 删除好友

                if (progressDialog != null)
                    progressDialog.dismiss();

                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    DelFriendModel delFriendModel = gson.fromJson(msg.obj.toString(), DelFriendModel.class);
                    if ("success".equals(delFriendModel.getResult())) {
                        if (delFriendModel.isResponse()) {
                            toast("删除成功！");
                            // MainActivity.position and MyApp.addFriendFlag are set before the
                            // jump, so they hold their new values when MainActivity is reached.
                            // This page then finishes.
                            MainActivity.position = 1;
                            MyApp.addFriendFlag = true;
                            jumpIntoOtherUI(MainActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            finish();
                        } else {
                            toast("删除失败！");
                        }
                    } else {
                        // Any result other than "success" shows the server's error text as it is.
                        toast(delFriendModel.getError());
                    }
                }

            } else if (msg.what == 2) {// 个人资料
                if (progressDialog != null)
                    progressDialog.dismiss();

                // Like the other branches, an empty reply is skipped before parsing.
                if (msg.obj != null && !isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    // Replaces the shared model, so later header taps pass the loaded profile on.
                    personalInfoModel = gson.fromJson(msg.obj.toString(), PersonalInfoModel.class);

                    friendNameText.setText(personalInfoModel.getM_login());

                    // Sex codes "1" and "2" pick the two icons. Any other value leaves the icon
                    // the layout set.
                    if ("1".equals(personalInfoModel.getM_sex())) {
                        friendSexImage.setImageResource(R.mipmap.friend_sex_boy);
                    } else if ("2".equals(personalInfoModel.getM_sex())) {
                        friendSexImage.setImageResource(R.mipmap.friend_sex_girl);
                    }

                    // Empty signatures and the literal "null" both fall back to a fixed
                    // placeholder line.
                    if (!isEmpty(personalInfoModel.getM_signature()) && !"null".equals(personalInfoModel.getM_signature())) {
                        friendSignatureText.setText(personalInfoModel.getM_signature());

                    } else {
                        friendSignatureText.setText("此人很懒，什么也不肯留下");

                    }
                    if (!isEmpty(personalInfoModel.getM_logo())) {
                        // The avatar path is relative and is joined to a fixed base address. It is
                        // drawn with 100dp rounded corners. An empty path or a failed load shows
                        // the default avatar.
                        Transformation transformation = new RoundedTransformationBuilder().cornerRadiusDp(100).oval(false).build();
                        Picasso.with(baseContext).load("http://api.sample-host.example/" + personalInfoModel.getM_logo())
                                .error(R.mipmap.userimage_default)
                                .resizeDimen(R.dimen.space_100, R.dimen.space_100)
                                .transform(transformation)
                                .into(friendHeadImage);

                    } else {
                        friendHeadImage.setImageResource(R.mipmap.userimage_default);
                    }
                }
            } else if (msg.what == 3) {// 查询工作圈
                if (progressDialog != null)
                    progressDialog.dismiss();

                // Cleared as soon as a work-circle reply arrives, whatever that reply contains.
                MyApp.workFriendChange = false;
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    WorkFriendModel workFriendModel = gson.fromJson(msg.obj.toString(), WorkFriendModel.class);
                    // Here only "success" counts as success. The activity branch below instead
                    // treats anything other than "error" as success.
                    if ("success".equals(workFriendModel.getResult())) {
                        List<WorkFriendModel.ResponseBean.RowsBean> rowsBeanList = workFriendModel.getResponse().getRows();
                        workfriendList.addAll(rowsBeanList);
                        creatWorkFriend();
                    } else {
                        toast(workFriendModel.getError());
                    }
                }

            } else if (msg.what == 4) {// 查询工友动态
                if (progressDialog != null)
                    progressDialog.dismiss();

                if (null != msg.obj && !isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    FriendDynamicModel friendDynamicModel = gson.fromJson(msg.obj.toString(), FriendDynamicModel.class);
                    if ("error".equals(friendDynamicModel.getResult())) {
                        toast(friendDynamicModel.getError());
                    } else {
                        // New rows are appended and the section is redrawn, still capped at five
                        // rows.
                        dynamicList.addAll(friendDynamicModel.getResponse().getRows());
                        creatDynamicLatest();
                    }
                }
            }
        }
    };

    /**
     * Single handler for both views wired in the binder, told apart by view id.
     */
    @OnClick({R.id.send_message_text, R.id.del_friend_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_message_text:
                // Asks for FriendMessage with REORDER_TO_FRONT, then closes this page.
                jumpIntoOtherUI(FriendMessage.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                finish();
                break;
            case R.id.del_friend_text:
                // Deleting needs confirmation. The code 1 request is sent only from the dialog's
                // confirm button, and branch 1 of handler treats its reply.
                new MyDialog(baseContext, "删除好友", "是否确认删除好友？") {
                    @Override
                    public void confirmButton(View view, int flag) {
                        progressDialog = ProgressDialog.show(baseContext,
                                null,
                                progressString, true);
                        progressDialog.setCancelable(true);
                        String[] strings = {"friend_id", fid};
                        downHttpsData(1, -1, "member-friend-delete",
                                3, strings);
                    }
                }.show();
                break;
        }
    }

    @Override
    public void getJsonData(String json, int flag) {
        // Posts the reply with its request code to handler, which was built on the activity's
        // thread. All parsing and view updates therefore run there, in arrival order.
        Message msg = new Message();
        msg.obj = json;
        msg.what = flag;
        handler.sendMessage(msg);
    }
}
