/*
 * Holds the details of one job posting as String fields, each with a getter and a setter. There is
 * no parsing, validation or derived value, so every read returns exactly what was last set, or
 * null. Counts, ages, dates and flags are all text here, so any arithmetic, comparison or flag
 * test needs the caller to parse the value first.
 */
package com.android.model;

public class WorkDetailModel {

	private String h_id; // ID号

	private String h_place; // 职位名称

	/**
	 * Stored as text, so using it as a count needs parsing. An empty or non-numeric value makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private String h_number; // 招聘人数

	private String h_sex; // 性别

	private String h_type; // 工作类型(职位类别)

	private String h_trade; // 所属行业

	private String h_position; // 工作地点

	private String h_dept; // 所属部门

	private String h_zhicheng; // 汇报职位

	/**
	 * Kept as free text, so a range or a unit can be stored as is; sorting by pay needs parsing
	 * first.
	 */
	private String h_pay; // 薪资待遇

	private String h_introduce; // 工作简介

	private String h_usergroup; // 招聘主体（会员组）

	private String h_profession; // 岗位描述

	private String h_edu; // 学历

	private String h_experience; // 经验要求

	/**
	 * h_age1 and h_age2 are separate strings, and nothing here relates the two or checks either
	 * one as a number.
	 */
	private String h_age1; // 年龄要求

	private String h_age2;

	/**
	 * Language and level are kept in two numbered slots of separate strings; a third pair would
	 * need new fields and accessors.
	 */
	private String h_language1; // 语言

	private String h_level1; // 水平

	private String h_language2;

	private String h_level2;

	private String h_comname; // 公司名称

	private String h_address; // 公司详细地址

	private String h_post; // 邮编

	private String h_contact; // 联系人

	private String h_tel; // 联系电话

	/**
	 * Both show flags are free strings that this class never reads, so acting on them is up to
	 * whatever displays the phone or email.
	 */
	private String h_telshowflag; // 是否对外公开

	private String h_fax; // 传真

	private String h_email; // 电子邮件地址

	private String h_emailshowflag; // 是否对外公开

	/**
	 * Both dates are unchecked text; nothing compares them with each other or with the current
	 * date.
	 */
	private String h_adddate; // 发布日期

	private String h_enddate; // 发布到

	private String h_status; // 审核状态

	/**
	 * Text as well, so raising the count means parsing it, adding to it and setting it back.
	 */
	private String h_visitcount; // 查看数

	private String h_receiveresume; // 接收简历

	private String h_sendinterview; // 发送面试通知

	private String h_comid; // 会员ID

	private String h_member; // 发布人

	private String h_operator; // 跟踪人

	private String h_comm;

	private String h_commstart;

	private String h_commend;

	private String h_createdate;

	private String h_reward;

	/**
	 * One string, not a list; if it holds several entries, splitting them is left to callers.
	 */
	private String h_images; // 招聘会展示图

	private String h_option;

	private String h_isvalidate;
	private String h_workstyle;
	private String h_commission;
	private String h_onelevel;
	private String h_twolevel;
	private String h_workadd;

	private String h_sbfl;
	private String h_qtfl;
	private String hirepay;

	/**
	 * Like hirepay, it lacks the h_ prefix but is handled the same way, as a plain String with a
	 * getter and a setter.
	 */
	private String signup;

	/**
	 * The h_workadd accessors come first, out of field order; the order has no effect on
	 * behaviour.
	 */
	public String getH_workadd() {
		return h_workadd;
	}

	public void setH_workadd(String h_workadd) {
		this.h_workadd = h_workadd;
	}

	public String getH_id() {
		return h_id;
	}

	public void setH_id(String h_id) {
		this.h_id = h_id;
	}

	public String getH_place() {
		return h_place;
	}

	public void setH_place(String h_place) {
		this.h_place = h_place;
	}

	public String getH_number() {
		return h_number;
	}

	/**
	 * Accepts any string, including null or text that is not a number.
	 */
	public void setH_number(String h_number) {
		this.h_number = h_number;
	}

	public String getH_sex() {
		return h_sex;
	}

