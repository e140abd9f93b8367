/*
 * An immutable record of one hometown-fellow map cell: board id, city name, count and color, all
 * supplied to the constructor, with no JSON parser.
 */
package com.android.xm.model.data;

/**
 * 老乡分布图的一块：城市、人数、颜色、版块 id
 */
public class FellowData extends BaseData {
	private int id;
	private String cityName;
	private int count;
	private int color;

	public FellowData(int id, String cityName, int count, int color) {
		this.id = id;
		this.cityName = cityName;
		this.count = count;
		this.color = color;
	}

	public int getId() {
		return id;
	}

	public String getCityName() {
		return cityName;
	}

	public int getCount() {
		return count;
	}

	public int getColor() {
		return color;
	}
}
