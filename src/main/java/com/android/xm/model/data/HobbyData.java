/*
 * A hobby board record, parsed entirely by BoardData's shared jiexi.
 */
package com.android.xm.model.data;

import java.util.ArrayList;

/**
 * 兴趣爱好的一个版块
 */
public class HobbyData extends BoardData {
	public static void jiexi(String json, ArrayList<HobbyData> list) {
		jiexi(json, list, HobbyData::new);
	}
}
