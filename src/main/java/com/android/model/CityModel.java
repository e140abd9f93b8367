/*
 * A sub-site list reply. The model and each city entry implement Serializable so the whole list
 * can travel in a Bundle.
 */
package com.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分站（城市）列表，可放入 Bundle 传给选择城市界面
 */
public class CityModel extends BaseModel implements Serializable {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    /**
     * Must stay Serializable as well, or serializing the outer model fails on the list items.
     */
    public static class ResponseBean implements Serializable {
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
