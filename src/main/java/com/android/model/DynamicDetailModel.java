/*
 * Holds the detail of one posted item as a single ResponseBean: ids, text content, counters,
 * per-viewer status flags, author fields and an image list. Every scalar is stored as a String,
 * even the counters, timestamps and true/false flags in the sample. Callers therefore parse or
 * compare the text themselves.
 */
package com.android.model;

import java.util.List;

/**
 * Extends BaseModel and adds only the response field and its accessors.
 */
public class DynamicDetailModel extends BaseModel {


    /**
     * id : 8
     * substation_id : 17
     * tag_ids : null
     * member_id : 482
     * visibility : 1
     * content : 动态8
     * share_number : 0
     * support_number : 0
     * comment_number : 0
     * collect_number : 0
     * report_number : 0
     * updated : null
     * created : 1492935886
     * m_sex : 2
     * share_status : false
     * support_status : true
     * comment_status : false
     * collect_status : false
     * report_status : false
     * images : []
     */

    private ResponseBean response;

    /**
     * Returns null until setResponse is called; the model holds one record, not a list.
     */
    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Field names follow the keys of the sample above, plus m_login and m_logo, which the sample
     * omits.
     */
    public static class ResponseBean {
        /**
         * Ids are strings: compare them with equals, not ==, and parse them with Integer.parseInt
         * when a number is needed.
         */
        private String id;
        private String substation_id;
        /**
         * The sample gives null here, so this field can stay null even after the rest of the
         * record is filled.
         */
        private String tag_ids;
        private String member_id;
        private String visibility;
        private String content;
        /**
         * The five counters are text: a sample value of 0 must go through Integer.parseInt before
         * arithmetic, and a non-numeric string there would throw NumberFormatException.
         */
        private String share_number;
        private String support_number;
        private String comment_number;
        private String collect_number;
        private String report_number;
        /**
         * Null in the sample while created holds a number, so code reading updated should expect
         * null.
         */
        private String updated;
        private String created;
        private String m_login;
        private String m_sex;
        private String m_logo;
        /**
         * The sample shows true and false, but these five flags are Strings, so a check compares
         * against the text "true" rather than testing a boolean.
         */
        private String share_status;
        private String support_status;
        private String comment_status;
        private String collect_status;
        private String report_status;
        /**
         * The sample gives an empty array, but until setImages is called the getter returns null
         * rather than an empty list.
         */
        private List<String> images;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSubstation_id() {
            return substation_id;
        }

        public void setSubstation_id(String substation_id) {
            this.substation_id = substation_id;
        }

        public String getTag_ids() {
            return tag_ids;
        }

        public void setTag_ids(String tag_ids) {
            this.tag_ids = tag_ids;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getVisibility() {
            return visibility;
        }

        public void setVisibility(String visibility) {
            this.visibility = visibility;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getCollect_number() {
            return collect_number;
        }

        public void setCollect_number(String collect_number) {
            this.collect_number = collect_number;
        }

        public String getReport_number() {
            return report_number;
        }

        public void setReport_number(String report_number) {
            this.report_number = report_number;
        }

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public String getCreated() {
            return created;
        }

        /**
         * Stores the value as given; no conversion to a date happens here.
         */
        public void setCreated(String created) {
            this.created = created;
        }

        public String getM_login() {
            return m_login;
        }

        public void setM_login(String m_login) {
            this.m_login = m_login;
        }

        public String getM_sex() {
            return m_sex;
        }

        public void setM_sex(String m_sex) {
            this.m_sex = m_sex;
        }

        public String getM_logo() {
            return m_logo;
        }

        public void setM_logo(String m_logo) {
            this.m_logo = m_logo;
        }

        public String getShare_status() {
            return share_status;
        }

        public void setShare_status(String share_status) {
            this.share_status = share_status;
        }

        public String getSupport_status() {
            return support_status;
        }

        public void setSupport_status(String support_status) {
            this.support_status = support_status;
        }

        public String getComment_status() {
            return comment_status;
        }

        public void setComment_status(String comment_status) {
            this.comment_status = comment_status;
        }

        public String getCollect_status() {
            return collect_status;
        }

        public void setCollect_status(String collect_status) {
            this.collect_status = collect_status;
        }

        public String getReport_status() {
            return report_status;
        }

        public void setReport_status(String report_status) {
            this.report_status = report_status;
        }

        /**
         * Returns the stored list itself, so adding to it changes this record's images.
         */
        public List<String> getImages() {
            return images;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list appear
         * here too.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
