/*
 * Holds one record of a user's sign-ups and fills lists of them from a JSON array string. jiexi
 * walks the array in order, builds a fresh object per element from the s_-prefixed keys and
 * appends it to the caller's list. The accessors are plain field reads and writes.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaoMingData extends BaseData {
	private String place = "",//岗位
			comname = "",//单位
			resumename = "",//姓名
			time = "";//时间
	private int sendnum = 0,//投递次数
			havegetjob = 0;//是否已经找到工作
	/**
	 * Filled from the s_hid key by jiexi.
	 */
	private int id=0;

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getComname() {
		return comname;
	}

	public void setComname(String comname) {
		this.comname = comname;
	}

	public String getResumename() {
		return resumename;
	}

	public void setResumename(String resumename) {
		this.resumename = resumename;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getSendnum() {
		return sendnum;
	}

	public void setSendnum(int sendnum) {
		this.sendnum = sendnum;
	}

	public int getHavegetjob() {
		return havegetjob;
	}

	public void setHavegetjob(int havegetjob) {
		this.havegetjob = havegetjob;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/***
	 * 解析我的报名
	 * 
	 * @param jsonstr
	 * @param data
	 */
	public static void jiexi(String jsonstr, ArrayList<BaoMingData> data) {
		// Null or empty input, or a null list, leaves the list untouched and returns without any
		// output.
		if (jsonstr != null && jsonstr.length() != 0 && data != null) {
			try {
				JSONArray jsonarr = new JSONArray(jsonstr);
				for (int i = 0; i < jsonarr.length(); i++) {
					JSONObject jobj = jsonarr.getJSONObject(i);
					System.out.println("baoming = " + jobj.toString());
					BaoMingData mdata = new BaoMingData();
					mdata.setComname(jobj.getString("s_comname"));
					// A missing key or non-numeric value makes getInt throw here, which ends the
					// loop; objects added for earlier elements stay in the list.
					mdata.setHavegetjob(jobj.getInt("s_havegetjob"));
					mdata.setPlace(jobj.getString("s_place"));
					mdata.setResumename(jobj.getString("s_resumename"));
					mdata.setSendnum(jobj.getInt("s_sendnum"));
					mdata.setTime(jobj.getString("s_adddate"));
					mdata.setId(jobj.getInt("s_hid"));
					data.add(mdata);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
