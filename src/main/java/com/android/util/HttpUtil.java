/*
 * Sends blocking HTTP requests with HttpURLConnection and returns the response body decoded as
 * UTF-8. The four public entry points differ only in whether they build a form body. A null body
 * means GET and a non-null body means POST. Callers must not use these from the main thread,
 * because each call waits for the full response.
 */
package com.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 同步的 http/https 请求，返回响应正文（UTF-8）；post 的参数是 key、value 交替的数组
 */
public class HttpUtil {
	/**
	 * The timeout is in milliseconds and applies to both connecting and reading.
	 */
	private static final int TIMEOUT = 15000;

	public static String getHttp(String url) throws IOException {
		return request(url, null);
	}

	public static String getHttps(String url) throws IOException {
		// Goes through the same request path as getHttp. The URL scheme alone decides whether the
		// connection is plain or TLS.
		return request(url, null);
	}

	public static String postHttp(String url, String... params) throws IOException {
		// Even with no params, formBody returns "" rather than null, so this still sends a POST
		// with an empty body.
		return request(url, formBody(params));
	}

	public static String postHttps(String url, String... params) throws IOException {
		return request(url, formBody(params));
	}

	/**
	 * Builds "key=value&key=value" from alternating entries. A trailing key without a value is
	 * dropped, and a null value is sent as empty. Keys are appended as given and only values are
	 * URL-encoded. For example, ("a", "x y", "b", null) gives "a=x+y&b=".
	 */
	private static String formBody(String... params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (int i = 0; params != null && i + 1 < params.length; i += 2) {
			if (body.length() > 0)
				body.append('&');
			body.append(params[i]).append('=')
					.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
		}
		return body.toString();
	}

	private static String request(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try {
			// setDoOutput and the Content-Type header must be set before getOutputStream, since
			// opening the stream starts the request.
			if (body != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = connection.getResponseCode();
			// For 4xx/5xx responses the body comes from the error stream, because getInputStream
			// throws for those codes.
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in == null)
				throw new IOException("HTTP " + code);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
				data.write(buffer, 0, n);
			in.close();
			// Error codes are still read fully so the server's message can go into the exception
			// text.
			if (code >= 400)
				throw new IOException("HTTP " + code + ": " + data.toString("UTF-8"));
			return data.toString("UTF-8");
		} finally {
			// The finally block disconnects on every path, whether the call succeeds or throws.
			connection.disconnect();
		}
	}
}
