/*
 * Lets the current user view and edit a profile: name, sex, birthday, contact numbers with their
 * show flags, hometown and residence as province, city and district, education, constellation,
 * marital status and interests. onCreate sets up every spinner and listener, then starts a chain
 * of requests whose replies come through getJsonData into the handler, chosen by flag: 1 loads the
 * region tree, 2 the education names, 3 the saved profile that fills the form, and 4 the result of
 * saving. The region spinners share backing lists, selected indices and two gate flags with their
 * listeners, so the lists are filled before the profile picks positions in them. Saving validates
 * the form and posts every field as alternating keys and values.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.datepicker.WheelMain;
import com.android.model.EducationModel;
import com.android.model.MineInformationModel;
import com.android.model.RegionsModel;
import com.android.util.CommonTools;
import com.android.util.MyDialog;
import com.android.util.UrlUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Relies on BaseActivity for titleTextView, doImageViewRight, progressDialog, baseContext, toast,
 * isEmpty and the request helpers downData and downHttpsData.
 */
public class MineInformation extends BaseActivity {

    /**
     * Package-private so the generated MineInformation$$ViewBinder can assign these directly; all
     * of them are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.real_name)
    EditText realName;
    @Bind(R.id.sex_man)
    RadioButton sexMan;
    @Bind(R.id.sex_woman)
    RadioButton sexWoman;
    @Bind(R.id.birthday)
    TextView birthday;
    @Bind(R.id.hometown_province)
    Spinner hometown_province;
    @Bind(R.id.hometown_city)
    Spinner hometown_city;
    @Bind(R.id.hometown_country)
    Spinner hometown_country;
    @Bind(R.id.email_open)
    CheckBox emailOpen;
    @Bind(R.id.email_num)
    EditText emailNum;
    @Bind(R.id.qq_open)
    CheckBox qqOpen;
    @Bind(R.id.qq_num)
    EditText qqNum;

    @Bind(R.id.wechat_open)
    CheckBox wechatOpen;
    @Bind(R.id.wechat_num)
    EditText wechatNum;
    @Bind(R.id.work_unit)
    EditText workUnit;
    @Bind(R.id.province)
    Spinner province;
    @Bind(R.id.city)
    Spinner city;
    @Bind(R.id.country)
    Spinner country;
    @Bind(R.id.education)
    Spinner education;
    @Bind(R.id.signature_name)
    EditText signatureName;
    @Bind(R.id.constellation)
    Spinner constellation;
    @Bind(R.id.marital_status)
    Spinner maritalStatus;
    @Bind(R.id.shopping)
    CheckBox shopping;
    @Bind(R.id.tourism)
    CheckBox tourism;
    @Bind(R.id.make_friend)
    CheckBox makeFriend;
    @Bind(R.id.music)
    CheckBox music;
    @Bind(R.id.fishing)
    CheckBox fishing;
    @Bind(R.id.watch_movie)
    CheckBox watchMovie;
    @Bind(R.id.skating)
    CheckBox skating;
    @Bind(R.id.delicious_food)
    CheckBox deliciousFood;
    @Bind(R.id.network_game)
    CheckBox networkGame;
    @Bind(R.id.submit_text)
    TextView submitText;
    @Bind(R.id.mine_information_layout)
    LinearLayout mineInformationLayout;

    /**
     * One wheel state shared by every birthday dialog. dateSelect resets its end year, month and
     * day to today before each show, and on confirm its getTime text becomes the birthday.
     */
    private WheelMain wheelMain = new WheelMain();

