/*
 * A resume summary parsed from JSON; id, r_id, rcount and title are all required, since getInt and
 * getString throw when a key is missing, and rcount is read as an integer count.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

/**
 * 我的一份简历：标题、被查看次数、简历编号
 */
public class JianliData extends BaseData {
	private int id = 0;
	private int r_id = 0;
	private int rcount = 0;
	private String title = "";

	public int getId() {
		return id;
	}

	public int getR_id() {
		return r_id;
	}

	public int getRcount() {
		return rcount;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * 把 JSON 数组中的每一项追加到 list
	 */
	public static void jiexi(String json, ArrayList<JianliData> list) {
		jiexi(json, list, obj -> {
			JianliData data = new JianliData();
			data.id = obj.getInt("id");
			data.r_id = obj.getInt("r_id");
			data.rcount = obj.getInt("rcount");
			data.title = obj.getString("title");
			return data;
		});
	}
}
