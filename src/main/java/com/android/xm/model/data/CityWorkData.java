/*
 * Holds one local job entry and parses a JSON array of them into a caller's list. jiexi maps h_id,
 * h_place, h_comname, h_commend and h_workadd onto the fields and appends one object per element,
 * in array order. Its boolean result reports only whether the input passed the guard.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityWorkData extends BaseData {
	private String workname = "",//名字
			workgd = "",//公司名称
			workcity = "",//工作城市
			updata = "";//更新时间
	private int id = 0;

	/**
	 * Resets the strings to empty, matching their initializers; id stays 0.
	 */
	public CityWorkData() {
		this.workname = "";
		this.workgd = "";
		this.workcity = "";
		this.updata = "";
	}

	/**
	 * Leaves id at 0; only setId changes it.
	 */
	public CityWorkData(String workname, String workgd, String workcity,
			String updata) {
		super();
		this.workname = workname;
		this.workgd = workgd;
		this.workcity = workcity;
		this.updata = updata;
	}

	public String getWorkname() {
		return workname;
	}

	public void setWorkname(String workname) {
		this.workname = workname;
	}

	public String getWorkgd() {
		return workgd;
	}

	public void setWorkgd(String workgd) {
		this.workgd = workgd;
	}

	public String getWorkcity() {
		return workcity;
	}

	public void setWorkcity(String workcity) {
		this.workcity = workcity;
	}

	public String getUpdata() {
		return updata;
	}

	public void setUpdata(String updata) {
		this.updata = updata;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/***
	 * 解析本地工作热点
	 * 
	 * @param data
	 * @param list
	 * @return
	 */
	public static boolean jiexi(String data, ArrayList<CityWorkData> list) {
		boolean oper = false;
		// Null or empty data, or a null list, returns false and leaves the list unchanged.
		if (data != null && data.length() > 0 && list != null) {
			try {
				JSONArray jsonArr = new JSONArray(data);
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					CityWorkData gdata = new CityWorkData();
					gdata.setId(jsonObj.getInt("h_id"));
					gdata.setWorkname(jsonObj.getString("h_place"));
					gdata.setWorkgd(jsonObj.getString("h_comname"));
					// updata is filled from h_commend, not from a date key.
					gdata.setUpdata(jsonObj.getString("h_commend"));
					gdata.setWorkcity(jsonObj.getString("h_workadd"));
					list.add(gdata);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// oper becomes true once the guard passes, even when a JSONException cut parsing
			// short. So true means the input was non-empty, not that every element was parsed.
			oper = true;
		}
		return oper;
	}
}
