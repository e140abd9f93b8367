/*
 * Shows a paged list of posts for the current work city, with refresh, load-more on scroll, like,
 * share, collect and report. Requests go through downHttpsData with a numeric flag, and
 * getJsonData posts each reply to handler as a Message whose what is that flag. handler then
 * parses the reply and updates listdata and the adapter. Row callbacks store the tapped index in
 * triangleLeftPosition, likePosition or sharePosition, and the later reply reads that index back,
 * so it must still name the same row. The static MyApp.workFriendChange flag forces a reload in
 * onResume and is cleared when a refresh reply arrives.
 */
package com.android.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.adapter.CustomSimpleAdapter;
import com.android.adapter.WorkFriendAdapter;
import com.android.model.CollectedModel;
import com.android.model.WorkFriendModel;
import com.android.pullrefresh.PullToRefreshBase;
import com.android.pullrefresh.PullToRefreshListView;
import com.android.util.MyDialog;
import com.android.xm.LoginActivity;
import com.android.xm.MainActivity;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.android.xm.ReportPost;
import com.android.xm.ShowWebImageActivity;
import com.android.xm.WorkFriendDynamicDetail;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：我的动态fragment
 */
public class WorkFriendFragment extends BaseFragment implements FragmentShareListener {

    @Bind(R.id.workfriend_list_prlv)
    PullToRefreshListView workfriendListPrlv;
    @Bind(R.id.noworkFriendData)
    TextView noworkFriendData;

    /**
     * Created in onViewCreated with overridden row callbacks; notified after each change to
     * listdata.
     */
    private WorkFriendAdapter workFriendAdapter;
    /**
     * Backing list shared with the adapter: cleared and refilled on a successful refresh, appended
     * to on load-more, and indexed by the stored row positions.
     */
    private List<WorkFriendModel.ResponseBean.RowsBean> listdata = new ArrayList();
    /**
     * Month-day and hour:minute with no year, used for the pull header's last-updated label.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * One-based page number sent with each list request. Pull-up increments it before requesting,
     * and a failed load-more decrements it so the next scroll asks for the same page again.
     */
    private int page = 1;
    private Animation rotation_clockwise, rotation_counter_clockwise;
    /**
     * Toggled by changPopState and forced back to false by the popup's dismiss listener.
     */
    protected boolean isOpenPop = false;
    /**
     * Rows of the popup menu. CreateData appends to it and every path that discards the window
     * clears it, so a rebuilt menu doesn't repeat rows.
     */
    protected ArrayList<Map<String, Object>> items = new ArrayList<>();
    protected PopupWindow window;
    protected ListView popListView;
    protected CustomSimpleAdapter adapter;

