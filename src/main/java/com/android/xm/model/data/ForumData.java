/*
 * Holds one forum thread, with optional activity details, and parses a JSON array of threads into
 * a list. For each parsed element jiexi reads tid, subject, message, dateval and author. It reads
 * sortid and the three active* keys only when present. When isall is false it can stop once the
 * list reaches three entries.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumData extends BaseData {

	private int id = 0;
	private String title = "", 
			       content = "", 
			       time = "", 
			       from = "",
			       cost = "", 
			       adds = "", 
			       atime = "";
	/**
	 * Stays 0 when the JSON element lacks sortid.
	 */
	private int sortid = 0;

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

	/***
	 * 解析粉丝平台列表
	 * 
	 * @param jsonstr
	 * @param list
	 * @param isall 为false时最多解析到列表中有3条
	 * @return
	 */
	public static boolean jiexi(String jsonstr, ArrayList<ForumData> list,
			boolean isall) {
		boolean oper = false;
		// Null or empty input, or a null list, returns false with the list unchanged.
		if (jsonstr != null && jsonstr.length() > 0 && list != null) {
			try {
				JSONArray jsonArr = new JSONArray(jsonstr);
				// With isall false the loop ends when list.size() reaches 3, and entries already
				// in the list count toward that. A list holding 2 items gains at most 1, and one
				// holding 3 gains none. With isall true, every element is read.
				for (int i = 0; i < jsonArr.length() && (list.size() < 3 || isall); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					System.out.println(jsonObj.toString());
					ForumData fdata = new ForumData();
					fdata.setId(jsonObj.getInt("tid"));
					fdata.setTitle(jsonObj.getString("subject"));
					fdata.setContent(jsonObj.getString("message"));
					fdata.setTime(jsonObj.getString("dateval"));
					fdata.setFrom(jsonObj.getString("author"));
					// The optional keys are checked with has, so if they are absent the defaults
					// (0 or empty) stay and nothing throws.
					if (jsonObj.has("sortid"))
						fdata.setSortid(jsonObj.getInt("sortid"));
					if (jsonObj.has("activecost"))
						fdata.setCost(jsonObj.getString("activecost"));
					if (jsonObj.has("activetime"))
						fdata.setAtime(jsonObj.getString("activetime"));
					if (jsonObj.has("activeplace"))
						fdata.setAdds(jsonObj.getString("activeplace"));
					list.add(fdata);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// true whenever the guard passed, including when a JSONException ended parsing early.
			oper = true;
		}
		return oper;
	}
}
