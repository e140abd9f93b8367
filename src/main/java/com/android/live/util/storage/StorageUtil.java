/*
 * Picks one root directory for app files and creates it. An explicit path wins first, then the
 * app's external directory when storage is mounted and that directory exists, and otherwise
 * internal storage.
 */
package com.android.live.util.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 外部存储根目录：有 SD 卡时用应用的外部目录，否则用内部目录；rootPath 给出时用它
 */
public class StorageUtil {
	public static File root;

	public static void init(Context context, String rootPath) {
		if (rootPath != null) {
			root = new File(rootPath);
		} else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& context.getExternalFilesDir(null) != null) {
			root = context.getExternalFilesDir(null);
		} else {
			root = context.getFilesDir();
		}
		// Also creates missing parent folders; an existing directory is left as it is.
		root.mkdirs();
	}
}
