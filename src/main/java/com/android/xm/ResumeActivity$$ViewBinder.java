/*
 * Connects every view field of ResumeActivity to the view with the matching resource id, and later
 * clears those fields again. bind asks the finder for the view under each id in source, casts it
 * to the field's declared type and stores it on the target. unbind sets the same fields back to
 * null. The two methods keep no state of their own and work only through the target's fields, so
 * any field added to one list has to be added to the other.
 */
package com.android.xm;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Typed over any ResumeActivity, so the same binder also serves a subclass. It sits in the
 * activity's package because the fields it writes are package-private, not public.
 */
public class ResumeActivity$$ViewBinder<T extends com.android.xm.ResumeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called when the activity binds itself, with source as the object the ids are resolved in. A
   * missing id makes findRequiredView fail, and the quoted description names the field in that
   * failure. A layout that drops one of these views therefore stops binding here instead of
   * leaving a null field for later code to hit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view variable is reused for every lookup. Each pair of lines finds a view and then
    // assigns it, so the order of the pairs only decides which missing view is reported first.
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    // castView converts the found View to the field's declared type, TextView here. If the layout
    // holds a different widget under this id, the failure happens at this point rather than when
    // the activity first uses the field.
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    // Inputs, radio buttons and spinners are all bound the same way. Only the declared field type
    // differs: EditText here, RadioButton for the next two and Spinner for nation and the region
    // fields.
    view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
    target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
    view = finder.findRequiredView(source, R.id.sex_man, "field 'sexMan'");
    target.sexMan = finder.castView(view, R.id.sex_man, "field 'sexMan'");
    view = finder.findRequiredView(source, R.id.sex_woman, "field 'sexWoman'");
    target.sexWoman = finder.castView(view, R.id.sex_woman, "field 'sexWoman'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday'");
    target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.qq_num, "field 'qqNum'");
    target.qqNum = finder.castView(view, R.id.qq_num, "field 'qqNum'");
    view = finder.findRequiredView(source, R.id.wechat_num, "field 'wechatNum'");
    target.wechatNum = finder.castView(view, R.id.wechat_num, "field 'wechatNum'");
    // layout1 to layout5 are the sections the activity hides and shows when text1 to text5 are
    // tapped. They are bound like any other view, and the activity keeps a reference to one of
    // them in its select field.
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.id_card, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.id_card, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.nation, "field 'nation'");
    target.nation = finder.castView(view, R.id.nation, "field 'nation'");
    view = finder.findRequiredView(source, R.id.residence_province, "field 'residenceProvince'");
    target.residenceProvince = finder.castView(view, R.id.residence_province, "field 'residenceProvince'");
    view = finder.findRequiredView(source, R.id.residence_city, "field 'residenceCity'");
    target.residenceCity = finder.castView(view, R.id.residence_city, "field 'residenceCity'");
    view = finder.findRequiredView(source, R.id.residence_country, "field 'residenceCountry'");
    target.residenceCountry = finder.castView(view, R.id.residence_country, "field 'residenceCountry'");
    view = finder.findRequiredView(source, R.id.height, "field 'height'");
    target.height = finder.castView(view, R.id.height, "field 'height'");
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.weight = finder.castView(view, R.id.weight, "field 'weight'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.school, "field 'school'");
    target.school = finder.castView(view, R.id.school, "field 'school'");
    view = finder.findRequiredView(source, R.id.science, "field 'science'");
    target.science = finder.castView(view, R.id.science, "field 'science'");
    view = finder.findRequiredView(source, R.id.graduation_date, "field 'graduationDate'");
    target.graduationDate = finder.castView(view, R.id.graduation_date, "field 'graduationDate'");
    view = finder.findRequiredView(source, R.id.education, "field 'education'");
    target.education = finder.castView(view, R.id.education, "field 'education'");
    view = finder.findRequiredView(source, R.id.skill_certificate, "field 'skillCertificate'");
    target.skillCertificate = finder.castView(view, R.id.skill_certificate, "field 'skillCertificate'");
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3'");
    target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'");
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.unit_name, "field 'unitName'");
    target.unitName = finder.castView(view, R.id.unit_name, "field 'unitName'");
    view = finder.findRequiredView(source, R.id.job_time_start, "field 'jobTimeStart'");
    target.jobTimeStart = finder.castView(view, R.id.job_time_start, "field 'jobTimeStart'");
    view = finder.findRequiredView(source, R.id.job_time_end, "field 'jobTimeEnd'");
    target.jobTimeEnd = finder.castView(view, R.id.job_time_end, "field 'jobTimeEnd'");
    view = finder.findRequiredView(source, R.id.job_title, "field 'jobTitle'");
    target.jobTitle = finder.castView(view, R.id.job_title, "field 'jobTitle'");
    view = finder.findRequiredView(source, R.id.job_describe, "field 'jobDescribe'");
    target.jobDescribe = finder.castView(view, R.id.job_describe, "field 'jobDescribe'");
    view = finder.findRequiredView(source, R.id.reasons_leaving, "field 'reasonsLeaving'");
    target.reasonsLeaving = finder.castView(view, R.id.reasons_leaving, "field 'reasonsLeaving'");
    view = finder.findRequiredView(source, R.id.layout4, "field 'layout4'");
    target.layout4 = finder.castView(view, R.id.layout4, "field 'layout4'");
    view = finder.findRequiredView(source, R.id.text5, "field 'text5'");
    target.text5 = finder.castView(view, R.id.text5, "field 'text5'");
    view = finder.findRequiredView(source, R.id.job_nature, "field 'jobNature'");
    target.jobNature = finder.castView(view, R.id.job_nature, "field 'jobNature'");
    view = finder.findRequiredView(source, R.id.intention_position, "field 'intentionPosition'");
    target.intentionPosition = finder.castView(view, R.id.intention_position, "field 'intentionPosition'");
    view = finder.findRequiredView(source, R.id.working_area, "field 'workingArea'");
    target.workingArea = finder.castView(view, R.id.working_area, "field 'workingArea'");
    view = finder.findRequiredView(source, R.id.expected_salary, "field 'expectedSalary'");
    target.expectedSalary = finder.castView(view, R.id.expected_salary, "field 'expectedSalary'");
    view = finder.findRequiredView(source, R.id.layout5, "field 'layout5'");
    target.layout5 = finder.castView(view, R.id.layout5, "field 'layout5'");
    // These four labels are read and restyled in the activity's onCreate right after binding, so
    // they must be bound before that code runs.
    view = finder.findRequiredView(source, R.id.real_name_text, "field 'realNameText'");
    target.realNameText = finder.castView(view, R.id.real_name_text, "field 'realNameText'");
    view = finder.findRequiredView(source, R.id.sex_text, "field 'sexText'");
    target.sexText = finder.castView(view, R.id.sex_text, "field 'sexText'");
    view = finder.findRequiredView(source, R.id.birthday_text, "field 'birthdayText'");
    target.birthdayText = finder.castView(view, R.id.birthday_text, "field 'birthdayText'");
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phone_text, "field 'phoneText'");
    // save is bound as a TextView even though the activity only uses it as a click target for the
    // save request.
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
  }

  /**
   * Returns the target to its unbound state by setting each of the 45 fields bound above to null,
   * so the target stops referring to its views. It needs no finder and does no lookup, and running
   * it a second time only writes null again.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order they were bound, which makes it easy to compare the two
    // lists and check that none was skipped.
    target.text1 = null;
    target.realName = null;
    target.sexMan = null;
    target.sexWoman = null;
    target.birthday = null;
    target.phoneNum = null;
    target.qqNum = null;
    target.wechatNum = null;
    target.layout1 = null;
    target.text2 = null;
    target.idCard = null;
    target.nation = null;
    target.residenceProvince = null;
    target.residenceCity = null;
    target.residenceCountry = null;
    target.height = null;
    target.weight = null;
    target.email = null;
    target.layout2 = null;
    target.text3 = null;
    target.school = null;
    target.science = null;
    target.graduationDate = null;
    target.education = null;
    target.skillCertificate = null;
    target.layout3 = null;
    target.text4 = null;
    target.unitName = null;
    target.jobTimeStart = null;
    target.jobTimeEnd = null;
    target.jobTitle = null;
    target.jobDescribe = null;
    target.reasonsLeaving = null;
    target.layout4 = null;
    target.text5 = null;
    target.jobNature = null;
    target.intentionPosition = null;
    target.workingArea = null;
    target.expectedSalary = null;
    target.layout5 = null;
    target.realNameText = null;
    target.sexText = null;
    target.birthdayText = null;
    target.phoneText = null;
    target.save = null;
  }
}
