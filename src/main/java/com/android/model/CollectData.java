/*
 * Parses a JSON array string into records: jiexi reads each element's f_-prefixed keys and typeid
 * into a new instance and appends it to the caller's list.
 */
package com.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectData {
	/**
	 * Ids and typeid default to zero, and text to empty strings, until jiexi or a setter assigns
	 * them.
	 */
	private int fid = 0;
	private int fhid = 0;
	private String comname = "";
	private String place = "";
	private String time = "";
	private int typeid = 0;//0:职位       1:招聘会
	
	
	
	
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
	
	
	/**
	 * Appends without clearing, and returns at once for null or empty json or a null list. Unlike
	 * the other keys, typeid is read without the f_ prefix.
	 */
	public static void jiexi(String json,ArrayList<CollectData> listdata){
    	if(json == null || json.length() == 0 || listdata == null){
    		return;
    	}
    	try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0;i < jsonArray.length();i++){
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				CollectData data = new CollectData();
				data.setFid(jsonObj.getInt("f_id"));
				data.setFhid(jsonObj.getInt("f_hid"));
				data.setComname(jsonObj.getString("f_comname"));
				data.setPlace(jsonObj.getString("f_place"));
				data.setTime(jsonObj.getString("f_adddate"));
				data.setTypeid(jsonObj.getInt("typeid"));
				listdata.add(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
