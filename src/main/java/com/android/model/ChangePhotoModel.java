/*
 * A reply whose response is the new avatar address, held as one string.
 */
package com.android.model;

/**
 * 新头像的地址
 */
public class ChangePhotoModel extends BaseModel {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
