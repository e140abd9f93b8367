package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兴趣爱好的一个版块：版块 id、名称、图标
 */
public class HobbyData extends BaseData {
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

	/**
	 * 把 JSON 数组中的每一项追加到 list
	 */
	public static void jiexi(String json, ArrayList<HobbyData> list) {
		if (json == null || json.length() == 0 || list == null) {
			return;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				HobbyData data = new HobbyData();
				data.id = obj.getInt("fid");
				data.name = obj.getString("name");
				data.img = obj.getString("icon");
				list.add(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
