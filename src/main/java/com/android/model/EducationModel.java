/*
 * An education-level list reply; each entry pairs an id with a display name, both strings.
 */
package com.android.model;

import java.util.List;

/**
 * 学历列表
 */
public class EducationModel extends BaseModel {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    /**
     * Static nested, so entries can exist without an EducationModel instance.
     */
    public static class ResponseBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
