/*
 * Static helpers with no shared state: format checks, date parsing and comparison, span styling,
 * dialing and keyboard hiding. The three date checks all go through parse, which returns null for
 * null or unparsable text, so each check answers false on bad input instead of throwing.
 */
package com.android.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 常用工具：格式校验、日期比较、文字样式、拨号、键盘
 */
public class CommonTools {

	/**
	 * 11 位、1 开头的手机号
	 */
	public static boolean isMobileNum(String mobile) {
		// e.g. 13812345678 matches; 12812345678 fails on its second digit, and a 12-digit number
		// fails on length.
		return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}

	public static boolean isEmail(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/**
	 * 按 format 严格解析，能解析即为合法日期
	 */
	public static boolean isDate(String date, String format) {
		return parse(date, format) != null;
	}

	/**
	 * 给定时间早于现在（已过去）时返回 true；无法解析时返回 false
	 */
	public static boolean judgeAfterData(String date, String format) {
		Date d = parse(date, format);
		// Strictly before now; a time equal to the current millisecond does not count.
		return d != null && new Date().after(d);
	}

	/**
	 * first 不晚于 second 时返回 true
	 */
	public static boolean judgeTwoData(String first, String second, String format) {
		Date a = parse(first, format), b = parse(second, format);
		// Equal times count as in order, e.g. the same string twice gives true.
		return a != null && b != null && !a.after(b);
	}

	private static Date parse(String date, String format) {
		if (date == null)
			return null;
		// A new formatter on each call, since SimpleDateFormat is not thread-safe; a null or
		// invalid format throws here and is not caught.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Strict mode rejects out-of-range fields such as month 13 instead of rolling them over;
		// parse(String) still ignores text left after a full match.
		sdf.setLenient(false);
		try {
			return sdf.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 秒级时间戳转成 "yyyy-MM-dd HH:mm"；不是数字时原样返回
	 */
	public static String formatData(String seconds) {
		try {
			// Seconds times 1000 gives milliseconds, formatted in the device's default time zone;
			// surrounding spaces are trimmed before parsing.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds.trim()) * 1000));
		} catch (RuntimeException e) {
			// Null input makes trim throw, which is caught here, so null yields an empty string.
			return seconds == null ? "" : seconds;
		}
	}

	public static void call(String number, Context context) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		// Needed when context is not an Activity, e.g. an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// ACTION_DIAL only opens the dialer with the number filled in; it places no call.
		context.startActivity(intent);
	}

	public static void hiddenSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void setDrawableLeft(Context context, TextView textView, int resId) {
		// Clears the other three compound drawables and uses the drawable's own size.
		textView.setCompoundDrawablesWithIntrinsicBounds(drawable(context, resId), null, null, null);
	}

	public static void setDrawableRight(Context context, TextView textView, int resId) {
		textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable(context, resId), null);
	}

	private static Drawable drawable(Context context, int resId) {
		return context.getResources().getDrawable(resId);
	}

	public static void setTextUnderline(TextView textView) {
		// ORs the flag in so the existing paint flags stay set.
		textView.getPaint().setFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

	/**
	 * 前 index 个字用 style1，其余用 style2
	 */
	public static void setTextDiffStyle(Context context, String text, TextView textView, int index,
			int style1, int style2) {
		// e.g. index 3 on "abcdef": "abc" gets style1, the empty middle range also gets style1,
		// and "def" gets style2.
		setTextDiffStyle(context, text, textView, index, index, style1, style1, style2);
	}

	/**
	 * [0, first) 用 style1，[first, second) 用 style2，其余用 style3
	 */
	public static void setTextDiffStyle(Context context, String text, TextView textView, int first,
			int second, int style1, int style2, int style3) {
		SpannableString span = new SpannableString(text);
		// Clamps to the text length, e.g. first 8 on a 5-character text becomes 5; first must not
		// exceed second, or setSpan is given an end before its start.
		int a = Math.min(first, text.length()), b = Math.min(second, text.length());
		span.setSpan(new TextAppearanceSpan(context, style1), 0, a, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new TextAppearanceSpan(context, style2), a, b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new TextAppearanceSpan(context, style3), b, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(span);
	}

	/**
	 * 文字中出现的每个关键词都用 style 显示
	 */
	public static void matcherSearchTitle(Context context, String text, TextView textView, int style,
			String[] keywords) {
		SpannableString span = new SpannableString(text);
		for (String keyword : keywords) {
			if (keyword == null || keyword.length() == 0)
				continue;
			// The search restarts after each match, so matches do not overlap: "aa" in "aaaa"
			// marks positions 0 and 2.
			for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
				span.setSpan(new TextAppearanceSpan(context, style), i, i + keyword.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		textView.setText(span);
	}
}
