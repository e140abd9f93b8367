package com.android.xm.model.data;

import java.util.ArrayList;

/**
 * 直播专区的一个版块
 */
public class LiveData extends BoardData {
	/**
	 * A live-stream board, parsed entirely by BoardData's shared jiexi.
	 */
	public static void jiexi(String json, ArrayList<LiveData> list) {
		jiexi(json, list, LiveData::new);
	}
}
