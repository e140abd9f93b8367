/*
 * Holds one page of rows with many string fields: the outer BaseModel subclass wraps a
 * ResponseEntity that carries string paging values and a list of RowsEntity. Nothing here parses
 * or validates; each setter stores its argument and the matching getter returns it, or null if
 * never set. The rows repeat the field names of EntryRecordModel's rows and add more, but s_intime
 * is an Object here and a String there.
 */
package com.android.model;

import java.util.List;

public class InterviewModel extends BaseModel {


	/**
	 * Null until setResponse is called, so check it before reading paging values or rows.
	 */
	private ResponseEntity response;

	public void setResponse(ResponseEntity response) {
		this.response = response;
	}

	public ResponseEntity getResponse() {
		return response;
	}

	/**
	 * Paging values are strings and must be parsed by the caller before any arithmetic; a blank
	 * value would make Integer.parseInt throw in the caller's code.
	 */
	public static class ResponseEntity {

		private String count;
		private String page;
		private String page_size;

		/**
		 * Stored and returned by reference, so the caller and this object share one list.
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

		public String getCount() {
			return count;
		}

		public String getPage() {
			return page;
		}

		public String getPage_size() {
			return page_size;
		}

		public List<RowsEntity> getRows() {
			return rows;
		}

		/**
		 * Each row is flat: no nested objects, no defaults and no derived values, only fields
		 * stored and read back as given.
		 */
		public static class RowsEntity {
			private String s_tjid;
			private String s_hid;
			private String s_adddate;
			private String s_cmember;
			private String s_response;
			/**
			 * s_regmoney, s_regparentmoney, s_regreturn and s_regparentreturn are stored as
			 * strings, so any sum or comparison needs parsing by the caller, and a null or blank
			 * value would fail there.
			 */
			private String s_regmoney;
			private String s_comname;
			private String s_regreturn;
			private String s_id;
			/**
			 * The only field not typed String: s_intime accepts any object, so code reading it
			 * must check its type before casting. Code copying it into EntryRecordModel rows,
			 * where s_intime is a String, must convert it first.
			 */
			private Object s_intime;
			private String s_interviewresult;
			private String s_havegetjob;
			private String s_onjobreturn;
			private String s_place;
			private String s_lang;
			private String s_pmember;
			private String s_rid;
			private String s_regtjid;
			private String s_resumename;
			private String s_hasinterview;
			private String s_regtjparentid;
			private String s_iscallinterview;
			private String s_isreturn;
			private String s_regparentmoney;
			private String s_regparentreturn;
			private String s_favorite;
			private String s_interview;
			private String s_deny;
			private String s_sendnum;

			/**
			 * Each setter touches exactly one field and has no side effects, so call order does
			 * not matter and setting one field never changes another.
			 */
			public void setS_id(String s_id) {
				this.s_id = s_id;
			}

			public void setS_hid(String s_hid) {
				this.s_hid = s_hid;
			}

			public void setS_comname(String s_comname) {
				this.s_comname = s_comname;
			}

			public void setS_place(String s_place) {
				this.s_place = s_place;
			}

			public void setS_rid(String s_rid) {
				this.s_rid = s_rid;
			}

			public void setS_resumename(String s_resumename) {
				this.s_resumename = s_resumename;
			}

			public void setS_lang(String s_lang) {
				this.s_lang = s_lang;
			}

			public void setS_adddate(String s_adddate) {
				this.s_adddate = s_adddate;
			}

			public void setS_interview(String s_interview) {
				this.s_interview = s_interview;
			}

			public void setS_favorite(String s_favorite) {
				this.s_favorite = s_favorite;
			}

			public void setS_response(String s_response) {
				this.s_response = s_response;
			}

			public void setS_deny(String s_deny) {
				this.s_deny = s_deny;
			}

			public void setS_pmember(String s_pmember) {
				this.s_pmember = s_pmember;
			}