    /**
     * Position 0 stands for no choice and is sent as empty text. Loading maps a stored text back
     * to its position with indexOf, so each entry must match the stored text exactly.
     */
    private String[] marital_status = {"无", "未婚", "已婚", "离异", "保密"};
    /**
     * Follows the same position-0 rule as marital_status: entry 0 clears constellationType, and
     * any other position sends that entry's text.
     */
    private String[] constellation_type = {"无", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天平座", "天蝎座", "射手座", "摩羯座"};

    private ArrayAdapter<String> hometown_province_adapter;
    private ArrayAdapter<String> hometown_city_adapter;
    private ArrayAdapter<String> hometown_country_adapter;

    /**
     * Backing lists for the three hometown adapters. Each adapter wraps the very list object, so
     * the lists are only changed in place (clear, add, remove) and then followed by
     * notifyDataSetChanged; assigning a new list would leave the spinner showing the old one.
     */
    private List<String> hometown_province_list = new ArrayList<>();
    private List<String> hometown_city_list = new ArrayList<>();
    private List<String> hometown_country_list = new ArrayList<>();

    /**
     * Residence counterparts of the hometown adapters and lists, kept under the same in-place
     * rule.
     */
    private ArrayAdapter<String> province_adapter;
    private ArrayAdapter<String> city_adapter;
    private ArrayAdapter<String> country_adapter;

    private List<String> province_list = new ArrayList<>();
    private List<String> city_list = new ArrayList<>();
    private List<String> country_list = new ArrayList<>();

    /**
     * Holds the province, city and district tree from the regions reply. getResponse() gives the
     * provinces, each getItems() gives the next level down, and getP_name() gives a display name.
     * Before that reply it is an empty model; once a list's placeholder is gone, a spinner
     * position is the index into this tree.
     */
    private RegionsModel regionsModel = new RegionsModel();

    private List<String> education_level_list = new ArrayList<>();

    /**
     * Indices into regionsModel for the chosen hometown province and city. The city and district
     * listeners look names up through them, so they must be set before those listeners run.
     */
    private int selectedHometownProvince = 0;
    private int selectedHometownCity = 0;
    /**
     * Gives the same province and city indices for the residence tree.
     */
    private int selectedProvince = 0;
    private int selectedCity = 0;

    //区县下拉菜单首次回调前，忽略省/市的选择回调
    private boolean hometownFlag = true;
    /**
     * Gates the residence spinners the way hometownFlag gates the hometown ones: the first event
     * on the district spinner only clears it, and the province and city listeners do nothing while
     * it is true.
     */
    private boolean flag = true;

    /**
     * Holds the education spinner position, which is sent as m_edu and restored with setSelection.
     * Each number's meaning therefore depends on the seeded first entry and the order of the
     * server's list.
     */
    private int educationType = 0;
    /**
     * Hold the chosen texts, or empty when entry 0 is chosen; they are sent as m_constellation and
     * m_marriage.
     */
    private String constellationType = "";
    private String maritalStatusType = "";
    private int sexType = 0;//1为男，2为女

    private String hometownProvince = "";//籍贯省份
    private String hometownCity = "";//籍贯城市
    private String hometownCountry = "";//籍贯区县

    private String provinceString = "";//所在省份
    private String cityString = "";//所在城市
    private String countryString = "";//所在区县

    /**
     * Rebuilt on every save from the checked interest boxes and joined with commas.
     */
    private String interests = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind looks up views by id in the activity, so it must come after addOurView,
        // which is given the layout holding those ids.
        addOurView(R.layout.activity_mine_information);

        ButterKnife.bind(this);

        // The save icon is shown on the base class's right image view.
        titleTextView.setText("完善资料");
        doImageViewRight.setVisibility(View.VISIBLE);
        doImageViewRight.setImageResource(R.mipmap.resume_save);

        // The birthday can be set only through the date dialog in dateSelect.
        birthday.setOnClickListener(dateSelect);

        // Seeded so that position 0 exists before the flag-2 reply appends the server's education
        // names; an educationType of 0 means this first entry.
        education_level_list.add("无");

        //配置学历下拉菜单
        ArrayAdapter<String> education_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, education_level_list);
        education_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        education.setAdapter(education_adapter);

