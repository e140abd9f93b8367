/*
 * A school-enterprise entry; the public parsers for schools, companies and job fairs all call the
 * same private jiexi, so their records differ only by the JSON given.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

/**
 * 校企合作的一条：人才需求（学校）、企业、现场招聘会；名称、要求、时间、人数
 */
public class EnterpriseZoneData extends BaseData {
	private String name = "";
	private String claim = "";
	private String time = "";
	private int number = 0;

	public String getName() {
		return name;
	}

	public String getClaim() {
		return claim;
	}

	public String getTime() {
		return time;
	}

	public int getNumber() {
		return number;
	}

	public static void jiexiSchoolData(String json, ArrayList<EnterpriseZoneData> list) {
		jiexi(json, list);
	}

	public static void jiexiEnterpriseData(String json, ArrayList<EnterpriseZoneData> list) {
		jiexi(json, list);
	}

	public static void jiexiSiteData(String json, ArrayList<EnterpriseZoneData> list) {
		jiexi(json, list);
	}

	/**
	 * 把 JSON 数组中的每一项追加到 list；没有的项为空
	 */
	private static void jiexi(String json, ArrayList<EnterpriseZoneData> list) {
		jiexi(json, list, obj -> {
			EnterpriseZoneData data = new EnterpriseZoneData();
			// Only name is required; claim and time fall back to an empty string and number to 0
			// when their keys are missing.
			data.name = obj.getString("name");
			data.claim = obj.optString("claim");
			data.time = obj.optString("time");
			data.number = obj.optInt("number");
			return data;
		});
	}
}
