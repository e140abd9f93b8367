/*
 * Plain holder for one record's string values, each with a getter and setter that store and return
 * it unchanged. Fields start as null and nothing converts them, so g_integrals or or_datetime must
 * be parsed by whoever needs a number or a date.
 */
package com.android.model;

public class ExchangeRecordModel {
	private String or_datetime;
	private String g_id;
	private String g_name;
	private String g_imgUrl;
	private String g_particular;
	private String g_integrals;

	public String getOr_datetime() {
		return or_datetime;
	}

	public void setOr_datetime(String or_datetime) {
		this.or_datetime = or_datetime;
	}

	public String getG_id() {
		return g_id;
	}

	public void setG_id(String g_id) {
		this.g_id = g_id;
	}

	public String getG_name() {
		return g_name;
	}

	public void setG_name(String g_name) {
		this.g_name = g_name;
	}

	public String getG_imgUrl() {
		return g_imgUrl;
	}

	public void setG_imgUrl(String g_imgUrl) {
		this.g_imgUrl = g_imgUrl;
	}

	public String getG_particular() {
		return g_particular;
	}

	public void setG_particular(String g_particular) {
		this.g_particular = g_particular;
	}

	public String getG_integrals() {
		return g_integrals;
	}

	public void setG_integrals(String g_integrals) {
		this.g_integrals = g_integrals;
	}

}
