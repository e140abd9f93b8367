/*
 * Wraps one resume as a ResponseEntity inside a BaseModel subclass. The outer object only stores
 * and hands back that entity, and the entity is a flat set of string fields with setters and
 * getters. Nothing here parses or validates anything, so whatever fills these objects decides
 * every value.
 */
package com.android.model;

public class ResumeModel extends BaseModel {

	/**
	 * Null until setResponse runs, so callers must check getResponse for null before reading any
	 * field.
	 */
	private ResponseEntity response;

	public void setResponse(ResponseEntity response) {
		this.response = response;
	}

	/**
	 * Returns the stored entity itself, not a copy, so changes made through it show up in this
	 * model.
	 */
	public ResponseEntity getResponse() {
		return response;
	}

	/**
	 * Static, so it can be built on its own and passed to setResponse without an outer instance.
	 * Every field is a String that starts null, numbers and dates included.
	 */
	public static class ResponseEntity {
		private String id;
		private String name;
		private String sex;
		private String birth;
		private String mobile;
		private String chat;
		private String chat_weixin;
		private String idcard;
		private String nation;
		private String hukou;
		/**
		 * Like birth and adddate, these are plain text, so any arithmetic or sorting on them needs
		 * parsing first.
		 */
		private String height;
		private String weight;
		private String email;
		private String school;
		private String zhicheng;
		private String graduate;
		private String edu;
		private String certificates;
		private String trade;
		private String position;
		private String workadd;
		private String pay;
		private String jobtype;
		private String adddate;

		/**
		 * The w_ fields form one flat group, so an entity holds a single value for each of them. A
		 * second group needs another object.
		 */
		private String w_comname;

		/**
		 * Start and end are split into separate year and month strings. Building a date from them,
		 * or checking end against start, is left to callers.
		 */
		private String w_startyear;

		private String w_startmonth;

		private String w_endyear;

		private String w_endmonth;

		private String w_place;

		private String w_introduce;

		private String w_leftreason;

		/**
		 * Each setter stores its argument as is: nothing is trimmed or checked, and null is
		 * accepted.
		 */
		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setBirth(String birth) {
			this.birth = birth;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setChat(String chat) {
			this.chat = chat;
		}

		public void setChat_weixin(String chat_weixin) {
			this.chat_weixin = chat_weixin;
		}

		public void setIdcard(String idcard) {
			this.idcard = idcard;
		}

		public void setNation(String nation) {
			this.nation = nation;
		}

		public void setHukou(String hukou) {
			this.hukou = hukou;
		}

		public void setHeight(String height) {
			this.height = height;
		}

		public void setWeight(String weight) {
			this.weight = weight;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setSchool(String school) {
			this.school = school;
		}

		public void setZhicheng(String zhicheng) {
			this.zhicheng = zhicheng;
		}

		public void setGraduate(String graduate) {
			this.graduate = graduate;
		}

		public void setEdu(String edu) {
			this.edu = edu;
		}

		public void setCertificates(String certificates) {
			this.certificates = certificates;
		}

		public void setTrade(String trade) {
			this.trade = trade;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public void setWorkadd(String workadd) {
			this.workadd = workadd;
		}

		public void setPay(String pay) {
			this.pay = pay;
		}

		public void setJobtype(String jobtype) {
			this.jobtype = jobtype;
		}

		public void setAdddate(String adddate) {
			this.adddate = adddate;
		}

		public void setW_comname(String w_comname) {
			this.w_comname = w_comname;
		}

		public void setW_startyear(String w_startyear) {
			this.w_startyear = w_startyear;
		}

		public void setW_startmonth(String w_startmonth) {
			this.w_startmonth = w_startmonth;
		}

		public void setW_endyear(String w_endyear) {
			this.w_endyear = w_endyear;
		}

		public void setW_endmonth(String w_endmonth) {
			this.w_endmonth = w_endmonth;
		}

		public void setW_place(String w_place) {
			this.w_place = w_place;
		}

		public void setW_introduce(String w_introduce) {
			this.w_introduce = w_introduce;
		}

		public void setW_leftreason(String w_leftreason) {
			this.w_leftreason = w_leftreason;
		}

		/**
		 * Getters return the stored reference unchanged, so an unset field reads as null, never as
		 * an empty string.
		 */
		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getSex() {
			return sex;
		}

		public String getBirth() {
			return birth;
		}

		public String getMobile() {
			return mobile;
		}

		public String getChat() {
			return chat;
		}

		public String getChat_weixin() {
			return chat_weixin;
		}

		public String getIdcard() {
			return idcard;
		}

		public String getNation() {
			return nation;
		}

		public String getHukou() {
			return hukou;
		}

		public String getHeight() {
			return height;
		}

		public String getWeight() {
			return weight;
		}

		public String getEmail() {
			return email;
		}

		public String getSchool() {
			return school;
		}

		public String getZhicheng() {
			return zhicheng;
		}

		public String getGraduate() {
			return graduate;
		}

		public String getEdu() {
			return edu;
		}

		public String getCertificates() {
			return certificates;
		}

		public String getTrade() {
			return trade;
		}

		public String getPosition() {
			return position;
		}

		public String getWorkadd() {
			return workadd;
		}

		public String getPay() {
			return pay;
		}

		public String getJobtype() {
			return jobtype;
		}

		public String getAdddate() {
			return adddate;
		}

		public String getW_comname() {
			return w_comname;
		}

		public String getW_startyear() {
			return w_startyear;
		}

		public String getW_startmonth() {
			return w_startmonth;
		}

		public String getW_endyear() {
			return w_endyear;
		}

		public String getW_endmonth() {
			return w_endmonth;
		}

		public String getW_place() {
			return w_place;
		}

		/**
		 * Free text returned unchanged; any length limit or line-break handling is up to the
		 * caller.
		 */
		public String getW_introduce() {
			return w_introduce;
		}

		public String getW_leftreason() {
			return w_leftreason;
		}
	}
}
