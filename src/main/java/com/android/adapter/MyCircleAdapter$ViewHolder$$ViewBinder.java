/*
 * Fills a MyCircleAdapter.ViewHolder from its row view: bind looks up each of thirteen ids in the
 * source view, casts the result to the matching holder field's type and assigns it. unbind sets
 * those same thirteen fields back to null. ButterKnife.bind, called from the holder's constructor,
 * locates this class by its name, so the class and package names must stay in step with the
 * holder. The quoted field names appear only in the messages the finder reports.
 */
package com.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xm.R;

/**
 * Silences the nullness inspection on these assignments, since findRequiredView fails rather than
 * returning null when an id is absent.
 */
@SuppressWarnings("ConstantConditions")
public class MyCircleAdapter$ViewHolder$$ViewBinder<T extends MyCircleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for every lookup: each id is first fetched as a plain View and then cast, so a
		// view whose type does not match its field fails at castView with that field named.
		View view;
		view = finder.findRequiredView(source, R.id.head_imageview, "field 'headImageview'");
		target.headImageview = finder.castView(view, R.id.head_imageview, "field 'headImageview'");
		view = finder.findRequiredView(source, R.id.my_circle_comment, "field 'myCircleComment'");
		target.myCircleComment = finder.castView(view, R.id.my_circle_comment, "field 'myCircleComment'");
		view = finder.findRequiredView(source, R.id.my_circle_like, "field 'myCircleLike'");
		target.myCircleLike = finder.castView(view, R.id.my_circle_like, "field 'myCircleLike'");
		view = finder.findRequiredView(source, R.id.my_circle_share, "field 'myCircleShare'");
		target.myCircleShare = finder.castView(view, R.id.my_circle_share, "field 'myCircleShare'");
		view = finder.findRequiredView(source, R.id.my_circle_sex_image, "field 'myCircleSexImage'");
		target.myCircleSexImage = finder.castView(view, R.id.my_circle_sex_image, "field 'myCircleSexImage'");
		view = finder.findRequiredView(source, R.id.my_circle_name_text, "field 'myCircleNameText'");
		target.myCircleNameText = finder.castView(view, R.id.my_circle_name_text, "field 'myCircleNameText'");
		view = finder.findRequiredView(source, R.id.my_circle_info_layout, "field 'myCircleInfoLayout'");
		target.myCircleInfoLayout = finder.castView(view, R.id.my_circle_info_layout, "field 'myCircleInfoLayout'");
		view = finder.findRequiredView(source, R.id.my_circle_post_date, "field 'myCirclePostDate'");
		target.myCirclePostDate = finder.castView(view, R.id.my_circle_post_date, "field 'myCirclePostDate'");
		view = finder.findRequiredView(source, R.id.my_circle_post_content, "field 'myCirclePostContent'");
		target.myCirclePostContent = finder.castView(view, R.id.my_circle_post_content, "field 'myCirclePostContent'");
		view = finder.findRequiredView(source, R.id.my_circle_post_image, "field 'myCirclePostImage'");
		target.myCirclePostImage = finder.castView(view, R.id.my_circle_post_image, "field 'myCirclePostImage'");
		view = finder.findRequiredView(source, R.id.video_time_text, "field 'videoTimeText'");
		target.videoTimeText = finder.castView(view, R.id.video_time_text, "field 'videoTimeText'");
		view = finder.findRequiredView(source, R.id.my_circle_comment_content, "field 'myCircleCommentContent'");
		target.myCircleCommentContent = finder.castView(view, R.id.my_circle_comment_content, "field 'myCircleCommentContent'");
		view = finder.findRequiredView(source, R.id.arrow_top, "field 'arrowTop'");
		target.arrowTop = finder.castView(view, R.id.arrow_top, "field 'arrowTop'");
	}

	/**
	 * Clears exactly the fields bind set, dropping the holder's references to the row's views
	 * without touching the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.headImageview = null;
		target.myCircleComment = null;
		target.myCircleLike = null;
		target.myCircleShare = null;
		target.myCircleSexImage = null;
		target.myCircleNameText = null;
		target.myCircleInfoLayout = null;
		target.myCirclePostDate = null;
		target.myCirclePostContent = null;
		target.myCirclePostImage = null;
		target.videoTimeText = null;
		target.myCircleCommentContent = null;
		target.arrowTop = null;
	}
}
