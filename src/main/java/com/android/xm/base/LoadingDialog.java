/*
 * Builds a loading dialog in code: a spinner followed by a message on a white padded background,
 * which the user can cancel.
 */
package com.android.xm.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.xm.R;

/**
 * 加载中的对话框：转圈和提示文字
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(String message, Context context, int theme) {
		super(context, theme);
		// The default horizontal orientation places the spinner on the left and the text on its
		// right.
		LinearLayout layout = new LinearLayout(context);
		int padding = (int) context.getResources().getDimension(R.dimen.space_24);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(context.getResources().getColor(R.color.white));
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(message);
		// Only left padding is applied, to separate the text from the spinner.
		text.setPadding(padding, 0, 0, 0);
		layout.addView(text);
		setContentView(layout);
		// Cancelable means the back key closes the dialog.
		setCancelable(true);
	}
}
