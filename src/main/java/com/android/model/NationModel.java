/*
 * Holds one list of strings in response, with a getter and a setter over that field; it is null
 * until set.
 */
package com.android.model;

import java.util.List;

/**
 * 民族名称列表
 */
public class NationModel extends BaseModel {
    private List<String> response;

    public List<String> getResponse() {
        return response;
    }

    public void setResponse(List<String> response) {
        this.response = response;
    }
}
