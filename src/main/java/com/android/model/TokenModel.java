/*
 * Holds the strings of one token response, each null until set and stored as given. Nothing here
 * compares the expiry value with the time value or links the error text to the result, so callers
 * must read them together.
 */
package com.android.model;

/**
 * Token获取
 */
public class TokenModel {

	private String result;

	private String token;

	private String datetime;

	private String expire;
	
	private String error;

	public void setResult(String result) {
		this.result = result;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	public String getResult() {
		return result;
	}

	public String getToken() {
		return token;
	}

	public String getDatetime() {
		return datetime;
	}

	public String getExpire() {
		return expire;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
