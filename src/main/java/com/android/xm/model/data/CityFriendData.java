/*
 * A same-city member parsed from JSON, plus an avatar bitmap that starts null and is set later by
 * setIcon.
 */
package com.android.xm.model.data;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 同城的一位工友：会员 id、用户名、头像地址及已下载的头像
 */
public class CityFriendData extends BaseData {
	private int id = 0;
	private String name = "";
	private String head_url = "";
	private Bitmap icon = null;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getHead_url() {
		return head_url;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	/**
	 * 把 JSON 数组中的每一项追加到 list
	 */
	public static void jiexi(String json, ArrayList<CityFriendData> list) {
		jiexi(json, list, obj -> {
			CityFriendData data = new CityFriendData();
			// m_id, m_login and m_logo are all required, since getInt and getString throw on a
			// missing key.
			data.id = obj.getInt("m_id");
			data.name = obj.getString("m_login");
			data.head_url = obj.getString("m_logo");
			return data;
		});
	}
}
