/*
 * One company photo path, filled only by jiexi from each object's required p_filename key;
 * getString throws when that key is absent.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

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
		jiexi(json, list, obj -> {
			PicData data = new PicData();
			data.url = obj.getString("p_filename");
			return data;
		});
	}
}
