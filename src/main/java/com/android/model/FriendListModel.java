/*
 * Wraps a paged list of rows: the outer BaseModel subclass holds a ResponseEntity with string
 * paging values and a list of RowsEntity. Each row carries values grouped under the m_ and f_
 * prefixes alongside a few unprefixed ones. Accessors only store and return; nothing parses,
 * defaults or validates.
 */
package com.android.model;

import java.util.List;

public class FriendListModel extends BaseModel {
	/**
	 * Null until setResponse is called, so getResponse().getRows() throws a NullPointerException
	 * on a model that was never filled.
	 */
	private ResponseEntity response;

	public ResponseEntity getResponse() {
		return response;
	}

	public void setResponse(ResponseEntity response) {
		this.response = response;
	}

	/**
	 * count, page and page_size are strings, so callers doing paging arithmetic must parse them
	 * and handle blank or non-numeric values themselves.
	 */
	public static class ResponseEntity {
		private String count;

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public String getPage() {
			return page;
		}

		public void setPage(String page) {
			this.page = page;
		}

		public String getPage_size() {
			return page_size;
		}

		public void setPage_size(String page_size) {
			this.page_size = page_size;
		}

		public List<RowsEntity> getRows() {
			return rows;
		}

		/**
		 * Stores the caller's list reference, so later changes to that list are visible through
		 * getRows.
		 */
		public void setRows(List<RowsEntity> rows) {
			this.rows = rows;
		}

		/**
		 * These fields are declared after their accessors, which still works because field order
		 * within a Java class does not affect access from methods.
		 */
		private String page;
		private String page_size;

		private List<RowsEntity> rows;

		/**
		 * None of the row fields has an initializer, so any field the caller never set reads as
		 * null.
		 */
		public static class RowsEntity {
			private String id;
			private String memberidone;
			private String memberidtwo;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getMemberidone() {
				return memberidone;
			}

			public void setMemberidone(String memberidone) {
				this.memberidone = memberidone;
			}

			public String getMemberidtwo() {
				return memberidtwo;
			}

			public void setMemberidtwo(String memberidtwo) {
				this.memberidtwo = memberidtwo;
			}

			public String getOnepass() {
				return onepass;
			}

			public void setOnepass(String onepass) {
				this.onepass = onepass;
			}

			public String getTwopass() {
				return twopass;
			}

			public void setTwopass(String twopass) {
				this.twopass = twopass;
			}

			/**
			 * message is typed Object rather than String, so it can hold whatever a caller
			 * assigns; readers must check its type before casting, or a ClassCastException
			 * follows.
			 */
			public Object getMessage() {
				return message;
			}

			public void setMessage(Object message) {
				this.message = message;
			}

			public String getAddtime() {
				return addtime;
			}

			public void setAddtime(String addtime) {
				this.addtime = addtime;
			}

			public String getM_id() {
				return m_id;
			}

			public void setM_id(String m_id) {
				this.m_id = m_id;
			}

			public String getM_login() {
				return m_login;
			}

			public void setM_login(String m_login) {
				this.m_login = m_login;
			}

			public String getF_id() {
				return f_id;
			}

			public void setF_id(String f_id) {
				this.f_id = f_id;
			}

			public String getF_login() {
				return f_login;
			}

			public void setF_login(String f_login) {
				this.f_login = f_login;
			}

			public String getF_logo() {
				return f_logo;
			}

			public void setF_logo(String f_logo) {
				this.f_logo = f_logo;
			}

			public String getF_birth() {
				return f_birth;
			}

			public void setF_birth(String f_birth) {
				this.f_birth = f_birth;
			}

			public String getF_sex() {
				return f_sex;
			}

			public void setF_sex(String f_sex) {
				this.f_sex = f_sex;
			}

			public String getF_chat() {
				return f_chat;
			}

			public void setF_chat(String f_chat) {
				this.f_chat = f_chat;
			}

			public String getF_qqshow() {
				return f_qqshow;
			}

			public void setF_qqshow(String f_qqshow) {
				this.f_qqshow = f_qqshow;
			}

			public String getF_hukou() {
				return f_hukou;
			}

			public void setF_hukou(String f_hukou) {
				this.f_hukou = f_hukou;
			}

			public String getF_seat() {
				return f_seat;
			}

			public void setF_seat(String f_seat) {
				this.f_seat = f_seat;
			}

			public String getF_age() {
				return f_age;
			}

			public void setF_age(String f_age) {
				this.f_age = f_age;
			}

			public String getF_msgnum() {
				return f_msgnum;
			}

			public void setF_msgnum(String f_msgnum) {
				this.f_msgnum = f_msgnum;
			}

			private String onepass;
			private String twopass;
			/**
			 * The only field not typed String; every other row value, including f_age and
			 * f_msgnum, needs parsing before numeric use.
			 */
			private Object message;
			private String addtime;
			private String m_id;
			private String m_login;
			private String f_id;
			private String f_login;
			private String f_logo;
			private String f_birth;
			private String f_sex;
			private String f_chat;
			private String f_qqshow;
			private String f_hukou;
			private String f_seat;
			private String f_age;
			private String f_msgnum;
		}
	}
}