	public void setH_sex(String h_sex) {
		this.h_sex = h_sex;
	}

	public String getH_type() {
		return h_type;
	}

	public void setH_type(String h_type) {
		this.h_type = h_type;
	}

	public String getH_trade() {
		return h_trade;
	}

	public void setH_trade(String h_trade) {
		this.h_trade = h_trade;
	}

	public String getH_position() {
		return h_position;
	}

	public void setH_position(String h_position) {
		this.h_position = h_position;
	}

	public String getH_dept() {
		return h_dept;
	}

	public void setH_dept(String h_dept) {
		this.h_dept = h_dept;
	}

	public String getH_zhicheng() {
		return h_zhicheng;
	}

	public void setH_zhicheng(String h_zhicheng) {
		this.h_zhicheng = h_zhicheng;
	}

	public String getH_pay() {
		return h_pay;
	}

	public void setH_pay(String h_pay) {
		this.h_pay = h_pay;
	}

	public String getH_introduce() {
		return h_introduce;
	}

	public void setH_introduce(String h_introduce) {
		this.h_introduce = h_introduce;
	}

	public String getH_usergroup() {
		return h_usergroup;
	}

	public void setH_usergroup(String h_usergroup) {
		this.h_usergroup = h_usergroup;
	}

	public String getH_profession() {
		return h_profession;
	}

	public void setH_profession(String h_profession) {
		this.h_profession = h_profession;
	}

	public String getH_edu() {
		return h_edu;
	}

	public void setH_edu(String h_edu) {
		this.h_edu = h_edu;
	}

	public String getH_experience() {
		return h_experience;
	}

	public void setH_experience(String h_experience) {
		this.h_experience = h_experience;
	}

	public String getH_age1() {
		return h_age1;
	}

	public void setH_age1(String h_age1) {
		this.h_age1 = h_age1;
	}

	public String getH_age2() {
		return h_age2;
	}

	public void setH_age2(String h_age2) {
		this.h_age2 = h_age2;
	}

	public String getH_language1() {
		return h_language1;
	}

	public void setH_language1(String h_language1) {
		this.h_language1 = h_language1;
	}

	public String getH_level1() {
		return h_level1;
	}

	public void setH_level1(String h_level1) {
		this.h_level1 = h_level1;
	}

	public String getH_language2() {
		return h_language2;
	}

	public void setH_language2(String h_language2) {
		this.h_language2 = h_language2;
	}

	public String getH_level2() {
		return h_level2;
	}

	public void setH_level2(String h_level2) {
		this.h_level2 = h_level2;
	}

	public String getH_comname() {
		return h_comname;
	}

	public void setH_comname(String h_comname) {
		this.h_comname = h_comname;
	}

	public String getH_address() {
		return h_address;
	}

	public void setH_address(String h_address) {
		this.h_address = h_address;
	}

	public String getH_post() {
		return h_post;
	}

	public void setH_post(String h_post) {
		this.h_post = h_post;
	}

	public String getH_contact() {
		return h_contact;
	}

	public void setH_contact(String h_contact) {
		this.h_contact = h_contact;
	}

	public String getH_tel() {
		return h_tel;
	}

	public void setH_tel(String h_tel) {
		this.h_tel = h_tel;
	}

	public String getH_telshowflag() {
		return h_telshowflag;
	}

	public void setH_telshowflag(String h_telshowflag) {
		this.h_telshowflag = h_telshowflag;
	}

	public String getH_fax() {
		return h_fax;
	}

	public void setH_fax(String h_fax) {
		this.h_fax = h_fax;
	}

	public String getH_email() {
		return h_email;
	}

	public void setH_email(String h_email) {
		this.h_email = h_email;
	}

	public String getH_emailshowflag() {
		return h_emailshowflag;
	}

	public void setH_emailshowflag(String h_emailshowflag) {
		this.h_emailshowflag = h_emailshowflag;
	}

	public String getH_adddate() {
		return h_adddate;
	}

	public void setH_adddate(String h_adddate) {
		this.h_adddate = h_adddate;
	}

