/*
 * Manages one working folder for the app: the constructor picks external storage when it is
 * mounted, and otherwise the app's internal files directory. It creates that folder with image and
 * apk subfolders and keeps both paths in public fields. Every relative name given to the other
 * methods is resolved against sdPathStr through getFileAbsolutePath, so the constructor must run
 * first. The methods write byte arrays, check and read text files, hash file text, copy files out,
 * sum sizes and clear the folder. Cache files there start with an expiry in milliseconds followed
 * by an "@@" separator.
 */
package com.android.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.util.EncodingUtils;

public class FileUtil {
	public String sdRootPath;
	public String sdPathStr;

	/**
	 * mkdir makes a single level, so the folder only appears when the parent of path already
	 * exists; the results of all three mkdir calls are ignored.
	 */
	public FileUtil(Context ctxt, String path) {

		boolean sdExist = checkSD();
		File fileRoot;
		if (!sdExist) {
			fileRoot = ctxt.getApplicationContext().getFilesDir();
		} else {
			fileRoot = Environment.getExternalStorageDirectory();
		}
		sdRootPath = fileRoot.toString();
		sdPathStr = sdRootPath + "/" + path;

		File file = new File(sdPathStr);
		if (!file.exists()) {
			file.mkdir();
		}
		File imagePath = new File(sdPathStr + "/image");
		File apkPath = new File(sdPathStr + "/apk");
		if (!imagePath.exists()) {
			imagePath.mkdir();
		}
		if (!apkPath.exists()) {
			apkPath.mkdir();
		}
	}

	// 写入文件
	public void pictureWriteIntoSD(String fileName, byte[] content)
			throws IOException {
		// fileName is relative to sdPathStr, and an existing file of that name is overwritten.
		String filePath = getFileAbsolutePath(fileName);
		File currentImageFile = new File(filePath);
		BufferedOutputStream writer = new BufferedOutputStream(
				new FileOutputStream(currentImageFile));
		writer.write(content);
		writer.flush();
		writer.close();
	}

