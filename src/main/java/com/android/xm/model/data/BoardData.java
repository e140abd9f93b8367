/*
 * Base for board records; jiexi fills id from fid, name from name and img from icon, with a Maker
 * creating each subclass's own type.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

/**
 * 工友圈的一个版块：版块 id、名称、图标（各专区的版块数据都由它解析）
 */
public class BoardData extends BaseData {
	private int id = 0;
	private String name = "";
	private String img = "";

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	interface Maker<T extends BoardData> {
		T make();
	}

	/**
	 * 把 JSON 数组中的每一项追加到 list
	 */
	static <T extends BoardData> void jiexi(String json, ArrayList<T> list, Maker<T> maker) {
		jiexi(json, list, obj -> {
			T made = maker.make();
			// Private fields cannot be reached through a type variable, so the new object is
			// assigned to a BoardData variable to set them.
			BoardData data = made;
			data.id = obj.getInt("fid");
			data.name = obj.getString("name");
			data.img = obj.getString("icon");
			return made;
		});
	}
}
