/*
 * Shows the user's own circle posts in a pull-to-refresh list, loaded from the server 15 at a
 * time, and handles image, like, share and comment taps on each row. Every request goes through
 * downHttpsData with a numeric flag. The reply returns through getJsonData, which posts it to
 * handler, where the flag decides how the JSON is parsed and applied: 3 replaces the list, 4
 * appends a page, 1 adds a comment, 5 a like, 6 a share. Row actions first save the tapped index
 * in likePosition, commentPositon or sharePosition, and the matching reply later updates that row
 * of listdata.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.adapter.MyCircleAdapter;
import com.android.model.CollectedModel;
import com.android.model.MyCircleModel;
import com.android.pullrefresh.PullToRefreshBase;
import com.android.pullrefresh.PullToRefreshListView;
import com.android.util.CommonTools;
import com.android.util.SoftKeyBoardListener;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  我的圈子
 */
public class MyCircle extends BaseActivity {

    /**
     * Backs the adapter: cleared and refilled on refresh, appended on load-more. The saved
     * positions index this list, so they point at whatever row sits there when the reply arrives.
     */
    private List<MyCircleModel.ResponseBean.RowsBean> listdata = new ArrayList<>();
    private MyCircleAdapter myCircleAdapter;

    @Bind(R.id.my_circle_prlv)
    PullToRefreshListView myCirclePrlv;
    @Bind(R.id.noMyCircleData)
    TextView noMyCircleData;
    @Bind(R.id.edit_reply)
    EditText editReply;
    @Bind(R.id.tv_reply_text)
    TextView tvReplyText;
    @Bind(R.id.reply_edit_layout)
    RelativeLayout replyEditLayout;

    /**
     * Used only to format the list's last-updated label as month-day hour:minute.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private ListView listView;

    /**
     * 1-based page sent by down; raised before a load-more request and lowered again if that
     * request fails, so the next load asks for the same page.
     */
    private int page = 1;
    /**
     * Each position holds a single index, so a second tap before the first reply arrives
     * overwrites it and the reply updates the newer row.
     */
    private int likePosition;
    private int commentPositon;
    private int sharePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before ButterKnife.bind, because binding looks up the ids in
        // these views.
        addOurView(R.layout.actiity_my_circle);
        ButterKnife.bind(this);

        titleTextView.setText("我的圈子");
        doImageViewRight.setVisibility(View.GONE);

        myCircleAdapter = new MyCircleAdapter(baseContext, listdata, myApp) {
            @Override
            public void imageClick(View v, int position, int selectImage) {
                // Hands the tapped row's image list and the tapped image's index to
                // ShowWebImageActivity through the shared bundle.
                bundle.putStringArrayList("imageUrl", (ArrayList<String>) listdata.get(position).getImages());
                bundle.putInt("selected", selectImage);
                jumpIntoOtherUI(ShowWebImageActivity.class);
            }

            @Override
            public void shareClick(View v, int position) {
                sharePosition = position;
                // Uses the row's first image as the share picture when the row has images,
                // otherwise an empty string.
                if (!MyCircle.this.isEmpty(listdata.get(position).getImages()))
                    setShareContent("", listdata.get(position).getContent(), "http://wap.seekors.com/", 0, listdata.get(position).getImages().get(0));
                else {
                    setShareContent("", listdata.get(position).getContent(), "http://wap.seekors.com/", 0, "");
                }

            }

            @Override
            public void likeClick(View v, int position) {
                likePosition = position;
                // A support_status of "1" means the row is already liked, so only a toast is shown
                // and no request is sent.
                if ("1".equals(listdata.get(position).getSupport_status())) {
                    toast("已点过赞了！");
                } else {
                    progressDialog = ProgressDialog.show(baseContext,
                            null, progressString, true);
                    progressDialog.setCancelable(true);

                    // Request parameters alternate name, value, name, value.
                    String strings[] = new String[]{
                            "substation_id", myApp.workCityId,
                            "p_id", listdata.get(position).getId()};
                    // Flag 5 routes the reply to the like branch of handler.
                    downHttpsData(5, -1,
                            "post-support", 3, strings);
                }

            }

            @Override
            public void commentClick(View itemView, View v, int position) {
                commentPositon = position;
                // Toggles the reply box. Opening it forces the keyboard up, restores the row's
                // saved draft and focuses the field; tapping again while it is open hides the
                // keyboard and the box.
                if (replyEditLayout.getVisibility() == View.GONE) {
                    replyEditLayout.setVisibility(View.VISIBLE);
                    // Registers a keyboard listener so that, once the keyboard shows, the tapped
                    // row is scrolled above the reply box.
                    getSlidingHeight(itemView);
                    //获取软键盘的显示与隐藏（调起/隐藏）
                    InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    m.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    //显示输入框之前判断是否有缓存内容，如果有需要显示
                    if (!TextUtils.isEmpty(listdata.get(position).getCommentContent())) {
                        // setText fires the TextWatcher below, which writes the same text back as
                        // this row's draft.
                        editReply.setText(listdata.get(position).getCommentContent());
                    } else {
                        editReply.setText("");
                    }
                    editReply.requestFocus();
                } else if (replyEditLayout.getVisibility() == View.VISIBLE) {
                    CommonTools.hiddenSoftInput(baseContext, editReply);
                    replyEditLayout.setVisibility(View.GONE);

                }
            }



            @Override
            public void videoClick(View v, int position) {
                toast("直播功能暂未开启!");
            }
        };

        editReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the trimmed text as the draft of the row at commentPositon, or "" when it
                // is blank. This keeps a half-typed reply per row between openings of the box.
                if (!isEmpty(editReply.getText().toString().trim())) {
                    listdata.get(commentPositon).setCommentContent(editReply.getText().toString().trim());
                } else {
                    listdata.get(commentPositon).setCommentContent("");
                }
            }
        });

        // Both views share one listener, which tells them apart by identity.
        tvReplyText.setOnClickListener(onClickListener);
        replyEditLayout.setOnClickListener(onClickListener);

        myCirclePrlv.setPullLoadEnabled(false);
        myCirclePrlv.setScrollLoadEnabled(true);

        listView = myCirclePrlv.getRefreshableView();
        listView.setAdapter(myCircleAdapter);
        // ListView shows noMyCircleData instead of the list whenever the adapter is empty.
        listView.setEmptyView(noMyCircleData);
        listView.setDivider(null);
        myCirclePrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                                              @Override
                                              public void onPullDownToRefresh(
                                                      PullToRefreshBase<ListView> refreshView) {
                                                  // A refresh restarts at page 1 with flag 3, so
                                                  // handler replaces the list.
                                                  page = 1;
                                                  down(3, page);
                                              }

                                              @Override
                                              public void onPullUpToRefresh(
                                                      PullToRefreshBase<ListView> refreshView) {
                                                  // Load-more advances the page with flag 4, so
                                                  // handler appends the rows.
                                                  page += 1;
                                                  down(4, page);

                                              }
                                          }

        );
        setLastUpdateTime(myCirclePrlv);
        // The first load shows a dialog and asks for page 1 with flag 3, the same as a pull-down
        // refresh.
        progressDialog = ProgressDialog.show(baseContext,
                null, progressString, true);
        progressDialog.setCancelable(true);

        down(3, 1);

        configPlatforms();

    }

    /**
     * Reply box height plus keyboard height, recomputed each time the keyboard shows.
     */
    private int editHight = 0;


    /**
     * 监听键盘显示隐藏状态
     */
    public void getSlidingHeight(final View itemView) {

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                int[] item = new int[2];
                itemView.getLocationOnScreen(item);

                editHight = editReply.getHeight() + height;
                // Scroll distance is the row's bottom edge minus the top of the area covered by
                // the keyboard and box. Example: row top at 1000, row height 200, screen 1920, box
                // 100 and keyboard 800 give editHight 900 and distance 1200 − 1020 = 180, scrolled
                // over 500 ms.
                listView.smoothScrollBy((itemView.getHeight() + item[1]) - (myApp.screenHeight - editHight), 500);
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

    @Override
    public void getJsonData(String jsonData, int downloadFlag) {
        // Relays the reply through handler. The handler was created with the activity, so
        // handleMessage runs on the main thread, where the views can be changed.
        Message msg = new Message();
        msg.obj = jsonData;
        msg.what = downloadFlag;
        handler.sendMessage(msg);
    }

    @Override
    public void shareSuccess(String shareName) {
        super.shareSuccess(shareName);
        // Reports the platform name as "to"; flag 6 routes the reply to the share-count branch.
        String strings[] = new String[]{
                "substation_id", myApp.workCityId,
                "p_id", listdata.get(sharePosition).getId(), "to", shareName};
        downHttpsData(6, -1,
                "post-share", 3, strings);
    }

    Handler handler = new Handler() {
        @TargetApi(19)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // An empty reply only dismisses the dialog; nothing else changes.
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);

                    if ("success".equals(collectedModel.getResult())) {
                        // On success, appends the comment to the row locally with the current
                        // field text and the user's account, instead of reloading the list.
                        MyCircleModel.ResponseBean.RowsBean.CommentsBean commentsBean = new MyCircleModel.ResponseBean.RowsBean.CommentsBean();
                        commentsBean.setContent(editReply.getText().toString().trim());
                        commentsBean.setM_login(myApp.userInfoModel.getUserZhanghu());
                        listdata.get(commentPositon).getComments().add(commentsBean);
                        // The count is kept as a string, so it is parsed, raised and stored back,
                        // for example "4" becomes "5".
                        listdata.get(commentPositon).setComment_number((Integer.parseInt(listdata.get(commentPositon).getComment_number()) + 1) + "");
                        myCircleAdapter.notifyDataSetChanged();
                        replyEditLayout.setVisibility(View.GONE);
                        // Clearing the field also clears the row's draft through the TextWatcher.
                        editReply.setText("");
                        CommonTools.hiddenSoftInput(baseContext, editReply);
                        toast("评论成功！");
                    } else {
                        toast(collectedModel.getError());
                    }
                }
            } else if (msg.what == 3) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    MyCircleModel myCircleModel = gson.fromJson(msg.obj.toString(), MyCircleModel.class);
                    if ("success".equals(myCircleModel.getResult())) {
                        List<MyCircleModel.ResponseBean.RowsBean> list = myCircleModel.getResponse().getRows();
                        if (isEmpty(list)) {
                            myCirclePrlv.setHasMoreData(false);
                            myCirclePrlv.onPullDownRefreshComplete();
                            myCircleAdapter.notifyDataSetChanged();
                        } else {
                            boolean canLoad;
                            // A full page of 15 rows (the page_size sent by down) means more may
                            // follow. For example, 15 rows give canLoad true and 9 give false. A
                            // final page of exactly 15 costs one more request, whose empty reply
                            // then turns loading off.
                            if (list.size() < 15) {
                                canLoad = false;
                            } else {
                                canLoad = true;
                            }
                            // A refresh replaces all rows rather than merging them.
                            listdata.clear();
                            listdata.addAll(list);
                            myCirclePrlv.setHasMoreData(canLoad);
                            myCirclePrlv.onPullDownRefreshComplete();
                            myCircleAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(myCircleModel.getError());
                        myCirclePrlv.onPullDownRefreshComplete();
                    }
                } else {
                    myCirclePrlv.onPullDownRefreshComplete();
                }
            } else if (msg.what == 4) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    MyCircleModel myCircleModel = gson.fromJson(msg.obj.toString(), MyCircleModel.class);
                    if ("success".equals(myCircleModel.getResult())) {
                        List<MyCircleModel.ResponseBean.RowsBean> list = myCircleModel.getResponse().getRows();
                        if (isEmpty(list)) {
                            myCirclePrlv.onPullUpRefreshComplete();
                            myCirclePrlv.setHasMoreData(false);//设置为不够一页时隐藏布局
                            myCircleAdapter.notifyDataSetChanged();
                        } else {
                            boolean canLoad;
                            if (list.size() < 15) {
                                canLoad = false;
                            } else {
                                canLoad = true;
                            }

                            // Load-more appends after the existing rows, keeping earlier positions
                            // valid.
                            for (int i = 0; i < list.size(); i++) {
                                listdata.add(list.get(i));
                            }
                            myCirclePrlv.onPullUpRefreshComplete();
                            myCirclePrlv.setHasMoreData(canLoad);
                            myCircleAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(myCircleModel.getError());
                        // A failed page is rolled back so the next load-more asks for it again.
                        page--;
                        myCirclePrlv.onPullUpRefreshComplete();
                    }
                } else {
                    // An empty reply is treated as a failure and also rolls the page back.
                    page--;
                    myCirclePrlv.onPullUpRefreshComplete();
                }
            } else if (msg.what == 5) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(collectedModel.getResult())) {
                        // Sets the app-wide workFriendChange flag before updating the row.
                        myApp.workFriendChange = true;
                        listdata.get(likePosition).setSupport_number((Integer.parseInt(listdata.get(likePosition).getSupport_number()) + 1) + "");
                        // Marking the row "1" makes later like taps only show a toast.
                        listdata.get(likePosition).setSupport_status("1");
                        myCircleAdapter.notifyDataSetChanged();
                        toast("点赞成功！");
                    } else {
                        toast(collectedModel.getError());
                    }
                }
            } else if (msg.what == 6) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(collectedModel.getResult())) {
                        myApp.workFriendChange = true;
                        // Raises the row's share count the same way the like count is raised.
                        listdata.get(sharePosition).setShare_number((Integer.parseInt(listdata.get(sharePosition).getShare_number()) + 1) + "");
                        myCircleAdapter.notifyDataSetChanged();
                    } else {
                        toast(collectedModel.getError());
                    }
                }
            }
        }
    };


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == tvReplyText) {
                // A user who is not logged in is sent to LoginActivity instead, and no comment is
                // posted.
                if (myApp.userInfoModel.isLogin()) {
                    if (isEmpty(editReply.getText().toString().trim())) {
                        toast("请输入评论内容！");
                    } else {
                        progressDialog = ProgressDialog.show(baseContext,
                                null, progressString, true);
                        progressDialog.setCancelable(true);
                        // Sends the commented row's id and the trimmed text; flag 1 routes the
                        // reply to the comment branch.
                        String strings[] = new String[]{
                                "substation_id", myApp.workCityId,
                                "p_id", listdata.get(commentPositon).getId(),
                                "content", editReply.getText().toString().trim()};
                        downHttpsData(1, -1,
                                "post-comment", 3, strings);
                    }
                } else {
                    jumpIntoOtherUI(LoginActivity.class);

                }
            } else if (v == replyEditLayout) {
                // Tapping the box layout itself dismisses the keyboard and the box.
                CommonTools.hiddenSoftInput(baseContext, editReply);
                replyEditLayout.setVisibility(View.GONE);
            }
        }
    };
    @Override
    public void popClick(int position) {

    }

    /**
     * 下拉刷新 上拉加载更多
     *
     * @param type 请求类型
     * @param page 页码
     */
    public void down(int type, int page) {
        // page_size must stay equal to the 15-row threshold in handler, or the more-data decision
        // goes wrong.
        String strings[] = new String[]{
                "substation_id", myApp.workCityId,
                "page", page + "",
                "page_size", "15",};
        // type comes back as the reply's flag: 3 for refresh, 4 for load-more.
        downHttpsData(type, -1,
                "post-my-lists", 3, strings);
    }

    private void setLastUpdateTime(PullToRefreshListView prlv) {
        // Stamps the label with the current time when the screen is created.
        String text = formatDateTime(System.currentTimeMillis());
        prlv.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A time of 0 gives an empty label instead of a formatted date.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }
}
