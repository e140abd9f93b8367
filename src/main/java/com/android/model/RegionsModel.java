/*
 * Holds a tree of regions in response: each entry has an id, a name and a list of child entries of
 * its own type, so the tree is walked one level at a time through getItems.
 */
package com.android.model;

import java.util.List;

/**
 * 省、市、区三级地区，items 为下一级
 */
public class RegionsModel extends BaseModel {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    public static class ResponseBean {
        private String p_id;
        private String p_name;
        /**
         * Self-typed, e.g. response.get(0).getItems() gives one province's cities and each city's
         * getItems() gives its districts; this class adds no check on depth or on null.
         */
        private List<ResponseBean> items;

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }

        public List<ResponseBean> getItems() {
            return items;
        }

        public void setItems(List<ResponseBean> items) {
            this.items = items;
        }
    }
}
