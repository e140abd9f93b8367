/*
 * Base of the data classes. It supplies a generic parser that turns a JSON array string into list
 * entries through a caller-given Reader, one call per element, in array order.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 数据解析基类
 * 
 */
public class BaseData {

	/** 从数组的一项读出一条数据 */
	interface Reader<T> {
		T read(JSONObject obj) throws JSONException;
	}

	/**
	 * 把 JSON 数组中的每一项读出后追加到 list
	 */
	static <T> void jiexi(String json, ArrayList<T> list, Reader<T> reader) {
		// Null or empty JSON, or a null list, returns without touching the list.
		if (json == null || json.length() == 0 || list == null) {
			return;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				// A JSONException from the array or from reader.read stops the loop; entries
				// already appended remain.
				list.add(reader.read(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
