/*
 * Holds one job listing, with an icon Bitmap kept beside the image URL, and parses a JSON array of
 * listings into a list. jiexi reads the h_-prefixed keys, leaves icon null, and returns whether
 * the input passed its null/empty guard.
 */
package com.android.xm.model.data;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindWorkData extends BaseData {
	private String workImgUrl = "",// 公司图片
			workName = "",// 工作类型
			workGdName = "",// 公司名称
			workAdds = "",// 地点
			workMoney = "";// 薪资
	private int id = 0;
	/**
	 * jiexi never sets this; it stays null until setIcon is called.
	 */
	private Bitmap icon = null;

	public FindWorkData() {
		this.workImgUrl = "";
		this.workName = "";
		this.workGdName = "";
		this.workAdds = "";
		this.workMoney = "";
	}

	/**
	 * id is left at 0 and icon at null.
	 */
	public FindWorkData(String workImgUrl, String workName,
			String workGdName, String workAdds, String workMoney) {
		super();
		this.workImgUrl = workImgUrl;
		this.workName = workName;
		this.workGdName = workGdName;
		this.workAdds = workAdds;
		this.workMoney = workMoney;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWorkImgUrl() {
		return workImgUrl;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setWorkImgUrl(String workImgUrl) {
		this.workImgUrl = workImgUrl;
	}

	public String getWorkName() {
		return workName;
	}

	public void setWorkName(String workName) {
		this.workName = workName;
	}

	public String getWorkGdName() {
		return workGdName;
	}

	public void setWorkGdName(String workGdName) {
		this.workGdName = workGdName;
	}

	public String getWorkAdds() {
		return workAdds;
	}

	public void setWorkAdds(String workAdds) {
		this.workAdds = workAdds;
	}

	public String getWorkMoney() {
		return workMoney;
	}

	public void setWorkMoney(String workMoney) {
		this.workMoney = workMoney;
	}

	/***
	 * 解析本地工作信息
	 * 
	 * @param data
	 * @param list
	 * @return
	 */
	public static boolean jiexi(String data, ArrayList<FindWorkData> list) {
		boolean oper = false;
		// Null or empty data, or a null list, returns false with the list unchanged.
		if (data != null && data.length() > 0 && list != null) {
			try {
				JSONArray jsonArr = new JSONArray(data);
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					FindWorkData gdata = new FindWorkData();
					gdata.setId(jsonObj.getInt("h_id"));
					gdata.setWorkName(jsonObj.getString("h_place"));
					gdata.setWorkGdName(jsonObj.getString("h_comname"));
					gdata.setWorkAdds(jsonObj.getString("h_workadd"));
					// h_pay is read with getString, so the salary stays text rather than a number.
					gdata.setWorkMoney(jsonObj.getString("h_pay"));
					gdata.setWorkImgUrl(jsonObj.getString("h_images"));
					list.add(gdata);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Set to true after the guard even if a JSONException stopped the loop partway; items
			// added before the failure remain.
			oper = true;
		}
		return oper;
	}
}
