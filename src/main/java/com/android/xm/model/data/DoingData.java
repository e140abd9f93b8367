/*
 * Holds an integer id and four string fields, which default to 0 and empty.
 */
package com.android.xm.model.data;

/***
 * 正在发生activity
 */
public class DoingData extends BaseData {
	private int id = 0;
	private String title = "", content = "", time = "", jiangli = "";
}
