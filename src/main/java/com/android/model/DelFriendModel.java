/*
 * Carries one boolean response flag that reads false until setResponse is called.
 */
package com.android.model;

public class DelFriendModel extends BaseModel {

    /**
     * response : true
     */

    private boolean response;

    public void setResponse(boolean response) {
        this.response = response;
    }

    public boolean isResponse() {
        return response;
    }
}
