/*
 * Wraps AlertDialog.Builder in three forms, all of which report back through the abstract
 * confirmButton. One form is a two-item photo-source list. Another is a message box with
 * Cancel/OK. The third hosts a WheelMain date/time picker with Cancel/OK. Subclasses, usually
 * anonymous, implement confirmButton and then call show().
 */
package com.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.android.datepicker.WheelMain;
import com.android.xm.R;

/**
 * 常用对话框，点确定（或选中一项）后回调 confirmButton：
 * 只有 context 时为选择照片（flag 0 拍照，1 从相册选择）；给出提示文字时为确认框；
 * 给出 WheelMain 时为日期时间选择（h、m 为 -1 时不选时、分）
 */
public abstract class MyDialog {
	/**
	 * Each constructor builds this once, and show() turns it into a visible dialog.
	 */
	private final AlertDialog.Builder builder;

	public MyDialog(Context context) {
		builder = new AlertDialog.Builder(context).setItems(new String[] { "拍照", "从相册选择" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// There is no button here, so the view is null and flag is the tapped item
						// index: 0 for the first item, 1 for the second.
						confirmButton(null, which);
					}
				});
	}

	public MyDialog(Context context, String message) {
		// A null title leaves the dialog without a title bar.
		this(context, null, message);
	}

	public MyDialog(Context context, String title, String message) {
		builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
		setButtons();
	}

	public MyDialog(Context context, WheelMain wheelMain, Activity activity, int year, int month, int day,
			int h, int m) {
		// The picker layout is inflated first so that wheelMain can be bound to its views before
		// the date and time are initialised.
		View view = LayoutInflater.from(context).inflate(R.layout.timepicker, null);
		wheelMain.setView(view);
		// The picker is given the screen height in pixels.
		wheelMain.screenheight = activity.getResources().getDisplayMetrics().heightPixels;
		wheelMain.initDateTimePicker(year, month, day, h, m);
		builder = new AlertDialog.Builder(context).setView(view);
		setButtons();
	}

	private void setButtons() {
		// A null listener on Cancel means it only dismisses the dialog.
		builder.setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Here which is DialogInterface.BUTTON_POSITIVE, so flag is that constant and the
				// view is the OK button itself.
				confirmButton(((AlertDialog) dialog).getButton(which), which);
			}
		});
	}

	public abstract void confirmButton(View view, int flag);

	public void show() {
		// Builder.show creates a new dialog on every call.
		builder.show();
	}
}
