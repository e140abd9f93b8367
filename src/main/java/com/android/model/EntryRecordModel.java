/*
 * Holds one paged result of records as plain string fields: the outer model, a BaseModel subclass,
 * wraps a ResponseEntity that carries the paging values and a list of RowsEntity rows. Nothing
 * here parses, validates or converts anything. Each setter stores its value unchanged, the
 * matching getter returns it, and a field that was never set reads as null.
 */
package com.android.model;

import java.util.List;

public class EntryRecordModel extends BaseModel {


	/**
	 * Null until setResponse is called, so callers reaching into getResponse().getRows() must
	 * check each level first.
	 */
	private ResponseEntity response;

	public void setResponse(ResponseEntity response) {
		this.response = response;
	}

	public ResponseEntity getResponse() {
		return response;
	}

	/**
	 * Paging values are kept as strings, so any arithmetic on count, page or page_size needs the
	 * caller to parse them, and a blank or non-numeric value would fail there rather than here.
	 */
	public static class ResponseEntity {

		private String count;
		private String page;
		private String page_size;

		/**
		 * setRows stores the given list reference and getRows returns that same reference, so the
		 * caller and this object share one list and a change made through either is seen by both.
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
		 * Each row is a flat set of string fields with no defaults. s_intime is a String here,
		 * while the field of the same name in InterviewModel's rows is an Object.
		 */
		public static class RowsEntity {
			private String s_deny;
			private String s_interview;
			private String s_id;
			private String s_favorite;
			private String s_resumename;
			private String s_place;
			private String s_response;
			private String s_adddate;
			private String s_hid;
			private String s_comname;
			private String s_sendnum;
			private String s_intime;

			public void setS_deny(String s_deny) {
				this.s_deny = s_deny;
			}

			public void setS_interview(String s_interview) {
				this.s_interview = s_interview;
			}

			public void setS_id(String s_id) {
				this.s_id = s_id;
			}

			public void setS_favorite(String s_favorite) {
				this.s_favorite = s_favorite;
			}

			public void setS_resumename(String s_resumename) {
				this.s_resumename = s_resumename;
			}

			public void setS_place(String s_place) {
				this.s_place = s_place;
			}

			public void setS_response(String s_response) {
				this.s_response = s_response;
			}

			public void setS_adddate(String s_adddate) {
				this.s_adddate = s_adddate;
			}

			public void setS_hid(String s_hid) {
				this.s_hid = s_hid;
			}

			public void setS_comname(String s_comname) {
				this.s_comname = s_comname;
			}

			public void setS_sendnum(String s_sendnum) {
				this.s_sendnum = s_sendnum;
			}

			public void setS_intime(String s_intime) {
				this.s_intime = s_intime;
			}

			public String getS_deny() {
				return s_deny;
			}

			public String getS_interview() {
				return s_interview;
			}

			public String getS_id() {
				return s_id;
			}

			public String getS_favorite() {
				return s_favorite;
			}

			public String getS_resumename() {
				return s_resumename;
			}

			public String getS_place() {
				return s_place;
			}

			public String getS_response() {
				return s_response;
			}

			public String getS_adddate() {
				return s_adddate;
			}

			public String getS_hid() {
				return s_hid;
			}

			public String getS_comname() {
				return s_comname;
			}

			public String getS_sendnum() {
				return s_sendnum;
			}

			public String getS_intime() {
				return s_intime;
			}
		}
	}
}
