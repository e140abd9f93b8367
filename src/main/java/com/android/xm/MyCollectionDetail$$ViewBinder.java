/*
 * Looks up the four views of MyCollectionDetail that carry Bind annotations, casts each to its
 * field's type and stores it on the target, and makes a tap on the reply text call the target's
 * onClick. Unbind clears the same four fields.
 */
package com.android.xm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCollectionDetail$$ViewBinder<T extends com.android.xm.MyCollectionDetail> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is missing from the source, and the quoted field
		// name goes into that error message.
		view = finder.findRequiredView(source, R.id.edit_reply, "field 'editReply'");
		target.editReply = finder.castView(view, R.id.edit_reply, "field 'editReply'");
		view = finder.findRequiredView(source, R.id.comment_prlv, "field 'commentPrlv'");
		target.commentPrlv = finder.castView(view, R.id.comment_prlv, "field 'commentPrlv'");
		view = finder.findRequiredView(source, R.id.reply_edit_layout, "field 'replyEditLayout'");
		target.replyEditLayout = finder.castView(view, R.id.reply_edit_layout, "field 'replyEditLayout'");
		view = finder.findRequiredView(source, R.id.workfriend_dynamic_relativelayout, "field 'workfriendDynamicRelativelayout'");
		target.workfriendDynamicRelativelayout = finder.castView(view, R.id.workfriend_dynamic_relativelayout, "field 'workfriendDynamicRelativelayout'");
		view = finder.findRequiredView(source, R.id.tv_reply_text, "method 'onClick'");
		// The debouncing listener drops rapid repeated taps, so one burst of taps sends only one
		// comment request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					final android.view.View p0) {
				target.onClick();
			}
		});
	}

	/**
	 * Only the field references are cleared here; the click listener set in bind stays on the
	 * view.
	 */
	@Override public void unbind(T target) {
		target.editReply = null;
		target.commentPrlv = null;
		target.replyEditLayout = null;
		target.workfriendDynamicRelativelayout = null;
	}
}
