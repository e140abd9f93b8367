/*
 * Shows a popup menu whose buttons are TextViews identified by integer tags. Buttons are added or
 * relabelled by tag, and removed one at a time or all at once. Every click goes to one shared
 * OnClickActionButtonListener, which reads the tag from the view.
 */
package com.android.xm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.xm.listener.OnClickActionButtonListener;

/**
 * 标题栏右上角的操作菜单：每个按钮带一个 tag，点击时把按钮交给 OnClickActionButtonListener
 */
public class ActionDialog extends PopupWindow {
	private final Context context;
	/**
	 * This is the container in the content view that holds the buttons. The content view must
	 * include R.id.action_buttons.
	 */
	private final LinearLayout buttons;
	private OnClickActionButtonListener listener;

	public ActionDialog(Context context, View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
		this.context = context;
		buttons = (LinearLayout) contentView.findViewById(R.id.action_buttons);
	}

	public void setOnClickActionButtonListener(OnClickActionButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * 加一个按钮；已有同一 tag 的按钮时换成新的文字
	 */
	public void addButton(String text, int tag) {
		// findViewWithTag compares with equals, so the boxed int tag matches an existing button
		// with the same value.
		TextView button = (TextView) buttons.findViewWithTag(tag);
		if (button == null) {
			button = new TextView(context);
			button.setTag(tag);
			int padding = (int) context.getResources().getDimension(R.dimen.space_12);
			button.setPadding(padding, padding, padding, padding);
			button.setTextColor(context.getResources().getColor(R.color.white));
			// The listener is read when the click happens, so setting it after buttons are added
			// still works.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
				}
			});
			buttons.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Runs for new and existing buttons alike, so calling addButton again with the same tag
		// only changes the label.
		button.setText(text);
	}

	public void delButton(int tag) {
		// Removing a tag that is not present does nothing.
		View button = buttons.findViewWithTag(tag);
		if (button != null) {
			buttons.removeView(button);
		}
	}

	public void cleanButton() {
		buttons.removeAllViews();
	}
}
