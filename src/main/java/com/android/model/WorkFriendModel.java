/*
 * Holds one page of work-circle posts in response: a count and a list of rows. Each row is one
 * post with its author, text, images, counters, and the viewer's support and collect status. Only
 * RowsBean implements Serializable, so a single post can travel in an Intent or Bundle while the
 * page wrappers cannot. All values, numbers and flags included, are Strings with plain getters and
 * setters.
 */
package com.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * 职圈动态列表；type 为 2 时是直播，begin_time 为开始时间
 */
public class WorkFriendModel extends BaseModel {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {
        /**
         * A String, and nothing here ties it to rows.size().
         */
        private String count;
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
         * Serializable lets a post go through putExtra; it works only if images holds a
         * serializable List such as ArrayList, since every field is written. With no
         * serialVersionUID declared, changing the fields changes the computed one.
         */
        public static class RowsBean implements Serializable {
            private String id;
            /**
             * A String, so the live check compares text, e.g. "2".equals(type), not a number.
             */
            private String type;
            private String content;
            private String created;
            /**
             * Like created, kept as a raw string; this class parses neither.
             */
            private String begin_time;
            private String m_login;
            private String m_logo;
            private String m_sex;
            /**
             * Null until set, so code that loops over it must check for null first.
             */
            private List<String> images;
            /**
             * The share, support and comment counts are Strings; changing one locally needs a
             * parseInt and toString round trip.
             */
            private String share_number;
            private String support_number;
            private String comment_number;
            /**
             * The support and collect flags are Strings too, compared as text rather than as
             * booleans.
             */
            private String support_status;
            private String collect_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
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

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getShare_number() {
                return share_number;
            }

            public void setShare_number(String share_number) {
                this.share_number = share_number;
            }

            public String getSupport_number() {
                return support_number;
            }

            public void setSupport_number(String support_number) {
                this.support_number = support_number;
            }

            public String getComment_number() {
                return comment_number;
            }

            public void setComment_number(String comment_number) {
                this.comment_number = comment_number;
            }

            public String getSupport_status() {
                return support_status;
            }

            public void setSupport_status(String support_status) {
                this.support_status = support_status;
            }

            public String getCollect_status() {
                return collect_status;
            }

            public void setCollect_status(String collect_status) {
                this.collect_status = collect_status;
            }
        }
    }
}
