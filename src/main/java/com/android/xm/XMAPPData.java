/*
 * Holds process-wide static state that any screen can read or overwrite.
 */
package com.android.xm;

import com.android.model.UserInfoModel;

import java.util.ArrayList;

/**
 * 应用的全局数据：登录用户、选择的城市、已报名的职位
 */
public class XMAPPData {
	/**
	 * This is replaced or updated after login. The login flag on it drives the menu text and the
	 * posting check in XMBaseActivity.
	 */
	public static UserInfoModel userInfo = new UserInfoModel();
	/** 选择的城市，默认苏州 */
	public static String choose_city = "苏州";
	/** 本次已报名的职位 id */
	public static ArrayList<Integer> baoming_list = new ArrayList<Integer>();
}