	/**
	 * A directory with that name gives false; only an existing regular file counts.
	 */
	public boolean judgeFileExist(String url) {
		File file = new File(getFileAbsolutePath(url));
		if (file.exists() && file.isFile()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads line by line and joins the lines with no separator, so line breaks are lost. A null
	 * enc means UTF-8, and any failure, such as a missing file or unknown charset, returns null.
	 */
	public String getSDTXT(String url, String enc) {
		if (enc == null)
			enc = "UTF-8";
		File f = new File(getFileAbsolutePath(url));
		StringBuilder builder = null;
		BufferedReader reader;

		try {
			String strLine;
			builder = new StringBuilder();
			InputStream is = new FileInputStream(f);

			reader = new BufferedReader(new InputStreamReader(is, enc));

			while ((strLine = reader.readLine()) != null) {
				byte[] data = strLine.getBytes();
				strLine = EncodingUtils.getString(data, enc);
				builder.append(strLine);
			}
			reader.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return builder.toString();
	}

	public String getFileAbsolutePath(String filename) {
		return sdPathStr + "/" + filename;
	}

	/**
	 * getObjectPathFile creates an empty file when none exists, so asking for a missing file's
	 * hash leaves an empty file behind and hashes empty text. The bytes passed on are the joined
	 * lines, without line breaks, in the platform default charset.
	 */
	public String getMD5(String fileUrl, String enc) {
		File fileObjet = getObjectPathFile(fileUrl);
		byte[] fileStr = getObjectFileByteArray(fileObjet, enc);
		String MD5Result = EncodeUtil.makeMD5(fileStr);
		return MD5Result;
	}

	public File getObjectPathFile(String fileUrl) {
		File file = new File(getFileAbsolutePath(fileUrl));
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * Unlike getSDTXT, a read failure is only logged: whatever lines were read before it are still
	 * returned as bytes, possibly none.
	 */
	private byte[] getObjectFileByteArray(File f, String enc) {

		if (enc == null) {
			enc = "UTF-8";
		}

		BufferedReader reader;
		StringBuilder builder = null;
		try {
			String strLine;

			builder = new StringBuilder();
			InputStream is = new FileInputStream(f);

			reader = new BufferedReader(new InputStreamReader(is, enc));

			while ((strLine = reader.readLine()) != null) {
				byte[] data = strLine.getBytes();
				strLine = EncodingUtils.getString(data, enc);
				builder.append(strLine);
			}

			reader.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();

		}
		String fileStr = builder.toString();
		byte[] buffer = fileStr.getBytes();
		return buffer;
	}

	private boolean checkSD() {
		// 获取SD卡状态
		String status = Environment.getExternalStorageState();
		boolean sdStatusMounted = false;
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			// 如果SD卡存在
			sdStatusMounted = true;
		}
		return sdStatusMounted;
	}

	/**
	 * Copies rather than moves, and the source file stays in place. oldpath is relative to
	 * sdPathStr, while newpath is used as given and created with its parents. Returns false when
	 * the source is missing or a write fails.
	 */
	public boolean mvFile(String oldpath, String newpath, String filename) {
		int length = 2048;
		File file2 = null;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			File pathFile = new File(newpath);
			if (!pathFile.exists()) {
				pathFile.mkdirs();
			}
			String filePath = getFileAbsolutePath(oldpath);
			File file = new File(filePath);
			// 创建输入流，从file读取数据
			in = new BufferedInputStream(new FileInputStream(file));

			String fileUrl = newpath + "/" + filename;
			file2 = new File(fileUrl);
			// 创建输出流，将数据写入到file2
			out = new BufferedOutputStream(new FileOutputStream(file2));

			// 每次从输入流中读取length个byte的数据，并将读取的内容写入到输出流
			byte[] buffer = new byte[length];
			// read returns -1 only at end of stream, and the last chunk may hold fewer than 2048
			// bytes, so only ins bytes are written each time.
			while (true) {
				int ins = in.read(buffer);
				if (ins == -1) {
					break;
				} else
					out.write(buffer, 0, ins);
				out.flush();
			}
			in.close();
			out.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Counts only the direct children of the working folder; files inside image and apk are not
	 * summed.
	 */
	public long getSize() {
		File file = new File(sdPathStr);

		long size = 0;
		for (File f : file.listFiles()) {
			size += f.length();
		}
		return size;
	}

	/**
	 * Any type other than "invalidCache", including null, removes every direct child.
	 */
	public void clear(String type) {
		if ("invalidCache".equals(type)) {
			deleteFilesByDirectory(new File(sdPathStr), true);
		} else {
			deleteFilesByDirectory(new File(sdPathStr), false);
		}

	}

	private static void deleteFilesByDirectory(File directory,
			boolean invalidCache) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				File f = item;
				if (invalidCache) {
					BufferedReader reader;
					StringBuilder builder = null;
					try {
						String strLine;

						builder = new StringBuilder();
						InputStream is = new FileInputStream(f);

						reader = new BufferedReader(new InputStreamReader(is,
								"UTF-8"));

						while ((strLine = reader.readLine()) != null) {
							byte[] data = strLine.getBytes();
							strLine = EncodingUtils.getString(data, "UTF-8");
							builder.append(strLine);
						}
						reader.close();
						is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					String str = builder.toString();
					// 缓存文件内容以过期时间开头，以"@@"分隔
					if (!TextUtils.isEmpty(str)
							&& item.getName().length() == 32) {
						String[] arr = str.split("@@");
						if (arr.length >= 1) {
							double date = Double.parseDouble(arr[0]);
							Date nowDate = Calendar.getInstance().getTime();
							double time = nowDate.getTime();
							if (time > date) {
								f.delete();
							}
						} else {
							f.delete();
						}
					}

				} else {
					f.delete();

				}

			}

		}
	}
}
