/*
 * Holds one redeemable item and parses a JSON array of them into a list. jiexi maps g_id, g_name,
 * g_particular, g_imgUrl and g_integrals onto the fields and appends one object per element. It
 * returns true once its input guard passes.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemData extends BaseData {
	private String img_url = "", name = "", tips = "";
	private int integrals = 0;
	private String needjf = "";
	private int id = 0;

	/**
	 * Sets every field to the same defaults as its initializers.
	 */
	public RedeemData() {
		super();
		this.img_url = "";
		this.name = "";
		this.tips = "";
		this.integrals = 0;
		this.needjf = "";
		this.id = 0;
	}

	/**
	 * Leaves integrals and id at 0 and needjf empty.
	 */
	public RedeemData(String img_url, String name, String tips) {
		super();
		this.img_url = img_url;
		this.name = name;
		this.tips = tips;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public int getIntegrals() {
		return integrals;
	}

	public void setIntegrals(int integrals) {
		this.integrals = integrals;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNeedjf() {
		return needjf;
	}

	public void setNeedjf(String needjf) {
		this.needjf = needjf;
	}

	/***
	 * 解析兑换列表
	 * 
	 * @param data
	 * @param list
	 * @return
	 */
	public static boolean jiexi(String data, ArrayList<RedeemData> list) {
		boolean oper = false;
		// Null or empty data, or a null list, returns false with the list unchanged.
		if (data != null && data.length() > 0 && list != null) {
			try {
				JSONArray jsonArr = new JSONArray(data);
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					RedeemData mdata = new RedeemData();
					mdata.setId(jsonObj.getInt("g_id"));
					mdata.setName(jsonObj.getString("g_name"));
					mdata.setTips(jsonObj.getString("g_particular"));
					// g_integrals is read twice, as text into needjf here and as an int into
					// integrals below. If the value is not numeric, that getInt throws, this item
					// is not added, and the loop ends.
					mdata.setNeedjf(jsonObj.getString("g_integrals"));
					mdata.setImg_url(jsonObj.getString("g_imgUrl"));
					mdata.setIntegrals(jsonObj.getInt("g_integrals"));
					list.add(mdata);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// true after the guard, even when parsing stopped on a JSONException.
			oper = true;
		}
		return oper;
	}
}
