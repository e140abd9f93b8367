/*
 * Shows the current user's name on the mine tab and updates it when MainActivity signals a
 * refresh; it sends no requests of its own.
 */
package com.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.xm.MainActivity;
import com.android.xm.MyApp;
import com.android.xm.R;

/**
 * 我的：用户名与各项入口，入口的点击由 MainActivity.linearOnClick 处理
 */
public class MineFragment extends BaseFragment {
	private TextView mineName;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frame_mine, container, false);
		mineName = (TextView) view.findViewById(R.id.mine_name);
		// Fills in the name right away, because a refresh that came before the view existed was
		// skipped.
		dataRefresh();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registers for refreshes only when the host is MainActivity.
		if (activity instanceof MainActivity) {
			((MainActivity) activity).setMineDataRefreshListener(this);
		}
	}

	@Override
	public void dataRefresh() {
		// Guards against refreshes that arrive before onCreateView has bound the view.
		if (mineName != null) {
			mineName.setText(MyApp.userInfoModel.getUserName());
		}
	}

	/**
	 * Empty because this fragment never calls downData or downHttpsData.
	 */
	@Override
	public void getJsonData(String result, int flag) {
	}
}
