/*
 * Follows the paged shape of the other BaseModel-derived models here: a ResponseEntity holds
 * string paging values and a list of RowsEntity, and each row is a set of string fields with no
 * defaults, parsing or checks. Values come back exactly as set, or null if never set.
 */
package com.android.model;

import java.util.List;

public class FriendDynamicModel extends BaseModel {


	/**
	 * Null until setResponse runs, so callers must check it before reading the rows.
	 */
	private ResponseEntity response;

	public void setResponse(ResponseEntity response) {
		this.response = response;
	}

	public ResponseEntity getResponse() {
		return response;
	}

	public static class ResponseEntity {

		private String count;
		private String page;
		private String page_size;

		/**
		 * The list is stored and returned by reference, not copied, so edits a caller makes after
		 * setRows show through getRows.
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
		 * All fields, including adate, cateid and memberid, are strings; any date or numeric
		 * comparison needs parsing by the caller.
		 */
		public static class RowsEntity {
			private String id;
			private String adate;
			private String content;
			private String cmember;
			private String title;
			private String cateid;
			private String memberid;
			private String member_logo;

			public void setId(String id) {
				this.id = id;
			}

			public void setAdate(String adate) {
				this.adate = adate;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public void setCmember(String cmember) {
				this.cmember = cmember;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setCateid(String cateid) {
				this.cateid = cateid;
			}

			public void setMemberid(String memberid) {
				this.memberid = memberid;
			}

			public void setMember_logo(String member_logo) {
				this.member_logo = member_logo;
			}

			public String getId() {
				return id;
			}

			public String getAdate() {
				return adate;
			}

			public String getContent() {
				return content;
			}

			public String getCmember() {
				return cmember;
			}

			public String getTitle() {
				return title;
			}

			public String getCateid() {
				return cateid;
			}

			public String getMemberid() {
				return memberid;
			}

			public String getMember_logo() {
				return member_logo;
			}
		}
	}
}
