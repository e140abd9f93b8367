/*
 * Lets the user browse recommended friends and send add requests on one tab, and gather search
 * criteria for a friend search on the other tab. Recommendations arrive in pages of 15 from the
 * member-friend-recommend request, keyed by the pattern string of the selected matching button,
 * and are appended to a list that the adapter shares. Replies passed to getJsonData are posted to
 * the handler and dispatched by flag: 1 for a first page, 2 for a further page, 3 for an add
 * request and 4 for the region tree. The region tree feeds two cascaded province, city and county
 * spinner sets. The find button copies the chosen criteria into the bundle before opening
 * FriendList.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.adapter.FriendListAdapter;
import com.android.model.AddFriendModel;
import com.android.model.FindFriendListModel;
import com.android.model.RegionsModel;
import com.android.pullrefresh.PullToRefreshBase;
import com.android.pullrefresh.PullToRefreshListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Two-tab screen. Its recommendation state (listdata, page, pattern, selectPatter) is changed both
 * by the click handlers and by the reply handler. Its search state stays in the spinner and radio
 * fields until the find button reads it.
 */
public class FriendAdd extends BaseActivity {
    @Bind(R.id.tab_one)
    TextView tabOne;
    @Bind(R.id.tab_two)
    TextView tabTwo;
    /**
     * Holds tabOne and tabTwo at indexes 0 and 1, filled in onCreate; setCurPoint indexes it with
     * mCurSel and with the new tab.
     */
    private TextView[] textView = new TextView[2];
    /**
     * Index of the highlighted tab; setCurPoint ignores a request for the tab already at this
     * index.
     */
    private int mCurSel = 0;
    //好友推荐
    @Bind(R.id.same_hometown)
    TextView sameHometown;
    @Bind(R.id.same_unit)
    TextView sameUnit;
    @Bind(R.id.same_hobby)
    TextView sameHobby;
    @Bind(R.id.same_age)
    TextView sameAge;
    @Bind(R.id.same_school)
    TextView sameSchool;
    @Bind(R.id.same_last_unit)
    TextView sameLastUnit;
    @Bind(R.id.same_single)
    TextView sameSingle;
    @Bind(R.id.same_constellation)
    TextView sameConstellation;
    @Bind(R.id.friend_recommend_list_prlv)
    PullToRefreshListView friendRecommendListPrlv;
    @Bind(R.id.noData)
    TextView noData;
    /**
     * Rows shown in the recommendation list. The adapter is built over this same list, so each
     * add, remove or clear here needs notifyDataSetChanged before the view matches it.
     */
    private ArrayList<FindFriendListModel.ResponseBean.RowsBean> listdata = new ArrayList<>();
    /**
     * Adapter subclass created in onCreate; its addFriend callback starts the flag 3 request.
     */
    private FriendListAdapter friendRecommendAdapter;
    /**
     * Inner ListView of the pull-to-refresh view; the flag 3 branch uses it to adjust scrolling
     * after a row is removed.
     */
    private ListView lv;
    @Bind(R.id.friend_recom_layout)
    LinearLayout friendRecomLayout;
    //查找好友
    @Bind(R.id.age0)
    EditText age0;
    @Bind(R.id.age1)
    EditText age1;
    @Bind(R.id.sex_unlimited)
    RadioButton sexUnlimited;
    @Bind(R.id.sex_man)
    RadioButton sexMan;
    @Bind(R.id.sex_woman)
    RadioButton sexWoman;
    @Bind(R.id.sex_group)
    RadioGroup sexGroup;
    @Bind(R.id.single_unlimited)
    RadioButton singleUnlimited;
    @Bind(R.id.single)
    RadioButton single;
    @Bind(R.id.no_single)
    RadioButton noSingle;
    @Bind(R.id.single_group)
    RadioGroup singleGroup;
    @Bind(R.id.education)
    Spinner education;
    @Bind(R.id.hometown_province)
    Spinner hometownProvince;
    @Bind(R.id.hometown_city)
    Spinner hometownCity;
    @Bind(R.id.hometown_country)
    Spinner hometownCountry;
    @Bind(R.id.province)
    Spinner province;
    @Bind(R.id.city)
    Spinner city;
    @Bind(R.id.country)
    Spinner country;
    @Bind(R.id.school_name)
    EditText schoolName;
    @Bind(R.id.work_unit)
    EditText workUnit;
    @Bind(R.id.constellation)
    Spinner constellation;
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
    @Bind(R.id.find_friend_layout)
    RelativeLayout findFriendLayout;

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");//更新上拉刷新的时间与日期

