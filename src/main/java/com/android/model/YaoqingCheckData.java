/*
 * Holds one invitation or recommendation record and fills lists of them from JSON array text;
 * jiexi appends to the caller's list without clearing it, so two calls with the same text double
 * the entries.
 */
package com.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条邀请或推荐记录：对方手机号、时间；推荐工作时 fid 为职位 id、hirename 为职位名称，
 * 邀请注册时 fid 为 0、state 大于 0 表示对方已注册
 */
public class YaoqingCheckData {
	/**
	 * Defaults of "" and 0 mean a fresh record holds no null string unless a setter is given one.
	 */
	private String number = "";
	private String time = "";
	private int fid = 0;
	private String hirename = "";
	private int state = 0;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public String getHirename() {
		return hirename;
	}

	public void setHirename(String hirename) {
		this.hirename = hirename;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * 把 JSON 数组中的每条记录追加到 listdata
	 */
	public static void jiexi(String json, ArrayList<YaoqingCheckData> listdata) {
		// Null or empty text, or a null list, returns at once and leaves listdata untouched.
		if (json == null || json.length() == 0 || listdata == null) {
			return;
		}
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				YaoqingCheckData data = new YaoqingCheckData();
				// getString throws JSONException when number or time is missing; the catch below
				// then ends the loop, keeping records already appended and dropping the rest.
				data.setNumber(jsonObj.getString("number"));
				data.setTime(jsonObj.getString("time"));
				// optInt and optString give 0 and "" when a key is absent, so fid, hirename and
				// state never stop the parse.
				data.setFid(jsonObj.optInt("fid"));
				data.setHirename(jsonObj.optString("hirename"));
				data.setState(jsonObj.optInt("state"));
				listdata.add(data);
			}
		} catch (JSONException e) {
			// Errors are only printed, so a failed parse shows to the caller only as a shorter
			// list.
			e.printStackTrace();
		}
	}
}
