/*
 * An add-friend reply whose response carries the result code as text, not as a number.
 */
package com.android.model;

/**
 * 添加好友的结果码
 */
public class AddFriendModel extends BaseModel {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
