package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
		if (json == null || json.length() == 0 || list == null) {
			return;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				T made = maker.make();
				BoardData data = made;
				data.id = obj.getInt("fid");
				data.name = obj.getString("name");
				data.img = obj.getString("icon");
				list.add(made);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
