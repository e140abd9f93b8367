/*
 * A reply whose response field holds the account balance as text, beside the inherited result and
 * error.
 */
package com.android.model;

/**
 * 账户余额（元）
 */
public class AccountBalanceModel extends BaseModel {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
