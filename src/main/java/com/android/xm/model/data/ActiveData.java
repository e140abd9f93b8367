/*
 * Holds one activity post or reply parsed from the server's JSON; its fields keep empty defaults
 * until jiexi fills them, and there are no setters.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 一条活动或活动的回复：主题、内容、时间、费用、地点、发表时间、作者、所在版块、图片
 */
public class ActiveData extends BaseData {
	private int tid = 0;
	private int fid = 0;
	private String subject = "";
	private String content = "";
	private String time = "";
	private String cost = "";
	private String adds = "";
	private String datetime = "";
	private String author = "";
	private String forum = "";
	private ArrayList<String> imgs = new ArrayList<String>();

	public int getTid() {
		return tid;
	}

	public int getFid() {
		return fid;
	}

	public String getSubject() {
		return subject;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public String getCost() {
		return cost;
	}

	public String getAdds() {
		return adds;
	}

	public String getDatetime() {
		return datetime;
	}

	public String getAuthor() {
		return author;
	}

	public String getForum() {
		return forum;
	}

	public ArrayList<String> getImgs() {
		return imgs;
	}

	/**
	 * 把 JSON 数组中的每一项追加到 list
	 */
	public static void jiexi(ArrayList<ActiveData> list, String json) {
		// Takes the list before the JSON string, the reverse of the inherited helper it passes to;
		// the lambda maps one JSON object to one record.
		jiexi(json, list, obj -> {
			ActiveData data = new ActiveData();
			// getInt and getString throw on a missing key, so every key from tid to forum is
			// required; message fills content, activetime time, activecost cost, activeplace adds
			// and dateval datetime.
			data.tid = obj.getInt("tid");
			data.fid = obj.getInt("fid");
			data.subject = obj.getString("subject");
			data.content = obj.getString("message");
			data.time = obj.getString("activetime");
			data.cost = obj.getString("activecost");
			data.adds = obj.getString("activeplace");
			data.datetime = obj.getString("dateval");
			data.author = obj.getString("author");
			data.forum = obj.getString("forum");
			JSONArray imgsArray = obj.optJSONArray("imgs");
			// imgs is optional: a missing key gives null and the guard leaves the list empty,
			// while ["a.jpg","b.jpg"] adds two entries.
			for (int j = 0; imgsArray != null && j < imgsArray.length(); j++) {
				data.imgs.add(imgsArray.getString(j));
			}
			return data;
		});
	}
}
