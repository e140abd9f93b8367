/*
 * The shared head inherited by the reply models here: the result and error strings sit beside each
 * subclass's own response field.
 */
package com.android.model;

/**
 * 接口返回的公共部分：result 为 "success" 时成功，否则 error 为错误信息
 */
public class BaseModel {
	private String result;
	private String error;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
