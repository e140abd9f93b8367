/*
 * A comment-list reply: response holds a string total and rows. Each row has an id, text, creation
 * time and the author's login and logo, and every value is kept as a string.
 */
package com.android.model;

import java.util.List;

/**
 * 动态的评论列表
 */
public class CommentModel extends BaseModel {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {
        /**
         * The total is a string; parse it before any numeric use.
         */
        private String count;
        /**
         * Null until set, so an absent list needs a check before iterating.
         */
        private List<RowsBean> rows;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Static nested, so rows can be built without an outer ResponseBean instance.
         */
        public static class RowsBean {
            private String id;
            private String content;
            /**
             * Stored as received; no date parsing happens here.
             */
            private String created;
            private String m_login;
            private String m_logo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public String getM_login() {
                return m_login;
            }

            public void setM_login(String m_login) {
                this.m_login = m_login;
            }

            public String getM_logo() {
                return m_logo;
            }

            public void setM_logo(String m_logo) {
                this.m_logo = m_logo;
            }
        }
    }
}
