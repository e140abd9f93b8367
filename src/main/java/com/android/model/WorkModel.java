/*
 * Holds one page of records as plain mutable beans. WorkModel wraps one ResponseEntity, which
 * carries three page counters and a list of RowsEntity rows, each a flat set of text fields. Code
 * fills an instance through the setters and reads it back through the matching getters. No method
 * validates, converts or copies anything, so each value is exactly what was last stored, or null
 * if its setter was never called. Readers go from getResponse to getRows to each row's getters,
 * and must check for null at every step.
 */
package com.android.model;

import java.util.List;

public class WorkModel extends BaseModel{

    /**
     * The only state this class adds to what it inherits; it starts null and stays null until
     * setResponse is called.
     */
    private ResponseEntity response;

    /**
     * Replaces the reference outright; passing null is accepted and makes getResponse return null
     * again.
     */
    public void setResponse(ResponseEntity response) {
        this.response = response;
    }

    /**
     * Returns the stored object itself, so changes made through it are seen by every later caller
     * of this model.
     */
    public ResponseEntity getResponse() {
        return response;
    }

    /**
     * Declared static, so it can be created without a WorkModel instance and holds no reference
     * back to one.
     */
    public static class ResponseEntity {

        /**
         * The counters are kept as String, not int, so any arithmetic needs parsing first. For
         * example, Integer.parseInt(getPage()) throws NumberFormatException when the value is
         * null, empty or not numeric.
         */
        private String count;
        private String page;
        private String page_size;
        /**
         * Nothing ties count or page_size to rows.size(); the values can differ and no code here
         * compares them.
         */
        private List<RowsEntity> rows;

        /**
         * Stores the text as given; "", null and "0" are three different stored values, and no
         * setter turns one into another.
         */
        public void setCount(String count) {
            this.count = count;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }

        /**
         * Keeps the caller's list reference, not a copy, so later edits to that list show up
         * through getRows.
         */
        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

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
         * Hands out the same list object that was stored, so adding or removing through it changes
         * this entity. Null and an empty list stay distinct states.
         */
        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * One row. Every field but three is a String; h_sbfl, h_qtfl and eduname are typed Object,
         * so their content can be of any type and readers must check with instanceof before
         * casting.
         */
        public static class RowsEntity {

            /**
             * The h_ and m_ prefixes only group the names; nothing in this class links the two
             * groups or checks that they agree.
             */
            private String h_id;
            private String h_place;
            private String h_number;
            private String h_sex;
            private String h_type;
            private String h_trade;
            private String h_position;
            private String h_dept;
            private String h_workadd;
            private String h_zhicheng;
            private String h_pay;
            private String h_introduce;
            private String h_usergroup;
            private String h_profession;
            private String h_edu;
            private String h_experience;
            /**
             * h_age1 and h_age2 are two independent strings; no code here orders them or checks
             * that either is numeric.
             */
            private String h_age1;
            private String h_age2;
            /**
             * The language and level values come in two numbered pairs, each field stored
             * separately, so one half of a pair can be set while its partner stays null.
             */
            private String h_language1;
            private String h_level1;
            private String h_language2;
            private String h_level2;
            private String h_comname;
            private String h_address;
            private String h_post;
            private String h_contact;
            private String h_tel;
            /**
             * h_telshowflag and h_emailshowflag are text, not boolean, so a test has to compare
             * strings, and a null value is a third case besides any two texts.
             */
            private String h_telshowflag;
            private String h_fax;
            private String h_email;
            private String h_emailshowflag;
            /**
             * Dates are kept as unparsed text in whatever form was stored. Comparing two of them
             * as strings orders them correctly only if both use one fixed-width format.
             */
            private String h_adddate;
            private String h_enddate;
            private String h_status;
            /**
             * These three values are text as well, so any arithmetic on them means parsing,
             * computing and then storing the new string through the setter.
             */
            private String h_visitcount;
            private String h_receiveresume;
            private String h_sendinterview;
            private String h_comid;
            private String h_member;
            private String h_operator;
            private String h_comm;
            private String h_commstart;
            private String h_commend;
            private String h_createdate;
            private String h_reward;
            private String h_images;
            private String h_option;
            private String h_isvalidate;
            private String h_workstyle;
            private String h_commission;
            private String h_onelevel;
            private String h_twolevel;
            /**
             * Object-typed: whatever was passed in comes back as the same reference, with no cast
             * or conversion. Calling a method on it, such as toString, throws NullPointerException
             * when it was never set.
             */
            private Object h_sbfl;
            private Object h_qtfl;
            private String m_id;
            private String m_logo;
            private String m_regdate;
            private String m_name;
            private String m_street;
            private String m_building;
            private String m_seat;
            /**
             * hirepay, eduname and signup carry no prefix, but they are stored and returned the
             * same way as the rest.
             */
            private String hirepay;
            private Object eduname;
            private String signup;

            /**
             * Each setter here stores its argument unchanged, null included, and touches no other
             * field. Calls can come in any order, and a repeated call simply overwrites the
             * earlier value.
             */
            public void setH_id(String h_id) {
                this.h_id = h_id;
            }

