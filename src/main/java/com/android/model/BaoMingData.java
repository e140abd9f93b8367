/*
 * Parses a JSON array string into job-application records: jiexi builds one instance per element
 * from its s_-prefixed keys and appends it to the caller's list, which the getters then expose.
 */
package com.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaoMingData {
	/**
	 * Text fields default to empty strings and numbers to zero, so unset values are never null.
	 */
	private String place = "";
	private String comname = "";
	private String resumename = "";
	private String time = "";
	private int sendnum = 0;
	private int havegetjob = 0;
	private int id = 0;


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

	/**
	 * Only appends, so calling it twice with one list repeats the records; null or empty json, or
	 * a null list, changes nothing.
	 */
	public static void jiexi(String json,ArrayList<BaoMingData> listdata){
    	if(json == null || json.length() == 0 || listdata == null){
    		return;
    	}
    	try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0;i < jsonArray.length();i++){
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				System.out.println("baoming = "+jsonObj.toString());
				BaoMingData data = new BaoMingData();
				data.setComname(jsonObj.getString("s_comname"));
				data.setHavegetjob(jsonObj.getInt("s_havegetjob"));
				data.setPlace(jsonObj.getString("s_place"));
				data.setResumename(jsonObj.getString("s_resumename"));
				data.setSendnum(jsonObj.getInt("s_sendnum"));
				data.setTime(jsonObj.getString("s_adddate"));
				data.setId(jsonObj.getInt("s_hid"));
				listdata.add(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

}
