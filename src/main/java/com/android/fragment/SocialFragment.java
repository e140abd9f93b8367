/*
 * Shows the user's friends in a pull-to-refresh list, requesting them through downHttpsData and
 * receiving JSON in getJsonData, which posts it to a Handler that parses it with Gson. Two lists
 * are kept: listFriendAllData holds the whole last download, and listFriendData is what the
 * adapter shows. The search button filters the shown list from the full one, and emptying the
 * search box restores it. dataRefresh runs on every resume and loads only under the conditions it
 * checks, and a pull-down clears the list and always reloads.
 */
package com.android.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.adapter.SocialContactAdapter;
import com.android.model.SocialFriendModel;
import com.android.pullrefresh.PullToRefreshBase;
import com.android.pullrefresh.PullToRefreshListView;
import com.android.xm.FriendMessage;
import com.android.xm.MainActivity;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 联系人列表
 */
public class SocialFragment extends BaseFragment {
	@Bind(R.id.edit_friend_search)
	EditText editFriendSearch;
	@Bind(R.id.friend_list_prlv)
	PullToRefreshListView friendListPrlv;
	@Bind(R.id.noFriendData)
	TextView noFriendData;
	/**
	 * Backs the adapter; item clicks index into this list, so positions match what is on screen
	 * even while filtered.
	 */
	private List<SocialFriendModel.ResponseBean.RowsBean> listFriendData = new ArrayList<>();
	/**
	 * Unfiltered copy of the last successful download, used as the source for search and for
	 * restoring the list.
	 */
	private List<SocialFriendModel.ResponseBean.RowsBean> listFriendAllData = new ArrayList<>();
	private SocialContactAdapter socialContactAdapter;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frame_socialcontact, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		editFriendSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only an empty box restores the full list here; typed text filters nothing until
				// the search image is clicked.
				if (isEmpty(editFriendSearch.getText().toString().trim())) {
					listFriendData.clear();
					listFriendData.addAll(listFriendAllData);
					socialContactAdapter.notifyDataSetChanged();
				}
			}
		});
		// Only pull-down refresh is active, which is why onPullUpToRefresh can stay empty.
		friendListPrlv.setPullLoadEnabled(false);
		friendListPrlv.setScrollLoadEnabled(false);

		socialContactAdapter = new SocialContactAdapter(baseContext, listFriendData, myApp);
		ListView friend_list = friendListPrlv.getRefreshableView();
		friend_list.setAdapter(socialContactAdapter);
		// noFriendData appears whenever the adapter has no rows, including during the clear before
		// a reload.
		friend_list.setEmptyView(noFriendData);
		friend_list.setDivider(null);
		friend_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selected row's id, login and mobile go into the base class bundle under fid,
				// title and mobile before FriendMessage opens.
				bundle.putString("fid", listFriendData.get(position).getF_id());
				bundle.putString("title", listFriendData.get(position).getF_login());
				bundle.putString("mobile", listFriendData.get(position).getF_mobile());
				jumpIntoOtherUI(FriendMessage.class);
			}
		});
		friendListPrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listFriendData.clear();
				socialContactAdapter.notifyDataSetChanged();
				downFriendList();//下拉刷新
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
		// Labelled with the time the view was created.
		setLastUpdateTime(friendListPrlv);
	}

	/**
	 * 设置最后更新的时间
	 */
	private void setLastUpdateTime(PullToRefreshListView prlv) {
		String text = formatDateTime(System.currentTimeMillis());
		prlv.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A time of 0 yields an empty label instead of a formatted month-day hour:minute.
		return (0 == time) ? "" : mDateFormat.format(new Date(time));
	}

	public void downFriendList() {
		String param[] = {};
		// The first argument, 1, equals the msg.what value the handler treats as a friend-list
		// response.
		downHttpsData(1, -1, "member-friends-2", 3, param);
	}

	@OnClick(R.id.search_img)
	public void onClick() {
		// Keeps rows whose login contains the trimmed text, case-sensitively: "li" keeps "alice"
		// but not "Li". Clicking with an empty box changes nothing.
		if (!isEmpty(editFriendSearch.getText().toString().trim())) {
			listFriendData.clear();
			for (int i = 0; i < listFriendAllData.size(); i++) {
				if (listFriendAllData.get(i).getF_login().contains(editFriendSearch.getText().toString().trim())) {
					listFriendData.add(listFriendAllData.get(i));
				}
			}
			socialContactAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the page is tracked only while visible.
		MobclickAgent.onPageStart("MainScreen"); //统计页面
		dataRefresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	Handler handler = new Handler() {
		@TargetApi(Build.VERSION_CODES.KITKAT)
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {//获取好友列表
				// The dialog is dismissed before the view check, so it closes even if the view was
				// already unbound.
				if (null != progressDialog)
					progressDialog.dismiss();
				// unbind nulls the bound views, so a response arriving after onDestroyView is
				// dropped here.
				if (friendListPrlv == null)
					return;
				if (msg.obj != null) {
					// Clearing the flag keeps dataRefresh from reloading again while the list has
					// rows.
					MyApp.addFriendFlag = false;
					if (isEmpty(msg.obj.toString())) {
					} else {
						Gson gson = new Gson();
						SocialFriendModel socialFriendModel = gson.fromJson(msg.obj.toString(), SocialFriendModel.class);
						if ("error".equals(socialFriendModel.getResult())) {
							toast(socialFriendModel.getError());
						} else {
							// Both lists are replaced with the new rows, so any active search
							// filter is discarded.
							listFriendData.clear();
							listFriendAllData.clear();
							listFriendData.addAll(socialFriendModel.getResponse().getRows());
							listFriendAllData.addAll(socialFriendModel.getResponse().getRows());
							socialContactAdapter.notifyDataSetChanged();
						}
					}
					// Also runs for an empty body or an error result, but not when obj is null.
					friendListPrlv.onPullDownRefreshComplete();
				}
			}
		}
	};

	@Override
	public void getJsonData(String myRequest, int what) {
		Message msg = new Message();
		msg.obj = myRequest;
		msg.what = what;
		// Hands the response to the handler, so list and adapter changes run on the thread that
		// created the fragment.
		handler.sendMessage(msg);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only a MainActivity host receives this fragment as its social-data refresh listener.
		if (activity instanceof MainActivity) {
			((MainActivity) activity).setSocialDataRefreshListener(this);
		}
	}

	@Override
	public void dataRefresh() {
		// && binds tighter than ||, so this loads when a logged-in user has an empty list, or
		// whenever addFriendFlag is set, even with no login.
		if (MyApp.userInfoModel != null && MyApp.userInfoModel.isLogin() && isEmpty(listFriendData) || MyApp.addFriendFlag) {
			progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
			// Cancelable, so the user can dismiss it while the request is in flight; the handler
			// dismisses it otherwise.
			progressDialog.setCancelable(true);
			listFriendData.clear();
			downFriendList();
		}
	}
}
