/*
 * A cropped image thumbnail that shows a default picture until setShowbit supplies the downloaded
 * bitmap, which it also keeps for getShowbit.
 */
package com.android.xm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.xm.R;

/**
 * 图片缩略图：保存下载好的图片，被选中时加一个边框
 */
public class PicView extends ImageView {
	private Bitmap showbit;

	public PicView(Context context) {
		super(context);
		setAdjustViewBounds(true);
		setScaleType(ScaleType.CENTER_CROP);
		setImageResource(R.drawable.def);
	}

	public Bitmap getShowbit() {
		return showbit;
	}

	public void setShowbit(Bitmap showbit) {
		this.showbit = showbit;
		setImageBitmap(showbit);
	}

	/**
	 * 选中时显示主题色边框
	 */
	public void setShowBack(boolean showBack) {
		// The 4-pixel padding exposes the colored background around the image as a frame; 0
		// padding with a transparent background removes it.
		int padding = showBack ? 4 : 0;
		setPadding(padding, padding, padding, padding);
		setBackgroundResource(showBack ? R.color.color_ff9900 : android.R.color.transparent);
	}
}
