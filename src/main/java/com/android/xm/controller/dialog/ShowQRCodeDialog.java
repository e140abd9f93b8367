/*
 * Shows a 400-pixel QR code in a dialog that closes on an outside tap. link picks a registration
 * address carrying the logged-in user's id as referrer, or the app download page otherwise, and
 * encode draws that text pixel by pixel.
 */
package com.android.xm.controller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.android.xm.XMAPPData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 用户自己的二维码：扫码打开带推荐人的注册页；未登录时为应用下载页
 */
public class ShowQRCodeDialog extends Dialog {
	private static final int SIZE = 400;

	public ShowQRCodeDialog(Context context, int theme) {
		super(context, theme);
		ImageView image = new ImageView(context);
		image.setImageBitmap(encode(link()));
		setContentView(image);
		setCanceledOnTouchOutside(true);
	}

	static String link() {
		if (XMAPPData.userInfo.isLogin()) {
			return "http://www.jobsite.example/register.php?recommendId=" + XMAPPData.userInfo.getUserId();
		}
		return "http://www.jobapp.example/app/app-android.html";
	}

	private static Bitmap encode(String text) {
		Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		try {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
			for (int x = 0; x < SIZE; x++) {
				for (int y = 0; y < SIZE; y++) {
					// Each matrix cell maps to one pixel, set cells black and the rest white,
					// because the matrix was requested at the bitmap's 400 by 400 size.
					bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
		} catch (WriterException e) {
			// On an encoding failure the freshly created bitmap is returned with nothing drawn, so
			// the dialog shows an empty image.
			e.printStackTrace();
		}
		return bitmap;
	}
}
