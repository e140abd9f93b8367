/*
 * Shows one of four paged record lists, picked by the "type" string: interview records, entry
 * records, entry reward records or withdrawal applications. onCreate reads the type from the
 * launching intent, or from saved state if the intent gives none, then sets the column headers,
 * title, adapter and endpoint for it and requests page 1. down sends page and page_size to
 * downHttpsData along with a flag: 1 for a fresh first page, 2 for the next page on scroll. The
 * reply comes back through getJsonData, which passes it to the handler as a Message whose what is
 * that flag. The handler parses the JSON with Gson into the model for the current type. It
 * replaces the rows on flag 1, appends them on flag 2, and keeps the shared page counter in step
 * with what was fetched.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adapter.AppliesAdapter;
import com.android.adapter.EntryAwardAdapter;
import com.android.adapter.EntryRecordAdapter;
import com.android.adapter.InterviewRecordAdapter;
import com.android.model.AppliesModel;
import com.android.model.EntryAwardModel;
import com.android.model.EntryRecordModel;
import com.android.model.InterviewModel;
import com.android.pullrefresh.PullToRefreshBase;
import com.android.pullrefresh.PullToRefreshListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//面试列表
public class InterviewListView extends BaseActivity {
    private PullToRefreshListView prlv_listview;
    /**
     * Month-day and hour:minute pattern, used only by formatDateTime for the pull-to-refresh "last
     * updated" label.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Chooses which of the four lists this screen shows; the switch in onCreate and both branches
     * of the handler switch on it, so it must be set before the first request is made.
     */
    private String type = "";
    /**
     * Only the adapter matching type is created in onCreate and the others stay null; the handler
     * touches only that one because it switches on the same type.
     */
    private InterviewRecordAdapter interviewRecordAdapter = null;
    private EntryRecordAdapter entryRecordAdapter;
    private EntryAwardAdapter entryAwardAdapter;
    private AppliesAdapter appliesAdapter;
    /**
     * Each list is handed to its adapter when the adapter is built, and the handler changes rows
     * by clearing, adding to or appending to these same lists before calling notifyDataSetChanged.
     */
    private ArrayList<InterviewModel.ResponseEntity.RowsEntity> jifendata = new ArrayList<InterviewModel.ResponseEntity.RowsEntity>();
    private ArrayList<EntryRecordModel.ResponseEntity.RowsEntity> entryRecorddata = new ArrayList<EntryRecordModel.ResponseEntity.RowsEntity>();
    private ArrayList<EntryAwardModel.ResponseEntity.RowsEntity> entryAwarddata = new ArrayList<EntryAwardModel.ResponseEntity.RowsEntity>();
    private ArrayList<AppliesModel.ResponseEntity.RowsEntity> appliesdata = new ArrayList<AppliesModel.ResponseEntity.RowsEntity>();
    /**
     * One-based page number sent with every request: reset to 1 on pull-down, raised before each
     * scroll load, and lowered again when that load reports a failure result.
     */
    private int page = 1;
    /**
     * Endpoint name for the current type, set in onCreate and passed to every down call; it stays
     * empty if type matches none of the four cases.
     */
    private String apiString = "";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps type across recreation, so onCreate can fall back to it when the intent does not
        // carry it.
        outState.putString("type", type);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.interview_listview);
        doImageViewRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            // The intent is checked first; saved state is consulted only when this leaves type
            // empty.
            type = intent.getExtras().getString("type");
        }
        if (isEmpty(type)) {
            if (savedInstanceState != null) {
                type = savedInstanceState.getString("type");
            }
        }
        
        TextView noData = (TextView) findViewById(R.id.noData);
        prlv_listview = (PullToRefreshListView) findViewById(R.id.findwork_prlv);
        prlv_listview.setPullLoadEnabled(false);
        prlv_listview.setScrollLoadEnabled(true);
        ListView listView = prlv_listview.getRefreshableView();
        listView.setDivider(null);
        // ListView shows noData in place of the rows whenever the adapter reports no items, so an
        // empty result needs no extra handling here.
        listView.setEmptyView(noData);
        prlv_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts at page 1 with flag 1, so the handler replaces the
                // rows instead of appending to them.
                page = 1;
                down(1, apiString);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page is advanced before the request so that flag 2 fetches the next page; it is
                // rolled back in the handler when that request fails, so the next try asks for
                // the same page again.
                page++;
                down(2, apiString);
            }

        });
        // Called only here, so the label shows the time the screen was opened, not the time of the
        // latest refresh.
        setLastUpdateTime(prlv_listview);
        TextView text_title1 = (TextView) findViewById(R.id.text_title1);
        TextView text_title2 = (TextView) findViewById(R.id.text_title2);
        TextView text_title3 = (TextView) findViewById(R.id.text_title3);
        TextView text_title4 = (TextView) findViewById(R.id.text_title4);
        // Each case sets the header texts and alignment, the screen title, an adapter bound to its
        // own list, and the endpoint. The mianshijilu case uses three columns and hides the fourth
        // header; the other cases show all four, with the last column aligned right.
        switch (type) {
            case "mianshijilu":
                text_title1.setText("面试职位");
                text_title2.setText("公司名称");
                text_title3.setText("求职时间");
                text_title4.setVisibility(View.GONE);
                titleTextView.setText("面试记录");
                text_title1.setGravity(Gravity.CENTER_VERTICAL);
                text_title2.setGravity(Gravity.CENTER);
                text_title3.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                interviewRecordAdapter = new InterviewRecordAdapter(baseContext, jifendata);
                listView.setAdapter(interviewRecordAdapter);
                apiString = "member-hire-interviews";
                break;
            case "ruzhijilu":
                text_title1.setText("职位");
                text_title2.setText("公司名称");
                text_title3.setText("投递时间");
                text_title4.setVisibility(View.VISIBLE);
                text_title4.setText("入职时间");
                titleTextView.setText("入职记录");
                text_title1.setGravity(Gravity.CENTER_VERTICAL);
                text_title2.setGravity(Gravity.CENTER);
                text_title3.setGravity(Gravity.CENTER);
                text_title4.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                entryRecordAdapter = new EntryRecordAdapter(baseContext, entryRecorddata);
                listView.setAdapter(entryRecordAdapter);
                apiString = "member-hire-inductions";
                break;
            case "mianshijianglijilu":
                text_title1.setText("岗位名称");
                text_title2.setText("公司名称");
                text_title3.setText("奖金");
                text_title4.setVisibility(View.VISIBLE);
                text_title4.setText("发放时间");
                text_title1.setGravity(Gravity.CENTER_VERTICAL);
                text_title2.setGravity(Gravity.CENTER);
                text_title3.setGravity(Gravity.CENTER);
                text_title4.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                titleTextView.setText("入职奖励记录");
                entryAwardAdapter = new EntryAwardAdapter(baseContext, entryAwarddata);
                listView.setAdapter(entryAwardAdapter);
                apiString = "member-hire-rewards";
                break;
            case "withdrawals":
                text_title1.setText("提现账号");
                text_title2.setText("是否处理");
                text_title3.setText("金额");
                text_title4.setVisibility(View.VISIBLE);
                text_title4.setText("申请时间");
                titleTextView.setText("提现记录");
                text_title1.setGravity(Gravity.CENTER_VERTICAL);
                text_title2.setGravity(Gravity.CENTER);
                text_title3.setGravity(Gravity.CENTER);
                text_title4.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                appliesAdapter = new AppliesAdapter(baseContext, appliesdata);
                listView.setAdapter(appliesAdapter);
                apiString = "member-money-applies";
                break;
        }
        // Cancelable so the user can close it early; the handler dismisses it when the first reply
        // with flag 1 or 2 arrives.
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);
        // The first load uses flag 1 and page 1, the same path a pull-down takes.
        down(1, apiString);
    }

    /**
     * flag is handed on to downHttpsData; the handler treats what 1 as a first-page reply and what
     * 2 as a next-page reply.
     */
    private void down(int flag, String apiString) {
        // Query pairs as a flat name, value array; on the second scroll page it is page, "2",
        // page_size, "15". The handler compares row counts against the same 15 to decide whether
        // more pages exist, so the two must change together.
        String strings[] = new String[]{"page", page + "", "page_size", 15 + ""};
        downHttpsData(flag, -1, apiString, 3, strings);
    }

    private void setLastUpdateTime(PullToRefreshListView prlv_listview) {
        // Uses the current clock, so the zero check in formatDateTime never applies on this path.
        String text = formatDateTime(System.currentTimeMillis());
        prlv_listview.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A zero time gives an empty label instead of a formatted time.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    @Override
    public void getJsonData(String json, int flag) {
        // Wraps the response text and flag in a Message so parsing and view updates run in
        // handleMessage. The handler is created when the activity is constructed, so it uses the
        // looper of that thread.
        Message msg = new Message();
        msg.obj = json;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    /**
     * Two branches that differ only in how rows are merged: what 1 clears and refills the list,
     * what 2 appends. Any other what value is ignored.
     */
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Flag-1 replies end the initial loading dialog as well as pull-down refreshes.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                switch (type) {
                    case "mianshijilu":
                        InterviewModel interviewModel = new InterviewModel();
                        // An empty response skips Gson and keeps the default-constructed model, so
                        // that model's result decides the branch below.
                        if (!isEmpty(msg.obj.toString())) {
                            Gson gson = new Gson();
                            interviewModel = gson.fromJson(msg.obj.toString(), InterviewModel.class);
                        }
                        // Only a result equal to "success" counts. Anything else shows the model's
                        // error text and ends the refresh, leaving the current rows and the
                        // has-more state as they were.
                        if ("success".equals(interviewModel.getResult())) {
                            List<InterviewModel.ResponseEntity.RowsEntity> list = interviewModel.getResponse().getRows();
                            // An empty first page turns off further scroll loading; the list keeps
                            // whatever rows it already held, and the adapter is still notified.
                            if (isEmpty(list)) {
                                prlv_listview.setHasMoreData(false);
                                prlv_listview.onPullDownRefreshComplete();
                                interviewRecordAdapter.notifyDataSetChanged();
                            } else {
                                // A full page of 15 rows means more may follow; fewer means this
                                // was the last. For example, 15 rows sets has-more to true and 9
                                // rows sets it to false.
                                boolean flag = true;
                                if (list.size() < 15) {
                                    flag = false;
                                }
                                // Clearing before addAll makes a pull-down show page 1 alone
                                // rather than page 1 added after rows loaded earlier.
                                jifendata.clear();
                                jifendata.addAll(list);
                                prlv_listview.setHasMoreData(flag);
                                prlv_listview.onPullDownRefreshComplete();
                                interviewRecordAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(interviewModel.getError());
                            prlv_listview.onPullDownRefreshComplete();
                        }
                        break;
                    // Same flow as above for entry records, using EntryRecordModel,
                    // entryRecorddata and entryRecordAdapter.
                    case "ruzhijilu":
                        EntryRecordModel entryRecordModel = new EntryRecordModel();
                        if (!isEmpty(msg.obj.toString())) {
                            Gson gson = new Gson();
                            entryRecordModel = gson.fromJson(msg.obj.toString(), EntryRecordModel.class);
                        }
                        if ("success".equals(entryRecordModel.getResult())) {
                            List<EntryRecordModel.ResponseEntity.RowsEntity> list = entryRecordModel.getResponse().getRows();
                            if (isEmpty(list)) {
                                prlv_listview.setHasMoreData(false);
                                prlv_listview.onPullDownRefreshComplete();
                                entryRecordAdapter.notifyDataSetChanged();
                            } else {
                                boolean flag = true;
                                if (list.size() < 15) {
                                    flag = false;
                                }
                                entryRecorddata.clear();
                                entryRecorddata.addAll(list);
                                prlv_listview.setHasMoreData(flag);
                                prlv_listview.onPullDownRefreshComplete();
                                entryRecordAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(entryRecordModel.getError());
                            prlv_listview.onPullDownRefreshComplete();
                        }
                        break;
                    // Same flow for entry reward records, using EntryAwardModel, entryAwarddata
                    // and entryAwardAdapter.
                    case "mianshijianglijilu":
                        EntryAwardModel entryAwardModel = new EntryAwardModel();
                        if (!isEmpty(msg.obj.toString())) {
                            Gson gson = new Gson();
                            entryAwardModel = gson.fromJson(msg.obj.toString(), EntryAwardModel.class);
                        }
                        if ("success".equals(entryAwardModel.getResult())) {
                            List<EntryAwardModel.ResponseEntity.RowsEntity> list = entryAwardModel.getResponse().getRows();
                            if (isEmpty(list)) {
                                prlv_listview.setHasMoreData(false);
                                prlv_listview.onPullDownRefreshComplete();
                                entryAwardAdapter.notifyDataSetChanged();
                            } else {
                                boolean flag = true;
                                if (list.size() < 15) {
                                    flag = false;
                                }
                                entryAwarddata.clear();
                                entryAwarddata.addAll(list);
                                prlv_listview.setHasMoreData(flag);
                                prlv_listview.onPullDownRefreshComplete();
                                entryAwardAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(entryAwardModel.getError());
                            prlv_listview.onPullDownRefreshComplete();
                        }
                        break;
                    // Same flow for withdrawal applications, using AppliesModel, appliesdata and
                    // appliesAdapter.
                    case "withdrawals":
                        AppliesModel appliesModel = new AppliesModel();
                        if (!isEmpty(msg.obj.toString())) {
                            Gson gson = new Gson();
                            appliesModel = gson.fromJson(msg.obj.toString(), AppliesModel.class);
                        }
                        if ("success".equals(appliesModel.getResult())) {
                            List<AppliesModel.ResponseEntity.RowsEntity> list = appliesModel.getResponse().getRows();
                            if (isEmpty(list)) {
                                prlv_listview.setHasMoreData(false);
                                prlv_listview.onPullDownRefreshComplete();
                                appliesAdapter.notifyDataSetChanged();
                            } else {
                                boolean flag = true;
                                if (list.size() < 15) {
                                    flag = false;
                                }
                                appliesdata.clear();
                                appliesdata.addAll(list);
                                prlv_listview.setHasMoreData(flag);
                                prlv_listview.onPullDownRefreshComplete();
                                appliesAdapter.notifyDataSetChanged();
                            }

                        } else {
                            toast(appliesModel.getError());
                            prlv_listview.onPullDownRefreshComplete();
                        }
                        break;
                }

            } else if (msg.what == 2) {
                // Next-page replies also dismiss the dialog if it is still open, for example when
                // it was never closed after the first load.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                switch (type) {
                    case "mianshijilu":
                        InterviewModel interviewModel = new InterviewModel();
                        if (!isEmpty(msg.obj.toString())) {
                            Gson gson = new Gson();
                            interviewModel = gson.fromJson(msg.obj.toString(), InterviewModel.class);
                        }
                        // On success page stays advanced; only the failure branch below steps it
                        // back.
                        if ("success".equals(interviewModel.getResult())) {
                            List<InterviewModel.ResponseEntity.RowsEntity> list = interviewModel.getResponse().getRows();
                            // An empty next page ends scroll loading, and page keeps the advanced
                            // number, because only a failure result rolls it back.
                            if (isEmpty(list)) {
                                prlv_listview.onPullUpRefreshComplete();
                                prlv_listview.setHasMoreData(false);
                                interviewRecordAdapter.notifyDataSetChanged();
                            } else {
                                boolean flag = true;
                                // Same 15-row rule as the first page. If page 3 returns 15 rows,
                                // another scroll load is allowed; if it returns 4, loading stops.
                                if (list.size() < 15) {
                                    flag = false;
                                }
                                // Appends after the rows already shown, so earlier pages stay in
                                // place and in order.
                                for (int i = 0; i < list.size(); i++) {
                                    jifendata.add(list.get(i));
                                }
                                prlv_listview.onPullUpRefreshComplete();
                                prlv_listview.setHasMoreData(flag);
                                interviewRecordAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(interviewModel.getError());
                            page--;
                            prlv_listview.onPullUpRefreshComplete();
                        }
                        break;
                    // Next-page handling for entry records, with the same append, has-more and
                    // rollback rules as above.
                    case "ruzhijilu":
                        EntryRecordModel entryRecordModel = new EntryRecordModel();
                        if (!isEmpty(msg.obj.toString())) {
                            Gson gson = new Gson();
                            entryRecordModel = gson.fromJson(msg.obj.toString(), EntryRecordModel.class);
                        }
                        if ("success".equals(entryRecordModel.getResult())) {
                            List<EntryRecordModel.ResponseEntity.RowsEntity> list = entryRecordModel.getResponse().getRows();
                            if (isEmpty(list)) {
                                prlv_listview.onPullUpRefreshComplete();
                                prlv_listview.setHasMoreData(false);
                                entryRecordAdapter.notifyDataSetChanged();
                            } else {
                                boolean flag = true;
                                if (list.size() < 15) {
                                    flag = false;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    entryRecorddata.add(list.get(i));
                                }
                                prlv_listview.onPullUpRefreshComplete();
                                prlv_listview.setHasMoreData(flag);
                                entryRecordAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(entryRecordModel.getError());
                            page--;
                            prlv_listview.onPullUpRefreshComplete();
                        }
                        break;
                    // Next-page handling for entry reward records, with the same rules.
                    case "mianshijianglijilu":
                        EntryAwardModel entryAwardModel = new EntryAwardModel();
                        if (!isEmpty(msg.obj.toString())) {
                            Gson gson = new Gson();
                            entryAwardModel = gson.fromJson(msg.obj.toString(), EntryAwardModel.class);
                        }
                        if ("success".equals(entryAwardModel.getResult())) {
                            List<EntryAwardModel.ResponseEntity.RowsEntity> list = entryAwardModel.getResponse().getRows();
                            if (isEmpty(list)) {
                                prlv_listview.onPullUpRefreshComplete();
                                prlv_listview.setHasMoreData(false);
                                entryAwardAdapter.notifyDataSetChanged();
                            } else {
                                boolean flag = true;
                                if (list.size() < 15) {
                                    flag = false;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    entryAwarddata.add(list.get(i));
                                }
                                prlv_listview.onPullUpRefreshComplete();
                                prlv_listview.setHasMoreData(flag);
                                entryAwardAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(entryAwardModel.getError());
                            page--;
                            prlv_listview.onPullUpRefreshComplete();
                        }
                        break;
                    // Next-page handling for withdrawal applications, with the same rules.
                    case "withdrawals":
                        AppliesModel appliesModel = new AppliesModel();
                        if (!isEmpty(msg.obj.toString())) {
                            Gson gson = new Gson();
                            appliesModel = gson.fromJson(msg.obj.toString(), AppliesModel.class);
                        }
                        if ("success".equals(appliesModel.getResult())) {
                            List<AppliesModel.ResponseEntity.RowsEntity> list = appliesModel.getResponse().getRows();
                            if (isEmpty(list)) {
                                prlv_listview.onPullUpRefreshComplete();
                                prlv_listview.setHasMoreData(false);
                                appliesAdapter.notifyDataSetChanged();
                            } else {
                                boolean flag = true;
                                if (list.size() < 15) {
                                    flag = false;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    appliesdata.add(list.get(i));
                                }
                                prlv_listview.onPullUpRefreshComplete();
                                prlv_listview.setHasMoreData(flag);
                                appliesAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(appliesModel.getError());
                            page--;
                            prlv_listview.onPullUpRefreshComplete();
                        }
                        break;
                }

            }
        }
    };

    /**
     * Overrides the BaseActivity hook and takes no action on the position.
     */
    @Override
    public void popClick(int position) {

    }


}
