/*
 * Holds one page of award records from a server response. ResponseEntity carries the paging values
 * count, page and page_size together with a rows list of RowsEntity records. All paging values and
 * row fields are strings except note, which is an Object because the sample gives it as null.
 */
package com.android.model;

import java.util.List;

/**
 * Adds only the response field and its accessors to BaseModel.
 */
public class EntryAwardModel extends BaseModel {


    /**
     * response : {"count":"1","page":"1","page_size":"10","rows":[{"id":"1","memberid":"1","cateid":"1","money":"200","acttime":"0","actname":"夏天送清凉","note":null,"mysendid":"0","comname":"222","place":"发送到","applytime":"0"}]}
     */

    private ResponseEntity response;

    /**
     * Stores the reference as given; getResponse returns null until this is called.
     */
    public void setResponse(ResponseEntity response) {
        this.response = response;
    }

    public ResponseEntity getResponse() {
        return response;
    }

    public static class ResponseEntity {
        /**
         * count : 1
         * page : 1
         * page_size : 10
         * rows : [{"id":"1","memberid":"1","cateid":"1","money":"200","acttime":"0","actname":"夏天送清凉","note":null,"mysendid":"0","comname":"222","place":"发送到","applytime":"0"}]
         */

        private String count;
        /**
         * Paging values stay text and nothing here derives anything from them, so count, page and
         * page_size must be parsed before any arithmetic.
         */
        private String page;
        private String page_size;
        /**
         * Null until setRows is called; the sample page holds one row.
         */
        private List<RowsEntity> rows;

        public void setCount(String count) {
            this.count = count;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        /**
         * Returns the text as set, with no check against the size of rows.
         */
        public String getCount() {
            return count;
        }

        public String getPage() {
            return page;
        }

        public String getPage_size() {
            return page_size;
        }

        /**
         * Returns the stored list itself, so changes to it change this page.
         */
        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * Field names follow the sample keys above. Every field but note is a String, so money
         * holds text such as the sample's 200, not a number.
         */
        public static class RowsEntity {
            /**
             * id : 1
             * memberid : 1
             * cateid : 1
             * money : 200
             * acttime : 0
             * actname : 夏天送清凉
             * note : null
             * mysendid : 0
             * comname : 222
             * place : 发送到
             * applytime : 0
             */

            private String id;
            private String memberid;
            private String cateid;
            private String money;
            private String acttime;
            private String actname;
            /**
             * Typed Object because the sample value is null; getNote returns whatever was stored,
             * so callers check for null and for its type before casting.
             */
            private Object note;
            private String mysendid;
            private String comname;
            private String place;
            private String applytime;

            public void setId(String id) {
                this.id = id;
            }

            public void setMemberid(String memberid) {
                this.memberid = memberid;
            }

            public void setCateid(String cateid) {
                this.cateid = cateid;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setActtime(String acttime) {
                this.acttime = acttime;
            }

            public void setActname(String actname) {
                this.actname = actname;
            }

            /**
             * Accepts any object, so nothing here limits note to text.
             */
            public void setNote(Object note) {
                this.note = note;
            }

            public void setMysendid(String mysendid) {
                this.mysendid = mysendid;
            }

            public void setComname(String comname) {
                this.comname = comname;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public void setApplytime(String applytime) {
                this.applytime = applytime;
            }

            public String getId() {
                return id;
            }

            public String getMemberid() {
                return memberid;
            }

            public String getCateid() {
                return cateid;
            }

            public String getMoney() {
                return money;
            }

            /**
             * Returned as stored; the sample's 0 is text, not a parsed time.
             */
            public String getActtime() {
                return acttime;
            }

            public String getActname() {
                return actname;
            }

            public Object getNote() {
                return note;
            }

            public String getMysendid() {
                return mysendid;
            }

            public String getComname() {
                return comname;
            }

            public String getPlace() {
                return place;
            }

            public String getApplytime() {
                return applytime;
            }
        }
    }
}
