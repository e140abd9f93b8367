package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司环境图片的地址（相对路径）
 */
public class PicData extends BaseData {
	private String url = "";

	public String getUrl() {
		return url;
	}

	/**
	 * 把 JSON 数组中的每一项追加到 list
	 */
	public static void jiexi(ArrayList<PicData> list, String json) {
		if (json == null || json.length() == 0 || list == null) {
			return;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				PicData data = new PicData();
				data.url = obj.getString("p_filename");
				list.add(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
