/*
 * A points record plus a parser that turns a JSON array of records into instances appended to a
 * caller's list. Fields start as empty strings, not null.
 */
package com.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条积分记录：获得的积分、说明、时间；count 为当前积分总数，每条记录都带
 */
public class JifenCheckData {
	private String count = "";
	private String jifen = "";
	private String title = "";
	private String time = "";

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * 把 JSON 数组中的每条记录追加到 listdata
	 */
	public static void jiexi(String json, ArrayList<JifenCheckData> listdata) {
		// Null or empty input, or a missing list, leaves the list unchanged.
		if (json == null || json.length() == 0 || listdata == null) {
			return;
		}
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				JifenCheckData data = new JifenCheckData();
				// getString throws on a missing key and the catch ends the loop. Records parsed
				// before the bad one stay in the list; later ones are skipped.
				data.setCount(jsonObj.getString("count"));
				data.setJifen(jsonObj.getString("jifen"));
				data.setTitle(jsonObj.getString("title"));
				data.setTime(jsonObj.getString("time"));
				listdata.add(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