            public void setH_place(String h_place) {
                this.h_place = h_place;
            }

            public void setH_number(String h_number) {
                this.h_number = h_number;
            }

            public void setH_sex(String h_sex) {
                this.h_sex = h_sex;
            }

            public void setH_type(String h_type) {
                this.h_type = h_type;
            }

            public void setH_trade(String h_trade) {
                this.h_trade = h_trade;
            }

            public void setH_position(String h_position) {
                this.h_position = h_position;
            }

            public void setH_dept(String h_dept) {
                this.h_dept = h_dept;
            }

            public void setH_workadd(String h_workadd) {
                this.h_workadd = h_workadd;
            }

            public void setH_zhicheng(String h_zhicheng) {
                this.h_zhicheng = h_zhicheng;
            }

            public void setH_pay(String h_pay) {
                this.h_pay = h_pay;
            }

            public void setH_introduce(String h_introduce) {
                this.h_introduce = h_introduce;
            }

            public void setH_usergroup(String h_usergroup) {
                this.h_usergroup = h_usergroup;
            }

            public void setH_profession(String h_profession) {
                this.h_profession = h_profession;
            }

            public void setH_edu(String h_edu) {
                this.h_edu = h_edu;
            }

            public void setH_experience(String h_experience) {
                this.h_experience = h_experience;
            }

            public void setH_age1(String h_age1) {
                this.h_age1 = h_age1;
            }

            public void setH_age2(String h_age2) {
                this.h_age2 = h_age2;
            }

            public void setH_language1(String h_language1) {
                this.h_language1 = h_language1;
            }

            public void setH_level1(String h_level1) {
                this.h_level1 = h_level1;
            }

            public void setH_language2(String h_language2) {
                this.h_language2 = h_language2;
            }

            public void setH_level2(String h_level2) {
                this.h_level2 = h_level2;
            }

            public void setH_comname(String h_comname) {
                this.h_comname = h_comname;
            }

            public void setH_address(String h_address) {
                this.h_address = h_address;
            }

            public void setH_post(String h_post) {
                this.h_post = h_post;
            }

            public void setH_contact(String h_contact) {
                this.h_contact = h_contact;
            }

            public void setH_tel(String h_tel) {
                this.h_tel = h_tel;
            }

            public void setH_telshowflag(String h_telshowflag) {
                this.h_telshowflag = h_telshowflag;
            }

            public void setH_fax(String h_fax) {
                this.h_fax = h_fax;
            }

            public void setH_email(String h_email) {
                this.h_email = h_email;
            }

            public void setH_emailshowflag(String h_emailshowflag) {
                this.h_emailshowflag = h_emailshowflag;
            }

            public void setH_adddate(String h_adddate) {
                this.h_adddate = h_adddate;
            }

            public void setH_enddate(String h_enddate) {
                this.h_enddate = h_enddate;
            }

            public void setH_status(String h_status) {
                this.h_status = h_status;
            }

            public void setH_visitcount(String h_visitcount) {
                this.h_visitcount = h_visitcount;
            }

            public void setH_receiveresume(String h_receiveresume) {
                this.h_receiveresume = h_receiveresume;
            }

            public void setH_sendinterview(String h_sendinterview) {
                this.h_sendinterview = h_sendinterview;
            }

            public void setH_comid(String h_comid) {
                this.h_comid = h_comid;
            }

            public void setH_member(String h_member) {
                this.h_member = h_member;
            }

            public void setH_operator(String h_operator) {
                this.h_operator = h_operator;
            }

            public void setH_comm(String h_comm) {
                this.h_comm = h_comm;
            }

            public void setH_commstart(String h_commstart) {
                this.h_commstart = h_commstart;
            }

            public void setH_commend(String h_commend) {
                this.h_commend = h_commend;
            }

            public void setH_createdate(String h_createdate) {
                this.h_createdate = h_createdate;
            }

            public void setH_reward(String h_reward) {
                this.h_reward = h_reward;
            }

            public void setH_images(String h_images) {
                this.h_images = h_images;
            }

            public void setH_option(String h_option) {
                this.h_option = h_option;
            }

            public void setH_isvalidate(String h_isvalidate) {
                this.h_isvalidate = h_isvalidate;
            }

            public void setH_workstyle(String h_workstyle) {
                this.h_workstyle = h_workstyle;
            }

            public void setH_commission(String h_commission) {
                this.h_commission = h_commission;
            }

            public void setH_onelevel(String h_onelevel) {
                this.h_onelevel = h_onelevel;
            }

            public void setH_twolevel(String h_twolevel) {
                this.h_twolevel = h_twolevel;
            }

            /**
             * Accepts any object. The caller decides what type to pass, and every reader of
             * getH_sbfl must know that type.
             */
            public void setH_sbfl(Object h_sbfl) {
                this.h_sbfl = h_sbfl;
            }

            public void setH_qtfl(Object h_qtfl) {
                this.h_qtfl = h_qtfl;
            }

