/*
 * Fills the twelve view fields of a MyCollectionAdapter.ViewHolder from one inflated row and
 * clears them again. The holder's constructor calls ButterKnife.bind, and ButterKnife uses this
 * binder. bind looks up each field's view by id and casts it to the field's type. unbind sets
 * every field back to null.
 */
package com.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xm.R;

public class MyCollectionAdapter$ViewHolder$$ViewBinder<T extends MyCollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind. findRequiredView throws if the id is not in
   * that row, and the quoted text names the field in the error. castView then casts to the
   * declared field type, so a layout widget of another class fails here, not later in getView.
   * Each pair runs in order, so a failure part way leaves the earlier fields set and the later
   * ones null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_imageview, "field 'headImageview'");
    target.headImageview = finder.castView(view, R.id.head_imageview, "field 'headImageview'");
    view = finder.findRequiredView(source, R.id.cancel_collection, "field 'cancelCollection'");
    target.cancelCollection = finder.castView(view, R.id.cancel_collection, "field 'cancelCollection'");
    view = finder.findRequiredView(source, R.id.my_collection_sex_image, "field 'myCollectionSexImage'");
    target.myCollectionSexImage = finder.castView(view, R.id.my_collection_sex_image, "field 'myCollectionSexImage'");
    view = finder.findRequiredView(source, R.id.my_collection_name_text, "field 'myCollectionNameText'");
    target.myCollectionNameText = finder.castView(view, R.id.my_collection_name_text, "field 'myCollectionNameText'");
    view = finder.findRequiredView(source, R.id.my_collection_info_layout, "field 'myCollectionInfoLayout'");
    target.myCollectionInfoLayout = finder.castView(view, R.id.my_collection_info_layout, "field 'myCollectionInfoLayout'");
    view = finder.findRequiredView(source, R.id.my_collection_post_date, "field 'myCollectionPostDate'");
    target.myCollectionPostDate = finder.castView(view, R.id.my_collection_post_date, "field 'myCollectionPostDate'");
    view = finder.findRequiredView(source, R.id.my_collection_post_content, "field 'myCollectionPostContent'");
    target.myCollectionPostContent = finder.castView(view, R.id.my_collection_post_content, "field 'myCollectionPostContent'");
    view = finder.findRequiredView(source, R.id.my_collection_post_image, "field 'myCollectionPostImage'");
    target.myCollectionPostImage = finder.castView(view, R.id.my_collection_post_image, "field 'myCollectionPostImage'");
    view = finder.findRequiredView(source, R.id.my_collection_share, "field 'myCollectionShare'");
    target.myCollectionShare = finder.castView(view, R.id.my_collection_share, "field 'myCollectionShare'");
    view = finder.findRequiredView(source, R.id.my_collection_like, "field 'myCollectionLike'");
    target.myCollectionLike = finder.castView(view, R.id.my_collection_like, "field 'myCollectionLike'");
    view = finder.findRequiredView(source, R.id.my_collection_comment, "field 'myCollectionComment'");
    target.myCollectionComment = finder.castView(view, R.id.my_collection_comment, "field 'myCollectionComment'");
    view = finder.findRequiredView(source, R.id.video_time_text, "field 'videoTimeText'");
    target.videoTimeText = finder.castView(view, R.id.video_time_text, "field 'videoTimeText'");
  }

  /**
   * Drops every view reference the holder keeps. A holder used after this needs bind again, or
   * getView would hit null fields.
   */
  @Override public void unbind(T target) {
    target.headImageview = null;
    target.cancelCollection = null;
    target.myCollectionSexImage = null;
    target.myCollectionNameText = null;
    target.myCollectionInfoLayout = null;
    target.myCollectionPostDate = null;
    target.myCollectionPostContent = null;
    target.myCollectionPostImage = null;
    target.myCollectionShare = null;
    target.myCollectionLike = null;
    target.myCollectionComment = null;
    target.videoTimeText = null;
  }
}
