/*
 * Holds one saved favourite and parses a JSON array of them into a caller's list. fid and fhid are
 * two ids: per their field comments, the favourite row and the job row. jiexi reads the
 * f_-prefixed keys plus typeid and appends one object per element.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectData extends BaseData {
	private int fid = 0;//收藏表id
	private int fhid = 0;//招聘表id
	private String comname = "";//公司名称
	private String place = "";//地点
	private String time = "";//时间
	private int typeid=0;

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public int getFhid() {
		return fhid;
	}

	public void setFhid(int fhid) {
		this.fhid = fhid;
	}

	public String getComname() {
		return comname;
	}

	public void setComname(String comname) {
		this.comname = comname;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	/***
	 * 解析我的收藏
	 * 
	 * @param jsonstr
	 * @param listdata
	 */
	public static void jiexi(String jsonstr, ArrayList<CollectData> listdata) {
		// Null or empty input, or a null list, returns with the list unchanged.
		if (jsonstr != null && jsonstr.length() != 0 && listdata != null) {
			try {
				JSONArray jsonarr = new JSONArray(jsonstr);
				for (int i = 0; i < jsonarr.length(); i++) {
					JSONObject jobj = jsonarr.getJSONObject(i);
					CollectData data = new CollectData();
					data.setFid(jobj.getInt("f_id"));
					data.setFhid(jobj.getInt("f_hid"));
					data.setComname(jobj.getString("f_comname"));
					data.setPlace(jobj.getString("f_place"));
					data.setTime(jobj.getString("f_adddate"));
					// typeid has no f_ prefix. If it is absent, getInt throws and parsing stops,
					// with earlier items kept.
					data.setTypeid(jobj.getInt("typeid"));
					listdata.add(data);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
