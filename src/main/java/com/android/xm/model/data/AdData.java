package com.android.xm.model.data;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdData extends BaseData {
	private String burl = "",//url链接地址
			link = "";//广告连接地址
	private Bitmap bit = null;

	public String getBurl() {
		return burl;
	}

	public void setBurl(String burl) {
		this.burl = burl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public Bitmap getBit() {
		return bit;
	}

	public void setBit(Bitmap bit) {
		this.bit = bit;
	}

	/***
	 * 解析轮播广告数据
	 * 
	 * @param date
	 * @param listdata
	 */
	public static void jiexi(String date, ArrayList<AdData> listdata) {
		if (date != null && date.length() != 0 && listdata != null) {
			try {
				// Input must be a JSON array; a JSON object or other malformed text throws and
				// nothing is added.
				JSONArray jsonarr = new JSONArray(date);
				for (int i = 0; i < jsonarr.length(); i++) {
					JSONObject jobj = jsonarr.getJSONObject(i);
					AdData data = new AdData();
					// The first character of ad_pic is dropped, so a value of "/a.jpg" becomes
					// "a.jpg"; an empty value is kept as an empty string.
					String pic = jobj.getString("ad_pic");
					data.setBurl(pic.length() > 0 ? pic.substring(1) : pic);
					data.setLink(jobj.getString("ad_url"));
					listdata.add(data);
				}
			} catch (JSONException e) {
				// A parse error stops the loop, and items already parsed stay in the caller's
				// list.
				e.printStackTrace();
			}
		}
	}
}
