/*
 * Holds one page of a friend list in response: a count and a list of rows. Each row carries one
 * friend's id, login, logo, sex, mobile and latest-message state. Every value, counts included, is
 * kept as a String, and every member is a plain getter or setter with no checks.
 */
package com.android.model;

import java.util.List;

/**
 * 好友列表
 */
public class SocialFriendModel extends BaseModel {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {
        /**
         * A String rather than a number; nothing here keeps it equal to rows.size(), so parse it
         * before comparing.
         */
        private String count;
        /**
         * Stays null until set; getRows returns the held list itself.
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

        public static class RowsBean {
            private String f_id;
            private String f_login;
            private String f_logo;
            private String f_sex;
            private String f_mobile;
            /**
             * The last message text and its time both stay raw strings; no formatting or parsing
             * happens here.
             */
            private String f_last_message;
            private String f_last_message_time;
            /**
             * The unread count as a String; using it as a number needs parsing, e.g. with
             * Integer.parseInt, which throws on empty or non-numeric text.
             */
            private String f_unviewed_message;

            public String getF_id() {
                return f_id;
            }

            public void setF_id(String f_id) {
                this.f_id = f_id;
            }

            public String getF_login() {
                return f_login;
            }

            public void setF_login(String f_login) {
                this.f_login = f_login;
            }

            public String getF_logo() {
                return f_logo;
            }

            public void setF_logo(String f_logo) {
                this.f_logo = f_logo;
            }

            public String getF_sex() {
                return f_sex;
            }

            public void setF_sex(String f_sex) {
                this.f_sex = f_sex;
            }

            public String getF_mobile() {
                return f_mobile;
            }

            public void setF_mobile(String f_mobile) {
                this.f_mobile = f_mobile;
            }

            public String getF_last_message() {
                return f_last_message;
            }

            public void setF_last_message(String f_last_message) {
                this.f_last_message = f_last_message;
            }

            public String getF_last_message_time() {
                return f_last_message_time;
            }

            public void setF_last_message_time(String f_last_message_time) {
                this.f_last_message_time = f_last_message_time;
            }

            public String getF_unviewed_message() {
                return f_unviewed_message;
            }

            public void setF_unviewed_message(String f_unviewed_message) {
                this.f_unviewed_message = f_unviewed_message;
            }
        }
    }
}
