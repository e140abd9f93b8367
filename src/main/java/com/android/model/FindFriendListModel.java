/*
 * A member-search reply: response carries a string total and rows. Each row holds member id,
 * login, logo, sex and signature, all as strings.
 */
package com.android.model;

import java.util.List;

/**
 * 按条件找到的会员列表
 */
public class FindFriendListModel extends BaseModel {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {
        /**
         * The total is a string; parse it before comparing it with the number of rows.
         */
        private String count;
        /**
         * Null until set, so check it before iterating.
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
         * Static nested, so a row can be created without an enclosing ResponseBean.
         */
        public static class RowsBean {
            private String m_id;
            private String m_login;
            private String m_logo;
            /**
             * Sex is kept as text, and mapping its values to labels is left to callers.
             */
            private String m_sex;
            private String m_signature;

            public String getM_id() {
                return m_id;
            }

            public void setM_id(String m_id) {
                this.m_id = m_id;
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

            public String getM_sex() {
                return m_sex;
            }

            public void setM_sex(String m_sex) {
                this.m_sex = m_sex;
            }

            public String getM_signature() {
                return m_signature;
            }

            public void setM_signature(String m_signature) {
                this.m_signature = m_signature;
            }
        }
    }
}