			public void setS_cmember(String s_cmember) {
				this.s_cmember = s_cmember;
			}

			public void setS_sendnum(String s_sendnum) {
				this.s_sendnum = s_sendnum;
			}

			public void setS_tjid(String s_tjid) {
				this.s_tjid = s_tjid;
			}

			public void setS_havegetjob(String s_havegetjob) {
				this.s_havegetjob = s_havegetjob;
			}

			public void setS_isreturn(String s_isreturn) {
				this.s_isreturn = s_isreturn;
			}

			/**
			 * Takes an Object to match the field, so a String passed in comes back from
			 * getS_intime as the same instance, typed Object.
			 */
			public void setS_intime(Object s_intime) {
				this.s_intime = s_intime;
			}

			public void setS_regtjid(String s_regtjid) {
				this.s_regtjid = s_regtjid;
			}

			public void setS_regtjparentid(String s_regtjparentid) {
				this.s_regtjparentid = s_regtjparentid;
			}

			public void setS_regmoney(String s_regmoney) {
				this.s_regmoney = s_regmoney;
			}

			public void setS_regparentmoney(String s_regparentmoney) {
				this.s_regparentmoney = s_regparentmoney;
			}

			public void setS_regreturn(String s_regreturn) {
				this.s_regreturn = s_regreturn;
			}

			public void setS_regparentreturn(String s_regparentreturn) {
				this.s_regparentreturn = s_regparentreturn;
			}

			public void setS_iscallinterview(String s_iscallinterview) {
				this.s_iscallinterview = s_iscallinterview;
			}

			public void setS_hasinterview(String s_hasinterview) {
				this.s_hasinterview = s_hasinterview;
			}

			public void setS_interviewresult(String s_interviewresult) {
				this.s_interviewresult = s_interviewresult;
			}

			public void setS_onjobreturn(String s_onjobreturn) {
				this.s_onjobreturn = s_onjobreturn;
			}

			public String getS_id() {
				return s_id;
			}

			public String getS_hid() {
				return s_hid;
			}

			public String getS_comname() {
				return s_comname;
			}

			public String getS_place() {
				return s_place;
			}

			public String getS_rid() {
				return s_rid;
			}

			public String getS_resumename() {
				return s_resumename;
			}

			public String getS_lang() {
				return s_lang;
			}

			public String getS_adddate() {
				return s_adddate;
			}

			public String getS_interview() {
				return s_interview;
			}

			public String getS_favorite() {
				return s_favorite;
			}

			public String getS_response() {
				return s_response;
			}

			public String getS_deny() {
				return s_deny;
			}

			public String getS_pmember() {
				return s_pmember;
			}

			public String getS_cmember() {
				return s_cmember;
			}

			public String getS_sendnum() {
				return s_sendnum;
			}

			public String getS_tjid() {
				return s_tjid;
			}

			public String getS_havegetjob() {
				return s_havegetjob;
			}

			public String getS_isreturn() {
				return s_isreturn;
			}

			/**
			 * Returns Object; a caller that casts to String without checking risks a
			 * ClassCastException if a non-string value was set.
			 */
			public Object getS_intime() {
				return s_intime;
			}

			public String getS_regtjid() {
				return s_regtjid;
			}

			public String getS_regtjparentid() {
				return s_regtjparentid;
			}

			public String getS_regmoney() {
				return s_regmoney;
			}

			public String getS_regparentmoney() {
				return s_regparentmoney;
			}

			public String getS_regreturn() {
				return s_regreturn;
			}

			public String getS_regparentreturn() {
				return s_regparentreturn;
			}

			public String getS_iscallinterview() {
				return s_iscallinterview;
			}

			public String getS_hasinterview() {
				return s_hasinterview;
			}

			public String getS_interviewresult() {
				return s_interviewresult;
			}

			public String getS_onjobreturn() {
				return s_onjobreturn;
			}
		}
	}
}
