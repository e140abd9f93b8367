/*
 * Connects the views of the profile-editing screen to the fields of MineInformation. bind looks up
 * each required view id in the source, casts it to that field's widget type and assigns it to the
 * target. unbind sets each of those fields back to null. The fields must stay non-private and in
 * the same package, because the binder writes them directly. Each field assigned in bind has a
 * matching null assignment in unbind.
 */
package com.android.xm;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Generic over T so the binder is typed to MineInformation or a subclass of it; ButterKnife finds
 * it by the target class name plus the $$ViewBinder suffix.
 */
public class MineInformation$$ViewBinder<T extends com.android.xm.MineInformation> implements ButterKnife.ViewBinder<T> {
  /**
   * Called once per ButterKnife.bind; here source is the activity itself. Lookups run in field
   * order, so the first missing or mistyped id stops binding with an exception and leaves the
   * later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source's views. The quoted field
    // description is used only in that error message, and also in the one castView raises when the
    // view is not of the expected widget class.
    view = (View) finder.findRequiredView(source, R.id.real_name, "field 'realName'");
    target.realName = (EditText) finder.castView(view, R.id.real_name, "field 'realName'");
    view = (View) finder.findRequiredView(source, R.id.sex_man, "field 'sexMan'");
    target.sexMan = (RadioButton) finder.castView(view, R.id.sex_man, "field 'sexMan'");
    view = (View) finder.findRequiredView(source, R.id.sex_woman, "field 'sexWoman'");
    target.sexWoman = (RadioButton) finder.castView(view, R.id.sex_woman, "field 'sexWoman'");
    view = (View) finder.findRequiredView(source, R.id.birthday, "field 'birthday'");
    target.birthday = (TextView) finder.castView(view, R.id.birthday, "field 'birthday'");
    // The hometown spinners, and the residence spinners further down, start empty; MineInformation
    // fills their lists after loading regions, so here they are only looked up.
    view = (View) finder.findRequiredView(source, R.id.hometown_province, "field 'hometown_province'");
    target.hometown_province = (Spinner) finder.castView(view, R.id.hometown_province, "field 'hometown_province'");
    view = (View) finder.findRequiredView(source, R.id.hometown_city, "field 'hometown_city'");
    target.hometown_city = (Spinner) finder.castView(view, R.id.hometown_city, "field 'hometown_city'");
    view = (View) finder.findRequiredView(source, R.id.hometown_country, "field 'hometown_country'");
    target.hometown_country = (Spinner) finder.castView(view, R.id.hometown_country, "field 'hometown_country'");
    view = (View) finder.findRequiredView(source, R.id.email_open, "field 'emailOpen'");
    target.emailOpen = (CheckBox) finder.castView(view, R.id.email_open, "field 'emailOpen'");
    view = (View) finder.findRequiredView(source, R.id.email_num, "field 'emailNum'");
    target.emailNum = (EditText) finder.castView(view, R.id.email_num, "field 'emailNum'");
    view = (View) finder.findRequiredView(source, R.id.qq_open, "field 'qqOpen'");
    target.qqOpen = (CheckBox) finder.castView(view, R.id.qq_open, "field 'qqOpen'");
    view = (View) finder.findRequiredView(source, R.id.qq_num, "field 'qqNum'");
    target.qqNum = (EditText) finder.castView(view, R.id.qq_num, "field 'qqNum'");
    view = (View) finder.findRequiredView(source, R.id.wechat_open, "field 'wechatOpen'");
    target.wechatOpen = (CheckBox) finder.castView(view, R.id.wechat_open, "field 'wechatOpen'");
    view = (View) finder.findRequiredView(source, R.id.wechat_num, "field 'wechatNum'");
    target.wechatNum = (EditText) finder.castView(view, R.id.wechat_num, "field 'wechatNum'");
    view = (View) finder.findRequiredView(source, R.id.work_unit, "field 'workUnit'");
    target.workUnit = (EditText) finder.castView(view, R.id.work_unit, "field 'workUnit'");
    view = (View) finder.findRequiredView(source, R.id.province, "field 'province'");
    target.province = (Spinner) finder.castView(view, R.id.province, "field 'province'");
    view = (View) finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = (Spinner) finder.castView(view, R.id.city, "field 'city'");
    view = (View) finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = (Spinner) finder.castView(view, R.id.country, "field 'country'");
    view = (View) finder.findRequiredView(source, R.id.education, "field 'education'");
    target.education = (Spinner) finder.castView(view, R.id.education, "field 'education'");
    view = (View) finder.findRequiredView(source, R.id.signature_name, "field 'signatureName'");
    target.signatureName = (EditText) finder.castView(view, R.id.signature_name, "field 'signatureName'");
    view = (View) finder.findRequiredView(source, R.id.constellation, "field 'constellation'");
    target.constellation = (Spinner) finder.castView(view, R.id.constellation, "field 'constellation'");
    view = (View) finder.findRequiredView(source, R.id.marital_status, "field 'maritalStatus'");
    target.maritalStatus = (Spinner) finder.castView(view, R.id.marital_status, "field 'maritalStatus'");
    // The interest checkboxes are bound one by one. MineInformation sends each box's own label
    // text and restores boxes by comparing fixed words, so these ids must point to boxes whose
    // labels match those words.
    view = (View) finder.findRequiredView(source, R.id.shopping, "field 'shopping'");
    target.shopping = (CheckBox) finder.castView(view, R.id.shopping, "field 'shopping'");
    view = (View) finder.findRequiredView(source, R.id.tourism, "field 'tourism'");
    target.tourism = (CheckBox) finder.castView(view, R.id.tourism, "field 'tourism'");
    view = (View) finder.findRequiredView(source, R.id.make_friend, "field 'makeFriend'");
    target.makeFriend = (CheckBox) finder.castView(view, R.id.make_friend, "field 'makeFriend'");
    view = (View) finder.findRequiredView(source, R.id.music, "field 'music'");
    target.music = (CheckBox) finder.castView(view, R.id.music, "field 'music'");
    view = (View) finder.findRequiredView(source, R.id.fishing, "field 'fishing'");
    target.fishing = (CheckBox) finder.castView(view, R.id.fishing, "field 'fishing'");
    view = (View) finder.findRequiredView(source, R.id.watch_movie, "field 'watchMovie'");
    target.watchMovie = (CheckBox) finder.castView(view, R.id.watch_movie, "field 'watchMovie'");
    view = (View) finder.findRequiredView(source, R.id.skating, "field 'skating'");
    target.skating = (CheckBox) finder.castView(view, R.id.skating, "field 'skating'");
    view = (View) finder.findRequiredView(source, R.id.delicious_food, "field 'deliciousFood'");
    target.deliciousFood = (CheckBox) finder.castView(view, R.id.delicious_food, "field 'deliciousFood'");
    view = (View) finder.findRequiredView(source, R.id.network_game, "field 'networkGame'");
    target.networkGame = (CheckBox) finder.castView(view, R.id.network_game, "field 'networkGame'");
    // These two views only get click handlers. MineInformation attaches its save and
    // keyboard-hiding listeners to them after bind returns.
    view = (View) finder.findRequiredView(source, R.id.submit_text, "field 'submitText'");
    target.submitText = (TextView) finder.castView(view, R.id.submit_text, "field 'submitText'");
    view = (View) finder.findRequiredView(source, R.id.mine_information_layout, "field 'mineInformationLayout'");
    target.mineInformationLayout = (LinearLayout) finder.castView(view, R.id.mine_information_layout, "field 'mineInformationLayout'");
  }

  /**
   * Drops the target's references to every view assigned in bind so they are not kept alive; it
   * changes only fields, not the views themselves.
   */
  @Override public void unbind(T target) {
    target.realName = null;
    target.sexMan = null;
    target.sexWoman = null;
    target.birthday = null;
    target.hometown_province = null;
    target.hometown_city = null;
    target.hometown_country = null;
    target.emailOpen = null;
    target.emailNum = null;
    target.qqOpen = null;
    target.qqNum = null;
    target.wechatOpen = null;
    target.wechatNum = null;
    target.workUnit = null;
    target.province = null;
    target.city = null;
    target.country = null;
    target.education = null;
    target.signatureName = null;
    target.constellation = null;
    target.maritalStatus = null;
    target.shopping = null;
    target.tourism = null;
    target.makeFriend = null;
    target.music = null;
    target.fishing = null;
    target.watchMovie = null;
    target.skating = null;
    target.deliciousFood = null;
    target.networkGame = null;
    target.submitText = null;
    target.mineInformationLayout = null;
  }
}
