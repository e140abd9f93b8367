/*
 * Handles photos picked or taken for upload. It resolves a Uri to a file path, rewrites the file
 * upright using the EXIF orientation, decodes a downsampled bitmap, and encodes a bitmap to JPEG
 * bytes. Callers typically resolve the path, fix the orientation, then decode and encode.
 */
package com.android.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片处理：取文件路径、按拍摄方向转正、压缩、转字节
 */
public class TakePicture {
	/** 压缩后长边不超过的像素 */
	private static final int MAX_SIDE = 1280;

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG quality here is 90.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/**
	 * 文件或媒体库 Uri 对应的文件路径
	 */
	public static String getPath(Context context, Uri uri) {
		// A file Uri already holds the path. Any other Uri is looked up in the media store's DATA
		// column.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
				null, null, null);
		if (cursor == null) {
			// If there is no cursor or no row, the method falls back to the Uri's own path.
			return uri.getPath();
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
		} finally {
			// The cursor is closed in finally, even when reading it fails.
			cursor.close();
		}
	}

	/**
	 * 读出照片的拍摄方向，不是正的就把文件转正后写回；返回原来的角度
	 */
	public static int readPictureDegree(Context context, File file) {
		int degree = 0;
		try {
			// A missing orientation tag is read as NORMAL, which leaves degree at 0 so the file is
			// not touched.
			int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				degree = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				degree = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				degree = 270;
			}
			if (degree != 0) {
				Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
				Matrix matrix = new Matrix();
				matrix.postRotate(degree);
				// Rotating with the matrix swaps width and height for 90 and 270 degrees, and
				// filter=true smooths the result.
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				// The upright image overwrites the original file. After this the file is upright
				// while its EXIF tag may still hold the old orientation.
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			}
		} catch (IOException e) {
			// I/O failures are only logged, and the method still returns whatever angle was found
			// before the failure.
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 按比例缩小读入，长边不超过 MAX_SIDE
	 */
	public static Bitmap compressImageFromFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
		// allocated.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Halves until the long side fits, using integer division. For example, 4000×3000 gives
		// 4000/1 and 4000/2 = 2000, both over 1280, then 4000/4 = 1000, so sample = 4.
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		// The flag must be cleared, or the second decode would again return no bitmap.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