    /**
     * Row whose menu arrow was tapped; read by the collect/report menu and by the flag 1 reply.
     */
    private int triangleLeftPosition ;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_workfriend, container, false);
        // Fills the @Bind fields from this layout; onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rotation_clockwise = AnimationUtils.loadAnimation(getActivity(),R.anim.rotation_clockwise_90);
        rotation_counter_clockwise = AnimationUtils.loadAnimation(getActivity(),R.anim.rotation_counter_clockwise_90);
        // Fill-after keeps the arrow at its rotated angle once the animation ends instead of
        // snapping back.
        rotation_clockwise.setFillAfter(true);
        rotation_counter_clockwise.setFillAfter(true);
        // Each callback records its row index in a field before acting, because the network reply
        // arrives later and handler finds the row only through that field.
        workFriendAdapter = new WorkFriendAdapter(baseContext, listdata,myApp) {
            @Override
            public void triangleLeftClick(View v, int position) {
                triangleLeftPosition = position;
                changPopState(v);
            }

            @Override
            public void shareClick(View v, int position) {
                sharePosition = position;
                // Shares the post text, with its first image URL when it has images and an empty
                // string otherwise.
                if (!WorkFriendFragment.this.isEmpty(listdata.get(position).getImages())) {
                    ((MainActivity)getActivity()).workFriendFragmentShare("", listdata.get(position).getContent(), "",
                            0, listdata.get(position).getImages().get(0));
                } else {
                    ((MainActivity)getActivity()).workFriendFragmentShare("", listdata.get(position).getContent(), "",
                            0, "");
                }
            }

            @Override
            public void likeClick(View v, int position) {
                likePosition = position;
                // A support_status of "1" marks a post already liked, so no request is sent.
                if ("1".equals(listdata.get(position).getSupport_status())) {
                    toast("已点过赞了！");
                } else {
                    progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                    progressDialog.setCancelable(true);
                    // Parameters are alternating key/value pairs: substation_id is the work city
                    // and p_id is the post id. Flag 5 routes the reply to the like branch of
                    // handler.
                    String[] strings = {"substation_id", myApp.workCityId, "p_id", listdata.get(position).getId()};
                    downHttpsData(5, -1, "post-support", 3, strings);
                }
            }

            @Override
            public void imageClick(View v, int position, int selectImage) {
                // Puts the post's image URLs and the tapped image index in bundle before opening
                // the image viewer.
                bundle.putStringArrayList("imageUrl", (ArrayList<String>) listdata.get(position).getImages());
                bundle.putInt("selected", selectImage);
                jumpIntoOtherUI(ShowWebImageActivity.class);
            }
        };
        // Further pages load when the list is scrolled to its end, not by pulling up.
        workfriendListPrlv.setPullLoadEnabled(false);
        workfriendListPrlv.setScrollLoadEnabled(true);
        ListView listView = workfriendListPrlv.getRefreshableView();
        listView.setAdapter(workFriendAdapter);
        // The no-data text shows whenever the adapter has no rows.
        listView.setEmptyView(noworkFriendData);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row is passed as Serializable, so RowsBean must implement Serializable or
                // this cast throws.
                bundle.putSerializable("detaildata", (Serializable) listdata.get(i));
                jumpIntoOtherUI(WorkFriendDynamicDetail.class);
            }
        });
        workfriendListPrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Refresh always restarts at page 1 with flag 3, whose reply replaces the whole
                // list.
                page = 1;
                down(3, page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Flag 4 appends the reply; if it fails, handler decrements page back.
                ++page;
                down(4, page);
            }
        });
        // Sets the pull header's label to the current time.
        setLastUpdateTime(workfriendListPrlv);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
        // Reloads page 1 when another action marked the data changed (a like or share sets the
        // flag) or nothing is loaded yet.
        if (MyApp.workFriendChange||isEmpty(listdata)) {
            progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
            progressDialog.setCancelable(true);
            page = 1;
            down(3, 1);
            return;
        }
    }

    /**
     * keywords and tag_ids are sent empty, and page_size 15 matches handler's check that a page
     * shorter than 15 rows is the last one.
     */
    public void down(int flag, int page) {
        String[] strings = {"substation_id", myApp.workCityId, "keywords", "", "tag_ids", "", "page", page + "", "page_size", "15"};
        downHttpsData(flag, -1, "post-lists", 3, strings);
    }

    private void setLastUpdateTime(PullToRefreshListView prlv) {
        String text = formatDateTime(System.currentTimeMillis());
        prlv.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A zero time gives an empty label instead of a formatted epoch.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    @Override
    public void getJsonData(String jsonData, int flag) {
        // The reply is passed through handler so parsing and view updates run on the handler's
        // looper thread, not on the caller's.
        Message msg = new Message();
        msg.obj = jsonData;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    /**
     * Dispatches by request flag: 1 collect, 3 refresh, 4 load more, 5 like, 6 share count. An
     * empty response body is ignored, though the progress dialog is still dismissed and a pending
     * pull-down or pull-up is completed.
     */
    Handler handler = new Handler() {
        @TargetApi(19)
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Collect reply: on success marks the row at triangleLeftPosition as collected,
            // otherwise shows the server's error.
            if (msg.what == 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(collectedModel.getResult())) {
                        listdata.get(triangleLeftPosition).setCollect_status("1");
                        toast("收藏成功！");
                    } else {
                        toast(collectedModel.getError());
                    }
                }
            } else if (msg.what == 3) {//刷新
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Cleared before parsing, so even an empty or failed reply ends the forced reload.
                MyApp.workFriendChange = false;
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    WorkFriendModel workFriendModel = gson.fromJson(msg.obj.toString(), WorkFriendModel.class);
                    if ("success".equals(workFriendModel.getResult())) {
                        // Old rows are dropped only on success; a failed refresh keeps the current
                        // list.
                        listdata.clear();
                        boolean hasMoreData = true;
                        List<WorkFriendModel.ResponseBean.RowsBean> list = workFriendModel.getResponse().getRows();
                        if (isEmpty(list)) {
                            // No rows means the list has ended, so scrolling stops asking for
                            // more.
                            workfriendListPrlv.setHasMoreData(false);
                            workfriendListPrlv.onPullDownRefreshComplete();
                            workFriendAdapter.notifyDataSetChanged();
                        } else {
                            // With page_size 15, a full page of 15 keeps loading enabled, while 9
                            // rows means the last page was reached.
                            if (list.size() < 15)
                                hasMoreData = false;
                            // Rows are added before notifyDataSetChanged so the adapter redraws
                            // the new contents.
                            listdata.addAll(list);
                            workfriendListPrlv.setHasMoreData(hasMoreData);
                            workfriendListPrlv.onPullDownRefreshComplete();
                            workFriendAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(workFriendModel.getError());
                        workfriendListPrlv.onPullDownRefreshComplete();
                    }
                } else {
                    workfriendListPrlv.onPullDownRefreshComplete();
                }
            } else if (msg.what == 4) {//加载更多
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    WorkFriendModel workFriendModel = gson.fromJson(msg.obj.toString(), WorkFriendModel.class);
                    if ("success".equals(workFriendModel.getResult())) {
                        boolean hasMoreData = true;
                        List<WorkFriendModel.ResponseBean.RowsBean> list = workFriendModel.getResponse().getRows();
                        if (isEmpty(list)) {
                            // An empty page ends loading; page stays advanced, but no further
                            // requests follow.
                            workfriendListPrlv.onPullUpRefreshComplete();
                            workfriendListPrlv.setHasMoreData(false);
                            workFriendAdapter.notifyDataSetChanged();
                        } else {
                            if (list.size() < 15)
                                hasMoreData = false;
                            // New rows go after the existing ones so earlier positions stay valid
                            // for pending replies.
                            for (int i = 0; i < list.size(); i++) {
                                listdata.add(list.get(i));
                            }
                            workfriendListPrlv.onPullUpRefreshComplete();
                            workfriendListPrlv.setHasMoreData(hasMoreData);
                            workFriendAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(workFriendModel.getError());
                        // Undoes the increment from onPullUpToRefresh: a failure while requesting
                        // page 3 sets page back to 2, and the next scroll asks for page 3 again.
                        page--;
                        workfriendListPrlv.onPullUpRefreshComplete();
                    }
                } else {
                    page--;
                    workfriendListPrlv.onPullUpRefreshComplete();
                }
            } else if (msg.what == 5) {//点赞
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    // Setting the change flag makes the next onResume reload the list from page 1.
                    if ("success".equals(collectedModel.getResult())) {
                        MyApp.workFriendChange = true;
                        // support_number is held as a string, so it is parsed, incremented and
                        // stored back, for example "4" becomes "5"; a non-numeric value makes
                        // parseInt throw.
                        listdata.get(likePosition).setSupport_number((Integer.parseInt(listdata.get(likePosition)
                                .getSupport_number()) + 1) + "");
                        // Marking the row liked makes a later tap on it show the already-liked
                        // toast instead of sending another request.
                        listdata.get(likePosition).setSupport_status("1");
                        workFriendAdapter.notifyDataSetChanged();
                        toast("点赞成功！");
                    } else {
                        toast(collectedModel.getError());
                    }
                }
            } else if (msg.what == 6) {//分享后调用这个回调
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(collectedModel.getResult())) {
                        MyApp.workFriendChange = true;
                        // Same string increment as the like count, applied to the row at
                        // sharePosition.
                        listdata.get(sharePosition).setShare_number((Integer.parseInt(listdata.get(sharePosition)
                                .getShare_number()) + 1) + "");
                        workFriendAdapter.notifyDataSetChanged();
                    } else {
                        toast(collectedModel.getError());
                    }
                }
            }
        }
    };

    private int likePosition;
    private int sharePosition;
    /**
     * 这个用来判断小三角形下的选择那个选项
     */
    AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Positions follow the row order built in CreateData: 0 is collect and 1 is report.
            switch (i) {
                case 0:
                    // Only a post whose collect_status is "0" is sent for collection, and only
                    // after the user confirms the dialog; flag 1 routes the reply.
                    if ("0".equals(listdata.get(triangleLeftPosition).getCollect_status())) {
                        new MyDialog(baseContext, "是否收藏？") {
                            @Override
                            public void confirmButton(View view, int flag) {
                                progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                                progressDialog.setCancelable(true);
                                String[] strings = {"substation_id", myApp.workCityId, "p_id", listdata.get(triangleLeftPosition).getId()};
                                downHttpsData(1, -1, "post-collect", 3, strings);
                            }
                        }.show();
                    } else {
                        toast("已收藏，可在“我的收藏”中查看！");
                    }
                    break;
                case 1:
                    // Reporting needs a signed-in user; otherwise the login screen opens with the
                    // current main tab position in bundle.
                    if (MyApp.userInfoModel.isLogin()) {
                        bundle.putString("p_id", listdata.get(triangleLeftPosition).getId());
                        jumpIntoOtherUI(ReportPost.class);
                    } else {
                        bundle.putInt("pos", MainActivity.position);
                        jumpIntoOtherUI(LoginActivity.class);
                    }
                    break;
                default:
                    break;
            }
            // Whatever was chosen, the menu is closed and its rows cleared so the next open builds
            // a fresh list.
            if (window != null) {
                items.clear();
                window.dismiss();
                window = null;
            }
        }
    };

    /*
     * popwindow开关判断
	 */
    public void changPopState(View v) {
        // Opening builds and shows the menu and rotates the arrow clockwise; the counter-clockwise
        // rotation runs in the dismiss listener.
        isOpenPop = !isOpenPop;
        if (isOpenPop) {
            popwindow(v);
            v.startAnimation(rotation_clockwise);
        } else {
            if (window != null) {
                window.dismiss();
                window = null;
            }
        }
    }

    private void popwindow(final View parent) {
        String[] ss = new String[]{"收藏", "举报"};
        // The window is built only when none exists; every dismissal sets it to null so the next
        // open rebuilds it.
        if (window == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View v = mLayoutInflater.inflate(R.layout.pop_bg_ff9900, null);
            popListView = (ListView) v.findViewById(R.id.pop_list);
            // CreateData fills items here, before the height below reads items.size(); moving the
            // height first would give a zero-height window.
            adapter = new CustomSimpleAdapter(baseContext, CreateData(), R.layout.pop_list_text_item);
            popListView.setAdapter(adapter);
            popListView.setItemsCanFocus(false);
            popListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            popListView.setOnItemClickListener(listClickListener);
            int popwindowWidth = (int) getResources().getDimension(R.dimen.space_74);
            // One space_35 per row, so the two rows make the window two space_35 units tall.
            int popwindowHeigth = (int) getResources().getDimension(R.dimen.space_35) * items.size();
            window = new PopupWindow(v, popwindowWidth, popwindowHeigth);
        }
        ColorDrawable cd = new ColorDrawable(0x000000);
        window.setBackgroundDrawable(cd);
        // Dims the activity to half opacity while the menu is open; the dismiss listener restores
        // full opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg_ff9900));
        // A focusable popup takes the touches and key events, so taps go to its list and not to
        // the list behind it.
        window.setFocusable(true); // 激活点击事件
        window.setOutsideTouchable(false);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any dismissal, including outside touches, so the toggle flag, dimming
                // and arrow angle are reset on every close path.
                isOpenPop = false;
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f; // 0.0-1.0
                getActivity().getWindow().setAttributes(lp);
                parent.startAnimation(rotation_counter_clockwise);
                // The window is nulled and items cleared so the next open starts fresh.
                if (window != null) {
                    items.clear();
                    window.dismiss();
                    window = null;
                }
            }
        });
        window.update();
        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        // Anchored to the screen's top-right: x is the pop_layout_x offset from the right edge,
        // and y is the tapped view's top on screen plus one space_35, just below the arrow.
        window.showAtLocation(parent, Gravity.RIGHT|Gravity.TOP, (int)getResources().getDimension(R.dimen.pop_layout_x),
                location[1]+(int) getResources().getDimension(R.dimen.space_35));
    }

    /**
     * Appends to the items field and returns that same list, so the adapter and items share one
     * list; calling it twice without clearing would give four rows.
     */
    public List<Map<String, Object>> CreateData() {
        Map<String, Object> map = new HashMap<>();
        map.put("title", "收藏");
        items.add(map);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("title", "举报");
        items.add(map1);
        return items;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy goes away.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registers for refresh and share callbacks only when hosted by MainActivity; under any
        // other activity neither callback is set here.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setWorkfriendDataRefreshListener(this);
            ((MainActivity) activity).setFragmentShareListener(this);
        }
    }

    @Override
    public void dataRefresh() {
        // Loads only when nothing is shown; an already-filled list is left as is.
        if (isEmpty(listdata)) {
            progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
            progressDialog.setCancelable(true);
            down(3, 1);
            return;
        }
    }

    @Override
    public void shareSuccess(String shareName) {
        // Records the share for the row stored by shareClick, with the channel name as "to"; flag
        // 6 makes the reply bump that row's share count.
        String[] strings = {"substation_id", myApp.workCityId, "p_id", listdata.get(sharePosition)
                .getId(), "to", shareName};
        downHttpsData(6, -1, "post-share", 3, strings);
    }
}
