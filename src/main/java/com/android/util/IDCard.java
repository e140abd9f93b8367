/*
 * Validates an 18-character ID number in three steps: format, birth date in positions 7–14, then a
 * weighted check character. It returns an empty string when valid, or the first error message
 * found.
 */
package com.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验（18 位，二代证）：合法时返回 ""，否则返回错误说明
 */
public class IDCard {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	public static String IDCardValidate(String id) {
		if (id == null || id.length() != 18) {
			return "身份证号码长度应该为18位。";
		}
		// Upper-casing lets a lowercase final 'x' match the check character.
		String upper = id.toUpperCase();
		if (!upper.substring(0, 17).matches("\\d{17}")) {
			return "身份证号码除最后一位外，都应为数字。";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects impossible dates such as month 13 or Feb 30 instead of
		// rolling them over.
		format.setLenient(false);
		try {
			Date birth = format.parse(upper.substring(6, 14));
			// The year is limited to 1900 or later, and the date may not be after now.
			if (birth.after(new Date()) || Integer.parseInt(upper.substring(6, 10)) < 1900) {
				return "身份证生日不在有效范围。";
			}
		} catch (ParseException e) {
			return "身份证生日无效。";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// Each of the first 17 digits is multiplied by its weight in WEIGHTS and summed.
			sum += (upper.charAt(i) - '0') * WEIGHTS[i];
		}
		// The remainder of the sum modulo 11 indexes CHECK_CODES. For example, a sum of 189 gives
		// 189 % 11 = 2, so the last character must be 'X'.
		if (upper.charAt(17) != CHECK_CODES.charAt(sum % 11)) {
			return "身份证无效，不是合法的身份证号码";
		}
		return "";
	}
}
