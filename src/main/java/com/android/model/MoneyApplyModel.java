/*
 * Adds one boolean result flag to BaseModel; it stays false until setResponse is called.
 */
package com.android.model;

public class MoneyApplyModel extends BaseModel{
    private boolean response;

    public void setResponse(boolean response) {
        this.response = response;
    }

    public boolean isResponse() {
        return response;
    }
}
