/*
 * Connects the five view fields of a MyCircle activity to the views with matching ids in the
 * source, and later clears them. bind finds each id, casts the view to the field's declared type
 * and stores it in the target. unbind sets the same five fields back to null, so the target no
 * longer holds those views.
 */
package com.android.xm;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.pullrefresh.PullToRefreshListView;

public class MyCircle$$ViewBinder<T extends MyCircle> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws if the id is not found instead of returning null;
        // the quoted field name goes into that error message.
        view = (View) finder.findRequiredView(source, R.id.my_circle_prlv, "field 'myCirclePrlv'");
        // castView fails with the same field description if the found view is not of the field's
        // type.
        target.myCirclePrlv = (PullToRefreshListView) finder.castView(view, R.id.my_circle_prlv, "field 'myCirclePrlv'");
        view = (View) finder.findRequiredView(source, R.id.noMyCircleData, "field 'noMyCircleData'");
        target.noMyCircleData = (TextView) finder.castView(view, R.id.noMyCircleData, "field 'noMyCircleData'");
        view = (View) finder.findRequiredView(source, R.id.edit_reply, "field 'editReply'");
        target.editReply = (EditText) finder.castView(view, R.id.edit_reply, "field 'editReply'");
        view = (View) finder.findRequiredView(source, R.id.tv_reply_text, "field 'tvReplyText'");
        target.tvReplyText = (TextView) finder.castView(view, R.id.tv_reply_text, "field 'tvReplyText'");
        view = (View) finder.findRequiredView(source, R.id.reply_edit_layout, "field 'replyEditLayout'");
        target.replyEditLayout = (RelativeLayout) finder.castView(view, R.id.reply_edit_layout, "field 'replyEditLayout'");
    }

    @Override public void unbind(T target) {
        // Clears exactly the fields that bind set; a field added to bind must also be cleared
        // here.
        target.myCirclePrlv = null;
        target.noMyCircleData = null;
        target.editReply = null;
        target.tvReplyText = null;
        target.replyEditLayout = null;
    }
}