        education.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                // Keeps the raw position; the save sends it as m_edu.
                educationType = position;

            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        //配置星座下拉菜单
        ArrayAdapter<String> constellation_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, constellation_type);
        constellation_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        constellation.setAdapter(constellation_adapter);

        constellation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                // Entry 0 is sent as empty text, not its label.
                if (position == 0) {
                    constellationType = "";
                } else {
                    constellationType = constellation_type[position];
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        //配置婚姻状态下拉菜单
        ArrayAdapter<String> maritalStatus_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, marital_status);
        maritalStatus_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        maritalStatus.setAdapter(maritalStatus_adapter);

        maritalStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                if (position == 0) {
                    maritalStatusType = "";
                } else {
                    maritalStatusType = marital_status[position];
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        //配置籍贯省份下拉菜单
        hometown_province_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, hometown_province_list);
        hometown_province_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        hometown_province.setAdapter(hometown_province_adapter);
        // Does nothing while hometownFlag is true. If the "省" placeholder still heads the list
        // when the user picks, the placeholder is removed and the selection moves to position - 1,
        // which is the same province in the shorter list. That change runs this listener again,
        // and with the placeholder gone, position now indexes regionsModel directly. Example:
        // picking row 3 removes row 0 and selects 2, and the second pass loads the cities of
        // province 2.
        hometown_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);

                if (!hometownFlag) {
                    //首次选择时移除"省"占位项，并重新定位到对应省份
                    boolean flag1 = true;
                    if ("省".equals(hometown_province_list.get(0))) {
                        hometown_province_list.remove(0);
                        flag1 = false;
                    }
                    hometown_province_adapter.notifyDataSetChanged();

                    // On the second pass the city list is rebuilt from this province and the
                    // district list from its first city, so both spinners start at row 0. This
                    // assumes the province has at least one city and that city at least one
                    // district; otherwise get(0) throws.
                    if (flag1) {
                        selectedHometownProvince = position;
                        hometownProvince = regionsModel.getResponse().get(selectedHometownProvince).getP_name();

                        hometown_city_list.clear();
                        hometown_country_list.clear();

                        for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().size(); i++) {
                            hometown_city_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(i).getP_name());
                        }

                        for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().get(0).getItems().size(); i++) {
                            hometown_country_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(0).getItems().get(i).getP_name());
                        }
                        hometown_city_adapter.notifyDataSetChanged();
                        hometown_country_adapter.notifyDataSetChanged();

                        // The row-0 names are stored here directly instead of being left to the
                        // city and district listeners, since setSelection(0) on a spinner already
                        // at 0 may bring no new selection event.
                        hometown_city.setSelection(0);
                        hometownCity = regionsModel.getResponse().get(selectedHometownProvince).getItems().get(0).getP_name();

                        hometownCountry = regionsModel.getResponse().get(selectedHometownProvince).getItems().get(0).getItems().get(0).getP_name();
                    } else {
                        hometown_province.setSelection(position - 1);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        //配置籍贯城市下拉菜单
        hometown_city_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, hometown_city_list);
        hometown_city_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        hometown_city.setAdapter(hometown_city_adapter);
        // Once the gate is open, this takes the chosen city under selectedHometownProvince,
        // rebuilds the district list from that city's items and resets the district to its first
        // row. That district name is stored directly, for the same reason as in the province
        // listener.
        hometown_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                if (!hometownFlag) {
                    selectedHometownCity = position;
                    hometownCity = regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getP_name();

                    hometown_country_list.clear();

                    for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().size(); i++) {
                        hometown_country_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().get(i).getP_name());
                    }

                    hometown_country_adapter.notifyDataSetChanged();

                    hometown_country.setSelection(0);
                    hometownCountry = regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().get(0).getP_name();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        //配置籍贯区县下拉菜单
        hometown_country_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, hometown_country_list);
        hometown_country_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        hometown_country.setAdapter(hometown_country_adapter);
        // The first event this spinner gets only clears hometownFlag. After that, each event
        // stores the district name at position under the current province and city indices, and
        // the hometown province and city listeners start acting.
        hometown_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                if (hometownFlag) {
                    hometownFlag = false;
                } else {
                    hometownCountry = regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().get(position).getP_name();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });


        //配置所在省份下拉菜单
        province_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, province_list);
        province_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        province.setAdapter(province_adapter);
        // Applies the same placeholder removal and two-pass reselection as the hometown province
        // listener, gated by flag and working on the residence lists and selectedProvince.
        province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                if (!flag) {
                    boolean flag2 = true;
                    if ("省".equals(province_list.get(0))) {
                        province_list.remove(0);
                        flag2 = false;
                    }
                    province_adapter.notifyDataSetChanged();

                    if (flag2) {
                        selectedProvince = position;
                        provinceString = regionsModel.getResponse().get(selectedProvince).getP_name();

                        city_list.clear();
                        country_list.clear();

                        for (int i = 0; i < regionsModel.getResponse().get(selectedProvince).getItems().size(); i++) {
                            city_list.add(regionsModel.getResponse().get(selectedProvince).getItems().get(i).getP_name());
                        }

                        for (int i = 0; i < regionsModel.getResponse().get(selectedProvince).getItems().get(0).getItems().size(); i++) {
                            country_list.add(regionsModel.getResponse().get(selectedProvince).getItems().get(0).getItems().get(i).getP_name());
                        }
                        city_adapter.notifyDataSetChanged();
                        country_adapter.notifyDataSetChanged();

                        city.setSelection(0);
                        cityString = regionsModel.getResponse().get(selectedProvince).getItems().get(0).getP_name();

                        countryString = regionsModel.getResponse().get(selectedProvince).getItems().get(0).getItems().get(0).getP_name();
                    } else {
                        province.setSelection(position - 1);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        //配置所在城市下拉菜单
        city_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, city_list);
        city_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        city.setAdapter(city_adapter);
        // The residence version of the hometown city listener: it rebuilds country_list for the
        // chosen city and resets the district to its first row.
        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                if (!flag) {
                    selectedCity = position;
                    cityString = regionsModel.getResponse().get(selectedProvince).getItems().get(selectedCity).getP_name();

                    country_list.clear();
                    for (int i = 0; i < regionsModel.getResponse().get(selectedProvince).getItems().get(selectedCity).getItems().size(); i++) {
                        country_list.add(regionsModel.getResponse().get(selectedProvince).getItems().get(selectedCity).getItems().get(i).getP_name());
                    }
                    country_adapter.notifyDataSetChanged();

                    country.setSelection(0);
                    countryString = regionsModel.getResponse().get(selectedProvince).getItems().get(selectedCity).getItems().get(0).getP_name();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        //配置所在区县下拉菜单
        country_adapter = new ArrayAdapter<>(this, R.layout.simple_spinner, country_list);
        country_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        country.setAdapter(country_adapter);
        // The first event only clears flag; later events store the chosen district name using the
        // residence indices.
        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                if (flag) {
                    flag = false;
                } else {
                    countryString = regionsModel.getResponse().get(selectedProvince).getItems().get(selectedCity).getItems().get(position).getP_name();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        // Saves the form. The name and birthday must be non-blank, and the email, when given, must
        // pass CommonTools.isEmail; the first failing check shows its toast and nothing is sent.
        // doOnClickRight repeats these steps, so any change to the sent fields must be made in
        // both places.
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEmpty(realName.getText().toString().trim())) {
                    toast("真实姓名不能为空！");
                } else if (isEmpty(birthday.getText().toString().trim())) {
                    toast("出生日期不能为空！");
                } else if (!isEmpty(emailNum.getText().toString().trim()) && !CommonTools.isEmail(emailNum.getText().toString().trim())) {
                    toast("请输入正确的电子邮箱！");
                } else {
                    // Anything other than the man button, including neither button checked, is
                    // sent as 2.
                    if (sexMan.isChecked()) {
                        sexType = 1;
                    } else {
                        sexType = 2;
                    }

                    // Reset first so a second save does not add to the previous list. Each checked
                    // box appends its own label and a comma, in this fixed order. With only
                    // shopping and music checked, the text is those two labels, each followed by a
                    // comma, and the final comma is cut below.
                    interests = "";
                    if (shopping.isChecked()) {
                        interests = interests + shopping.getText().toString() + ",";
                    }
                    if (tourism.isChecked()) {
                        interests = interests + tourism.getText().toString() + ",";
                    }
                    if (makeFriend.isChecked()) {
                        interests = interests + makeFriend.getText().toString() + ",";
                    }
                    if (watchMovie.isChecked()) {
                        interests = interests + watchMovie.getText().toString() + ",";
                    }
                    if (music.isChecked()) {
                        interests = interests + music.getText().toString() + ",";
                    }
                    if (fishing.isChecked()) {
                        interests = interests + fishing.getText().toString() + ",";
                    }
                    if (skating.isChecked()) {
                        interests = interests + skating.getText().toString() + ",";
                    }
                    if (deliciousFood.isChecked()) {
                        interests = interests + deliciousFood.getText().toString() + ",";
                    }
                    if (networkGame.isChecked()) {
                        interests = interests + networkGame.getText().toString() + ",";
                    }

                    // Only cut when some box was checked; on an empty string, substring(0, -1)
                    // would throw.
                    if (!TextUtils.isEmpty(interests)) {
                        interests = interests.substring(0, interests.length() - 1);
                    }

                    // Closed by the flag-4 branch of the handler when the reply arrives; it is
                    // cancelable, so back can close it before then.
                    progressDialog = ProgressDialog.show(baseContext, null, progressSavingString, true);
                    progressDialog.setCancelable(true);

                    // The request is a flat list of alternating key and value. Region fields are
                    // joined as "province*city*district", the same format the load path splits on
                    // "*". The show flags are sent as the checkboxes show them, "1" or "0".
                    String[] strings = {"m_id", MyApp.userInfoModel.getUserId() + "", "m_name", realName.getText().toString().trim(),
                            "m_sex", sexType + "", "m_birth", birthday.getText().toString().trim(), "m_email", emailNum.getText().toString().trim(),
                            "m_hukou", hometownProvince + "*" + hometownCity + "*" + hometownCountry, "m_qqshow", qqOpen.isChecked() ? "1" : "0",
                            "m_wxshow", wechatOpen.isChecked() ? "1" : "0", "m_company", workUnit.getText().toString().trim(), "m_seat",
                            provinceString + "*" + cityString + "*" + countryString, "m_mailshow", emailOpen.isChecked() ? "1" : "0",
                            "m_weixin", wechatNum.getText().toString().trim(), "m_chat", qqNum.getText().toString().trim(),
                            "m_signature", signatureName.getText().toString().trim(), "m_constellation", constellationType,
                            "m_marriage", maritalStatusType, "m_interest", interests, "m_edu", educationType + ""};
                    // Flag 4 sends the reply to the save branch of the handler.
                    downData(4, UrlUtils.getUpdatePersonalPage(), -1, 2, strings);
                }
            }
        });

        // Taps on the form's background close the soft keyboard for whichever view has focus.
        mineInformationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) baseContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        });

        // Shown while the loading requests run; the flag-1 and flag-3 branches dismiss it.
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);

        String[] strings = new String[]{};
        // Flag 1 starts the load chain. The region reply requests the education names (flag 2),
        // and that reply requests the saved profile (flag 3), so the spinners have their items
        // before the profile selects positions in them.
        downHttpsData(1, 604800, "system-regions-all", 3, strings);

    }

    /**
     * Uses the same validation, interest joining and key-value list as the submit text's listener.
     * It differs only in adding ?test=1 to the update URL and printing the birthday text, and its
     * reply goes to the same flag-4 branch.
     */
    @Override
    public void doOnClickRight(View v) {
        super.doOnClickRight(v);

        if (isEmpty(realName.getText().toString().trim())) {
            toast("真实姓名不能为空！");
        } else if (isEmpty(birthday.getText().toString().trim())) {
            toast("出生日期不能为空！");
        } else if (!isEmpty(emailNum.getText().toString().trim()) && !CommonTools.isEmail(emailNum.getText().toString().trim())) {
            toast("请输入正确的电子邮箱！");
        } else {
            if (sexMan.isChecked()) {
                sexType = 1;
            } else {
                sexType = 2;
            }

            interests = "";
            if (shopping.isChecked()) {
                interests = interests + shopping.getText().toString() + ",";
            }
            if (tourism.isChecked()) {
                interests = interests + tourism.getText().toString() + ",";
            }
            if (makeFriend.isChecked()) {
                interests = interests + makeFriend.getText().toString() + ",";
            }
            if (watchMovie.isChecked()) {
                interests = interests + watchMovie.getText().toString() + ",";
            }
            if (music.isChecked()) {
                interests = interests + music.getText().toString() + ",";
            }
            if (fishing.isChecked()) {
                interests = interests + fishing.getText().toString() + ",";
            }
            if (skating.isChecked()) {
                interests = interests + skating.getText().toString() + ",";
            }
            if (deliciousFood.isChecked()) {
                interests = interests + deliciousFood.getText().toString() + ",";
            }
            if (networkGame.isChecked()) {
                interests = interests + networkGame.getText().toString() + ",";
            }

            if (!TextUtils.isEmpty(interests)) {
                interests = interests.substring(0, interests.length() - 1);
            }

            progressDialog = ProgressDialog.show(baseContext, null, progressSavingString, true);
            progressDialog.setCancelable(true);

            String[] strings = {"m_id", MyApp.userInfoModel.getUserId() + "", "m_name", realName.getText().toString().trim(),
                    "m_sex", sexType + "", "m_birth", birthday.getText().toString().trim(), "m_email", emailNum.getText().toString().trim(),
                    "m_hukou", hometownProvince + "*" + hometownCity + "*" + hometownCountry, "m_qqshow", qqOpen.isChecked() ? "1" : "0",
                    "m_wxshow", wechatOpen.isChecked() ? "1" : "0", "m_company", workUnit.getText().toString().trim(), "m_seat",
                    provinceString + "*" + cityString + "*" + countryString, "m_mailshow", emailOpen.isChecked() ? "1" : "0",
                    "m_weixin", wechatNum.getText().toString().trim(), "m_chat", qqNum.getText().toString().trim(),
                    "m_signature", signatureName.getText().toString().trim(), "m_constellation", constellationType,
                    "m_marriage", maritalStatusType, "m_interest", interests, "m_edu", educationType + ""};

            System.out.println("hp" + birthday.getText().toString());

            downData(4, UrlUtils.getUpdatePersonalPage() + "?test=1", -1, 2, strings);

        }
    }

    /**
     * Left empty; nothing on this screen reacts to popClick.
     */
    @Override
    public void popClick(int position) {

    }

    /**
     * Opens the date dialog, limited to dates up to today, and starts it at the current birthday
     * when that text parses.
     */
    View.OnClickListener dateSelect = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to get the 1 to 12 month that the
            // wheel's end month and the parsed birthday use.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);

            wheelMain.setEND_MONTH(month);
            wheelMain.setEND_YEAR(year);
            wheelMain.setEndDay(day);

            // When CommonTools.isDate accepts the field as yyyy-MM-dd, the dialog opens on that
            // date; text such as 1990-05-17 splits into 1990, 5 and 17. Otherwise it opens on
            // today.
            if (CommonTools.isDate(birthday.getText().toString(), "yyyy-MM-dd")) {
                year = Integer.parseInt(birthday.getText().toString().split("-")[0]);
                month = Integer.parseInt(birthday.getText().toString().split("-")[1]);
                day = Integer.parseInt(birthday.getText().toString().split("-")[2]);
            }

            new MyDialog(baseContext, wheelMain, MineInformation.this, year, month, day, -1, -1) {
                @Override
                public void confirmButton(View view, int flag) {
                    // Written only on confirm; the save then sends this text as m_birth.
                    birthday.setText(wheelMain.getTime());
                }
            }.show();
        }
    };

    /**
     * Entry point for every reply. It wraps the body and its request flag in a Message, and the
     * handler picks its branch from what.
     */
    @Override
    public void getJsonData(String json, int flag) {
        System.out.println("json---" + json);
        Message msg = new Message();
        msg.obj = json;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    /**
     * A Handler built with no Looper argument binds to the thread that creates the activity, and
     * the widgets below are updated on that thread.
     */
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The regions reply. The progress dialog is closed here even though flags 2 and 3 are
            // still to come.
            if (msg.what == 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // An empty body leaves regionsModel as it was, so the result check below reads the
                // earlier model.
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    regionsModel = gson.fromJson(msg.obj.toString(), RegionsModel.class);

                }
                // Each of the six lists gets its placeholder at index 0, and then the provinces
                // are appended in tree order. So province list index i + 1 is regionsModel
                // province i until the placeholder is removed. These additions are not announced
                // to the adapters here.
                if ("success".equals(regionsModel.getResult())) {
                    hometown_province_list.add("省");
                    hometown_city_list.add("市");
                    hometown_country_list.add("区/县");

                    province_list.add("省");
                    city_list.add("市");
                    country_list.add("区/县");

                    for (int i = 0; i < regionsModel.getResponse().size(); i++) {
                        hometown_province_list.add(regionsModel.getResponse().get(i).getP_name());
                        province_list.add(regionsModel.getResponse().get(i).getP_name());
                    }
                    String[] strings = {};
                    // With the regions loaded, the chain moves on to the education names under
                    // flag 2.
                    downHttpsData(2, 604800, "system-edus", 3, strings);

                } else {
                    // A failed result shows the reply's error and ends the chain, leaving the
                    // region lists unfilled.
                    toast(regionsModel.getError());
                }
            } else if (msg.what == 2) {
                // Education names are appended after the seeded entry in server order, and then
                // the current user's saved profile is requested under flag 3.
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    EducationModel educationModel = gson.fromJson(msg.obj.toString(), EducationModel.class);
                    if ("success".equals(educationModel.getResult())) {
                        for (int i = 0; i < educationModel.getResponse().size(); i++) {
                            education_level_list.add(educationModel.getResponse().get(i).getName());
                        }

                        String[] strings = {"m_id", MyApp.userInfoModel.getUserId() + ""};
                        downData(3, UrlUtils.getPersonalPage(), -1, 1, strings);
                    } else {
                        toast(educationModel.getError());
                    }
                } else {
                    // An empty education reply closes the progress dialog and then the activity,
                    // after a toast.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    toast("请求异常！");
                    finish();
                }
            } else if (msg.what == 3) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // An empty profile body leaves the form as onCreate set it up.
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    MineInformationModel mineInformationModel = gson.fromJson(msg.obj.toString(), MineInformationModel.class);
                    realName.setText(mineInformationModel.getM_name());
                    // "1" selects man and "2" selects woman, as saving sends them.
                    if ("1".equals(mineInformationModel.getM_sex())) {
                        sexMan.setChecked(true);
                    } else if ("2".equals(mineInformationModel.getM_sex())) {

                        sexWoman.setChecked(true);
                    }
                    // A missing birthday shows placeholder text instead of an empty field.
                    if (!isEmpty(mineInformationModel.getM_birth())) {
                        birthday.setText(mineInformationModel.getM_birth());
                    } else {
                        birthday.setText("请选择...");
                    }
                    // The literal text "null" is kept out of the field instead of being shown.
                    if (!"null".equals(mineInformationModel.getM_email())) {
                        emailNum.setText(mineInformationModel.getM_email());
                    }
                    if (!"null".equals(mineInformationModel.getM_chat())) {
                        qqNum.setText(mineInformationModel.getM_chat());
                    }
                    if (!"null".equals(mineInformationModel.getM_weixin())) {
                        wechatNum.setText(mineInformationModel.getM_weixin());
                    }

                    // Only "0" clears a show flag; any other value, including a missing one,
                    // checks the box. Saving sends 1 or 0.
                    if ("0".equals(mineInformationModel.getM_qqshow())) {
                        qqOpen.setChecked(false);
                    } else {
                        qqOpen.setChecked(true);
                    }
                    if ("0".equals(mineInformationModel.getM_wxshow())) {
                        wechatOpen.setChecked(false);
                    } else {
                        wechatOpen.setChecked(true);
                    }
                    if ("0".equals(mineInformationModel.getM_mailshow())) {
                        emailOpen.setChecked(false);
                    } else {
                        emailOpen.setChecked(true);
                    }
                    if (!isEmpty(mineInformationModel.getM_company())) {
                        workUnit.setText(mineInformationModel.getM_company());
                    }
                    signatureName.setText(mineInformationModel.getM_signature());
                    if (!isEmpty(mineInformationModel.getM_edu())) {
                        // m_edu is the spinner position saved earlier, so it must be a number
                        // within the education list, which the flag-2 branch filled before this
                        // request was sent.
                        education.setSelection(Integer.parseInt(mineInformationModel.getM_edu()));
                    }
                    if (!isEmpty(mineInformationModel.getM_constellation())) {
                        // indexOf turns the stored text into its position in constellation_type;
                        // empty values are skipped and leave entry 0 selected.
                        constellation.setSelection(new ArrayList<>(Arrays.asList(constellation_type)).indexOf(mineInformationModel.getM_constellation()));
                    }
                    if (!isEmpty(mineInformationModel.getM_marriage())) {
                        maritalStatus.setSelection(new ArrayList<>(Arrays.asList(marital_status)).indexOf(mineInformationModel.getM_marriage()));
                    }

                    // Regions are stored as province*city*district, and the * is escaped because
                    // split takes a regex. split drops trailing empty parts, so "A*B*" gives two
                    // parts and takes the else branch, while "*B*C" gives three parts with an
                    // empty first one and takes the reset below.
                    if (!isEmpty(mineInformationModel.getM_hukou()) && mineInformationModel.getM_hukou().split("\\*").length > 2) {
                        String[] resultStrings = mineInformationModel.getM_hukou().split("\\*");
                        hometownProvince = resultStrings[0];
                        hometownCity = resultStrings[1];
                        hometownCountry = resultStrings[2];

                        // If any part is empty, all three hometown spinners go back to their
                        // placeholder rows.
                        if (isEmpty(hometownProvince) || isEmpty(hometownCity) || isEmpty(hometownCountry)) {
                            hometown_province.setSelection(0);
                            hometown_city.setSelection(0);
                            hometown_country.setSelection(0);
                            hometown_province_adapter.notifyDataSetChanged();
                            hometown_city_adapter.notifyDataSetChanged();
                            hometown_country_adapter.notifyDataSetChanged();
                        } else {
                            // Placeholders are removed so list indices line up with the region
                            // tree. The city and district lists, which then hold nothing, are
                            // refilled from the saved province and city; a name that is not found
                            // gives -1 and its list stays unfilled. With "省" gone, the province
                            // listener later treats the user's first pick as a real province.
                            if ("省".equals(hometown_province_list.get(0))) {
                                hometown_province_list.remove(0);
                            }
                            if ("市".equals(hometown_city_list.get(0))) {
                                hometown_city_list.remove(0);
                            }
                            if ("区/县".equals(hometown_country_list.get(0))) {
                                hometown_country_list.remove(0);
                            }


                            selectedHometownProvince = hometown_province_list.indexOf(resultStrings[0]);
                            if (selectedHometownProvince != -1) {
                                for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().size(); i++) {
                                    hometown_city_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(i).getP_name());
                                }
                            }
                            selectedHometownCity = hometown_city_list.indexOf(resultStrings[1]);
                            if (selectedHometownCity != -1) {
                                for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().size(); i++) {
                                    hometown_country_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().get(i).getP_name());
                                }
                            }
                            int selectedHometownCountry = hometown_country_list.indexOf(resultStrings[2]);

                            // The adapters are told of the new items before the positions are set,
                            // so setSelection works on the refilled lists.
                            hometown_province_adapter.notifyDataSetChanged();
                            hometown_city_adapter.notifyDataSetChanged();
                            hometown_country_adapter.notifyDataSetChanged();

                            hometown_province.setSelection(selectedHometownProvince);
                            hometown_city.setSelection(selectedHometownCity);
                            hometown_country.setSelection(selectedHometownCountry);
                        }
                    } else {
                        // With no usable saved value, the placeholder-headed lists are shown as
                        // loaded.
                        hometown_province_adapter.notifyDataSetChanged();
                        hometown_city_adapter.notifyDataSetChanged();
                        hometown_country_adapter.notifyDataSetChanged();
                    }

                    // Residence is restored from m_seat in the same format and with the same steps
                    // as the hometown above, using the residence lists and indices.
                    if (!isEmpty(mineInformationModel.getM_seat()) && mineInformationModel.getM_seat().split("\\*").length > 2) {
                        String[] resultStrings = mineInformationModel.getM_seat().split("\\*");
                        provinceString = resultStrings[0];
                        cityString = resultStrings[1];
                        countryString = resultStrings[2];

                        if (isEmpty(provinceString) || isEmpty(cityString) || isEmpty(countryString)) {
                            province.setSelection(0);
                            city.setSelection(0);
                            country.setSelection(0);
                        } else {
                            if ("省".equals(province_list.get(0))) {
                                province_list.remove(0);
                            }
                            if ("市".equals(city_list.get(0))) {
                                city_list.remove(0);
                            }
                            if ("区/县".equals(country_list.get(0))) {
                                country_list.remove(0);
                            }


                            selectedProvince = province_list.indexOf(resultStrings[0]);
                            if (selectedProvince != -1) {
                                for (int i = 0; i < regionsModel.getResponse().get(selectedProvince).getItems().size(); i++) {
                                    city_list.add(regionsModel.getResponse().get(selectedProvince).getItems().get(i).getP_name());
                                }
                            }
                            selectedCity = city_list.indexOf(resultStrings[1]);
                            if (selectedCity != -1) {
                                for (int i = 0; i < regionsModel.getResponse().get(selectedProvince).getItems().get(selectedCity).getItems().size(); i++) {
                                    country_list.add(regionsModel.getResponse().get(selectedProvince).getItems().get(selectedCity).getItems().get(i).getP_name());
                                }
                            }
                            int selectedCountry = country_list.indexOf(resultStrings[2]);

                            province_adapter.notifyDataSetChanged();
                            city_adapter.notifyDataSetChanged();
                            country_adapter.notifyDataSetChanged();

                            province.setSelection(selectedProvince);
                            city.setSelection(selectedCity);
                            country.setSelection(selectedCountry);
                        }
                    } else {
                        province_adapter.notifyDataSetChanged();
                        city_adapter.notifyDataSetChanged();
                        country_adapter.notifyDataSetChanged();
                    }

                    // Stored interests are comma-separated labels. Each token equal to one of
                    // these words checks its box, unknown tokens are ignored, and no box is
                    // unchecked here.
                    if (!isEmpty(mineInformationModel.getM_interest())) {
                        String[] interestStrings = mineInformationModel.getM_interest().split(",");
                        for (String anInterestStrings : interestStrings) {
                            if ("购物".equals(anInterestStrings)) {
                                shopping.setChecked(true);
                            }
                            if ("旅游".equals(anInterestStrings)) {
                                tourism.setChecked(true);
                            }
                            if ("交友".equals(anInterestStrings)) {
                                makeFriend.setChecked(true);
                            }
                            if ("音乐".equals(anInterestStrings)) {
                                music.setChecked(true);
                            }
                            if ("钓鱼".equals(anInterestStrings)) {
                                fishing.setChecked(true);
                            }
                            if ("看电影".equals(anInterestStrings)) {
                                watchMovie.setChecked(true);
                            }
                            if ("溜冰".equals(anInterestStrings)) {
                                skating.setChecked(true);
                            }
                            if ("美食".equals(anInterestStrings)) {
                                deliciousFood.setChecked(true);
                            }
                            if ("网络游戏".equals(anInterestStrings)) {
                                networkGame.setChecked(true);
                            }
                        }
                    }
                }
            } else if (msg.what == 4) {
                // The dialog is closed first, whatever the outcome. Success is a JSON object whose
                // return field equals "right"; it shows a toast and closes the screen. Any other
                // value reports a failed change, and a body that is not JSON or lacks that field
                // ends in the catch.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // A null body shows nothing beyond closing the dialog.
                if (msg.obj != null) {
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());

                        if (obj.get("return").equals("right")) {
                            toast("保存成功！");
                            finish();
                        } else {
                            toast("修改失败！");
                        }
                    } catch (Exception e) {
                        toast("修改失败,数据错误！");
                    }
                }
            }
        }
    };
}
