/*
 * A fellow-townsman board parsed by BoardData's jiexi; getImg_url repeats getImg.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

/**
 * 老乡会的一个版块
 */
public class FellowModel extends BoardData {
	public String getImg_url() {
		return getImg();
	}

	public static void jiexi(String json, ArrayList<FellowModel> list) {
		jiexi(json, list, FellowModel::new);
	}
}
