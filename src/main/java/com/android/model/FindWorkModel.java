/*
 * Parses a JSON array of objects into FindWorkModel entries, one per element, appended to a
 * caller-supplied list; the class itself is a flat holder of string values with getters and
 * setters. jiexi copies most keys unconditionally, but reads signup and rscount only when they are
 * present and not JSON null.
 */
package com.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindWorkModel {
	/**
	 * These fields start as empty strings, so an entry whose JSON lacked signup or rscount still
	 * reads "" rather than null.
	 */
	private String h_id = "";
	private String h_place = "";
	private String h_comname = "";
	private String h_workadd = "";
	private String h_images = "";
	private String h_adddate = "";
	private String h_reward = "";
	private String hirepay = "";
	private String h_pay = "";
	private String rscount = "";
	private String signup = "";
	
	public String getSignup() {
		return signup;
	}

	public void setSignup(String signup) {
		this.signup = signup;
	}

	public String getH_age2() {
		return h_age2;
	}

	public void setH_age2(String h_age2) {
		this.h_age2 = h_age2;
	}

	public String getH_age1() {
		return h_age1;
	}

	public void setH_age1(String h_age1) {
		this.h_age1 = h_age1;
	}

	public String getH_sex() {
		return h_sex;
	}

	public void setH_sex(String h_sex) {
		this.h_sex = h_sex;
	}

	public String getH_commission() {
		return h_commission;
	}

	public void setH_commission(String h_commission) {
		this.h_commission = h_commission;
	}

	/**
	 * Unlike the fields above, these four have no initializer and stay null until jiexi or a
	 * setter assigns them. Declaring them after some accessors has no effect in Java.
	 */
	private String h_age1;
	private String h_age2;
	private String h_sex;
	private String h_commission;
	public String getH_workadd() {
		return h_workadd;
	}

	public void setH_workadd(String h_workadd) {
		this.h_workadd = h_workadd;
	}

	public String getH_images() {
		return h_images;
	}

	public void setH_images(String h_images) {
		this.h_images = h_images;
	}

	public String getH_adddate() {
		return h_adddate;
	}

	public void setH_adddate(String h_adddate) {
		this.h_adddate = h_adddate;
	}

	public String getH_reward() {
		return h_reward;
	}

	public void setH_reward(String h_reward) {
		this.h_reward = h_reward;
	}

	public String getHirepay() {
		return hirepay;
	}

	public void setHirepay(String hirepay) {
		this.hirepay = hirepay;
	}

	public String getH_pay() {
		return h_pay;
	}

	public void setH_pay(String h_pay) {
		this.h_pay = h_pay;
	}

	public String getRscount() {
		return rscount;
	}

	public void setRscount(String rscount) {
		this.rscount = rscount;
	}

	public String getH_id() {
		return h_id;
	}

	public void setH_id(String h_id) {
		this.h_id = h_id;
	}

	/**
	 * Returns false only when the input string is null or empty or the list is null, and in that
	 * case leaves the list untouched. Any JSONException, such as a required key missing from one
	 * object, is caught and printed, and the loop stops there. The method still returns true with
	 * the earlier entries already added; for an array whose second object lacks h_id, the list
	 * grows by one and true comes back.
	 */
	public static boolean jiexi(String strfrom, ArrayList<FindWorkModel> listdata) {
		if (strfrom == null || strfrom.length() <= 0 || listdata == null)
			return false;
		JSONArray jsonarray;
		try {
			jsonarray = new JSONArray(strfrom);
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject json = jsonarray.getJSONObject(i);
				FindWorkModel fwr = new FindWorkModel();
				fwr.setH_id(json.getString("h_id"));
				fwr.setH_place(json.getString("h_place"));
				fwr.setH_comname(json.getString("h_comname"));
				fwr.setH_workadd(json.getString("h_workadd"));
				fwr.setH_pay(json.getString("h_pay"));
				fwr.setH_reward(json.getString("h_reward"));
				fwr.setH_adddate(json.getString("h_adddate"));
				fwr.setHirepay(json.getString("hirepay"));
				fwr.setH_images(json.getString("h_images"));
				fwr.setH_age1(json.getString("h_age1"));
				fwr.setH_age2(json.getString("h_age2"));
				fwr.setH_commission(json.getString("h_commission"));
				fwr.setH_sex(json.getString("h_sex"));
				// isNull is true for an absent key as well as for an explicit JSON null, so either
				// case keeps the "" default instead of throwing.
				if(!json.isNull("signup")){
					fwr.setSignup(json.getString("signup"));
				}
				if(!json.isNull("rscount")){
					fwr.setRscount(json.getString("rscount"));
				}
				listdata.add(fwr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	public String getH_place() {
		return h_place;
	}

	public void setH_place(String h_place) {
		this.h_place = h_place;
	}

	public String getH_comname() {
		return h_comname;
	}

	public void setH_comname(String h_comname) {
		this.h_comname = h_comname;
	}

}
