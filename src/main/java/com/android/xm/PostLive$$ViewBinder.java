/*
 * Wires the PostLive screen's views to its fields and its click handler as a ButterKnife view
 * binder. bind looks up each required view by resource id in the given source and casts it into
 * the matching field on the target. For the start time, the end time, the two visibility options
 * and the publish text, it attaches a debouncing listener that forwards to target.onClick. unbind
 * nulls the six view fields so the activity no longer holds them.
 */
package com.android.xm;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**************************编辑发表直播页面监控*****************************/
public class PostLive$$ViewBinder<T extends PostLive> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; each findRequiredView call replaces it
        // before the next cast and listener.
        View view;
        // The description string is passed so that a missing id produces an error naming the field
        // or method that needed it.
        view = (View) finder.findRequiredView(source, R.id.post_live_content, "field 'postLiveContent'");
        target.postLiveContent = finder.castView(view, R.id.post_live_content, "field 'postLiveContent'");
        view = (View) finder.findRequiredView(source, R.id.post_live_start_time, "field 'postLiveStartTime' and method 'onClick'");
        target.postLiveStartTime = finder.castView(view, R.id.post_live_start_time, "field 'postLiveStartTime'");
        // Every listener forwards to the same target.onClick, which tells the views apart by their
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.post_live_end_time, "field 'postLiveEndTime' and method 'onClick'");
        target.postLiveEndTime = finder.castView(view, R.id.post_live_end_time, "field 'postLiveEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.post_live_label, "field 'postLiveLabel'");
        target.postLiveLabel = finder.castView(view, R.id.post_live_label, "field 'postLiveLabel'");
        view = (View) finder.findRequiredView(source, R.id.post_live_visiable_all, "field 'postLiveVisiableAll' and method 'onClick'");
        target.postLiveVisiableAll = finder.castView(view, R.id.post_live_visiable_all, "field 'postLiveVisiableAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.post_live_visiable_friend, "field 'postLiveVisiableFriend' and method 'onClick'");
        target.postLiveVisiableFriend = finder.castView(view, R.id.post_live_visiable_friend, "field 'postLiveVisiableFriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The publish text is looked up only to receive a click listener, so no field is assigned
        // and unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.post_live_text, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the fields that bind assigned; the listeners stay attached to the views
        // themselves.
        target.postLiveContent = null;
        target.postLiveStartTime = null;
        target.postLiveEndTime = null;
        target.postLiveLabel = null;
        target.postLiveVisiableAll = null;
        target.postLiveVisiableFriend = null;
    }
}