	public String getH_enddate() {
		return h_enddate;
	}

	/**
	 * Stored as given; an end earlier than h_adddate is not rejected.
	 */
	public void setH_enddate(String h_enddate) {
		this.h_enddate = h_enddate;
	}

	public String getH_status() {
		return h_status;
	}

	public void setH_status(String h_status) {
		this.h_status = h_status;
	}

	public String getH_visitcount() {
		return h_visitcount;
	}

	public void setH_visitcount(String h_visitcount) {
		this.h_visitcount = h_visitcount;
	}

	public String getH_receiveresume() {
		return h_receiveresume;
	}

	public void setH_receiveresume(String h_receiveresume) {
		this.h_receiveresume = h_receiveresume;
	}

	public String getH_sendinterview() {
		return h_sendinterview;
	}

	public void setH_sendinterview(String h_sendinterview) {
		this.h_sendinterview = h_sendinterview;
	}

	public String getH_comid() {
		return h_comid;
	}

	public void setH_comid(String h_comid) {
		this.h_comid = h_comid;
	}

	public String getH_member() {
		return h_member;
	}

	public void setH_member(String h_member) {
		this.h_member = h_member;
	}

	public String getH_operator() {
		return h_operator;
	}

	public void setH_operator(String h_operator) {
		this.h_operator = h_operator;
	}

	public String getH_comm() {
		return h_comm;
	}

	public void setH_comm(String h_comm) {
		this.h_comm = h_comm;
	}

	public String getH_commstart() {
		return h_commstart;
	}

	public void setH_commstart(String h_commstart) {
		this.h_commstart = h_commstart;
	}

	public String getH_commend() {
		return h_commend;
	}

	public void setH_commend(String h_commend) {
		this.h_commend = h_commend;
	}

	public String getH_createdate() {
		return h_createdate;
	}

	public void setH_createdate(String h_createdate) {
		this.h_createdate = h_createdate;
	}

	public String getH_reward() {
		return h_reward;
	}

	public void setH_reward(String h_reward) {
		this.h_reward = h_reward;
	}

	public String getH_images() {
		return h_images;
	}

	public void setH_images(String h_images) {
		this.h_images = h_images;
	}

	public String getH_option() {
		return h_option;
	}

	public void setH_option(String h_option) {
		this.h_option = h_option;
	}

	public String getH_isvalidate() {
		return h_isvalidate;
	}

	/**
	 * A String, not a boolean; this class does not interpret whatever values callers use for it.
	 */
	public void setH_isvalidate(String h_isvalidate) {
		this.h_isvalidate = h_isvalidate;
	}

	public String getH_workstyle() {
		return h_workstyle;
	}

	public void setH_workstyle(String h_workstyle) {
		this.h_workstyle = h_workstyle;
	}

	/**
	 * Returned as stored; no rate or amount is computed from it here.
	 */
	public String getH_commission() {
		return h_commission;
	}

	public void setH_commission(String h_commission) {
		this.h_commission = h_commission;
	}

	public String getH_onelevel() {
		return h_onelevel;
	}

	public void setH_onelevel(String h_onelevel) {
		this.h_onelevel = h_onelevel;
	}

	public String getH_twolevel() {
		return h_twolevel;
	}

	public void setH_twolevel(String h_twolevel) {
		this.h_twolevel = h_twolevel;
	}

	public String getH_sbfl() {
		return h_sbfl;
	}

	public void setH_sbfl(String h_sbfl) {
		this.h_sbfl = h_sbfl;
	}

	public String getH_qtfl() {
		return h_qtfl;
	}

	public void setH_qtfl(String h_qtfl) {
		this.h_qtfl = h_qtfl;
	}

	public String getHirepay() {
		return hirepay;
	}

	public void setHirepay(String hirepay) {
		this.hirepay = hirepay;
	}

	public String getSignup() {
		return signup;
	}

	/**
	 * Last of the accessors. Nothing here maps fields generically, so each new field needs its own
	 * pair written the same way.
	 */
	public void setSignup(String signup) {
		this.signup = signup;
	}

}
