/*
 * Turns dates into short Chinese relative-time labels and falls back to formatted dates in
 * GMT+08:00. getTime parses "yyyy-MM-dd" text and returns null when it cannot.
 */
package com.android.util;

import android.annotation.SuppressLint;
import android.net.ParseException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 
 * 时间的转换
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtil {

	public String twoDateDistance(Date startDate, Date endDate) {

		Date nowDate = Calendar.getInstance().getTime();

		if (startDate == null || endDate == null)
			return null;
		// Each band truncates: 90 minutes gives "1小时前" and 13 days gives "1周前". A negative gap,
		// with start after end, falls into the seconds band.
		long timeLong = endDate.getTime() - startDate.getTime();
		if (timeLong < 60 * 1000) {
			return timeLong / 1000 + "秒前";// 小于一分钟
		} else if (timeLong < 60 * 60 * 1000) {
			timeLong = timeLong / 1000 / 60;
			return timeLong + "分钟前";
		} else if (timeLong < 60 * 60 * 24 * 1000) {
			timeLong = timeLong / 60 / 60 / 1000;
			return timeLong + "小时前";
		} else if (timeLong < 60 * 60 * 24 * 1000 * 7) {
			timeLong = timeLong / 1000 / 60 / 60 / 24;
			return timeLong + "天前";
		} else if (timeLong < 60L * 60 * 24 * 1000 * 7 * 4) {
			timeLong = timeLong / 1000 / 60 / 60 / 24 / 7;
			return timeLong + "周前";
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			return sdf.format(startDate);
		}

	}

	public static String OneDateDistance(String str) {

		Date date = getTime(str);

		Date nowDate = Calendar.getInstance().getTime();

		System.out.println("date---" + date + "-----" + nowDate);
		if (date == null || nowDate == null) {
			return null;
		}
		// Counts whole days elapsed, truncated: 36 hours after the parsed midnight gives 1 and
		// "昨天发售". A date less than a day in the future also gives 0 and "今天发售".
		int timeLong = (int) ((nowDate.getTime() - date.getTime()) / 1000 / 60 / 60
				/ 24);
		System.out.println("-------" + timeLong);
		if (timeLong == 0) {
			return "今天发售";
		} else if (timeLong == 1) {
			return "昨天发售";
		} else {
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			sdf1.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			return sdf1.format(date);
		}

	}

	@SuppressLint("SimpleDateFormat")
	public static Date getTime(String user_time) {
		Date d = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			d = sdf.parse(user_time);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		return d;
	}
}
