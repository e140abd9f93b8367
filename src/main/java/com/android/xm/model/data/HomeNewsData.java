/*
 * One daily news item for the home screen, filled only by jiexi from the server's JSON.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

/**
 * 首页每日资讯：名称、简介、图片、链接、可得积分
 */
public class HomeNewsData extends BaseData {
	private String newsname = "";
	private String newscontent = "";
	private String newsurl = "";
	private String newlink = "";
	private int rewards = 0;

	public String getNewsname() {
		return newsname;
	}

	public String getNewscontent() {
		return newscontent;
	}

	public String getNewsurl() {
		return newsurl;
	}

	public String getNewlink() {
		return newlink;
	}

	public int getRewards() {
		return rewards;
	}

	/**
	 * 把 JSON 数组中的每条资讯追加到 listdata
	 */
	public static void jiexi(String json, ArrayList<HomeNewsData> listdata) {
		jiexi(json, listdata, obj -> {
			HomeNewsData data = new HomeNewsData();
			// The four text keys are required, since getString throws on a missing key, while
			// rewards falls back to 0 when absent.
			data.newsname = obj.getString("newsname");
			data.newscontent = obj.getString("newscontent");
			data.newsurl = obj.getString("newsurl");
			data.newlink = obj.getString("newlink");
			data.rewards = obj.optInt("rewards");
			return data;
		});
	}
}
