/*
 * Holds two introduction texts, h_introduce and m_introduce, each null until its setter is called.
 */
package com.android.model;

public class CompanyInfoModel {
	private String h_introduce;
	private String m_introduce;

	public String getH_introduce() {
		return h_introduce;
	}

	public void setH_introduce(String h_introduce) {
		this.h_introduce = h_introduce;
	}

	public String getM_introduce() {
		return m_introduce;
	}

	public void setM_introduce(String m_introduce) {
		this.m_introduce = m_introduce;
	}
}
