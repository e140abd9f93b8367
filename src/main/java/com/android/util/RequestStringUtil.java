/*
 * Signs a request by taking the MD5 hex of the string and upper-casing it.
 */
package com.android.util;

/**
 * 接口签名：拼好的请求串取 MD5，转大写
 */
public class RequestStringUtil {
	public static String encryption(String request) {
		return EncodeUtil.encryption(request).toUpperCase();
	}
}
