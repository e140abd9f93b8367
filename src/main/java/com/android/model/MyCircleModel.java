/*
 * A my-circle reply: response holds a string total and rows. Each row reuses every field of the
 * work-friend row and adds a comment list and a text field filled on screen.
 */
package com.android.model;

import java.util.List;

/**
 * 我的圈子：我的动态及其评论；commentContent 为界面上正在输入的评论
 */
public class MyCircleModel extends BaseModel {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {
        /**
         * The total is a string; parse it before numeric use.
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
         * Inherits the parent row's fields and accessors, so a change to that row type changes
         * this one too.
         */
        public static class RowsBean extends WorkFriendModel.ResponseBean.RowsBean {
            /**
             * Each comment holds only the commenter's login and the text; the list is null until
             * set.
             */
            private List<CommentsBean> comments;
            /**
             * Kept per row, so text typed for one post is not shared with another.
             */
            private String commentContent;

            public List<CommentsBean> getComments() {
                return comments;
            }

            public void setComments(List<CommentsBean> comments) {
                this.comments = comments;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public static class CommentsBean {
                private String m_login;
                private String content;

                public String getM_login() {
                    return m_login;
                }

                public void setM_login(String m_login) {
                    this.m_login = m_login;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
