/*
 * A topic a member posted, parsed from JSON: subject gives the title, dateval the date and tid the
 * link, so link holds a post id as an int.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

/**
 * 会员发表的一个主题：标题、日期、帖子 id
 */
public class ThemeData extends BaseData {
	private String title = "";
	private String date = "";
	private int link = 0;

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public int getLink() {
		return link;
	}

	/**
	 * 把 JSON 数组中的每一项追加到 list
	 */
	public static void jiexi(String json, ArrayList<ThemeData> list) {
		jiexi(json, list, obj -> {
			ThemeData data = new ThemeData();
			data.title = obj.getString("subject");
			data.date = obj.getString("dateval");
			data.link = obj.getInt("tid");
			return data;
		});
	}
}
