/*
 * Lets the user view and edit a resume form split into five sections, with choice lists and the
 * saved resume fetched from a server and the edited fields sent back. onCreate wires the views and
 * spinner listeners, then starts a chain of requests for regions, education levels, nations and
 * finally the saved resume. Each request is started by the handler branch for the previous reply,
 * and one progress dialog covers the whole chain. getJsonData passes every reply to the handler,
 * which chooses its branch by the request's first argument. The province, city and district
 * spinners share list contents and index fields with the handler, and both save paths validate the
 * form before sending one flat key/value array.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.datepicker.WheelMain;
import com.android.model.EducationModel;
import com.android.model.NationModel;
import com.android.model.RegionsModel;
import com.android.model.ResumeModel;
import com.android.model.ResumeSetModel;
import com.android.util.CommonTools;
import com.android.util.IDCard;
import com.android.util.MyDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ResumeActivity extends BaseActivity {

    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.text3)
    TextView text3;
    @Bind(R.id.text4)
    TextView text4;
    @Bind(R.id.text5)
    TextView text5;

    @Bind(R.id.layout1)
    LinearLayout layout1;

    @Bind(R.id.real_name)
    EditText realName;
    @Bind(R.id.sex_man)
    RadioButton sexMan;
    @Bind(R.id.sex_woman)
    RadioButton sexWoman;
    @Bind(R.id.birthday)
    TextView birthday;
    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.qq_num)
    EditText qqNum;
    @Bind(R.id.wechat_num)
    EditText wechatNum;

    @Bind(R.id.layout2)
    LinearLayout layout2;

    @Bind(R.id.id_card)
    EditText idCard;
    @Bind(R.id.nation)
    Spinner nation;
    @Bind(R.id.residence_province)
    Spinner residenceProvince;
    @Bind(R.id.residence_city)
    Spinner residenceCity;
    @Bind(R.id.residence_country)
    Spinner residenceCountry;
    @Bind(R.id.height)
    EditText height;
    @Bind(R.id.weight)
    EditText weight;
    @Bind(R.id.email)
    EditText email;

    @Bind(R.id.layout3)
    LinearLayout layout3;

    @Bind(R.id.school)
    EditText school;
    @Bind(R.id.science)
    EditText science;
    @Bind(R.id.graduation_date)
    TextView graduationDate;
    @Bind(R.id.education)
    Spinner education;
    @Bind(R.id.skill_certificate)
    EditText skillCertificate;

    @Bind(R.id.layout4)
    LinearLayout layout4;

    @Bind(R.id.unit_name)
    EditText unitName;
    @Bind(R.id.job_time_start)
    TextView jobTimeStart;
    @Bind(R.id.job_time_end)
    TextView jobTimeEnd;
    @Bind(R.id.job_title)
    EditText jobTitle;
    @Bind(R.id.job_describe)
    EditText jobDescribe;
    @Bind(R.id.reasons_leaving)
    EditText reasonsLeaving;

    @Bind(R.id.layout5)
    LinearLayout layout5;

    @Bind(R.id.job_nature)
    EditText jobNature;
    @Bind(R.id.intention_position)
    EditText intentionPosition;
    @Bind(R.id.working_area)
    EditText workingArea;
    @Bind(R.id.expected_salary)
    EditText expectedSalary;

    @Bind(R.id.real_name_text)
    TextView realNameText;
    @Bind(R.id.sex_text)
    TextView sexText;
    @Bind(R.id.birthday_text)
    TextView birthdayText;
    @Bind(R.id.phone_text)
    TextView phoneText;

    @Bind(R.id.save)
    TextView save;

    /**
     * The section currently shown. The tab listener hides it before showing the tapped section.
     * onCreate sets it to layout1 first.
     */
    private LinearLayout select;

    /**
     * One picker state shared by all four date fields. dateSelect resets its bounds each time a
     * picker opens, and the dialog's confirm reads the chosen value back from it.
     */
    private WheelMain wheelMain = new WheelMain();

    /**
     * Kept as fields because the listeners and the handler refresh them after changing the lists
     * below in place. Each adapter wraps its list object, so those lists must be mutated and never
     * replaced.
     */
    private ArrayAdapter<String> hometown_province_adapter;
    private ArrayAdapter<String> hometown_city_adapter;
    private ArrayAdapter<String> hometown_country_adapter;

    /**
     * Spinner position of the chosen education level, sent as edu. Position 0 is the "无" entry
     * added in onCreate, so loaded levels start at 1.
     */
    private int educationType = 0;
    /**
     * Text of the chosen nation entry, sent as nation. It stays empty until the spinner reports a
     * selection or a saved nation is loaded.
     */
    private String nationType = "";

    /**
     * Names shown by the three region spinners. After regions load, each list starts with a
     * placeholder entry. That entry puts every province position one ahead of its regionsModel
     * index until the placeholder is removed.
     */
    private List<String> hometown_province_list = new ArrayList<>();
    private List<String> hometown_city_list = new ArrayList<>();
    private List<String> hometown_country_list = new ArrayList<>();

    private List<String> education_level_list = new ArrayList<>();
    private List<String> nation_list = new ArrayList<>();

    /**
     * Parsed region tree. Each response entry is a province, its items are cities, and their items
     * are districts. The index fields below select a path through it.
     */
    private RegionsModel regionsModel = new RegionsModel();

    /**
     * Indexes into regionsModel for the current province and city. All three region listeners use
     * them, and the saved-resume branch of the handler sets them.
     */
    private int selectedHometownProvince = 0, selectedHometownCity = 0;

    /**
     * Sent as the hukou value, joined as province*city*district.
     */
    private String hometownProvince = "", hometownCity = "", hometownCountry = "";

    /**
     * startYear and startMonth are the lower bound for a job end date and change when a job start
     * is confirmed. endYear and endMonth are the upper bound for a job start and change when a job
     * end is confirmed. The now fields hold today's date and are set at the end of onCreate.
     */
    private int startYear = 1981, startMonth = 1, endYear, endMonth, nowYear, nowMonth, nowDay;

    // Stays true until the first selection event of the district spinner; the region listeners ignore events until then
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the resume layout before binding. ButterKnife.bind looks up every bound id, so
        // those views have to exist at that point.
        addOurView(R.layout.activity_resume);
        ButterKnife.bind(this);
        // Shows the right title-bar image. doOnClickRight below runs the title-bar save.
        doImageViewRight.setVisibility(View.VISIBLE);
        doImageViewRight.setImageResource(R.mipmap.resume_save);
        titleTextView.setText("简历");

        // Marks layout1 as the section on show, so the first tab tap hides it.
        select = layout1;

        // All five tab texts share one listener, which tells them apart by view id.
        text1.setOnClickListener(onClickListener);
        text2.setOnClickListener(onClickListener);
        text3.setOnClickListener(onClickListener);
        text4.setOnClickListener(onClickListener);
        text5.setOnClickListener(onClickListener);

        // Each call passes the label's current text back in together with the styles to apply. The
        // labels therefore still hold their layout text at this point.
        CommonTools.setTextDiffStyle(baseContext, realNameText.getText().toString(), realNameText, 1, R.style.text_color1, R.style.text_color2);
        CommonTools.setTextDiffStyle(baseContext, sexText.getText().toString(), sexText, 1, R.style.text_color1, R.style.text_color2);
        CommonTools.setTextDiffStyle(baseContext, birthdayText.getText().toString(), birthdayText, 1, R.style.text_color1, R.style.text_color2);
        CommonTools.setTextDiffStyle(baseContext, phoneText.getText().toString(), phoneText, 1, R.style.text_color1, R.style.text_color2);
        CommonTools.setTextDiffStyle(baseContext, text1.getText().toString(), text1, 6, 7, R.style.text_color3, R.style.text_color1, R.style.text_color3);

        // The four date fields open a picker instead of taking typed text. One listener chooses
        // the range from the view that was tapped.
        birthday.setOnClickListener(dateSelect);
        graduationDate.setOnClickListener(dateSelect);
        jobTimeStart.setOnClickListener(dateSelect);
        jobTimeEnd.setOnClickListener(dateSelect);

        // "无" sits at position 0, so educationType 0 means no level chosen. The handler appends
        // the loaded levels after it.
        education_level_list.add("无");
        ArrayAdapter<String> education_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, education_level_list);
        education_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        education.setAdapter(education_adapter);
        // Only the position is stored; the level's name is never sent.
        education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                educationType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        // Like education, the list starts with "无". The text of the selected entry, not its
        // position, becomes nationType.
        nation_list.add("无");
        ArrayAdapter<String> nation_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, nation_list);
        nation_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        nation.setAdapter(nation_adapter);
        nation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                nationType = nation_list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        // Created empty; branch 1 of the handler fills hometown_province_list and later code
        // refreshes the adapter.
        hometown_province_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, hometown_province_list);
        hometown_province_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        residenceProvince.setAdapter(hometown_province_adapter);
        // A province pick drops the "省不限" placeholder the first time, then rebuilds the city and
        // district lists for that province.
        residenceProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                // Ignored until the district listener's first event has cleared flag. That
                // listener is attached only after hometown_city_adapter and
                // hometown_country_adapter are assigned, so both exist whenever this branch runs.
                if (!flag) {
                    boolean state = true;
                    // While the placeholder is at 0, positions run one ahead of regionsModel.
                    // Example: the list is 省不限, A, B and the user picks B at 2. The placeholder is
                    // removed, leaving A, B, and setSelection(1) reselects B. That fires this
                    // listener again with 1, which is B's regionsModel index.
                    if (("省不限").equals(hometown_province_list.get(0))) {
                        hometown_province_list.remove(0);
                        state = false;
                    }
                    // Refreshed before setSelection, so the spinner already holds the shortened
                    // list when its position moves.
                    hometown_province_adapter.notifyDataSetChanged();
                    if (!state) {
                        residenceProvince.setSelection(position - 1);
                    } else {
                        // With no placeholder left, position is the regionsModel index of the
                        // chosen province.
                        selectedHometownProvince = position;
                        hometownProvince = regionsModel.getResponse().get(selectedHometownProvince).getP_name();
                        // Both lists are cleared in place, which also drops the city and district
                        // placeholders.
                        hometown_city_list.clear();
                        hometown_country_list.clear();
                        for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().size(); i++) {
                          hometown_city_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(i).getP_name());
                        }
                        // Districts come from the province's first city, which matches the city
                        // spinner being moved to position 0 below.
                        for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().get(0).getItems().size(); i++) {
                            hometown_country_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(0).getItems().get(i).getP_name());
                        }
                        hometown_city_adapter.notifyDataSetChanged();
                        hometown_country_adapter.notifyDataSetChanged();
                        residenceCity.setSelection(0);
                        // Set directly too: a spinner already at 0 fires no listener.
                        hometownCity = regionsModel.getResponse().get(selectedHometownProvince).getItems().get(0).getP_name();
                        hometownCountry = regionsModel.getResponse().get(selectedHometownProvince).getItems().get(0).getItems().get(0).getP_name();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        hometown_city_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, hometown_city_list);
        hometown_city_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        residenceCity.setAdapter(hometown_city_adapter);
        residenceCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                // Runs only after flag clears. Position indexes the current province's cities
                // directly. The city's district list is rebuilt, and hometownCountry is set
                // directly for the same reason as in the province listener.
                if (!flag) {
                    selectedHometownCity = position;
                    hometownCity = regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getP_name();
                    hometown_country_list.clear();
                    for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().size(); i++) {
                        hometown_country_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().get(i).getP_name());
                    }
                    hometown_country_adapter.notifyDataSetChanged();
                    residenceCountry.setSelection(0);
                    hometownCountry = regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().get(0).getP_name();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        hometown_country_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, hometown_country_list);
        hometown_country_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        residenceCountry.setAdapter(hometown_country_adapter);
        residenceCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                if (flag) {
                    flag = false;
                } else {
                    // Position indexes the districts of selectedHometownCity, so the district list
                    // must already have been rebuilt for that city.
                    hometownCountry = regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().get(position).getP_name();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        // Checks, in order: name, birth date, phone present, phone format, ID card if filled,
        // email if filled. The first failure shows a toast and nothing is sent.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isEmpty(realName.getText().toString().trim())) {
                    toast("请输入真实姓名！");
                } else if (isEmpty(birthday.getText().toString().trim())) {
                    toast("请选择出生日期！");
                } else if (isEmpty(phoneNum.getText().toString().trim())) {
                    toast("请输入手机号码！");
                } else if (!CommonTools.isMobileNum(phoneNum.getText().toString().trim())) {
                    toast("请输入正确的手机号！");
                } else if (!isEmpty(idCard.getText().toString().trim()) && !isEmpty(IDCard.IDCardValidate(idCard.getText().toString().trim()))) {
                    toast(IDCard.IDCardValidate(idCard.getText().toString().trim()));
                } else if (!isEmpty(email.getText().toString().trim()) && !CommonTools.isEmail(email.getText().toString().trim())) {
                    toast("请输入正确的邮箱号码！");
                } else {
                    int sex;
                    // Sex is 1 only when the man button is checked. Anything else, including
                    // neither button checked, sends 2.
                    if (sexMan.isChecked()) {
                        sex = 1;
                    } else {
                        sex = 2;
                    }
                    // Cancelable, so the user can close the wait. Branch 5 of the handler also
                    // dismisses it when the reply arrives.
                    progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                    progressDialog.setCancelable(true);
                    // Flat list of alternating keys and values. Height, weight and pay go through
                    // Integer.parseInt when numeric and are sent as typed otherwise. Job times are
                    // split on "-", and a missing part is sent empty.
                    String[] entries = {
                            "name", realName.getText().toString().trim(),
                            "sex", "" + sex,
                            "birth", birthday.getText().toString().trim(),
                            "mobile", phoneNum.getText().toString().trim(),
                            "chat", qqNum.getText().toString().trim(),
                            "chat_weixin", wechatNum.getText().toString().trim(),
                            "idcard", idCard.getText().toString().trim(),
                            "nation", nationType,
                            "hukou", hometownProvince + "*" + hometownCity + "*" + hometownCountry,
                            "height", toNumber(height.getText().toString().trim()),
                            "weight", toNumber(weight.getText().toString().trim()),
                            "email", email.getText().toString().trim(),
                            "school", school.getText().toString().trim(),
                            "zhicheng", science.getText().toString().trim(),
                            "graduate", graduationDate.getText().toString().trim(),
                            "edu", "" + educationType,
                            "certificates", skillCertificate.getText().toString().trim(),
                            "trade", jobNature.getText().toString().trim(),
                            "position", intentionPosition.getText().toString().trim(),
                            "workadd", workingArea.getText().toString().trim(),
                            "pay", toNumber(expectedSalary.getText().toString().trim()),
                            "w_comname", unitName.getText().toString().trim(),
                            "w_startyear", datePart(jobTimeStart.getText().toString().trim(), 0),
                            "w_startmonth", datePart(jobTimeStart.getText().toString().trim(), 1),
                            "w_endyear", datePart(jobTimeEnd.getText().toString().trim(), 0),
                            "w_endmonth", datePart(jobTimeEnd.getText().toString().trim(), 1),
                            "w_place", jobTitle.getText().toString().trim(),
                            "w_introduce", jobDescribe.getText().toString().trim(),
                            "w_leftreason", reasonsLeaving.getText().toString().trim()
                    };
                    // First argument 5 matches the handler branch that reads the save reply. This
                    // request passes -1 where the list requests pass 604800.
                    downHttpsData(5, -1, "member-resume-set", 3, entries);
                }
            }
        });

        // One dialog spans the whole loading chain. Only branch 4, or a failure in branches 1 to
        // 3, dismisses it.
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        String[] entries = {};
        // Starts the chain. Branch 1 parses regions and requests education levels, branch 2
        // requests nations, and branch 3 requests the saved resume.
        downHttpsData(1, 604800, "system-regions-all", 3, entries);

        Calendar calendar = Calendar.getInstance();
        nowYear = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH) + 1;
        nowDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Today is the upper bound for a job start until a job end has been confirmed.
        endYear = nowYear;
        endMonth = nowMonth;
    }

    /**
     * Sets the picker range and starting value for the tapped field, then opens the dialog.
     * Confirming writes the chosen time back into the same field.
     */
    View.OnClickListener dateSelect = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            Calendar calendar = Calendar.getInstance();
            // Starts at today. A branch below replaces these values with the field's current value
            // when that value parses.
            int year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH) + 1, day = calendar.get(Calendar.DAY_OF_MONTH);
            // Birth date runs from 1900 to today with a day wheel. A valid yyyy-MM-dd value is
            // split on "-", so 1990-05-17 starts the picker at 1990, 5, 17.
            if (v == birthday) {
                wheelMain.setEND_YEAR(year);
                wheelMain.setEND_MONTH(month);
                wheelMain.setEndDay(day);
                wheelMain.setSTART_YEAR(1900);
                if (CommonTools.isDate(birthday.getText().toString(), "yyyy-MM-dd")) {
                    year = Integer.parseInt(birthday.getText().toString().split("-")[0]);
                    month = Integer.parseInt(birthday.getText().toString().split("-")[1]);
                    day = Integer.parseInt(birthday.getText().toString().split("-")[2]);
                }
            } else if (v == graduationDate) {
                wheelMain.setEND_MONTH(month);
                wheelMain.setEND_YEAR(year);
                wheelMain.setEndDay(day);
                wheelMain.setSTART_YEAR(1900);
                if (CommonTools.isDate(graduationDate.getText().toString(), "yyyy-MM-dd")) {
                    year = Integer.parseInt(graduationDate.getText().toString().split("-")[0]);
                    month = Integer.parseInt(graduationDate.getText().toString().split("-")[1]);
                    day = Integer.parseInt(graduationDate.getText().toString().split("-")[2]);
                }
            } else if (v == jobTimeStart) {
                // The upper bound is the last confirmed job end, or today before one exists. The
                // second setSTART_YEAR call replaces the first, so the lower year passed is
                // 1900+61, which is 1961.
                wheelMain.setSTART_YEAR(1981);
                wheelMain.setSTART_MONTH(1);
                wheelMain.setEND_YEAR(endYear);
                wheelMain.setEND_MONTH(endMonth);
                wheelMain.setSTART_YEAR(1900+61);
                if (CommonTools.isDate(jobTimeStart.getText().toString(), "yyyy-MM")) {
                    year = Integer.parseInt(jobTimeStart.getText().toString().split("-")[0]);
                    month = Integer.parseInt(jobTimeStart.getText().toString().split("-")[1]);
                }
                // Both job fields pass -1 as the day to MyDialog, and only yyyy-MM values are
                // parsed back.
                day = -1;
            } else if (v == jobTimeEnd) {
                // The lower bound is the last confirmed job start, 1981-1 until one is picked, and
                // the upper bound is today's month.
                wheelMain.setSTART_YEAR(startYear);
                wheelMain.setSTART_MONTH(startMonth);
                wheelMain.setEND_YEAR(nowYear);
                wheelMain.setEND_MONTH(nowMonth);
                if (CommonTools.isDate(jobTimeEnd.getText().toString(), "yyyy-MM")) {
                    year = Integer.parseInt(jobTimeEnd.getText().toString().split("-")[0]);
                    month = Integer.parseInt(jobTimeEnd.getText().toString().split("-")[1]);
                }
                day = -1;
            }
            // v is captured so confirmButton knows which field opened the dialog.
            new MyDialog(baseContext, wheelMain, ResumeActivity.this, year, month, day, -1, -1) {
                @Override
                public void confirmButton(View view, int flag) {
                    if (v == birthday) {
                        birthday.setText(wheelMain.getTime());
                    } else if (v == graduationDate) {
                        graduationDate.setText(wheelMain.getTime());
                    } else if (v == jobTimeStart) {
                        jobTimeStart.setText(wheelMain.getTime());
                        // The text before the first space of getTime is read as year-month. For
                        // 2010-03, startYear becomes 2010 and startMonth becomes 3, and the job
                        // end picker uses them as its lower bound.
                        String[] str = wheelMain.getTime().split(" ");
                        startYear = Integer.parseInt(str[0].split("-")[0]);
                        startMonth = Integer.parseInt(str[0].split("-")[1]);
                    } else if (v == jobTimeEnd) {
                        jobTimeEnd.setText(wheelMain.getTime());
                        String[] str = wheelMain.getTime().split(" ");
                        // Mirrors the start case: the confirmed end becomes the upper bound for
                        // the next job start pick.
                        endYear = Integer.parseInt(str[0].split("-")[0]);
                        endMonth = Integer.parseInt(str[0].split("-")[1]);
                    }
                }
            }.show();
        }
    };

    /**
     * Shows one section at a time. It hides the current section, shows the one for the tapped tab
     * and remembers it. Tapping the current tab hides the section and shows it again.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (select != null) {
                select.setVisibility(View.GONE);
            }
            switch (id) {
                case R.id.text1:
                    layout1.setVisibility(View.VISIBLE);
                    select = layout1;
                    break;
                case R.id.text2:
                    layout2.setVisibility(View.VISIBLE);
                    select = layout2;
                    break;
                case R.id.text3:
                    layout3.setVisibility(View.VISIBLE);
                    select = layout3;
                    break;
                case R.id.text4:
                    layout4.setVisibility(View.VISIBLE);
                    select = layout4;
                    break;
                case R.id.text5:
                    layout5.setVisibility(View.VISIBLE);
                    select = layout5;
                    break;
            }
        }
    };

    /**
     * Title-bar save. It runs the same checks and request as the save button.
     */
    @Override
    public void doOnClickRight(View v) {
        // The base handler runs first, then the same checks as the save button. This entries array
        // must stay identical to the one in that listener, since either path can send the resume.
        super.doOnClickRight(v);

        if (isEmpty(realName.getText().toString().trim())) {
            toast("请输入真实姓名！");
        } else if (isEmpty(birthday.getText().toString().trim())) {
            toast("请选择出生日期！");
        } else if (isEmpty(phoneNum.getText().toString().trim())) {
            toast("请输入手机号码！");
        } else if (!CommonTools.isMobileNum(phoneNum.getText().toString().trim())) {
            toast("请输入正确的手机号！");
        } else if (!isEmpty(idCard.getText().toString().trim()) && !isEmpty(IDCard.IDCardValidate(idCard.getText().toString().trim()))) {
            toast(IDCard.IDCardValidate(idCard.getText().toString().trim()));
        } else if (!isEmpty(email.getText().toString().trim()) && !CommonTools.isEmail(email.getText().toString().trim())) {
            toast("请输入正确的邮箱号码！");
        } else {
            int sex;
            if (sexMan.isChecked()) {
                sex = 1;
            } else {
                sex = 2;
            }
            progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
            progressDialog.setCancelable(true);
            String[] entries = {
                    "name", realName.getText().toString().trim(),
                    "sex", "" + sex,
                    "birth", birthday.getText().toString().trim(),
                    "mobile", phoneNum.getText().toString().trim(),
                    "chat", qqNum.getText().toString().trim(),
                    "chat_weixin", wechatNum.getText().toString().trim(),
                    "idcard", idCard.getText().toString().trim(),
                    "nation", nationType,
                    "hukou", hometownProvince + "*" + hometownCity + "*" + hometownCountry,
                    "height", toNumber(height.getText().toString().trim()),
                    "weight", toNumber(weight.getText().toString().trim()),
                    "email", email.getText().toString().trim(),
                    "school", school.getText().toString().trim(),
                    "zhicheng", science.getText().toString().trim(),
                    "graduate", graduationDate.getText().toString().trim(),
                    "edu", "" + educationType,
                    "certificates", skillCertificate.getText().toString().trim(),
                    "trade", jobNature.getText().toString().trim(),
                    "position", intentionPosition.getText().toString().trim(),
                    "workadd", workingArea.getText().toString().trim(),
                    "pay", toNumber(expectedSalary.getText().toString().trim()),
                    "w_comname", unitName.getText().toString().trim(),
                    "w_startyear", datePart(jobTimeStart.getText().toString().trim(), 0),
                    "w_startmonth", datePart(jobTimeStart.getText().toString().trim(), 1),
                    "w_endyear", datePart(jobTimeEnd.getText().toString().trim(), 0),
                    "w_endmonth", datePart(jobTimeEnd.getText().toString().trim(), 1),
                    "w_place", jobTitle.getText().toString().trim(),
                    "w_introduce", jobDescribe.getText().toString().trim(),
                    "w_leftreason", reasonsLeaving.getText().toString().trim()
            };
            downHttpsData(5, -1, "member-resume-set", 3, entries);
        }
    }

    /**
     * Wraps each reply in a Message whose what is the request's flag and posts it to handler.
     * Parsing and view updates therefore run on the thread that created the handler, not on the
     * caller's thread.
     */
    @Override
    public void getJsonData(String json, int flag) {
        Message message = new Message();
        message.obj = json;
        message.what = flag;
        handler.sendMessage(message);
    }

    @Override
    public void popClick(int position) {
    }

    /**
     * Normalises numeric text and passes anything else through unchanged. "170" stays "170", "07"
     * becomes "7", "abc" is returned as "abc", and "" fails parsing and is returned as "".
     */
    private String toNumber(String text) {
        try {
            return "" + Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /**
     * Returns one "-"-separated part, or "" when that part is absent. "2015-07" gives "2015" for
     * index 0 and "07" for index 1. "2015" gives "" for index 1, and "" splits to a single empty
     * part, so both indexes give "".
     */
    private String datePart(String text, int index) {
        String[] parts = text.split("-");
        return index < parts.length ? parts[index] : "";
    }

    /**
     * msg.what is the first argument of the request that produced the reply. Branches 1 to 3 load
     * choice lists and request the next one, 4 fills the form, and 5 handles the save reply.
     */
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // In branches 1 to 3, an empty reply dismisses the dialog, shows a toast and
                // closes the activity.
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    regionsModel = gson.fromJson(msg.obj.toString(), RegionsModel.class);
                    if (("success").equals(regionsModel.getResult())) {

                        // The placeholders go in first, so provinces sit at positions 1 onward,
                        // one ahead of their regionsModel index. The city and district lists hold
                        // only their placeholders until a province is chosen or a resume loads.
                        hometown_province_list.add("省不限");
                        hometown_city_list.add("市不限");
                        hometown_country_list.add("区/县不限");

                        for (int i = 0; i < regionsModel.getResponse().size(); i++) {
                            hometown_province_list.add(regionsModel.getResponse().get(i).getP_name());
                        }

                        String[] entries = {};
                        downHttpsData(2, 604800, "system-edus", 3, entries);

                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        toast(regionsModel.getError());
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    toast("请求异常！");
                    finish();
                }
            } else if (msg.what == 2) {
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    EducationModel educationModel = gson.fromJson(msg.obj.toString(), EducationModel.class);
                    if (("success").equals(educationModel.getResult())) {
                        // Levels follow "无", so the level at response index i is spinner position
                        // i+1, and that position is what gets sent as edu.
                        for (int i = 0; i < educationModel.getResponse().size(); i++) {
                            education_level_list.add(educationModel.getResponse().get(i).getName());
                        }
                        String[] entries = {};
                        downHttpsData(3, 604800, "system-nations", 3, entries);
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        toast(regionsModel.getError());
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    toast("请求异常！");
                    finish();
                }
            } else if (msg.what == 3) {
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    NationModel nationModel = gson.fromJson(msg.obj.toString(), NationModel.class);
                    if (("success").equals(nationModel.getResult())) {
                        for (int i = 0; i < nationModel.getResponse().size(); i++) {
                            // Nation names are appended after "无", then the saved resume is
                            // requested.
                            nation_list.add(nationModel.getResponse().get(i));
                        }
                        String[] entries = {};
                        downHttpsData(4, -1, "member-resume-get", 3, entries);
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        toast(regionsModel.getError());
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    toast("请求异常！");
                    finish();
                }
            } else if (msg.what == 4) {
                // Dismissed before parsing because this is the last reply of the loading chain. An
                // empty reply here leaves the form blank without closing the activity.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    ResumeModel resumeModel = gson.fromJson(msg.obj.toString(), ResumeModel.class);
                    if (("success").equals(resumeModel.getResult())) {
                        realName.setText(resumeModel.getResponse().getName());
                        // Sex codes 1 and 2 match what the save paths send. Any other value leaves
                        // both buttons as they were.
                        if (("1").equals(resumeModel.getResponse().getSex())) {
                            sexMan.setChecked(true);
                        } else if (("2").equals(resumeModel.getResponse().getSex())) {
                            sexWoman.setChecked(true);
                        }

                        birthday.setText(resumeModel.getResponse().getBirth());
                        phoneNum.setText(resumeModel.getResponse().getMobile());
                        qqNum.setText(resumeModel.getResponse().getChat());
                        wechatNum.setText(resumeModel.getResponse().getChat_weixin());
                        idCard.setText(resumeModel.getResponse().getIdcard());
                        if (!isEmpty(resumeModel.getResponse().getNation())) {
                            // The saved nation is found by its text in the loaded list.
                            nation.setSelection(nation_list.indexOf(resumeModel.getResponse().getNation()));
                            nationType = resumeModel.getResponse().getNation();
                        }
                        if (!isEmpty(resumeModel.getResponse().getHukou())) {
                            // A hukou with at least three *-separated parts, such as A*B*C,
                            // restores all three spinners. The pattern escapes * because split
                            // takes a regular expression.
                            if (resumeModel.getResponse().getHukou().split("\\*").length > 2) {
                                // All three placeholders are removed so list positions match
                                // regionsModel indexes again.
                                if (("省不限").equals(hometown_province_list.get(0))) {
                                    hometown_province_list.remove(0);
                                }
                                if (("市不限").equals(hometown_city_list.get(0))) {
                                    hometown_city_list.remove(0);
                                }
                                if (("区/县不限").equals(hometown_country_list.get(0))) {
                                    hometown_country_list.remove(0);
                                }

                                String[] str = resumeModel.getResponse().getHukou().split("\\*");

                                hometownProvince = str[0];
                                hometownCity = str[1];
                                hometownCountry = str[2];

                                // With the placeholder gone, the province's list position is its
                                // regionsModel index. That province's cities, and then the matched
                                // city's districts, are appended so their positions line up the
                                // same way.
                                selectedHometownProvince = hometown_province_list.indexOf(str[0]);
                                for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().size(); i++) {
                                    hometown_city_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(i).getP_name());
                                }
                                selectedHometownCity = hometown_city_list.indexOf(str[1]);
                                for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().size(); i++) {
                                    hometown_country_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().get(i).getP_name());
                                }
                                int selectedHometownCountry = hometown_country_list.indexOf(str[2]);
                                // Lists are refreshed before the setSelection calls, so each
                                // position points at a restored entry.
                                hometown_province_adapter.notifyDataSetChanged();
                                hometown_city_adapter.notifyDataSetChanged();
                                hometown_country_adapter.notifyDataSetChanged();

                                residenceProvince.setSelection(selectedHometownProvince);
                                residenceCity.setSelection(selectedHometownCity);
                                residenceCountry.setSelection(selectedHometownCountry);
                            } else {
                                // Without a full hukou the placeholders stay, and the adapters are
                                // refreshed to show the lists filled in branch 1.
                                hometown_province_adapter.notifyDataSetChanged();
                                hometown_city_adapter.notifyDataSetChanged();
                                hometown_country_adapter.notifyDataSetChanged();
                            }
                        } else {
                            hometown_province_adapter.notifyDataSetChanged();
                            hometown_city_adapter.notifyDataSetChanged();
                            hometown_country_adapter.notifyDataSetChanged();
                        }
                        height.setText(resumeModel.getResponse().getHeight());
                        weight.setText(resumeModel.getResponse().getWeight());
                        email.setText(resumeModel.getResponse().getEmail());
                        school.setText(resumeModel.getResponse().getSchool());
                        science.setText(resumeModel.getResponse().getZhicheng());
                        graduationDate.setText(resumeModel.getResponse().getGraduate());
                        if (!isEmpty(resumeModel.getResponse().getEdu())) {
                            // edu is used directly as the spinner position, the same number
                            // educationType sends back on save.
                            education.setSelection(Integer.parseInt(resumeModel.getResponse().getEdu()));
                            educationType = Integer.parseInt(resumeModel.getResponse().getEdu());
                        }
                        skillCertificate.setText(resumeModel.getResponse().getCertificates());
                        unitName.setText(resumeModel.getResponse().getW_comname());
                        // Job times are rebuilt as year-month text, the form that datePart splits
                        // again on save.
                        jobTimeStart.setText(resumeModel.getResponse().getW_startyear() + "-" + resumeModel.getResponse().getW_startmonth());
                        jobTimeEnd.setText(resumeModel.getResponse().getW_endyear() + "-" + resumeModel.getResponse().getW_endmonth());
                        jobTitle.setText(resumeModel.getResponse().getW_place());
                        jobDescribe.setText(resumeModel.getResponse().getW_introduce());
                        reasonsLeaving.setText(resumeModel.getResponse().getW_leftreason());
                        jobNature.setText(resumeModel.getResponse().getTrade());

                        intentionPosition.setText(resumeModel.getResponse().getPosition());
                        workingArea.setText(resumeModel.getResponse().getWorkadd());
                        expectedSalary.setText(resumeModel.getResponse().getPay());
                    } else {
                        toast(regionsModel.getError());
                    }
                }
            } else if (msg.what == 5) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Logs the save reply as JSON. On success the activity closes; otherwise the
                // server's error is shown and the form stays open for another try.
                if (!isEmpty(msg.obj.toString())) {
                    Logger.json(msg.obj.toString());
                    Gson gson = new Gson();
                    ResumeSetModel resumeSetModel = gson.fromJson(msg.obj.toString(), ResumeSetModel.class);
                    if (("success").equals(resumeSetModel.getResult())) {
                        toast("保存成功！");
                        finish();
                    } else {
                        toast(resumeSetModel.getError());
                    }
                }
            }
        }
    };

}
