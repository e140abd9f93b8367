package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
		if (json == null || json.length() == 0 || listdata == null) {
			return;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				HomeNewsData data = new HomeNewsData();
				data.newsname = obj.getString("newsname");
				data.newscontent = obj.getString("newscontent");
				data.newsurl = obj.getString("newsurl");
				data.newlink = obj.getString("newlink");
				data.rewards = obj.optInt("rewards");
				listdata.add(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
