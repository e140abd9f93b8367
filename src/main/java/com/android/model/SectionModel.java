/*
 * Holds one section entry as five strings with getters and setters and nothing else; every field
 * is null until set. The two icon values are kept separately, and nothing here fills one from the
 * other.
 */
package com.android.model;

public class SectionModel {

	private String fid;

	private String name;

	private String forumname;

	private String icon;

	private String icon2;

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setForumname(String forumname) {
		this.forumname = forumname;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIcon2(String icon2) {
		this.icon2 = icon2;
	}

	public String getFid() {
		return fid;
	}

	public String getName() {
		return name;
	}

	public String getForumname() {
		return forumname;
	}

	public String getIcon() {
		return icon;
	}

	public String getIcon2() {
		return icon2;
	}

}
