package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老乡会的一个版块：版块 id、名称、图标
 */
public class FellowModel extends BaseData {
	private int id = 0;
	private String name = "";
	private String img_url = "";

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImg_url() {
		return img_url;
	}

	/**
	 * 把 JSON 数组中的每一项追加到 list
	 */
	public static void jiexi(String json, ArrayList<FellowModel> list) {
		if (json == null || json.length() == 0 || list == null) {
			return;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				FellowModel data = new FellowModel();
				data.id = obj.getInt("fid");
				data.name = obj.getString("name");
				data.img_url = obj.getString("icon");
				list.add(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