    /**
     * Row that the last add-friend request was sent for. The flag 3 reply looks it up again
     * before removing it, since the list may have been reloaded meanwhile.
     */
    private FindFriendListModel.ResponseBean.RowsBean addFriendRow;

    /**
     * Page of recommendations last requested, sent by down. Pull-up raises it before the request,
     * a failed flag 2 reply lowers it back, and both pull-down and a pattern click reset it to 1.
     */
    private int page = 1;
    /**
     * Pattern value sent with each recommendation request; it starts as the same_hometown button's
     * value, matching the initial selectPatter.
     */
    private String pattern = "HUKOU";
    /**
     * View id of the highlighted pattern button. onClick clears this button's highlight before it
     * handles a new pattern click, so this id must name the button whose value is in pattern.
     */
    private int selectPatter = R.id.same_hometown;

    /**
     * Education labels for the spinner; the chosen position itself is sent as edu, with 0 as the
     * unlimited entry.
     */
    private String[] education_level = {"不限", "初中", "高中", "职高/技校", "中专", "大专", "大学本科", "硕士", "博士及以上"};
    /**
     * Constellation labels; position 0 maps to an empty constellation, and any other position
     * sends its own label.
     */
    private String[] constellation_type = {"不限", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天平座",
            "天蝎座", "射手座", "摩羯座"};
    /**
     * Backing lists of the hometown spinners. The adapters keep these same list objects, so the
     * listeners rebuild them in place, and index 0 of each list is the unlimited placeholder.
     */
    private List<String> hometown_province_list = new ArrayList<>();
    private List<String> hometown_city_list = new ArrayList<>();
    private List<String> hometown_country_list = new ArrayList<>();
    /**
     * Backing lists of the current-location spinners, rebuilt in the same way as the hometown
     * lists.
     */
    private List<String> province_list = new ArrayList<>();
    private List<String> city_list = new ArrayList<>();
    private List<String> country_list = new ArrayList<>();

    /**
     * Region tree of provinces, their cities and the cities' counties. It starts empty and is
     * replaced by a parsed flag 4 reply; the spinner listeners read it with spinner position minus
     * 1, which skips the placeholder.
     */
    private RegionsModel regionsModel = new RegionsModel();

    /**
     * Region indexes of the chosen province and city, equal to spinner position minus 1, so -1
     * means the placeholder is selected. For example, province position 3 gives index 2, the third
     * province in regionsModel.
     */
    private int selectedHometownProvince = 0;
    private int selectedHometownCity = 0;
    private int selectedProvince = 0;
    private int selectedCity = 0;

    /**
     * Education position sent as edu; 0 when unlimited.
     */
    private int educationType = 0; //教育

    private String constellationType = ""; //星座

    /**
     * 0 for any sex, 1 for the man button and 2 for the woman button, set by sexGroup's listener.
     */
    private int sexType = 0; //性别
    /**
     * Marital filter text, empty when unlimited.
     */
    private String marriage = ""; //婚姻

    /**
     * Names of the chosen hometown regions. Picking the province placeholder empties all three
     * names, while the city placeholder empties only the city name.
     */
    private String hometownProvinceStr = ""; //老家省
    private String hometownCityStr = ""; //老家市
    private String hometownCountryStr = ""; //老家县
    /**
     * Current-location names, set and cleared the same way as the hometown names and sent as
     * seat_province, seat_city and seat_area.
     */
    private String provinceString = ""; //省
    private String cityString = ""; //市
    private String countryString = ""; //县

    /**
     * Comma-joined labels of the checked hobby boxes, rebuilt on each find click.
     */
    private String interests = ""; //兴趣爱好

