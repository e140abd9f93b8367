/*
 * Connects FindWorkFragment's view fields to its inflated layout. bind finds each required view by
 * resource id inside source using the ButterKnife Finder, casts it to the field's declared type
 * and stores it on the target. unbind sets the same fields back to null. The fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields hold
 * views only between those two calls.
 */
package com.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xm.R;

public class FindWorkFragment$$ViewBinder<T extends FindWorkFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind. findRequiredView throws instead of
   * returning null when an id is missing, and the quoted field description appears in the message.
   * A layout lacking any of these ids therefore fails here at bind time rather than later with a
   * NullPointerException.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.work_city, "field 'workCity'");
    // castView casts to the field's declared type. If the layout puts a view of another class
    // under this id, the failure happens here, at bind time, rather than at first use.
    target.workCity = finder.castView(view, R.id.work_city, "field 'workCity'");
    view = finder.findRequiredView(source, R.id.work_search_text, "field 'workSearchText'");
    target.workSearchText = finder.castView(view, R.id.work_search_text, "field 'workSearchText'");
    view = finder.findRequiredView(source, R.id.work_search_layout, "field 'workSearchLayout'");
    target.workSearchLayout = finder.castView(view, R.id.work_search_layout, "field 'workSearchLayout'");
    view = finder.findRequiredView(source, R.id.findwork_viewpager, "field 'findworkViewpager'");
    // The field is a custom pager type, so the layout must declare that exact class under this id
    // or the cast fails.
    target.findworkViewpager = finder.castView(view, R.id.findwork_viewpager, "field 'findworkViewpager'");
    view = finder.findRequiredView(source, R.id.findwork_showpage, "field 'findworkShowpage'");
    target.findworkShowpage = finder.castView(view, R.id.findwork_showpage, "field 'findworkShowpage'");
    view = finder.findRequiredView(source, R.id.findwork_close_ads, "field 'findworkCloseAds'");
    target.findworkCloseAds = finder.castView(view, R.id.findwork_close_ads, "field 'findworkCloseAds'");
    view = finder.findRequiredView(source, R.id.frame_findwork_layout, "field 'frameFindworkLayout'");
    target.frameFindworkLayout = finder.castView(view, R.id.frame_findwork_layout, "field 'frameFindworkLayout'");
    view = finder.findRequiredView(source, R.id.region_selection_tv, "field 'regionSelectionTv'");
    target.regionSelectionTv = finder.castView(view, R.id.region_selection_tv, "field 'regionSelectionTv'");
    view = finder.findRequiredView(source, R.id.region_selection_image, "field 'regionSelectionImage'");
    target.regionSelectionImage = finder.castView(view, R.id.region_selection_image, "field 'regionSelectionImage'");
    view = finder.findRequiredView(source, R.id.region_selection, "field 'regionSelection'");
    target.regionSelection = finder.castView(view, R.id.region_selection, "field 'regionSelection'");
    view = finder.findRequiredView(source, R.id.work_type_tv, "field 'workTypeTv'");
    target.workTypeTv = finder.castView(view, R.id.work_type_tv, "field 'workTypeTv'");
    view = finder.findRequiredView(source, R.id.work_type_image, "field 'workTypeImage'");
    target.workTypeImage = finder.castView(view, R.id.work_type_image, "field 'workTypeImage'");
    view = finder.findRequiredView(source, R.id.work_type, "field 'workType'");
    target.workType = finder.castView(view, R.id.work_type, "field 'workType'");
    view = finder.findRequiredView(source, R.id.salary_benefits_tv, "field 'salaryBenefitsTv'");
    target.salaryBenefitsTv = finder.castView(view, R.id.salary_benefits_tv, "field 'salaryBenefitsTv'");
    view = finder.findRequiredView(source, R.id.salary_benefits_image, "field 'salaryBenefitsImage'");
    target.salaryBenefitsImage = finder.castView(view, R.id.salary_benefits_image, "field 'salaryBenefitsImage'");
    view = finder.findRequiredView(source, R.id.salary_benefits, "field 'salaryBenefits'");
    target.salaryBenefits = finder.castView(view, R.id.salary_benefits, "field 'salaryBenefits'");
    view = finder.findRequiredView(source, R.id.sort_tv, "field 'sortTv'");
    target.sortTv = finder.castView(view, R.id.sort_tv, "field 'sortTv'");
    view = finder.findRequiredView(source, R.id.sort_image, "field 'sortImage'");
    target.sortImage = finder.castView(view, R.id.sort_image, "field 'sortImage'");
    view = finder.findRequiredView(source, R.id.sort, "field 'sort'");
    target.sort = finder.castView(view, R.id.sort, "field 'sort'");
    view = finder.findRequiredView(source, R.id.findwork_prlv, "field 'findworkPrlv'");
    // Binds the pull-to-refresh wrapper only; the fragment reads its inner ListView itself in
    // onViewCreated.
    target.findworkPrlv = finder.castView(view, R.id.findwork_prlv, "field 'findworkPrlv'");
    view = finder.findRequiredView(source, R.id.noWorkData, "field 'noWorkData'");
    target.noWorkData = finder.castView(view, R.id.noWorkData, "field 'noWorkData'");
    view = finder.findRequiredView(source, R.id.to_top, "field 'toTop'");
    target.toTop = finder.castView(view, R.id.to_top, "field 'toTop'");
    view = finder.findRequiredView(source, R.id.categorylist, "field 'categorylist'");
    // The area picker is a custom widget; as with the pager, the layout element under this id must
    // be of that class.
    target.categorylist = finder.castView(view, R.id.categorylist, "field 'categorylist'");
    view = finder.findRequiredView(source, R.id.work_type_listview, "field 'workTypeListview'");
    target.workTypeListview = finder.castView(view, R.id.work_type_listview, "field 'workTypeListview'");
    view = finder.findRequiredView(source, R.id.work_type_layout, "field 'workTypeLayout'");
    target.workTypeLayout = finder.castView(view, R.id.work_type_layout, "field 'workTypeLayout'");
    view = finder.findRequiredView(source, R.id.confirmation_screen, "field 'confirmationScreen'");
    target.confirmationScreen = finder.castView(view, R.id.confirmation_screen, "field 'confirmationScreen'");
    view = finder.findRequiredView(source, R.id.list_salary, "field 'listSalary'");
    target.listSalary = finder.castView(view, R.id.list_salary, "field 'listSalary'");
    view = finder.findRequiredView(source, R.id.list_benefits, "field 'listBenefits'");
    target.listBenefits = finder.castView(view, R.id.list_benefits, "field 'listBenefits'");
    view = finder.findRequiredView(source, R.id.salary_benefits_layout, "field 'salaryBenefitsLayout'");
    target.salaryBenefitsLayout = finder.castView(view, R.id.salary_benefits_layout, "field 'salaryBenefitsLayout'");
    view = finder.findRequiredView(source, R.id.findwork_sort_listview, "field 'findworkSortListview'");
    target.findworkSortListview = finder.castView(view, R.id.findwork_sort_listview, "field 'findworkSortListview'");
    view = finder.findRequiredView(source, R.id.findwork_sort_layout, "field 'findworkSortLayout'");
    target.findworkSortLayout = finder.castView(view, R.id.findwork_sort_layout, "field 'findworkSortLayout'");
  }

  /**
   * Clears every field bind set, in the same order, so the fragment keeps no view references after
   * its view is destroyed. Any later access to these fields hits null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.workCity = null;
    target.workSearchText = null;
    target.workSearchLayout = null;
    target.findworkViewpager = null;
    target.findworkShowpage = null;
    target.findworkCloseAds = null;
    target.frameFindworkLayout = null;
    target.regionSelectionTv = null;
    target.regionSelectionImage = null;
    target.regionSelection = null;
    target.workTypeTv = null;
    target.workTypeImage = null;
    target.workType = null;
    target.salaryBenefitsTv = null;
    target.salaryBenefitsImage = null;
    target.salaryBenefits = null;
    target.sortTv = null;
    target.sortImage = null;
    target.sort = null;
    target.findworkPrlv = null;
    target.noWorkData = null;
    target.toTop = null;
    target.categorylist = null;
    target.workTypeListview = null;
    target.workTypeLayout = null;
    target.confirmationScreen = null;
    target.listSalary = null;
    target.listBenefits = null;
    target.salaryBenefitsLayout = null;
    target.findworkSortListview = null;
    target.findworkSortLayout = null;
  }
}
