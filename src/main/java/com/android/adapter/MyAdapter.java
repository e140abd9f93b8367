/*
 * Builds the rows of a job listing from a list of WorkModel row entities, inflating findwork_item
 * and caching its child views in a HoldView tag so a recycled row skips the lookups. getView turns
 * each entity's fields into display text: salary, gender and age rules turn codes or blanks into
 * fixed labels. Two flag views show only when commission or reward hold a value other than empty
 * or "0". A click on the sign-up view goes to the abstract sign_upOnclickListener, which a
 * subclass must supply, unless the row is already marked as signed up.
 */
package com.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.model.WorkModel;
import com.android.xm.R;

import java.util.List;

public abstract  class MyAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so getCount and every getView read whatever the list holds at call time;
	 * after changing it the caller needs notifyDataSetChanged for the rows to follow.
	 */
	private List<WorkModel.ResponseEntity.RowsEntity> list;


	public MyAdapter(Context context, List<WorkModel.ResponseEntity.RowsEntity> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the row entity, and getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
	                    final ViewGroup parent) {
		HoldView holdView;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.findwork_item, null);
			holdView = new HoldView();
			holdView.work_name = (TextView) convertView.findViewById(R.id.work_name);
			holdView.work_salary = (TextView) convertView.findViewById(R.id.work_salary);
			holdView.work_sex = (TextView) convertView.findViewById(R.id.work_sex);
			holdView.work_age = (TextView) convertView.findViewById(R.id.work_age);
			holdView.work_return_money = (TextView) convertView.findViewById(R.id.work_return_money);
			holdView.sign_up = (TextView) convertView.findViewById(R.id.sign_up);
			holdView.work_company_name = (TextView) convertView.findViewById(R.id.work_company_name);
			holdView.view = convertView.findViewById(R.id.findwork_item_lineview);
			holdView.entry_image_flag = (TextView) convertView.findViewById(R.id.entry_image_flag);
			holdView.recommend_image_flag = (TextView) convertView.findViewById(R.id.recommend_image_flag);
			// The holder is stored as the row's tag so a later call with this view as convertView
			// can fetch it instead of finding each child again.
			convertView.setTag(holdView);
		} else {
			holdView = (MyAdapter.HoldView) convertView.getTag();
		}

		// Both visibility branches are set on every call because a recycled row may still carry
		// the state of the item it showed before.
		if (!"".equals(list.get(position).getH_commission()) && !"0".equals(list.get(position).getH_commission())) {
			holdView.recommend_image_flag.setVisibility(View.VISIBLE);
		} else {
			holdView.recommend_image_flag.setVisibility(View.GONE);
		}

		if (!"".equals(list.get(position).getH_reward()) && !"0".equals(list.get(position).getH_reward())) {
			holdView.entry_image_flag.setVisibility(View.VISIBLE);
		} else {
			holdView.entry_image_flag.setVisibility(View.GONE);
		}

		holdView.work_name.setText(list.get(position).getH_place());

		// 判断是否有薪水，没有薪水则显示面议
		if (TextUtils.isEmpty(list.get(position).getHirepay()) || ("0").equals(list.get(position).getHirepay())) {
			holdView.work_salary.setText("面议");
		} else {
			holdView.work_salary.setText(list.get(position).getHirepay());
		}

		holdView.work_return_money.setText(list.get(position).getH_reward());
		holdView.work_company_name.setText(list.get(position).getH_comname());

		// 查看性别是否是不限
		String sex = list.get(position).getH_sex();
		// Codes map as "1" to male and "2" to female; any other value, null or empty shows the
		// unrestricted label.
		if (sex != null && sex.length() > 0) {
			if (sex.equals("1")) {
				sex = "男";
			} else if (sex.equals("2")) {
				sex = "女";
			} else {
				sex = "性别不限";
			}
		} else {
			sex = "性别不限";
		}
		holdView.work_sex.setText("要求:" + sex + "  /");

		// 要求年龄区分上限，下限，上下限
		String wd_age_str, s_age, e_age;
		s_age = list.get(position).getH_age1();
		e_age = list.get(position).getH_age2();

		// Zero and empty both mean no bound: s_age "18" with e_age "0" gives "18岁以上"; "0" with
		// "45" gives "45岁以下"; "18" with "35" reaches the last branch and gives "年龄18-35岁".
		if (("0").equals(s_age) && ("0").equals(e_age)
				|| TextUtils.isEmpty(s_age) && TextUtils.isEmpty(e_age)) {
			wd_age_str = "年龄不限";
		} else if (!TextUtils.isEmpty(s_age) && !("0").equals(s_age)
				&& (("0").equals(e_age) || TextUtils.isEmpty(e_age))) {
			wd_age_str = s_age + "岁以上";
		} else if (!TextUtils.isEmpty(e_age) && !("0").equals(e_age)
				&& (("0").equals(s_age) || TextUtils.isEmpty(s_age))) {
			wd_age_str = e_age + "岁以下";
		}else {
			wd_age_str = "年龄" + list.get(position).getH_age1() + "-" + list.get(position).getH_age2() + "岁";
		}
		holdView.work_age.setText(wd_age_str);

		//是否显示已报名
		if ("1".equals(list.get(position).getSignup())) {
			// Text and background are both reset per row so a reused view never keeps the
			// signed-up look of another item.
			holdView.sign_up.setText("已报名");
			holdView.sign_up.setBackgroundResource(R.drawable.textview_button_grey_bg);
		} else {
			holdView.sign_up.setText("报名");
			holdView.sign_up.setBackgroundResource(R.drawable.login_bg);
		}

		holdView.sign_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The sign-up state is read again at click time from the list as it then stands,
				// so an item changed to "1" after this row was drawn is still blocked with a
				// toast.
				if ("1".equals(list.get(position).getSignup())) {
					Toast.makeText(context, "已经报名成功，不可重复报名！", Toast.LENGTH_LONG).show();
				} else {
					//抽象方法
					sign_upOnclickListener(v, position);
				}

			}
		});

		return convertView;

	}

	/**
	 * Called only for rows whose signup value is not "1"; v is the clicked sign-up view and
	 * position indexes the adapter's list.
	 */
	protected abstract void sign_upOnclickListener(View v, int position);


	/**
	 * Holds the row's child views found once at inflation; view is looked up by getView but not
	 * changed afterwards.
	 */
	static class HoldView {
		public View view;
		public TextView work_name, work_salary, work_return_money, sign_up, work_company_name,
				work_age, work_sex, entry_image_flag, recommend_image_flag;
	}

}