    /**
     * Binds the views, shows the recommendation tab, wires the list callbacks, starts the first
     * recommendation request behind a progress dialog and then sets up the search form. This first
     * down(1, pattern) does not clear listdata, which is still empty at this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.activity_friend_add);
        ButterKnife.bind(this);
        titleTextView.setText("好友添加");
        doImageViewRight.setVisibility(View.GONE);

        friendRecomLayout.setVisibility(View.VISIBLE);
        findFriendLayout.setVisibility(View.GONE);

        // Fills the tab array used by setCurPoint; mCurSel starts at 0, which matches the
        // recommendation layout made visible above.
        textView[0] = tabOne;
        textView[1] = tabTwo;
        //好友推荐
        friendRecommendListPrlv = (PullToRefreshListView) findViewById(R.id.friend_recommend_list_prlv);
        // 设置PullToRefreshListView上隐藏上拉加载更多的样式
        friendRecommendListPrlv.setPullLoadEnabled(false);
        // 滑动到底部自动加载更多
        friendRecommendListPrlv.setScrollLoadEnabled(true);
        // The adapter receives listdata itself, so the list view shows whatever changes the
        // handler makes to that list.
        friendRecommendAdapter = new FriendListAdapter(baseContext, listdata) {
            @Override
            public void addFriend(int position) {
                addFriendRow = listdata.get(position);
                progressDialog = ProgressDialog.show(baseContext, null,
                        progressString, true);
                progressDialog.setCancelable(true);
                // Parameters form a flat key, value array; here the single key friend_id carries
                // the row's member id. Flag 3 is the value that the handler's add branch matches.
                String name[] = new String[]{"friend_id", listdata.get(position).getM_id()};
                downHttpsData(3, -1, "member-friend-add",
                        3, name);

            }
        };
        lv = friendRecommendListPrlv.getRefreshableView();
        // The noData view shows whenever the adapter has no rows, such as right after a refresh
        // clears the list.
        lv.setEmptyView(noData);
        lv.setAdapter(friendRecommendAdapter);
        lv.setDivider(null);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Passes the tapped row's member id to PersonalPageActivity through the shared
                // bundle before calling jumpIntoOtherUI.
                bundle.putString("id", listdata.get(position).getM_id());
                jumpIntoOtherUI(PersonalPageActivity.class);
            }
        });
        // Pull-down restarts at page 1 with an empty list and flag 1. Pull-up asks for the next
        // page with flag 2, so its reply is appended to the rows already shown.
        friendRecommendListPrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新
                page = 1;
                // Clearing before the request lets the flag 1 branch append the new first page
                // without duplicates; if the request fails, the list stays empty.
                listdata.clear();
                friendRecommendAdapter.notifyDataSetChanged();
                down(1, pattern);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多
                page++;
                down(2, pattern);
            }
        });
        // Called only here, so the label shows the time the screen was opened.
        setLastUpdateTime(friendRecommendListPrlv);
        // The dialog stays until the flag 1 reply dismisses it, unless the user cancels it first.
        progressDialog = ProgressDialog.show(baseContext, null,
                progressString, true);
        progressDialog.setCancelable(true);
        down(1, pattern);

        //查找好友
        findFriend();
    }

    /**
     * Sets up the search form: adapters and listeners for the education, constellation and six
     * region spinners, plus the two radio groups. The listeners only record choices into fields,
     * and nothing is sent before the find button is pressed. The region spinners hold just their
     * placeholder until a flag 4 reply appends the province names.
     */
    private void findFriend() {
        //教育
        ArrayAdapter<String> education_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner, education_level);
        // Each spinner uses the same item layout and the platform's single-choice dialog row for
        // its dropdown.
        education_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        education.setAdapter(education_adapter);
        education.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                educationType = position;
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        //星座
        ArrayAdapter<String> constellation_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner, constellation_type);
        constellation_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        constellation.setAdapter(constellation_adapter);
        constellation.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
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

        // Placeholders go in before the adapters are built, so position 0 is the unlimited entry
        // and real regions start at position 1.
        hometown_province_list.add("省不限");
        hometown_city_list.add("市不限");
        hometown_country_list.add("区/县不限");

        ArrayAdapter<String> hometown_province_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner, hometown_province_list);
        hometown_province_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        hometownProvince.setAdapter(hometown_province_adapter);
        hometownProvince.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                selectedHometownProvince = position - 1;
                // Picking a province refills the city list with its cities and the county list
                // with the counties of its first city, then moves both child spinners back to
                // their placeholders. For example, position 2 loads the cities of province index 1
                // and the counties of that province's city index 0.
                if (position > 0) {
                    hometownProvinceStr = regionsModel.getResponse().get(selectedHometownProvince).getP_name();
                    hometown_city_list.clear();
                    hometown_country_list.clear();
                    hometown_city_list.add("市不限");
                    hometown_country_list.add("区/县不限");
                    for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().size(); i++) {
                        hometown_city_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(i).getP_name());
                    }
                    for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().get(0).getItems().size(); i++) {
                        hometown_country_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(0).getItems().get(i).getP_name());
                    }
                    hometownCity.setSelection(0);
                    hometownCountry.setSelection(0);
                } else {
                    // Back on the placeholder, all three hometown names are emptied and both child
                    // lists shrink to their placeholder alone.
                    hometownProvinceStr = "";
                    hometownCityStr = "";
                    hometownCountryStr = "";
                    hometown_city_list.clear();
                    hometown_country_list.clear();
                    hometown_city_list.add("市不限");
                    hometown_country_list.add("区/县不限");
                    hometownCity.setSelection(0);
                    hometownCountry.setSelection(0);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        ArrayAdapter<String> hometown_city_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner, hometown_city_list);
        hometown_city_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        hometownCity.setAdapter(hometown_city_adapter);
        hometownCity.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                selectedHometownCity = position - 1;
                // A real city refills the county list from that city and resets the county
                // spinner. The city placeholder empties only the city name and leaves the county
                // list as it is.
                if (position > 0) {
                    // Uses the province index saved by the province listener; the city list has
                    // real entries only after a province has filled it.
                    hometownCityStr = regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getP_name();
                    hometown_country_list.clear();
                    hometown_country_list.add("区/县不限");
                    for (int i = 0; i < regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().size(); i++) {
                        hometown_country_list.add(regionsModel.getResponse().get(selectedHometownProvince).getItems().get(selectedHometownCity).getItems().get(i).getP_name());
                    }
                    hometownCountry.setSelection(0);
                } else {
                    hometownCityStr = "";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        ArrayAdapter<String> hometown_country_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner, hometown_country_list);
        hometown_country_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        hometownCountry.setAdapter(hometown_country_adapter);
        hometownCountry.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                // Math.max turns a city index of -1 into 0 and so reads the first city's counties,
                // which is the list the province listener loaded when no city was picked. Example:
                // province index 1, city placeholder and county position 3 read county 2 of city 0
                // of province 1.
                if (position > 0) {
                    hometownCountryStr = regionsModel.getResponse().get(selectedHometownProvince).getItems().get(Math.max(selectedHometownCity, 0)).getItems().get(position - 1).getP_name();
                } else {
                    hometownCountryStr = "";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        province_list.add("省不限");
        city_list.add("市不限");
        country_list.add("区/县不限");

        ArrayAdapter<String> province_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner, province_list);
        province_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        province.setAdapter(province_adapter);
        // Same cascade as the hometown province spinner, applied to the current-location lists and
        // fields.
        province.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                selectedProvince = position - 1;
                if (position > 0) {
                    provinceString = regionsModel.getResponse().get(selectedProvince).getP_name();
                    city_list.clear();
                    country_list.clear();
                    city_list.add("市不限");
                    country_list.add("区/县不限");
                    for (int i = 0; i < regionsModel.getResponse().get(selectedProvince).getItems().size(); i++) {
                        city_list.add(regionsModel.getResponse().get(selectedProvince).getItems().get(i).getP_name());
                    }
                    for (int i = 0; i < regionsModel.getResponse().get(selectedProvince).getItems().get(0).getItems().size(); i++) {
                        country_list.add(regionsModel.getResponse().get(selectedProvince).getItems().get(0).getItems().get(i).getP_name());
                    }
                    city.setSelection(0);
                    country.setSelection(0);
                } else {
                    provinceString = "";
                    cityString = "";
                    countryString = "";
                    city_list.clear();
                    country_list.clear();
                    city_list.add("市不限");
                    country_list.add("区/县不限");
                    city.setSelection(0);
                    country.setSelection(0);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        ArrayAdapter<String> city_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner, city_list);
        city_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        city.setAdapter(city_adapter);
        // Same as the hometown city listener, for the current location.
        city.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                selectedCity = position - 1;
                if (position > 0) {
                    cityString = regionsModel.getResponse().get(selectedProvince).getItems().get(selectedCity).getP_name();
                    country_list.clear();
                    country_list.add("区/县不限");
                    for (int i = 0; i < regionsModel.getResponse().get(selectedProvince).getItems().get(selectedCity).getItems().size(); i++) {
                        country_list.add(regionsModel.getResponse().get(selectedProvince).getItems().get(selectedCity).getItems().get(i).getP_name());
                    }
                    country.setSelection(0);
                } else {
                    cityString = "";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        ArrayAdapter<String> country_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner, country_list);
        country_adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        country.setAdapter(country_adapter);
        // Same as the hometown county listener; Math.max maps the city placeholder to the first
        // city.
        country.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                if (position > 0) {
                    countryString = regionsModel.getResponse().get(selectedProvince).getItems().get(Math.max(selectedCity, 0)).getItems().get(position - 1).getP_name();
                } else {
                    countryString = "";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                parent.setVisibility(View.VISIBLE);
            }
        });

        //性别
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The three checks are separate ifs; only the one matching checkedId changes sexType,
            // and an unmatched id leaves the value unchanged.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == sexUnlimited.getId()) {
                    sexType = 0;
                }
                if (checkedId == sexMan.getId()) {
                    sexType = 1;
                }
                if (checkedId == sexWoman.getId()) {
                    sexType = 2;
                }
            }
        });
        // Maps the three marital buttons to an empty filter, the unmarried label or the married
        // label.
        singleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == singleUnlimited.getId()) {
                    marriage = "";
                }
                if (checkedId == single.getId()) {
                    marriage = "未婚";
                }
                if (checkedId == noSingle.getId()) {
                    marriage = "已婚";
                }
            }
        });
    }

    /**
     * Requests one page of recommendations for the given pattern. Flag 1 fills a cleared list with
     * its first page, and flag 2 appends a further page. The page_size of 15 must stay equal to
     * the 15 the handler uses to decide whether more pages exist.
     */
    private void down(int flag, String pattern) {
        String name[] = new String[]{"pattern", pattern,
                "page", page + "", "page_size", "15"};
        downHttpsData(flag, -1, "member-friend-recommend",
                3, name);
    }

    /**
     * Shows the current time in the MM-dd HH:mm form as the list's last-updated label.
     */
    private void setLastUpdateTime(PullToRefreshListView friendListPrlv) {
        String text = formatDateTime(System.currentTimeMillis());
        friendListPrlv.setLastUpdatedLabel(text);
    }

    /**
     * Returns an empty string for time 0; otherwise formats the time with mDateFormat.
     */
    private String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    /**
     * Created while the activity is built, so messages from getJsonData are handled on that
     * thread, where view updates are allowed. msg.what carries the flag this class gives
     * downHttpsData: 1 first page, 2 next page, 3 add friend, 4 regions.
     */
    Handler handler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {// 好友推荐
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A blank reply is not parsed; the fresh model is checked for success instead.
                FindFriendListModel findFriendListModel = new FindFriendListModel();
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    findFriendListModel = gson.fromJson(msg.obj.toString(), FindFriendListModel.class);
                }
                if ("success".equals(findFriendListModel.getResult())) {
                    List<FindFriendListModel.ResponseBean.RowsBean> list = findFriendListModel.getResponse().getRows();
                    // An empty page ends loading: no more data is reported and the refresh
                    // indicator stops.
                    if (isEmpty(list)) {
                        friendRecommendListPrlv.setHasMoreData(false);
                        friendRecommendListPrlv.onPullDownRefreshComplete();
                        friendRecommendAdapter.notifyDataSetChanged();
                    } else {
                        // A page shorter than 15 rows is the last one. Example: 15 rows keep
                        // scroll loading on, while 9 rows turn it off.
                        boolean hasMore = true;
                        if (list.size() < 15) {
                            hasMore = false;
                        }
                        listdata.addAll(list);
                        friendRecommendListPrlv.setHasMoreData(hasMore);
                        friendRecommendListPrlv.onPullDownRefreshComplete();
                        friendRecommendAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the server error is shown, and the list stays as the refresh left
                    // it, which is empty after a pull-down or a pattern change.
                    toast(findFriendListModel.getError());
                    friendRecommendListPrlv.onPullDownRefreshComplete();
                }
            } else if (msg.what == 2) {// 上拉加载更多
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Parses the reply the same way as flag 1, but appends the rows after those
                // already shown.
                FindFriendListModel findFriendListModel = new FindFriendListModel();
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    findFriendListModel = gson.fromJson(msg.obj.toString(), FindFriendListModel.class);
                }
                if ("success".equals(findFriendListModel.getResult())) {
                    List<FindFriendListModel.ResponseBean.RowsBean> list = findFriendListModel.getResponse().getRows();
                    if (isEmpty(list)) {
                        friendRecommendListPrlv.onPullUpRefreshComplete();
                        friendRecommendListPrlv.setHasMoreData(false);
                        friendRecommendAdapter.notifyDataSetChanged();
                    } else {
                        boolean hasMore = true;
                        if (list.size() < 15) {
                            hasMore = false;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            listdata.add(list.get(i));
                        }
                        friendRecommendListPrlv.onPullUpRefreshComplete();
                        friendRecommendListPrlv.setHasMoreData(hasMore);
                        friendRecommendAdapter.notifyDataSetChanged();
                    }
                } else {
                    toast(findFriendListModel.getError());
                    // Undoes the page++ from onPullUpToRefresh, so the next scroll asks for the
                    // same page again. Example: page 3 fails, page returns to 2, and the next pull
                    // requests 3.
                    page--;
                    friendRecommendListPrlv.onPullUpRefreshComplete();
                }
            } else if (msg.what == 3) {// 添加好友
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                AddFriendModel addFriendModel = new AddFriendModel();
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    addFriendModel = gson.fromJson(msg.obj.toString(), AddFriendModel.class);
                }
                if ("success".equals(addFriendModel.getResult())) {
                    // The response text is parsed as a status code: 0 failed, 1 added, 2 already
                    // friends, 3 limit reached without enough points, 4 the cap of 100 friends.
                    // Any other code shows no message.
                    switch (Integer.parseInt(addFriendModel.getResponse())) {
                        case 0:
                            toast("添加失败！");
                            break;
                        case 1:
                            toast("添加成功！");
                            MyApp.addFriendFlag = true;
                            // The added person is removed from the recommendations if still
                            // shown, and the view scrolls back by one row only when the removed
                            // row was past the sixth row.
                            int addFriendPosition = listdata.indexOf(addFriendRow);
                            if (addFriendPosition >= 0) {
                                listdata.remove(addFriendPosition);
                                friendRecommendAdapter.notifyDataSetChanged();
                                if (addFriendPosition > 5) {
                                    lv.setSelection(addFriendPosition - 1);
                                }
                            }
                            break;
                        case 2:
                            toast("已经是好友！");
                            break;
                        case 3:
                            toast("已达添加上限，并且没有足够积分继续添加！");
                            break;
                        case 4:
                            toast("已达到最多100名好友上限，不能继续添加！");
                            break;
                    }
                } else {
                    toast(addFriendModel.getError());
                }
            } else if (msg.what == 4) {//查找好友获取省市区列表
                // Dismisses the dialog shown by the tab two click.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A blank reply keeps the previous regionsModel, so the earlier region data and
                // the names already listed stay in use.
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    regionsModel = gson.fromJson(msg.obj.toString(), RegionsModel.class);
                }
                // The province names are appended once after the placeholders. Each switch to tab
                // two sends this request again, and the loop then starts past the listed names.
                if ("success".equals(regionsModel.getResult())) {
                    for (int i = province_list.size() - 1; i < regionsModel.getResponse().size(); i++) {
                        hometown_province_list.add(regionsModel.getResponse().get(i).getP_name());
                        province_list.add(regionsModel.getResponse().get(i).getP_name());
                    }
                } else {
                    toast(regionsModel.getError());
                }
            }
        }
    };

    /**
     * Wraps the reply text and its flag in a Message and posts it to handler, so the parsing and
     * view updates in handleMessage run on the handler's thread rather than the caller's.
     */
    @Override
    public void getJsonData(String msg, int flag) {
        Message message = new Message();
        message.obj = msg;
        message.what = flag;
        handler.sendMessage(message);
    }

    /**
     * Overrides the base callback with no action.
     */
    @Override
    public void popClick(int flag) {
    }


    /**
     * Handles the tabs, the find button and the eight pattern buttons. For a pattern button, it
     * first removes the highlight from the previously selected button, then highlights the new one
     * in the switch, and the block after the switch reloads page 1. Clicking the selected pattern
     * again removes and restores its highlight and still reloads.
     */
    @OnClick({R.id.tab_one, R.id.tab_two, R.id.same_hometown, R.id.same_unit, R.id.same_hobby, R.id.same_age,
            R.id.same_school, R.id.same_last_unit, R.id.same_single, R.id.same_constellation, R.id.find})
    public void onClick(View v) {
        if (v.getId() != R.id.tab_one && v.getId() != R.id.tab_two && v.getId() != R.id.find) {
            TextView tv = (TextView) findViewById(selectPatter);
            tv.setBackgroundResource(R.drawable.tvb_unselect_bg);
            tv.setTextColor(getResources().getColor(R.color.text_cccccc));
        }
        switch (v.getId()) {
            case R.id.tab_one:
                setCurPoint(0);
                friendRecomLayout.setVisibility(View.VISIBLE);
                findFriendLayout.setVisibility(View.GONE);
                break;
            // Each visit to the search tab shows a dialog and sends the region request with flag 4
            // and no parameters. Its second argument is 7*24*60*60, where the recommendation
            // requests pass -1.
            case R.id.tab_two:
                setCurPoint(1);
                friendRecomLayout.setVisibility(View.GONE);
                findFriendLayout.setVisibility(View.VISIBLE);
                progressDialog = ProgressDialog.show(baseContext, null,
                        progressString, true);
                progressDialog.setCancelable(true);
                String[] name1 = new String[0];
                downHttpsData(4, 7 * 24 * 60 * 60, "system-regions-all",
                        3, name1);
                break;
            // Collects all search criteria into the shared bundle and opens FriendList; no search
            // request is sent from this screen.
            case R.id.find:
                // Checked hobby labels are appended in a fixed order, each followed by a comma,
                // and the last comma is cut. Example: with shopping and music checked the result
                // is "shopping label,music label"; with none checked it stays empty.
                interests = "";
                if (shopping.isChecked()) {
                    interests += shopping.getText().toString() + ",";
                }
                if (tourism.isChecked()) {
                    interests += tourism.getText().toString() + ",";
                }
                if (makeFriend.isChecked()) {
                    interests += makeFriend.getText().toString() + ",";
                }
                if (watchMovie.isChecked()) {
                    interests += watchMovie.getText().toString() + ",";
                }
                if (music.isChecked()) {
                    interests += music.getText().toString() + ",";
                }
                if (fishing.isChecked()) {
                    interests += fishing.getText().toString() + ",";
                }
                if (skating.isChecked()) {
                    interests += skating.getText().toString() + ",";
                }
                if (deliciousFood.isChecked()) {
                    interests += deliciousFood.getText().toString() + ",";
                }
                if (networkGame.isChecked()) {
                    interests += networkGame.getText().toString() + ",";
                }
                if (!TextUtils.isEmpty(interests)) {
                    interests = interests.substring(0, interests.length() - 1);
                }

                // Age range: if both fields are empty, empty bounds are sent. If only one is
                // filled, a prompt is shown and the method returns without opening FriendList. If
                // both are filled, they are ordered so age_start is the smaller. Example: 40 and
                // 25 give age_start 25 and age_end 40.
                if (!isEmpty(age0.getText().toString().trim()) || !isEmpty(age1.getText().toString().trim())) {
                    if (!isEmpty(age0.getText().toString().trim()) && !isEmpty(age1.getText().toString().trim())) {
                        if (Integer.parseInt(age0.getText().toString().trim()) > Integer.parseInt(age1.getText().toString().trim())) {
                            bundle.putString("age_start", age1.getText().toString().trim());
                            bundle.putString("age_end", age0.getText().toString().trim());
                        } else {
                            bundle.putString("age_start", age0.getText().toString().trim());
                            bundle.putString("age_end", age1.getText().toString().trim());
                        }
                    } else {
                        toast("请补全年龄段！");
                        return;
                    }
                } else {
                    bundle.putString("age_start", "");
                    bundle.putString("age_end", "");
                }
                // Sex and education are sent as decimal strings of their codes; the other values
                // are the stored names or trimmed text, empty for unlimited or blank entries.
                bundle.putString("sex", "" + sexType);
                bundle.putString("marriage", marriage);
                bundle.putString("edu", "" + educationType);
                bundle.putString("constellation", constellationType);
                bundle.putString("school_name", schoolName.getText().toString().trim());
                bundle.putString("company", workUnit.getText().toString().trim());
                bundle.putString("hk_province", hometownProvinceStr);
                bundle.putString("hk_city", hometownCityStr);
                bundle.putString("hk_area", hometownCountryStr);
                bundle.putString("seat_province", provinceString);
                bundle.putString("seat_city", cityString);
                bundle.putString("seat_area", countryString);
                bundle.putString("interests", interests);
                jumpIntoOtherUI(FriendList.class);

                break;
            // Each pattern button sets the pattern value sent to the server and highlights itself;
            // the reload runs after the switch.
            case R.id.same_hometown:
                pattern = "HUKOU";
                sameHometown.setBackgroundResource(R.drawable.tvb_select_bg);
                sameHometown.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.same_unit:
                pattern = "COMPANY";
                sameUnit.setBackgroundResource(R.drawable.tvb_select_bg);
                sameUnit.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.same_hobby:
                pattern = "INTEREST";
                sameHobby.setBackgroundResource(R.drawable.tvb_select_bg);
                sameHobby.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.same_age:
                pattern = "AGE";
                sameAge.setBackgroundResource(R.drawable.tvb_select_bg);
                sameAge.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.same_school:
                pattern = "SCHOOL";
                sameSchool.setBackgroundResource(R.drawable.tvb_select_bg);
                sameSchool.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.same_last_unit:
                pattern = "COMPANY_OVER";
                sameLastUnit.setBackgroundResource(R.drawable.tvb_select_bg);
                sameLastUnit.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.same_single:
                pattern = "MARRIAGE";
                sameSingle.setBackgroundResource(R.drawable.tvb_select_bg);
                sameSingle.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.same_constellation:
                pattern = "CONSTELLATION";
                sameConstellation.setBackgroundResource(R.drawable.tvb_select_bg);
                sameConstellation.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
        // For a pattern button, that button is recorded as the selection and page 1 of the new
        // pattern is reloaded. The page field is reset to 1 here.
        if (v.getId() != R.id.tab_one && v.getId() != R.id.tab_two && v.getId() != R.id.find) {
            selectPatter = v.getId();
            progressDialog = ProgressDialog.show(baseContext, null,
                    progressString, true);
            progressDialog.setCancelable(true);
            // The old pattern's rows are dropped before page 1 of the new pattern is requested
            // with flag 1.
            listdata.clear();
            friendRecommendAdapter.notifyDataSetChanged();
            page = 1;
            down(1, pattern);
        }
    }

    /**
     * Moves the tab highlight from mCurSel to index. Values outside 0 and 1, or the current tab,
     * return without change, so repeated clicks on the same tab leave the colors as they are.
     */
    private void setCurPoint(int index) {
        if (index < 0 || index > 1 || mCurSel == index) {
            return;
        }
        textView[mCurSel].setTextColor(getResources().getColor(R.color.tab_text_unselect));
        textView[mCurSel].setBackgroundResource(R.color.tab_unselect);
        textView[index].setTextColor(getResources().getColor(R.color.tab_text_select));
        textView[index].setBackgroundResource(R.color.tab_select);
        mCurSel = index;
    }
}
