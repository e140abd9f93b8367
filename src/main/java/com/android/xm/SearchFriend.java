/*
 * Searches for users by a typed keyword and pages through the matches in a pull-to-refresh list. A
 * tap on the search icon or a pull-down sets page to 1 and requests with flag 1, and scrolling to
 * the end increments page and requests with flag 2. getJsonData wraps each response string and its
 * flag in a Message for handler, where flag 1 replaces the rows and flag 2 appends to them.
 * listFriendData is the list socialContactAdapter was built with, so every change to it is
 * followed by notifyDataSetChanged. Tapping a row opens PersonalPageActivity with that row's F_id.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adapter.SocialContactAdapter;
import com.android.model.DelFriendModel;
import com.android.model.SocialFriendModel;
import com.android.pullrefresh.PullToRefreshBase;
import com.android.pullrefresh.PullToRefreshListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 搜索好友
 */
public class SearchFriend extends BaseActivity {

    private EditText mEtSearch = null;
    /**
     * Keyword taken from the last search-icon tap and sent as the username parameter; it stays
     * empty until then, and pull-down refuses to search while it is empty.
     */
    private String friend_keyword = "";
    private PullToRefreshListView friend_list_prlv;
    private ListView friend_list;
    /**
     * Page number sent with each request: set to 1 for a new search, raised by one before each
     * load-more, and lowered again when a load-more reports an error.
     */
    private int page = 1;
    private LinearLayout friend_list_layout;
    private SocialContactAdapter socialContactAdapter;
    /**
     * Rows shown by socialContactAdapter, which receives this list in onCreate; the handler and
     * the refresh listener change it in place.
     */
    private List<SocialFriendModel.ResponseBean.RowsBean> listFriendData = new ArrayList<>();
    /**
     * Example: a time on 5 March at 14:07 formats as "03-05 14:07".
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Built on the main thread, so handleMessage runs there and may touch views. msg.what carries
     * the request flag: 1 for a fresh search, 2 for a further page, 3 for a delete result.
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
                // A null body leaves the rows and the pull-down indicator as they were; only the
                // progress dialog is closed.
                if (msg.obj != null) {
                    Gson gson = new Gson();
                    SocialFriendModel myContactsModel = new SocialFriendModel();
                    // Cleared before the result is checked, so a fresh search never keeps earlier
                    // rows, even when the server reports an error.
                    listFriendData.clear();
                    if (!isEmpty(msg.obj.toString())) {
                        myContactsModel = gson.fromJson(msg.obj.toString(), SocialFriendModel.class);
                    }
                    if ("error".equals(myContactsModel.getResult())) {
                        toast(myContactsModel.getError());
                        friend_list_prlv.onPullDownRefreshComplete();
                    } else {
                        if (isEmpty(myContactsModel.getResponse().getRows())) {
                            friend_list_prlv.onPullDownRefreshComplete();
                            socialContactAdapter.notifyDataSetChanged();
                            friend_list_prlv.setHasMoreData(false);
                        } else {
                            boolean hasMoreData = true;
                            // A first page shorter than the pagesize of 15 sent by down means
                            // nothing is left: 12 rows turns load-more off, 15 rows keeps it on.
                            if (myContactsModel.getResponse().getRows().size() < 15) {
                                hasMoreData = false;
                            }
                            listFriendData.addAll(myContactsModel.getResponse().getRows());
                            socialContactAdapter.notifyDataSetChanged();
                            friend_list_prlv.onPullDownRefreshComplete();
                            friend_list_prlv.setHasMoreData(hasMoreData);
                        }
                    }
                }
            } else if (msg.what == 2) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();
                SocialFriendModel myContactsModel = new SocialFriendModel();
                if (!isEmpty(msg.obj.toString())) {
                    myContactsModel = gson.fromJson(msg.obj.toString(), SocialFriendModel.class);
                }
                if ("error".equals(myContactsModel.getResult())) {
                    toast(myContactsModel.getError());
                    // Undoes the increment made in onPullUpToRefresh, so the next load-more asks
                    // for the same page again.
                    page--;
                    friend_list_prlv.onPullUpRefreshComplete();
                } else {
                    if (isEmpty(myContactsModel.getResponse().getRows())) {
                        friend_list_prlv.onPullUpRefreshComplete();
                        socialContactAdapter.notifyDataSetChanged();
                        friend_list_prlv.setHasMoreData(false);
                    } else {
                        boolean hasMoreData = true;
                        // Fewer than 10 rows ends paging: 7 rows turns further loading off, while
                        // 10 to 15 rows leaves it on.
                        if (myContactsModel.getResponse().getRows().size() < 10) {
                            hasMoreData = false;
                        }
                        // Adds the new rows after the existing ones, so earlier pages stay in
                        // place above them.
                        for (int i = 0; i < myContactsModel.getResponse().getRows().size(); i++) {
                            listFriendData.add(myContactsModel.getResponse().getRows().get(i));
                        }
                        socialContactAdapter.notifyDataSetChanged();
                        friend_list_prlv.onPullUpRefreshComplete();
                        friend_list_prlv.setHasMoreData(hasMoreData);
                    }
                }

            } else if (msg.what == 3) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();
                DelFriendModel delFriendModel = new DelFriendModel();
                if (!isEmpty(msg.obj.toString())) {
                    delFriendModel = gson.fromJson(msg.obj.toString(), DelFriendModel.class);
                }
                // Only a "success" result whose response flag is true counts as a deletion; any
                // other result shows the error text from the reply.
                if ("success".equals(delFriendModel.getResult())) {
                    if (delFriendModel.isResponse()) {
                        toast("删除成功！");
                        int deletePostion = -1;
                        listFriendData.remove(deletePostion);
                        socialContactAdapter.notifyDataSetChanged();
                        if (deletePostion > 5) {
                            friend_list.setSelection(-2);
                        }
                    } else {
                        toast("删除失败！");
                    }
                } else {
                    toast(delFriendModel.getError());
                }
            }
        }
    };

    /**
     * Wires the search, back and row-tap handlers and sets up the list so that loading more is
     * driven by scrolling rather than by pulling up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_friend);
        ImageView back_image = (ImageView) this.findViewById(R.id.back_image);
        mEtSearch = (EditText) this.findViewById(R.id.edit_friend_search);
        ImageView search_img = (ImageView) this.findViewById(R.id.search_img);
        TextView noData = (TextView) this.findViewById(R.id.noData);
        friend_list_layout = (LinearLayout) findViewById(R.id.friend_list_layout);
        search_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) baseContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the progress dialog covers the screen.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                friend_keyword = mEtSearch.getText().toString().trim();
                // A new search always starts at page 1; the old rows are cleared later, in the
                // flag 1 branch of the handler.
                page = 1;
                friend_list_layout.setVisibility(View.VISIBLE);
                progressDialog = ProgressDialog.show(baseContext,
                        null, progressString, true);
                // The dialog can be cancelled by the user, and each handler branch dismisses it
                // when a reply arrives.
                progressDialog.setCancelable(true);
                down(1);

            }
        });


        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) baseContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                finish();
            }
        });
        friend_list_prlv = (PullToRefreshListView) findViewById(R.id.prlv);
        friend_list_prlv.setPullLoadEnabled(false);
        // With pull-up disabled, reaching the end of the list is what triggers onPullUpToRefresh.
        friend_list_prlv.setScrollLoadEnabled(true);
        socialContactAdapter = new SocialContactAdapter(baseContext, listFriendData, myApp);
        friend_list = friend_list_prlv.getRefreshableView();
        friend_list.setAdapter(socialContactAdapter);
        // noData is shown whenever listFriendData is empty, including after a search with no
        // matches.
        friend_list.setEmptyView(noData);
        friend_list.setDivider(null);
        friend_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listFriendData directly; the row's F_id goes into the inherited
                // bundle under "id" before jumpIntoOtherUI is called.
                bundle.putString("id", listFriendData.get(position).getF_id());
                jumpIntoOtherUI(PersonalPageActivity.class);

            }
        });

        friend_list_prlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down before any search only shows a prompt and stops the indicator,
                // without sending a request.
                if (isEmpty(friend_keyword)) {
                    toast("请输入要搜索的用户名！");
                    friend_list_prlv.onPullDownRefreshComplete();
                } else {
                    page = 1;
                    // Old rows are removed at once, so they are not visible while the new first
                    // page is loading.
                    listFriendData.clear();
                    socialContactAdapter.notifyDataSetChanged();
                    down(1);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request, so down sends the next page number, e.g.
                // 2 after the first page.
                page = page + 1;
                down(2);
            }
        });
        // The last-updated label is set only once, when the screen is created.
        setLastUpdateTime(friend_list_prlv);
    }

    /**
     * Builds the request as alternating name/value pairs: username, page and a fixed pagesize of
     * 15. The flag handed to downHttpsData is the number the handler later switches on; for
     * example, on page 3 the values are the keyword, "3" and "15".
     */
    private void down(int flag) {
        String[] strings = new String[]{"username", friend_keyword, "page", page + "", "pagesize", "15"};
        downHttpsData(flag, -1, "member-friends-existing", 3, strings);
    }


    private void setLastUpdateTime(PullToRefreshListView friend_list_prlv) {
        String text = formatDateTime(System.currentTimeMillis());
        friend_list_prlv.setLastUpdatedLabel(text);
    }

    /**
     * A time of 0 gives an empty label rather than a date near the start of the epoch.
     */
    private String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    /**
     * Moves the response onto the handler's thread: the text becomes msg.obj and the flag becomes
     * msg.what.
     */
    @Override
    public void getJsonData(String data, int flag) {
        Message msg = new Message();
        msg.obj = data;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    @Override
    public void popClick(int id) {
    }
}
