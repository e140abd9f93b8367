/*
 * Shows a paged list of recommended members for one of eight match categories, chosen by tapping a
 * tab. Each load goes through down(), which sends the current pattern and page to
 * "member-friend-recommend". Replies handed to getJsonData are posted to the handler with their
 * flag as the message code. Code 1 fills a freshly cleared list, code 2 appends the next page, and
 * code 3 is the reply to an add-friend request from the adapter. The fields page, pattern and
 * listdata are shared by the tab listener, the pull listeners, the adapter callback and the
 * handler, so each reload clears the list and resets the page before it requests.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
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

public class FriendRecommend extends BaseActivity {
    private TextView same_hometown, same_unit, same_hobby, same_age, same_school, same_last_unit,
            same_single, same_constellation;
    private ListView lv;
    private PullToRefreshListView prlv;
    private FriendListAdapter friendRecommendAdapter;
    /**
     * Formats times for the pull-to-refresh label, for example "03-07 14:05".
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Backing list shared with the adapter; it is cleared before each first-page load and grown by
     * the handler.
     */
    private ArrayList<FindFriendListModel.ResponseBean.RowsBean> listdata = new ArrayList<>();
    /**
     * One-based page number sent with each request; it is raised before a load-more and lowered
     * again if that load fails.
     */
    private int page = 1;
    /**
     * Category code sent as "pattern"; its start value matches the tab that mCurSel starts on.
     */
    private String pattern = "HUKOU";
    /**
     * View id of the highlighted tab; a click resets this view's style before it highlights the
     * new tab.
     */
    private int mCurSel = R.id.same_hometown;
    /**
     * Row of the last add-friend request; the reply in handler case 3 looks it up again before
     * removing it. Only one add is tracked at a time.
     */
    private FindFriendListModel.ResponseBean.RowsBean addFriendRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.friend_recommend);
        titleTextView.setText("好友推荐");
        doImageViewRight.setVisibility(View.GONE);
        same_hometown = (TextView) findViewById(R.id.same_hometown);
        same_unit = (TextView) findViewById(R.id.same_unit);
        same_hobby = (TextView) findViewById(R.id.same_hobby);
        same_age = (TextView) findViewById(R.id.same_age);
        same_school = (TextView) findViewById(R.id.same_school);
        same_last_unit = (TextView) findViewById(R.id.same_last_unit);
        same_single = (TextView) findViewById(R.id.same_single);
        same_constellation = (TextView) findViewById(R.id.same_constellation);
        TextView noData = (TextView) findViewById(R.id.noData);
        same_hometown.setOnClickListener(onClickListener);
        same_unit.setOnClickListener(onClickListener);
        same_hobby.setOnClickListener(onClickListener);
        same_age.setOnClickListener(onClickListener);
        same_school.setOnClickListener(onClickListener);
        same_last_unit.setOnClickListener(onClickListener);
        same_single.setOnClickListener(onClickListener);
        same_constellation.setOnClickListener(onClickListener);
        prlv = (PullToRefreshListView) findViewById(R.id.friend_recommend_list_prlv);
        // More rows are loaded by scrolling to the end of the list, not by pulling up.
        prlv.setPullLoadEnabled(false);
        prlv.setScrollLoadEnabled(true);
        // The adapter's add button lands here: the row is kept in addFriendRow, and the request
        // uses flag 3 so its reply reaches handler case 3.
        friendRecommendAdapter = new FriendListAdapter(baseContext, listdata) {
            @Override
            public void addFriend(int position) {
                addFriendRow = listdata.get(position);
                progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                progressDialog.setCancelable(true);
                // Request parameters are key/value pairs in order; here the only pair is friend_id
                // and the row's member id.
                String[] strings = {"friend_id", listdata.get(position).getM_id()};
                downHttpsData(3, -1, "member-friend-add", 3, strings);
            }
        };
        lv = prlv.getRefreshableView();
        // noData shows whenever the list is empty, including the moment after a reload clears it.
        lv.setEmptyView(noData);
        lv.setAdapter(friendRecommendAdapter);
        lv.setDivider(null);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped member's id goes into the shared bundle under "id" before the jump to
                // PersonalPageActivity.
                bundle.putString("id", listdata.get(position).getM_id());
                jumpIntoOtherUI(PersonalPageActivity.class);
            }
        });
        prlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page and clearing rows before the request lets the flag-1 reply add
                // rows without duplicating old ones.
                page = 1;
                listdata.clear();
                friendRecommendAdapter.notifyDataSetChanged();
                down(1, pattern);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request, so a flag-2 reply is the next page and is
                // appended.
                page++;
                down(2, pattern);
            }
        });
        setLastUpdateTime(prlv);
        // The handler dismisses this dialog when the first reply arrives.
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);
        down(1, pattern);
    }

    /**
     * Handles all eight category tabs: it restyles the tabs, sets pattern and reloads from page 1.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // mCurSel always names a tab that exists, because it starts at same_hometown and only
            // takes ids of clicked tabs.
            TextView tv = (TextView) findViewById(mCurSel);
            tv.setBackgroundResource(R.drawable.tvb_unselect_bg);
            tv.setTextColor(getResources().getColor(R.color.text_cccccc));
            switch (id) {
                case R.id.same_hometown:
                    pattern = "HUKOU";
                    same_hometown.setBackgroundResource(R.drawable.tvb_select_bg);
                    same_hometown.setTextColor(getResources().getColor(R.color.white));
                    break;
                case R.id.same_unit:
                    pattern = "COMPANY";
                    same_unit.setBackgroundResource(R.drawable.tvb_select_bg);
                    same_unit.setTextColor(getResources().getColor(R.color.white));
                    break;
                case R.id.same_hobby:
                    pattern = "INTEREST";
                    same_hobby.setBackgroundResource(R.drawable.tvb_select_bg);
                    same_hobby.setTextColor(getResources().getColor(R.color.white));
                    break;
                case R.id.same_age:
                    pattern = "AGE";
                    same_age.setBackgroundResource(R.drawable.tvb_select_bg);
                    same_age.setTextColor(getResources().getColor(R.color.white));
                    break;
                case R.id.same_school:
                    pattern = "SCHOOL";
                    same_school.setBackgroundResource(R.drawable.tvb_select_bg);
                    same_school.setTextColor(getResources().getColor(R.color.white));
                    break;
                case R.id.same_last_unit:
                    pattern = "COMPANY_OVER";
                    same_last_unit.setBackgroundResource(R.drawable.tvb_select_bg);
                    same_last_unit.setTextColor(getResources().getColor(R.color.white));
                    break;
                case R.id.same_single:
                    pattern = "MARRIAGE";
                    same_single.setBackgroundResource(R.drawable.tvb_select_bg);
                    same_single.setTextColor(getResources().getColor(R.color.white));
                    break;
                case R.id.same_constellation:
                    pattern = "CONSTELLATION";
                    same_constellation.setBackgroundResource(R.drawable.tvb_select_bg);
                    same_constellation.setTextColor(getResources().getColor(R.color.white));
                    break;
                default:
                    break;
            }
            // Tapping the tab that is already selected still reloads page 1 for the same pattern.
            mCurSel = id;
            progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
            progressDialog.setCancelable(true);
            page = 1;
            listdata.clear();
            friendRecommendAdapter.notifyDataSetChanged();
            down(1, pattern);
        }
    };

    private void down(int flag, String pattern) {
        // page_size 15 must match the 15 in the handler, where a shorter page means there are no
        // more rows. For example, 15 rows leave loading on, and 7 rows turn it off.
        String[] strings = {"pattern", pattern, "page", page + "", "page_size", "15"};
        downHttpsData(flag, -1, "member-friend-recommend", 3, strings);
    }

    /**
     * 设置上次刷新时间
     */
    private void setLastUpdateTime(PullToRefreshListView prlv) {
        // This is only called from onCreate, so the label shows when the screen opened.
        String text = formatDateTime(System.currentTimeMillis());
        prlv.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A time of 0 gives an empty label.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    /**
     * Runs reply handling on the handler's thread, where the list and views can be changed;
     * msg.what picks the branch.
     */
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                FindFriendListModel findFriendListModel = new FindFriendListModel();
                // An empty body skips parsing, and the default model is checked instead.
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    findFriendListModel = gson.fromJson(msg.obj.toString(), FindFriendListModel.class);
                }
                if ("success".equals(findFriendListModel.getResult())) {
                    List<FindFriendListModel.ResponseBean.RowsBean> list = findFriendListModel.getResponse().getRows();
                    if (isEmpty(list)) {
                        // An empty page stops scroll loading, and the refresh indicator is still
                        // ended so it does not spin.
                        prlv.setHasMoreData(false);
                        prlv.onPullDownRefreshComplete();
                        friendRecommendAdapter.notifyDataSetChanged();
                    } else {
                        boolean hasMoreData = true;
                        // A page shorter than page_size is the last one. For example, 15 rows keep
                        // hasMoreData true, and 9 rows set it false.
                        if (list.size() < 15)
                            hasMoreData = false;
                        listdata.addAll(list);
                        prlv.setHasMoreData(hasMoreData);
                        prlv.onPullDownRefreshComplete();
                        friendRecommendAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the server's error is shown, and the list stays empty because it
                    // was cleared before the request.
                    toast(findFriendListModel.getError());
                    prlv.onPullDownRefreshComplete();
                }
            } else if (msg.what == 2) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                FindFriendListModel findFriendListModel = new FindFriendListModel();
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    findFriendListModel = gson.fromJson(msg.obj.toString(), FindFriendListModel.class);
                }
                if ("success".equals(findFriendListModel.getResult())) {
                    List<FindFriendListModel.ResponseBean.RowsBean> list = findFriendListModel.getResponse().getRows();
                    if (isEmpty(list)) {
                        prlv.onPullUpRefreshComplete();
                        prlv.setHasMoreData(false);
                        friendRecommendAdapter.notifyDataSetChanged();
                    } else {
                        boolean hasMoreData = true;
                        if (list.size() < 15)
                            hasMoreData = false;
                        for (int i = 0; i < list.size(); i++) {
                            listdata.add(list.get(i));
                        }
                        prlv.onPullUpRefreshComplete();
                        prlv.setHasMoreData(hasMoreData);
                        friendRecommendAdapter.notifyDataSetChanged();
                    }
                } else {
                    toast(findFriendListModel.getError());
                    // Undoing the increment makes the next scroll ask for the same page again. For
                    // example, if page 3 fails, page returns to 2, and the next scroll raises it
                    // to 3 again.
                    page--;
                    prlv.onPullUpRefreshComplete();
                }
            } else if (msg.what == 3) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                AddFriendModel addFriendModel = new AddFriendModel();
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    addFriendModel = gson.fromJson(msg.obj.toString(), AddFriendModel.class);
                }
                if ("success".equals(addFriendModel.getResult())) {
                    // The response is a numeric code in a string; codes 0 to 4 each show a
                    // message, and any other code shows nothing.
                    switch (Integer.parseInt(addFriendModel.getResponse())) {
                        case 0:
                            toast("添加失败！");
                            break;
                        case 1:
                            toast("添加成功！");
                            MyApp.addFriendFlag = true;
                            // The added person leaves the recommendation list if it is still
                            // shown; after a reload the row is no longer found.
                            int addFriendPosition = listdata.indexOf(addFriendRow);
                            if (addFriendPosition >= 0) {
                                listdata.remove(addFriendPosition);
                                friendRecommendAdapter.notifyDataSetChanged();
                                // Past the first few rows the list is scrolled to the row before
                                // the removed one. For example, removing row 8 selects row 7.
                                if (addFriendPosition > 5)
                                    lv.setSelection(addFriendPosition - 1);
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
    };

    @Override
    public void getJsonData(String data, int flag) {
        // Only forwards the reply and its flag to the handler, so parsing and view updates happen
        // there.
        Message msg = new Message();
        msg.obj = data;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    @Override
    public void popClick(int which) {

    }
}
