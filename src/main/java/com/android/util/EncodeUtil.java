/*
 * Computes lowercase hex MD5 digests of strings or bytes and Base64-encodes raw bytes or a bitmap.
 * The bitmap is first compressed to JPEG. RequestStringUtil builds its upper-case signature on the
 * string digest here.
 */
package com.android.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（缓存文件名、文件校验）与 Base64 编码（上传图片）
 */
public class EncodeUtil {

	/**
	 * 字符串的 MD5，32 位小写十六进制
	 */
	public static String encryption(String text) {
		// The string is turned into bytes with the platform default charset before hashing, so the
		// same text always gives the same 32-character result.
		return makeMD5(text.getBytes());
	}

	public static String makeMD5(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0–255 before formatting. For example, byte
				// -1 becomes 255 and prints as "ff", and byte 10 prints as "0a". Each of the 16
				// digest bytes therefore adds exactly two characters.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is a standard JDK algorithm, so a missing provider is rethrown unchecked instead
			// of forcing callers to handle it.
			throw new IllegalStateException(e);
		}
	}

	public static String getBase64Encode(byte[] data) {
		// NO_WRAP keeps the Base64 output on one line with no inserted line breaks.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * 图片按 JPEG 压缩后编码
	 */
	public static String getBase64Encode(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 80 trades some image detail for a smaller upload.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return getBase64Encode(out.toByteArray());
	}
}
