/*
 * Parses a JSON array into HelpModel entries appended to a caller's list. Only n_title and n_id
 * are copied from each object, so the other fields keep their "" defaults.
 */
package com.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpModel {

	public String getN_id() {
		return n_id;
	}

	public void setN_id(String n_id) {
		this.n_id = n_id;
	}

	public String getN_title() {
		return n_title;
	}

	public void setN_title(String n_title) {
		this.n_title = n_title;
	}

	public String getN_overview() {
		return n_overview;
	}

	public void setN_overview(String n_overview) {
		this.n_overview = n_overview;
	}

	public String getN_color() {
		return n_color;
	}

	public void setN_color(String n_color) {
		this.n_color = n_color;
	}

	public String getN_pic() {
		return n_pic;
	}

	public void setN_pic(String n_pic) {
		this.n_pic = n_pic;
	}

	public String getN_url() {
		return n_url;
	}

	public void setN_url(String n_url) {
		this.n_url = n_url;
	}

	public String getN_pay() {
		return n_pay;
	}

	public void setN_pay(String n_pay) {
		this.n_pay = n_pay;
	}

	/**
	 * Every field starts as an empty string, so a parsed entry never returns null here unless a
	 * setter was given null.
	 */
	private String n_id = "";
	private String n_title = "";
	private String n_overview = "";
	private String n_color = "";
	private String n_pic = "";
	private String n_url = "";
	private String n_pay = "";

	/**
	 * Returns silently on null or empty input or a null list. A missing n_title or n_id makes
	 * getString throw; the catch prints the error and stops the loop, keeping entries already
	 * added and giving the caller no signal.
	 */
	public static void jiexi(String strfrom, ArrayList<HelpModel> listdata) {
		if (strfrom == null || strfrom.length() == 0 || listdata == null)
			return;
		JSONArray jsonarry;
		
		try {
			jsonarry = new JSONArray(strfrom);
			for (int i = 0; i < jsonarry.length(); i++) {
				JSONObject json = jsonarry.getJSONObject(i);
				HelpModel hpmd = new HelpModel();
				hpmd.setN_title(json.getString("n_title"));
				hpmd.setN_id(json.getString("n_id"));
				listdata.add(hpmd);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
