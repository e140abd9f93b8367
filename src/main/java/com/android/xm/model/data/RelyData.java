/*
 * A thread or reply parsed from JSON, with empty defaults until jiexi fills them; like ActiveData,
 * it takes the list before the JSON string.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 帖子及其回复：第一项为帖子本身（标题、版块），其余为回复
 */
public class RelyData extends BaseData {
	private int fid = 0;
	private String title = "";
	private String message = "";
	private String datetime = "";
	private String name = "";
	private String fName = "";
	private ArrayList<String> imgs = new ArrayList<String>();

	public int getFid() {
		return fid;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getDatetime() {
		return datetime;
	}

	public String getName() {
		return name;
	}

	public String getfName() {
		return fName;
	}

	public ArrayList<String> getImgs() {
		return imgs;
	}

	/**
	 * 把 JSON 数组中的每一项追加到 list
	 */
	public static void jiexi(ArrayList<RelyData> list, String json) {
		jiexi(json, list, obj -> {
			RelyData data = new RelyData();
			// Keys differ from field names: subject fills title, author fills name, forum fills
			// fName and dateval fills datetime; all are required and throw when missing.
			data.fid = obj.getInt("fid");
			data.title = obj.getString("subject");
			data.message = obj.getString("message");
			data.datetime = obj.getString("dateval");
			data.name = obj.getString("author");
			data.fName = obj.getString("forum");
			JSONArray imgsArray = obj.optJSONArray("imgs");
			// A missing imgs key gives null and leaves the list empty instead of failing.
			for (int j = 0; imgsArray != null && j < imgsArray.length(); j++) {
				data.imgs.add(imgsArray.getString(j));
			}
			return data;
		});
	}
}
