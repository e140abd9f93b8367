package com.android.xm.model.data;

import java.util.ArrayList;

/**
 * 工友圈的一个版块
 */
public class WorkFriendData extends BoardData {
	/**
	 * A work-friends board record, parsed entirely by BoardData's shared jiexi.
	 */
	public static void jiexi(String json, ArrayList<WorkFriendData> list) {
		jiexi(json, list, WorkFriendData::new);
	}
}
