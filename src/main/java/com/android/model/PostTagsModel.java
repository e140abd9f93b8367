/*
 * Holds a list of tag entries in response, each pairing an id and tag text with a selected flag
 * that changes only through setSelected.
 */
package com.android.model;

import java.util.List;

/**
 * 动态标签列表；selected 为界面上的选中状态，不来自服务器
 */
public class PostTagsModel extends BaseModel {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    public static class ResponseBean {
        private String id;
        private String tag;
        /**
         * A new entry starts unselected, since a boolean field defaults to false.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
