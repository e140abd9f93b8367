/*
 * Turns a JSON array of ad objects into FindWorkADS entries appended to a caller's list. Each
 * entry holds a title, an image path, a link and a Bitmap that parsing never sets.
 */
package com.android.model;

import android.graphics.Bitmap;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindWorkADS {
	/**
	 * title starts as null, while burl and link start as empty strings.
	 */
	private String title, burl = "";
	private String link = "";
	private Bitmap bit = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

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

	/**
	 * Reads ad_pic, ad_url and ad_name with getString, which throws on a missing key. The catch
	 * then ends the loop, so entries parsed before the bad one stay in listdata and the caller
	 * gets no sign of the failure.
	 */
	public static void jiexi(String strfrom, List<FindWorkADS> listdata) {
		if (strfrom == null || strfrom.length() == 0 || listdata == null)
			return;
		JSONArray jsonarry;
		try {
			jsonarry = new JSONArray(strfrom);
			for (int i = 0; i < jsonarry.length(); i++) {
				JSONObject json = jsonarry.getJSONObject(i);
				FindWorkADS fob = new FindWorkADS();
				// substring(1) drops the first character, so "abc" becomes "bc". An empty ad_pic
				// is kept as an empty string.
				String pic = json.getString("ad_pic");
				fob.setBurl(pic.length() > 0 ? pic.substring(1) : pic);
				fob.setLink(json.getString("ad_url"));
				fob.setTitle(json.getString("ad_name"));
				listdata.add(fob);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
