/*
 * Adds one boolean response, false until set, to what BaseModel carries.
 */
package com.android.model;

/**
 * 绑定银行卡
 */
public class WithdrawalsAccountModel extends BaseModel{

	private boolean response;

	public void setResponse(boolean response) {
		this.response = response;
	}

	public boolean isResponse() {
		return response;
	}
}