            public void setM_id(String m_id) {
                this.m_id = m_id;
            }

            public void setM_logo(String m_logo) {
                this.m_logo = m_logo;
            }

            public void setM_regdate(String m_regdate) {
                this.m_regdate = m_regdate;
            }

            public void setM_name(String m_name) {
                this.m_name = m_name;
            }

            public void setM_street(String m_street) {
                this.m_street = m_street;
            }

            public void setM_building(String m_building) {
                this.m_building = m_building;
            }

            public void setM_seat(String m_seat) {
                this.m_seat = m_seat;
            }

            public void setHirepay(String hirepay) {
                this.hirepay = hirepay;
            }

            /**
             * Like h_sbfl and h_qtfl, this stores any object as is; getEduname returns the same
             * reference.
             */
            public void setEduname(Object eduname) {
                this.eduname = eduname;
            }

            public void setSignup(String signup) {
                this.signup = signup;
            }

            /**
             * Each getter here returns its field directly. A field whose setter was never called
             * reads as null, so display code should guard against null before using the value.
             */
            public String getH_id() {
                return h_id;
            }

            public String getH_place() {
                return h_place;
            }

            public String getH_number() {
                return h_number;
            }

            public String getH_sex() {
                return h_sex;
            }

            public String getH_type() {
                return h_type;
            }

            public String getH_trade() {
                return h_trade;
            }

            public String getH_position() {
                return h_position;
            }

            public String getH_dept() {
                return h_dept;
            }

            public String getH_workadd() {
                return h_workadd;
            }

            public String getH_zhicheng() {
                return h_zhicheng;
            }

            public String getH_pay() {
                return h_pay;
            }

            public String getH_introduce() {
                return h_introduce;
            }

            public String getH_usergroup() {
                return h_usergroup;
            }

            public String getH_profession() {
                return h_profession;
            }

            public String getH_edu() {
                return h_edu;
            }

            public String getH_experience() {
                return h_experience;
            }

            public String getH_age1() {
                return h_age1;
            }

            public String getH_age2() {
                return h_age2;
            }

            public String getH_language1() {
                return h_language1;
            }

            public String getH_level1() {
                return h_level1;
            }

            public String getH_language2() {
                return h_language2;
            }

            public String getH_level2() {
                return h_level2;
            }

            public String getH_comname() {
                return h_comname;
            }

            public String getH_address() {
                return h_address;
            }

            public String getH_post() {
                return h_post;
            }

            public String getH_contact() {
                return h_contact;
            }

            public String getH_tel() {
                return h_tel;
            }

            public String getH_telshowflag() {
                return h_telshowflag;
            }

            public String getH_fax() {
                return h_fax;
            }

            public String getH_email() {
                return h_email;
            }

            public String getH_emailshowflag() {
                return h_emailshowflag;
            }

            public String getH_adddate() {
                return h_adddate;
            }

            public String getH_enddate() {
                return h_enddate;
            }

            public String getH_status() {
                return h_status;
            }

            public String getH_visitcount() {
                return h_visitcount;
            }

            public String getH_receiveresume() {
                return h_receiveresume;
            }

            public String getH_sendinterview() {
                return h_sendinterview;
            }

            public String getH_comid() {
                return h_comid;
            }

            public String getH_member() {
                return h_member;
            }

            public String getH_operator() {
                return h_operator;
            }

            public String getH_comm() {
                return h_comm;
            }

            public String getH_commstart() {
                return h_commstart;
            }

            public String getH_commend() {
                return h_commend;
            }

            public String getH_createdate() {
                return h_createdate;
            }

            public String getH_reward() {
                return h_reward;
            }

            public String getH_images() {
                return h_images;
            }

            public String getH_option() {
                return h_option;
            }

            public String getH_isvalidate() {
                return h_isvalidate;
            }

            public String getH_workstyle() {
                return h_workstyle;
            }

            public String getH_commission() {
                return h_commission;
            }

            public String getH_onelevel() {
                return h_onelevel;
            }

            public String getH_twolevel() {
                return h_twolevel;
            }

            /**
             * Returns Object. For example, if a String was stored, a reader needs (String)
             * getH_sbfl() or an instanceof check; a cast to the wrong type throws
             * ClassCastException.
             */
            public Object getH_sbfl() {
                return h_sbfl;
            }

            public Object getH_qtfl() {
                return h_qtfl;
            }

            public String getM_id() {
                return m_id;
            }

            public String getM_logo() {
                return m_logo;
            }

            public String getM_regdate() {
                return m_regdate;
            }

            public String getM_name() {
                return m_name;
            }

            public String getM_street() {
                return m_street;
            }

            public String getM_building() {
                return m_building;
            }

            public String getM_seat() {
                return m_seat;
            }

            public String getHirepay() {
                return hirepay;
            }

            /**
             * Same contract as getH_sbfl: the stored reference comes back uncast, and it is null
             * if nothing was set.
             */
            public Object getEduname() {
                return eduname;
            }

            public String getSignup() {
                return signup;
            }
        }
    }
}
