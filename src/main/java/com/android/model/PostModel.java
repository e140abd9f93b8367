/*
 * Turns a JSON array of post records into PostModel objects and appends them to a list the caller
 * supplies, through the static jiexi method. Otherwise each object just holds values behind
 * getters and setters. Fields start at 0 or the empty string, so an optional key that is absent
 * from the JSON leaves that default in place rather than null.
 */
package com.android.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostModel implements Serializable {

	private int id = 0;
	private String title = "";
	private String content = "";
	private String time = "";
	private String from = "";
	private String fromid = "";
	private int sortid = 0;
	private String cost = "";
	private String adds = "";
	private String atime = "";
	public String getFromid() {
		return fromid;
	}
	public void setFromid(String fromid) {
		this.fromid = fromid;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getAdds() {
		return adds;
	}
	public void setAdds(String adds) {
		this.adds = adds;
	}
	public String getAtime() {
		return atime;
	}
	public void setAtime(String atime) {
		this.atime = atime;
	}
	public int getSortid() {
		return sortid;
	}
	public void setSortid(int sortid) {
		this.sortid = sortid;
	}
	/**
	 * Returns false, and leaves the list alone, unless json is non-null and non-empty and listdata
	 * is non-null. The list is only appended to, never cleared, so parsing the same text twice
	 * adds duplicates. Once that check passes the result is true, even if a JSONException stops
	 * the loop. Objects built before the failing element stay in the list.
	 */
	public static boolean jiexi(String json,ArrayList<PostModel> listdata){
		boolean success = false;
		if(json!=null&&json.length()>0&&listdata!=null){
			try {
				JSONArray jsonArray = new JSONArray(json);
				for(int i=0;i<jsonArray.length();i++){
					JSONObject item = jsonArray.getJSONObject(i);
					PostModel data = new PostModel();
					// Every element must have tid, subject, message, dateval, author and authorid.
					// If one is missing, JSONException ends the whole loop; it does not skip only
					// that element.
					data.setId(item.getInt("tid"));
					data.setTitle(item.getString("subject"));
					data.setContent(item.getString("message"));
					data.setTime(item.getString("dateval"));
					data.setFrom(item.getString("author"));
					data.setFromid(item.getString("authorid"));
					// sortid and the three active keys are optional. has() guards them so that
					// their defaults survive when they are absent.
					if(item.has("sortid"))
					    data.setSortid(item.getInt("sortid"));
					if(item.has("activecost")){
						data.setCost(item.getString("activecost"));
					}
					if(item.has("activetime")){
						data.setAtime(item.getString("activetime"));
					}
					if(item.has("activeplace")){
						data.setAdds(item.getString("activeplace"));
					}
					listdata.add(data);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			success = true;
		}
		return success;
	}

}
