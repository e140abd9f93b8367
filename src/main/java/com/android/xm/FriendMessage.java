/*
 * Shows the message thread with one friend and sends new messages to that friend. onCreate reads
 * fid, title and mobile, binds the views and requests page 1. The send listener and the
 * pull-to-refresh listener then make further downHttpsData requests. Each JSON result arrives in
 * getJsonData, which posts it to handler, and handleMessage branches on the flag: 1 appends a sent
 * message, 2 replaces the whole list, and 3 puts an older page in front. The refresh listener and
 * the handler share page, isRefresh and list, and those three must change together.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.adapter.FriendMessageAdapter;
import com.android.model.MessageModel;
import com.android.model.SendMessageModel;
import com.android.util.CommonTools;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友信息
 */
public class FriendMessage extends BaseActivity
{

    @Bind(R.id.chat_list)
    SwipeRefreshLayout chatList;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.chat_edittext)
    EditText chatEdittext;
    @Bind(R.id.chat_send)
    TextView chatSend;
    @Bind(R.id.friend_message_title)
    TextView friendMessageTitle;
    @Bind(R.id.friend_message_layout)
    RelativeLayout friendMessageLayout;

    private FriendMessageAdapter friendMessageAdapter;

    /**
     * Number of the oldest page requested. The refresh listener raises it before asking for an
     * older page, and the handler lowers it again when that request fails or comes back empty, so
     * it matches the last page actually merged.
     */
    private int page = 1;
    private String pagesize = "15";

    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must never be swapped for a new list object.
     */
    private List<MessageModel.ResponseEntity.RowsEntity> list = new ArrayList<>();

    /**
     * Turns false once an older-page request returns no rows. After that a pull only shows a toast
     * and sends nothing, and nothing in this class sets it back to true.
     */
    private boolean isRefresh = true;

    private String fid = "";
    private String title = "";
    private String mobile = "";

    /**
     * Placeholder added to friendMessageLayout when a full load is empty. It is kept so a later
     * load can remove it instead of stacking a second one on top.
     */
    private TextView noData;

    @OnClick({R.id.head_imageView_back, R.id.friend_message_info, R.id.friend_message_phone})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.head_imageView_back:
                finishActivity();
                break;
            case R.id.friend_message_info:
                // Hands the friend id and name to FriendDynamic through the inherited bundle
                // before opening it.
                bundle.putString("fid", fid);
                bundle.putString("title", title);
                jumpIntoOtherUI(FriendDynamic.class, Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                break;
            case R.id.friend_message_phone:
                // A call is placed only when a number is known; an empty mobile shows a toast
                // instead.
                if (!isEmpty(mobile))
                {
                    CommonTools.call(mobile, baseContext);
                }else
                {
                    toast("该好友为设置手机号码！");
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Saved so onCreate can recover them when the intent it receives lacks them.
        outState.putString("fid", fid);
        outState.putString("title", title);
        outState.putString("mobile", mobile);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_message);
        ButterKnife.bind(this);

        doImageViewRight.setVisibility(View.GONE);

        Intent intent = getIntent();
        if (intent != null)
        {
            title = intent.getExtras().getString("title");
            fid = intent.getExtras().getString("fid");
            mobile = intent.getExtras().getString("mobile");
        }
        // Intent values take priority. Saved state fills only the fields that are still empty, and
        // a missing key falls back to an empty string.
        if (isEmpty(fid) && savedInstanceState != null) fid = savedInstanceState.getString("fid", "");
        if (isEmpty(title) && savedInstanceState != null) title = savedInstanceState.getString("title", "");
        if (isEmpty(mobile) && savedInstanceState != null) mobile = savedInstanceState.getString("mobile", "");
        friendMessageTitle.setText(title);
        // Consumes the unviewed-message flag: it is cleared here and addFriendFlag is raised in
        // its place.
        if (MyApp.messageUnviewed)
        {
            MyApp.addFriendFlag = true;
            MyApp.messageUnviewed = false;
        }

        friendMessageAdapter = new FriendMessageAdapter(baseContext, list, myApp);
        listview.setAdapter(friendMessageAdapter);

        chatList.setOnRefreshListener(onRefreshListener);

        chatSend.setOnClickListener(onClickListener);
        // Whichever handler branch receives the result dismisses this dialog.
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);
        // The first load asks for page 1 with 15 rows and uses flag 2, the value the handler's
        // list-replacing branch expects.
        String[] strings = {"friend_id", fid, "page", page + "", "page_size", pagesize};
        downHttpsData(2, -1, "member-friend-messages", 3, strings);
    }

    /**
     * 发送
     */
    View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Input made only of whitespace counts as empty, so nothing is sent.
            if (isEmpty(chatEdittext.getText().toString().trim()))
            {
                toast("消息内容不能为空！");
                return;
            }

            progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
            progressDialog.setCancelable(true);
            String[] strings = {"friend_id", fid, "message", chatEdittext.getText().toString().trim()};
            downHttpsData(1, -1, "member-friend-messagesend", 3, strings);
        }
    };


    /**
     * 下拉刷新
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener()
    {
        @Override
        public void onRefresh()
        {

            // There are three cases. If no older pages are left, it only stops the spinner. If
            // nothing is loaded yet, it reloads page 1 with flag 2. Otherwise it fetches the next
            // older page with flag 3, so with pages 1 and 2 loaded, page becomes 3.
            if (isRefresh == false)
            {
                chatList.setRefreshing(false);
                toast("暂无消息！");
            } else if (isEmpty(list))
            {
                page = 1;
                String[] strings = {"friend_id", fid, "page", page + "", "page_size", pagesize};
                downHttpsData(2, -1, "member-friend-messages", 3, strings);
            } else
            {
                page++;
                String[] strings = {"friend_id", fid, "page", page + "", "page_size", pagesize};
                downHttpsData(3, -1, "member-friend-messages", 3, strings);
            }
        }
    };

    @Override
    public void popClick(int i)
    {

    }

    @Override
    public void getJsonData(String json, int flag)
    {
        // Posting to the handler moves the UI work onto the thread that created it. That is the
        // main thread, because the handler is built while the activity is constructed.
        Message msg = new Message();
        msg.obj = json;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    Handler handler = new Handler()
    {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 1)//发送
            {
                if (progressDialog != null) progressDialog.dismiss();
                if (!isEmpty(msg.obj.toString()))
                {
                    Gson gson = new Gson();
                    SendMessageModel sendMessageModel = gson.fromJson(msg.obj.toString(), SendMessageModel.class);
                    if ("success".equals(sendMessageModel.getResult()))
                    {
                        // The sent message is built locally instead of reloading the thread. Its
                        // text is read from the edit box, which is then cleared, the sender is the
                        // current user, and the time comes from the send response.
                        MessageModel.ResponseEntity.RowsEntity rowsEntity = new MessageModel.ResponseEntity.RowsEntity();
                        rowsEntity.setMessage(chatEdittext.getText().toString().trim());
                        chatEdittext.setText("");
                        rowsEntity.setMember_id(MyApp.userInfoModel.getUserId() + "");
                        rowsEntity.setCreated(sendMessageModel.getResponse().getDatetime());
                        list.add(rowsEntity);
                        friendMessageAdapter.notifyDataSetChanged();
                        // Scrolls to the end of the list so the new message is visible.
                        listview.setSelection(list.size());
                    } else
                    {
                        toast(sendMessageModel.getError());
                    }
                }
            } else if (msg.what == 2)//获取消息
            {
                if (progressDialog != null) progressDialog.dismiss();
                if (!isEmpty(msg.obj.toString()))
                {
                    Gson gson = new Gson();
                    MessageModel messageModel = gson.fromJson(msg.obj.toString(), MessageModel.class);
                    if ("success".equals(messageModel.getResult()))
                    {
                        // An empty first page replaces the placeholder view; a non-empty one
                        // removes any earlier placeholder.
                        if (messageModel.getResponse().getRows().size() == 0)
                        {
                            if (noData != null) friendMessageLayout.removeView(noData);
                            noData = new TextView(baseContext);
                            noData.setTextColor(getResources().getColor(R.color.white));
                            noData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                            noData.setBackgroundColor(getResources().getColor(R.color.text_cccccc));
                            noData.setGravity(Gravity.CENTER);
                            noData.setText("现在开始对话吧!");
                            noData.setHeight((int) getResources().getDimension(R.dimen.space_24));

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins((int) getResources().getDimension(R.dimen.space_74),
                                    (int) getResources().getDimension(R.dimen.space_60),
                                    (int) getResources().getDimension(R.dimen.space_74),
                                    0);
                            friendMessageLayout.addView(noData, params);
                        } else
                        {
                            if (noData != null) friendMessageLayout.removeView(noData);
                        }

                        // A full load throws away everything held and refills the list from this
                        // response, then scrolls to its end.
                        list.clear();
                        list.addAll(messageModel.getResponse().getRows());
                        friendMessageAdapter.notifyDataSetChanged();
                        listview.setSelection(list.size());
                    }
                }
                // The spinner stops even when the response is empty or not a success, because the
                // dialog was already dismissed at the top of this branch.
                chatList.setRefreshing(false);
            } else if (msg.what == 3)//下拉
            {
                if (progressDialog != null) progressDialog.dismiss();
                if (!isEmpty(msg.obj.toString()))
                {
                    Gson gson = new Gson();
                    MessageModel messageModel = gson.fromJson(msg.obj.toString(), MessageModel.class);
                    // The response result is checked here, as for flags 1 and 2.
                    if (!"success".equals(messageModel.getResult()))
                    {
                        // Undoes the page increment from the refresh listener, so the next pull
                        // asks for the same page again.
                        page--;
                        chatList.setRefreshing(false);
                        return;
                    }
                    if (messageModel.getResponse().getRows().size() > 0)
                    {
                        // Inserting the rows from last to first at index 0 keeps their order and
                        // places them ahead of the existing items. For example, rows [a, b, c] go
                        // in as c, then b, then a, leaving [a, b, c, old...].
                        for (int i = 0; i < messageModel.getResponse().getRows().size(); i++)
                        {
                            list.add(0, messageModel.getResponse().getRows().get(messageModel.getResponse().getRows().size() - i - 1));
                        }
                    } else
                    {
                        // An empty page means there are no older messages, so further pulls stop
                        // sending requests.
                        isRefresh = false;
                    }
                    friendMessageAdapter.notifyDataSetChanged();
                    // Moves the selection to the last inserted row, the one just above the
                    // messages that were already shown.
                    listview.setSelection(messageModel.getResponse().getRows().size() - 1);
                    chatList.setRefreshing(false);
                } else
                {
                    // An empty response is treated like a failed one, so the page number is
                    // restored.
                    page--;
                    chatList.setRefreshing(false);
                }
            }
        }
    };

    @Override
    public void finishActivity()
    {
        // Leaving this screen brings MainActivity forward instead of returning to the caller. The
        // header's back button also ends up here through onClick.
        jumpIntoOtherUI(MainActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        finish();
    }
}
