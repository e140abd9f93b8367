/*
 * Runs a paged friend search with the filters passed in the launching intent and shows the results
 * in a pull-to-refresh list, where each row can be opened or sent a friend request. The fifteen
 * filter strings live in fields; onSaveInstanceState saves them, and onCreate refills them from
 * that state when the intent left them empty. down builds each search request from the filters
 * plus the current page. Replies arrive in getJsonData and are posted to handler, which dispatches
 * on the flag: 1 for a first page or pull-down, 2 for a further page, and 3 for an add-friend
 * reply. The refresh listener advances page before a request, and the handler rolls it back when
 * that request fails.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adapter.FriendListAdapter;
import com.android.model.AddFriendModel;
import com.android.model.FindFriendListModel;
import com.android.pullrefresh.PullToRefreshBase;
import com.android.pullrefresh.PullToRefreshListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FriendList extends BaseActivity {
    private PullToRefreshListView friend_list_prlv;
    private FriendListAdapter friendListAdapter;
    private ListView friend_list;
    /**
     * 1-based page number sent with each search. It is reset to 1 on pull-down, incremented before
     * a pull-up request, and decremented again if that request fails.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter. The handler appends each page's rows to it, and the
     * adapter is notified after every change.
     */
    private List<FindFriendListModel.ResponseBean.RowsBean> listFriendData = new ArrayList<FindFriendListModel.ResponseBean.RowsBean>();
    /**
     * Format for the pull-to-refresh last-updated label: month-day followed by 24-hour time.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Row the last add request was made for, kept so the flag-3 reply can find it and remove it
     * from the list.
     */
    private FindFriendListModel.ResponseBean.RowsBean addFriendRow;
    private String age_start = "";         //年龄开始范围
    private String age_end = "";           //年龄结束范围
    private String sex = "";               //性别
    private String marriage = "";           //婚姻状况
    private String edu = "";                //学历
    private String constellation = "";     //星座
    private String school_name = "";        //院校名称
    private String company = "";            //供职单位
    private String hk_province = "";        //户籍所在省
    private String hk_city = "";            //户籍所在市
    private String hk_area = "";            //户籍所在区
    private String seat_province = "";      //所在地省
    private String seat_city = "";          //所在地市
    private String seat_area = "";          //所在地区
    private String interests = "";         //兴趣爱好
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // All fifteen filters are saved, including empty ones, so onCreate can restore any of
        // them.
        outState.putString("age_start", age_start);
        outState.putString("age_end", age_end);
        outState.putString("sex", sex);
        outState.putString("marriage", marriage);
        outState.putString("edu", edu);
        outState.putString("constellation", constellation);
        outState.putString("school_name", school_name);
        outState.putString("company", company);
        outState.putString("hk_province", hk_province);
        outState.putString("hk_city", hk_city);
        outState.putString("hk_area", hk_area);
        outState.putString("seat_province", seat_province);
        outState.putString("seat_city", seat_city);
        outState.putString("seat_area", seat_area);
        outState.putString("interests", interests);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.friend_list);
        titleTextView.setText("查找好友结果");
        doImageViewRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            // Only the two age bounds get an empty-string default; the other filters are null when
            // the intent lacks their key.
            age_start = intent.getExtras().getString("age_start", "");
            age_end = intent.getExtras().getString("age_end", "");
            sex = intent.getExtras().getString("sex");
            marriage = intent.getExtras().getString("marriage");
            edu = intent.getExtras().getString("edu");
            constellation = intent.getExtras().getString("constellation");
            school_name = intent.getExtras().getString("school_name");
            company = intent.getExtras().getString("company");
            hk_province = intent.getExtras().getString("hk_province");
            hk_city = intent.getExtras().getString("hk_city");
            hk_area = intent.getExtras().getString("hk_area");
            seat_province = intent.getExtras().getString("seat_province");
            seat_city = intent.getExtras().getString("seat_city");
            seat_area = intent.getExtras().getString("seat_area");
            interests = intent.getExtras().getString("interests");
        }
        // Each filter is taken from the saved state only when the intent left it empty, so a
        // filter present in the intent is never overwritten by the saved copy.
        if (this.isEmpty(age_start) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            age_start = savedInstanceState.getString("age_start", "");
        }
        if (this.isEmpty(age_end) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            age_end = savedInstanceState.getString("age_end", "");
        }
        if (this.isEmpty(sex) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            sex = savedInstanceState.getString("sex", "");
        }
        if (this.isEmpty(marriage) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            marriage = savedInstanceState.getString("marriage", "");
        }
        if (this.isEmpty(edu) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            edu = savedInstanceState.getString("edu", "");
        }
        if (this.isEmpty(constellation) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            constellation = savedInstanceState.getString("constellation", "");
        }
        if (this.isEmpty(school_name) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            school_name = savedInstanceState.getString("school_name", "");
        }
        if (this.isEmpty(company) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            company = savedInstanceState.getString("company", "");
        }
        if (this.isEmpty(hk_province) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            hk_province = savedInstanceState.getString("hk_province", "");
        }
        if (this.isEmpty(hk_city) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            hk_city = savedInstanceState.getString("hk_city", "");
        }
        if (this.isEmpty(hk_area) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            hk_area = savedInstanceState.getString("hk_area", "");
        }
        if (this.isEmpty(seat_province) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            seat_province = savedInstanceState.getString("seat_province", "");
        }
        if (this.isEmpty(seat_city) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            seat_city = savedInstanceState.getString("seat_city", "");
        }
        if (this.isEmpty(seat_area) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            seat_area = savedInstanceState.getString("seat_area", "");
        }
        if (this.isEmpty(interests) && savedInstanceState != null) {
            // 获取Save保存的数据，并且赋值
            interests = savedInstanceState.getString("interests", "");
        }
        TextView noData = (TextView) findViewById(R.id.noData);
        friend_list_prlv = (PullToRefreshListView) findViewById(R.id.friend_list);
        friend_list_prlv.setPullLoadEnabled(false);
        friend_list_prlv.setScrollLoadEnabled(true);
        // The adapter is subclassed here so its addFriend callback can use this activity's
        // progress dialog and request method. The row is remembered in addFriendRow before the
        // request goes out.
        friendListAdapter = new FriendListAdapter(baseContext, listFriendData) {
            @Override
            public void addFriend(int position) {
                addFriendRow = listFriendData.get(position);
                progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                progressDialog.setCancelable(true);
                String[] params = {
                        "friend_id", listFriendData.get(position).getM_id()
                };
                // Flag 3 routes the reply to the add-friend branch of handler.
                downHttpsData(3, -1, "member-friend-add", 3, params);
            }
        };
        friend_list = friend_list_prlv.getRefreshableView();
        friend_list.setAdapter(friendListAdapter);
        // noData is shown by the ListView whenever the adapter holds no rows.
        friend_list.setEmptyView(noData);
        friend_list.setDivider(null);
        friend_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected row's member id goes into the inherited bundle under "id" before
                // PersonalPageActivity is opened.
                bundle.putString("id", listFriendData.get(position).getM_id());
                jumpIntoOtherUI(PersonalPageActivity.class);
            }
        });
        friend_list_prlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down starts over: page returns to 1, and the old rows are cleared and the
                // adapter told at once, so stale rows are not shown while the first page loads
                // again.
                page = 1;
                listFriendData.clear();
                friendListAdapter.notifyDataSetChanged();
                down(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is advanced before the request so that down sends the next page number; the
                // handler rolls it back if the request fails.
                page++;
                down(2);
            }
        });
        setLastUpdateTime(friend_list_prlv);
        // The first page loads behind a cancelable progress dialog, which each handler branch
        // dismisses.
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);
        down(1);
    }

    private void down(int flag) {
        // Parameters are passed as alternating name and value strings. page is turned into text,
        // and page_size is fixed at 15, the same count the handler uses to decide whether more
        // pages remain.
        String[] params = {
                "age_start", age_start,
                "age_end", age_end,
                "sex", sex,
                "marriage", marriage,
                "edu", edu,
                "constellation", constellation,
                "school_name", school_name,
                "company", company,
                "hk_province", hk_province,
                "hk_city", hk_city,
                "hk_area", hk_area,
                "seat_province", seat_province,
                "seat_city", seat_city,
                "seat_area", seat_area,
                "interests", interests,
                "page", page + "",
                "page_size", "15"
        };
        // The flag passed through here decides which handler branch, 1 or 2, receives the reply.
        downHttpsData(flag, 60, "member-friend-search", 3, params);
    }

    private void setLastUpdateTime(PullToRefreshListView friend_list_prlv) {
        // This is called only from onCreate, so the label keeps the time the screen was opened.
        String text = formatDateTime(System.currentTimeMillis());
        friend_list_prlv.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A zero time gives an empty label rather than a formatted epoch start.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    @Override
    public void popClick(int position) {

    }

    @Override
    public void getJsonData(String json, int flag) {
        // Wraps the raw reply and its flag in a Message, so handler does the parsing and view
        // updates on the thread that created the activity.
        Message msg = new Message();
        msg.obj = json;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Flag 1 is the reply to a first page or a pull-down. Its rows are appended to
            // listFriendData, which is empty at this point because it starts empty and a pull-down
            // clears it first.
            if (msg.what == 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    FindFriendListModel findFriendListModel = gson.fromJson(msg.obj.toString(), FindFriendListModel.class);
                    if ("success".equals(findFriendListModel.getResult())) {
                        List<FindFriendListModel.ResponseBean.RowsBean> list = findFriendListModel.getResponse().getRows();
                        // An empty page means the search has no more results, so further loading
                        // is turned off.
                        if (isEmpty(list)) {
                            friend_list_prlv.setHasMoreData(false);
                            friend_list_prlv.onPullDownRefreshComplete();
                            friendListAdapter.notifyDataSetChanged();
                        } else {
                            // A full page means more may follow. For example, 15 rows keep loading
                            // on, while 9 rows turn it off.
                            boolean hasMoreData = list.size() >= 15;
                            listFriendData.addAll(list);
                            friend_list_prlv.setHasMoreData(hasMoreData);
                            friend_list_prlv.onPullDownRefreshComplete();
                            friendListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A failed first-page request only shows the error and ends the refresh;
                        // page stays at 1.
                        toast(findFriendListModel.getError());
                        friend_list_prlv.onPullDownRefreshComplete();
                    }
                } else {
                    friend_list_prlv.onPullDownRefreshComplete();
                }
            } else if (msg.what == 2) {
                // Flag 2 is the reply to a further page, requested after page was incremented.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    FindFriendListModel findFriendListModel = gson.fromJson(msg.obj.toString(), FindFriendListModel.class);
                    if ("success".equals(findFriendListModel.getResult())) {
                        List<FindFriendListModel.ResponseBean.RowsBean> list = findFriendListModel.getResponse().getRows();
                        if (isEmpty(list)) {
                            friend_list_prlv.onPullUpRefreshComplete();
                            friend_list_prlv.setHasMoreData(false);
                            friendListAdapter.notifyDataSetChanged();
                        } else {
                            // Same full-page rule as flag 1: fewer than 15 rows marks the end of
                            // the results.
                            boolean hasMoreData = list.size() >= 15;
                            for (int i = 0; i < list.size(); i++) {
                                listFriendData.add(list.get(i));
                            }
                            friend_list_prlv.onPullUpRefreshComplete();
                            friend_list_prlv.setHasMoreData(hasMoreData);
                            friendListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(findFriendListModel.getError());
                        // Undoes the increment from onPullUpToRefresh, so the next pull-up asks
                        // for the same page again. For example, a failed request for page 3 drops
                        // page back to 2, and the retry requests 3.
                        page--;
                        friend_list_prlv.onPullUpRefreshComplete();
                    }
                } else {
                    // An empty reply is handled like a failure and also rolls page back.
                    page--;
                    friend_list_prlv.onPullUpRefreshComplete();
                }
            } else if (msg.what == 3) {
                // Flag 3 is the reply to a friend request made from an adapter row.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    AddFriendModel addFriendModel = gson.fromJson(msg.obj.toString(), AddFriendModel.class);
                    if ("success".equals(addFriendModel.getResult())) {
                        // The response is a numeric code in text form: 0 failed, 1 added, 2
                        // already a friend, 3 add limit reached without enough points to continue,
                        // and 4 the 100-friend limit. Codes outside 0 to 4 show nothing.
                        switch (Integer.parseInt(addFriendModel.getResponse())) {
                            case 0:
                                toast("添加失败！");
                                break;
                            case 1:
                                toast("添加成功！");
                                // Raises the same static flag that FriendInfo sets after a delete.
                                MyApp.addFriendFlag = true;
                                // An added user still in the results is taken out so it cannot be
                                // added again.
                                int addFriendPosition = listFriendData.indexOf(addFriendRow);
                                // indexOf gives -1 when the remembered row is not found in the
                                // list, and then nothing is removed.
                                if (addFriendPosition >= 0) {
                                    listFriendData.remove(addFriendPosition);
                                    friendListAdapter.notifyDataSetChanged();
                                    // Only for rows past the sixth does the list scroll, to the
                                    // row just above the removed one; for example, removing
                                    // position 8 selects position 7. Removing a row at positions 0
                                    // to 5 leaves the scroll position alone.
                                    if (addFriendPosition > 5) {
                                        friend_list.setSelection(addFriendPosition - 1);
                                    }
                                }
                                break;
                            case 2:
                                toast("已经是好友！");
                                break;
                            case 3:
                                toast("已达添加上限，并且没有足够积分继续添加！");
                                break;
                            case 4:
                                toast("已达到最多100名好友上限，不能继续添加！");
                                break;
                        }
                    } else {
                        toast(addFriendModel.getError());
                    }
                }
            }
        }
    };
}
