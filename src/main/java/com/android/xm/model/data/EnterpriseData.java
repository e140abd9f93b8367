/*
 * An enterprise board, parsed by BoardData's shared jiexi; getImg_url returns the same value as
 * getImg.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

/**
 * 企业专区的一个版块
 */
public class EnterpriseData extends BoardData {
	public String getImg_url() {
		return getImg();
	}

	public static void jiexi(String json, ArrayList<EnterpriseData> list) {
		jiexi(json, list, EnterpriseData::new);
	}
}
