/*
 * A private-message reply: response holds a string total and rows. Each row has id, member_id,
 * message text, creation time and a nested friend with that friend's login and logo. Rows reach
 * callers as parsed, with no sorting or date conversion here.
 */
package com.android.model;

import java.util.List;

/**
 * 与好友的私信列表；friend 为发信的好友（我发的为空），created 为 "yyyy-MM-dd HH:mm:ss"
 */
public class MessageModel extends BaseModel {
    private ResponseEntity response;

    public ResponseEntity getResponse() {
        return response;
    }

    public void setResponse(ResponseEntity response) {
        this.response = response;
    }

    public static class ResponseEntity {
        /**
         * The total is a string; parse it before numeric use.
         */
        private String count;
        /**
         * Null until set, so check it before iterating.
         */
        private List<RowsEntity> rows;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public static class RowsEntity {
            private String id;
            private String member_id;
            private String message;
            /**
             * Kept as text; parse it with the stated pattern when a date value is needed.
             */
            private String created;
            /**
             * May be null, so check getFriend() before reading its login or logo.
             */
            private FriendEntity friend;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public FriendEntity getFriend() {
                return friend;
            }

            public void setFriend(FriendEntity friend) {
                this.friend = friend;
            }

            /**
             * Static nested like the other row types, so it can be created without an enclosing
             * row.
             */
            public static class FriendEntity {
                private String m_login;
                private String m_logo;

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
}
