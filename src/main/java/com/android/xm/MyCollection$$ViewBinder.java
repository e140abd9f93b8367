/*
 * Wires the two views of MyCollection's layout into its fields: bind looks up each id through the
 * finder, which requires the view to be present, casts it to the field's type and assigns it, and
 * unbind sets both fields back to null.
 */
package com.android.xm;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.pullrefresh.PullToRefreshListView;

public class MyCollection$$ViewBinder<T extends MyCollection> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_collection_prlv, "field 'myCollectionPrlv'");
    target.myCollectionPrlv = finder.castView(view, R.id.my_collection_prlv, "field 'myCollectionPrlv'");
    view = finder.findRequiredView(source, R.id.noMyCollectionData, "field 'noMyCollectionData'");
    target.noMyCollectionData = finder.castView(view, R.id.noMyCollectionData, "field 'noMyCollectionData'");
  }

  @Override public void unbind(T target) {
    target.myCollectionPrlv = null;
    target.noMyCollectionData = null;
  }
}
