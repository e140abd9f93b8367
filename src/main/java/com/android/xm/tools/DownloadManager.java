/*
 * Downloads a URL to the external storage root under its last path segment, updating a progress
 * dialog as bytes arrive.
 */
package com.android.xm.tools;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到外部存储，下载过程中更新进度框
 */
public class DownloadManager {

	public static File getFileFromServer(String path, ProgressDialog pd) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(5000);
		try {
			// Any status other than 200 ends the download with an IOException naming the code,
			// before a file is created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			pd.setMax(conn.getContentLength());
			File file = new File(Environment.getExternalStorageDirectory(), path.substring(path.lastIndexOf('/') + 1));
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len, total = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// Progress counts bytes, matching the Content-Length maximum; 10000 bytes read in
				// 4096-byte chunks report 4096, 8192, then 10000.
				pd.setProgress(total);
			}
			fos.close();
			is.close();
			return file;
		} finally {
			conn.disconnect();
		}
	}
}
