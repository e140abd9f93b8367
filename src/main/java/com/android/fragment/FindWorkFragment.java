/*
 * Drives a job-search screen: a banner carousel, four filter drop-downs (area, position type,
 * salary plus welfare, sort order) and a paged pull-to-refresh job list. Every request goes out
 * through the base class's downHttpsData or downData with a numeric flag. getJsonData posts each
 * reply to handler, whose handleMessage branches on that flag (1 cities, 2 banners, 3 first page,
 * 4 next page, 5 sign-up, 22 to 25 filter option lists). Filter state lives in the id strings that
 * down sends and in the selected-position fields that clearSearchCondition resets. At startup only
 * the city list is requested; its reply picks a city and then starts the first job search.
 */
package com.android.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.adapter.BenefitsAdapter;
import com.android.adapter.MyAdapter;
import com.android.adapter.SalaryAdapter;
import com.android.adapter.WorkTypeAdapter;
import com.android.model.CityAreasModel;
import com.android.model.CityModel;
import com.android.model.FindWorkADS;
import com.android.model.SalariesModel;
import com.android.model.WelfareModel;
import com.android.model.WorkModel;
import com.android.model.WorkPositionsModel;
import com.android.pullrefresh.PullToRefreshBase;
import com.android.pullrefresh.PullToRefreshListView;
import com.android.ui.myViewPager.ChildViewPager;
import com.android.ui.myViewPager.CommonDomen;
import com.android.ui.myViewPager.MyViewPager;
import com.android.util.CommonTools;
import com.android.util.UrlUtils;
import com.android.widget.CategoryList;
import com.android.xm.LoginActivity;
import com.android.xm.MainActivity;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.android.xm.WebViewDetail;
import com.android.xm.WorkCity;
import com.android.xm.WorkDetail;
import com.android.xm.WorkSearch;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in onAttach as MainActivity's back listener, so back presses reach onbackForward
 * first, and as its data-refresh listener, which calls dataRefresh.
 */
public class FindWorkFragment extends BaseFragment implements FragmentBackListener {

    @Bind(R.id.work_city)
    TextView workCity;
    @Bind(R.id.work_search_text)
    TextView workSearchText;
    @Bind(R.id.work_search_layout)
    LinearLayout workSearchLayout;
    /**
     * Banner pager. onViewCreated gives it findwork_cd, and findwork_showImage refills that list
     * once banners arrive.
     */
    @Bind(R.id.findwork_viewpager)
    MyViewPager findworkViewpager;
    @Bind(R.id.findwork_showpage)
    RelativeLayout findworkShowpage;
    @Bind(R.id.findwork_close_ads)
    ImageView findworkCloseAds;
    @Bind(R.id.frame_findwork_layout)
    RelativeLayout frameFindworkLayout;
    @Bind(R.id.region_selection_tv)
    TextView regionSelectionTv;
    @Bind(R.id.region_selection_image)
    ImageView regionSelectionImage;
    @Bind(R.id.region_selection)
    LinearLayout regionSelection;
    @Bind(R.id.work_type_tv)
    TextView workTypeTv;
    @Bind(R.id.work_type_image)
    ImageView workTypeImage;
    @Bind(R.id.work_type)
    LinearLayout workType;
    @Bind(R.id.salary_benefits_tv)
    TextView salaryBenefitsTv;
    @Bind(R.id.salary_benefits_image)
    ImageView salaryBenefitsImage;
    @Bind(R.id.salary_benefits)
    LinearLayout salaryBenefits;
    @Bind(R.id.sort_tv)
    TextView sortTv;
    @Bind(R.id.sort_image)
    ImageView sortImage;
    @Bind(R.id.sort)
    LinearLayout sort;
    /**
     * Wrapper around the job ListView; lv holds its inner list.
     */
    @Bind(R.id.findwork_prlv)
    PullToRefreshListView findworkPrlv;
    @Bind(R.id.noWorkData)
    TextView noWorkData;
    @Bind(R.id.to_top)
    ImageView toTop;
    /**
     * Two-level area picker. A code-22 reply fills it from categoryListDate and categoriesMap.
     */
    @Bind(R.id.categorylist)
    CategoryList categorylist;
    @Bind(R.id.work_type_listview)
    ListView workTypeListview;
    @Bind(R.id.work_type_layout)
    LinearLayout workTypeLayout;
    @Bind(R.id.confirmation_screen)
    TextView confirmationScreen;
    @Bind(R.id.list_salary)
    ListView listSalary;
    @Bind(R.id.list_benefits)
    ListView listBenefits;
    @Bind(R.id.salary_benefits_layout)
    LinearLayout salaryBenefitsLayout;
    @Bind(R.id.findwork_sort_listview)
    ListView findworkSortListview;
    @Bind(R.id.findwork_sort_layout)
    LinearLayout findworkSortLayout;

    /**
     * Inner ListView of findworkPrlv, set in onViewCreated. Click positions are used directly as
     * listdata indexes, so the list must have no header rows.
     */
    private ListView lv;
    /**
     * Second-level area rows, keyed by first-level index; key 0 holds a single no-limit row. Being
     * static, it outlives this fragment's view. onDestroyView clears it, and the region header
     * treats an empty map as not loaded and requests the areas again.
     */
    public static Map<Integer, List<CityAreasModel.ResponseEntity.ItemsEntity>> categoriesMap = new HashMap<>();
    /**
     * First-level area rows, in the same index order as the keys of categoriesMap. Each code-22
     * reply clears it before adding the fresh rows.
     */
    public static List<CityAreasModel.ResponseEntity.ItemsEntity> categoryListDate = new ArrayList<>();

    /**
     * Last city-list reply. It is handed to the city picker through bundle.
     */
    private CityModel cityModel;
    /**
     * Filled in the reply's order, so an index into cityModels is also an index into
     * cityModel.getResponse().
     */
    private List<String> cityModels = new ArrayList<>();//城市名称，与 cityModel 的 response 顺序相同
    private MyAdapter myAdapter;
    private SalaryAdapter salary_adapter;
    private BenefitsAdapter benefits_adapter;
    private WorkTypeAdapter work_type_adapter;

    /**
     * These two fields hold the chosen area as a categoriesMap key (list1Position) and a row
     * within that key's list (list2Position). -1 means no area is chosen. clearSearchCondition
     * uses both to unmark the row.
     */
    private int list1Position = -1;//第一个位置
    private int list2Position = -1;//第二个位置

    /**
     * Sort choice: -1 means none picked yet; otherwise the row currently highlighted in
     * findworkSortListview.
     */
    private int sortSelectedPosition = -1;//选择的第几个排序规则
    /**
     * Filled once by getData with six title and sort_rule rows. Sort-list positions index into
     * this list.
     */
    private List<HashMap<String, Object>> findwork_sort_hasmap = new ArrayList<>();//排序规则
    private List<HashMap<String, Object>> work_type_hasmap = new ArrayList<>();//职位类型
    private int typeSelectedPosition = -1;//选择的第几个职位类型
    private List<HashMap<String, Object>> salary_hasmap = new ArrayList<>();//薪资页面
    private List<HashMap<String, Object>> benefits_hasmap = new ArrayList<>();//福利
    /**
     * This list holds the checked welfare ids in tap order, and the next list holds their titles
     * in the same order. Gson serializes the ids into welfare_ids.
     */
    private List<Integer> benefitsSelected = new ArrayList<>();//选择的福利
    private List<String> benefitsStringSelected = new ArrayList<>();//选择的福利
    private int salarySelectedPosition = -1;//选择的第几个薪资
    private int benefitSelectedPosition = -1;//选择的第几个福利

    /**
     * Static, so other screens share it. onResume and dataRefresh read it to fill the search box,
     * and clearing the search box resets it to empty.
     */
    public static String keywords = "";//关键字
    /**
     * area_id and the four fields below are filter values sent by down. The empty string is the
     * unset value that clearSearchCondition restores, and it is also the id of each no-limit row.
     */
    private String area_id = "";//区域id
    private String position_id = "";//职位id
    private String salary_id = "";//薪资id
    private String welfare_ids = "";//福利
    private String order_by = "";//排序规则

    private List<FindWorkADS> findWorkADSes = new ArrayList<>();
    /**
     * Month-day hour:minute format used for the list's last-updated label.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Rows behind myAdapter. Each first-page load (flag 3) is preceded by a clear; flag 3 and flag
     * 4 replies both append.
     */
    private ArrayList<WorkModel.ResponseEntity.RowsEntity> listdata = new ArrayList<>();
    /**
     * Page number passed to the next down call. The page size is fixed at 15 inside down.
     */
    private int page = 1;
    private List<CommonDomen> findwork_cd;
    /**
     * Index of the banner last reported by findwork_opcl. The banner tap handler reads
     * findWorkADSes at this index.
     */
    private int findwork_vpp;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_findwork, container, false);
        // Fills every @Bind field from the inflated view. This must run before onViewCreated
        // touches any of them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout.LayoutParams findwork_lp = (LinearLayout.LayoutParams) frameFindworkLayout.getLayoutParams();
        // Keeps the banner area at a 720:346 width-to-height ratio. For example, a 1080-pixel-wide
        // screen gives 1080*346/720 = 519 pixels; integer division truncates any fraction.
        findwork_lp.height = myApp.screenWidth * 346 / 720;

        findwork_cd = new ArrayList<>();
        // The pager gets the still-empty list now. findwork_showImage later fills this same list
        // object and calls show.
        findworkViewpager.setList(findwork_cd);
        findworkViewpager.setShowPageLayout(findworkShowpage);
        findworkViewpager.setOnPageChangeListener(findwork_opcl);
        findworkViewpager.setOnSingleTouchListener(findwork_imageOnclick);
        findworkViewpager.setAutoRun(true);
        findworkViewpager.setShowWhitePage(false);

        // getData fills findwork_sort_hasmap and returns that same list, so the adapter and the
        // click handler below share one list and their positions line up.
        SimpleAdapter findwork_sort_adapter = new SimpleAdapter(baseContext, getData(), R.layout.findwork_sort_list_item, new
                String[]{"title"}, new int[]{R.id.title});
        findworkSortListview.setAdapter(findwork_sort_adapter);
        findworkSortListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Restores the default colours on the previously chosen row. getChildAt counts
                // visible children, so the index matches the data position only while the six-row
                // list is shown from its top.
                if (-1 != sortSelectedPosition) {
                    TextView textView = (TextView) findworkSortListview.getChildAt(sortSelectedPosition).findViewById(R.id.title);
                    textView.setTextColor(getResources().getColor(R.color.text_333333));
                    textView.setBackgroundColor(getResources().getColor(R.color.white));
                }
                TextView textView = (TextView) findworkSortListview.getChildAt(position).findViewById(R.id.title);
                textView.setTextColor(getResources().getColor(R.color.text_theme));
                textView.setBackgroundColor(getResources().getColor(R.color.categorylist_e6));

                findworkSortLayout.setVisibility(View.GONE);
                sortImage.setImageResource(R.mipmap.findwork_arrow_unselected);

                sortSelectedPosition = position;
                // Row 0 has an empty sort_rule, which sends no ordering and so restores the
                // default.
                order_by = (String) findwork_sort_hasmap.get(position).get("sort_rule");

                sortTv.setText((String) findwork_sort_hasmap.get(position).get("title"));

                HashMap<String, String> map = new HashMap<>();
                map.put("title", order_by);
                MobclickAgent.onEvent(baseContext, "order_search", map);

                // A new sort starts over at page 1. The rows are cleared first so the flag-3 reply
                // replaces the list instead of extending it.
                listdata.clear();
                progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                progressDialog.setCancelable(true);
                page = 1;
                down(3, page);
            }
        });

        salary_adapter = new SalaryAdapter(baseContext, salary_hasmap);
        benefits_adapter = new BenefitsAdapter(baseContext, benefits_hasmap);
        listSalary.setAdapter(salary_adapter);
        listBenefits.setAdapter(benefits_adapter);

        listSalary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Salary is a single choice: the old row's select flag goes to 0 and the new row's
                // to 1, and the adapter redraws from those flags. Picking a salary only stores
                // salary_id; the search runs when the confirm button is tapped.
                if (-1 != salarySelectedPosition) {
                    salary_hasmap.get(salarySelectedPosition).put("select", 0);
                }
                salary_hasmap.get(position).put("select", 1);
                salarySelectedPosition = position;
                salary_adapter.notifyDataSetChanged();
                salary_id = (String) salary_hasmap.get(position).get("id");

                HashMap<String, String> map = new HashMap<>();
                map.put("salaryid", salary_hasmap.get(position).get("id") + "");
                map.put("title", salary_hasmap.get(position).get("title") + "");
                MobclickAgent.onEvent(baseContext, "salary_search", map);
            }
        });

        listBenefits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView imageView = (ImageView) view.findViewById(R.id.select_image);
                // Each tap toggles the row according to its select flag, and the checkbox image is
                // updated directly on the tapped row view.
                if (0 == (int) benefits_hasmap.get(position).get("select")) {
                    imageView.setImageResource(R.mipmap.checkbox_selected_more);
                    benefits_hasmap.get(position).put("select", 1);
                    benefitsSelected.add(Integer.parseInt((String) benefits_hasmap.get(position).get("id")));
                    benefitsStringSelected.add(benefits_hasmap.get(position).get("title") + "");
                } else {
                    imageView.setImageResource(R.mipmap.category_image_unselect);
                    benefits_hasmap.get(position).put("select", 0);
                    // The id is boxed with Integer.valueOf so List.remove(Object) removes that
                    // value. Passing a plain int would remove by index instead.
                    benefitsSelected.remove(Integer.valueOf(Integer.parseInt((String) benefits_hasmap.get(position).get("id"))));
                    benefitsStringSelected.remove(benefits_hasmap.get(position).get("title") + "");
                }

                // Only the last row tapped is kept; clearSearchCondition resets the flag on every
                // row.
                benefitSelectedPosition = position;
                Gson gson = new Gson();

                // Gson writes the ids as a JSON array, for example [3,7]. Cutting off the first
                // and last characters leaves 3,7, and an empty list [] becomes an empty string.
                welfare_ids = gson.toJson(benefitsSelected);
                welfare_ids = welfare_ids.substring(1, welfare_ids.length() - 1);

                // The analytics event is sent only while at least one welfare is checked.
                if (!isEmpty(welfare_ids)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("benefitsid", welfare_ids);
                    map.put("title", gson.toJson(benefitsStringSelected));
                    MobclickAgent.onEvent(baseContext, "benefits_search", map);
                }
            }
        });

        confirmationScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salaryBenefitsLayout.setVisibility(View.GONE);
                salaryBenefitsImage.setImageResource(R.mipmap.findwork_arrow_unselected);

                // When neither a salary nor a welfare is chosen, the panel just closes and no
                // search is sent.
                if (-1 != salarySelectedPosition || !isEmpty(welfare_ids)) {
                    Gson gson = new Gson();
                    // Builds the header label from segments, each starting with a slash. For
                    // example, salary S with welfares A and B gives /S/"A","B"; removing the
                    // quotes and the first slash leaves S/A,B.
                    String str = "";
                    if (-1 != salarySelectedPosition)
                        str = str + "/" + (salary_hasmap.get(salarySelectedPosition).get("title"));

                    if (!isEmpty(welfare_ids)) {
                        String benefits = gson.toJson(benefitsStringSelected);
                        str = str + "/" + benefits.substring(1, benefits.length() - 1);
                    }
                    salaryBenefitsTv.setText(str.replace("\"","").substring(1));

                    // Confirming reloads from page 1 with the new salary_id and welfare_ids.
                    progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                    progressDialog.setCancelable(true);
                    listdata.clear();
                    page = 1;
                    down(3, page);
                }
            }
        });

        work_type_adapter = new WorkTypeAdapter(baseContext, work_type_hasmap);
        workTypeListview.setAdapter(work_type_adapter);

        workTypeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position type is a single choice like salary, but choosing a row closes the
                // panel and searches at once.
                if (-1 != typeSelectedPosition) {
                    work_type_hasmap.get(typeSelectedPosition).put("select", 0);
                }
                work_type_hasmap.get(position).put("select", 1);
                work_type_adapter.notifyDataSetChanged();

                workTypeLayout.setVisibility(View.GONE);
                workTypeImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                typeSelectedPosition = position;
                // Row 0 carries an empty id, which clears the position filter.
                position_id = (String) work_type_hasmap.get(position).get("id");
                workTypeTv.setText(work_type_hasmap.get(position).get("title") + "");

                HashMap<String, String> map = new HashMap<>();
                map.put("typeid", work_type_hasmap.get(position).get("id") + "");
                map.put("title", work_type_hasmap.get(position).get("title") + "");
                MobclickAgent.onEvent(baseContext, "workType_search", map);

                progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                progressDialog.setCancelable(true);
                listdata.clear();
                page = 1;
                down(3, page);
            }
        });

        // onClickListener handles the city label, the search box and the banner close button.
        // textClickListener handles the four filter headers.
        workSearchLayout.setOnClickListener(onClickListener);
        workCity.setOnClickListener(onClickListener);
        findworkCloseAds.setOnClickListener(onClickListener);
        regionSelection.setOnClickListener(textClickListener);
        workType.setOnClickListener(textClickListener);
        salaryBenefits.setOnClickListener(textClickListener);
        sort.setOnClickListener(textClickListener);

        //广告图片
        if (isEmpty(findWorkADSes)) {
            // Banners are requested only when none are held yet. findWorkADSes belongs to the
            // fragment instance, so a view recreated on the same instance just reshows them.
            String[] strings = {};
            downData(2, UrlUtils.getFindWorkADS(), -1, 1, strings);
        } else {
            findwork_showImage();
        }


        // More rows load when the list is scrolled to its end, not when it is pulled up.
        findworkPrlv.setPullLoadEnabled(false);
        findworkPrlv.setScrollLoadEnabled(true);
        // The anonymous subclass supplies the action behind each row's sign-up button.
        myAdapter = new MyAdapter(baseContext, listdata) {
            @Override
            protected void sign_upOnclickListener(View v, int position) {
                // Signed-in users send a sign-up for this row's h_id, and the reply comes back as
                // flag 5. Anyone else is sent to the login screen and nothing is posted.
                if (MyApp.userInfoModel.isLogin()) {
                    //报名
                    progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                    progressDialog.setCancelable(true);
                    String[] strings3 = {"hireid", listdata.get(position).getH_id(), "memberid", MyApp.userInfoModel.getUserId() + ""};
                    downData(5, UrlUtils.getSinging(), 300, 1, strings3);
                } else {
                    jumpIntoOtherUI(LoginActivity.class);
                }
            }
        };

        lv = findworkPrlv.getRefreshableView();
        lv.setAdapter(myAdapter);
        // noWorkData is shown in place of the list whenever listdata is empty.
        lv.setEmptyView(noWorkData);
        lv.setDivider(null);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // bundle is the base class's shared Bundle, filled here before jumpIntoOtherUI
                // opens the job detail.
                bundle.putString("h_id", listdata.get(position).getH_id());

                HashMap<String, String> map = new HashMap<>();
                map.put("workid", listdata.get(position).getH_id());
                map.put("title", listdata.get(position).getH_place());
                MobclickAgent.onEvent(baseContext, "workDetail", map);

                jumpIntoOtherUI(WorkDetail.class);
            }
        });

        findworkPrlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The two thresholds give hysteresis: the back-to-top button appears past row 75
                // and hides below row 45. Between those rows it keeps its last state, so it does
                // not flicker while scrolling.
                if (firstVisibleItem > 75) {
                    toTop.setVisibility(View.VISIBLE);
                }
                if (firstVisibleItem < 45) {
                    toTop.setVisibility(View.GONE);
                }
            }
        });


        findworkPrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down empties and redraws the list before requesting. The reply is then
                // handled as a first page (flag 3).
                page = 1;
                listdata.clear();
                myAdapter.notifyDataSetChanged();
                down(3, page);
                toTop.setVisibility(View.GONE);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request. A failed load decrements it in the handler, so the
                // next attempt asks for that page again.
                page++;
                down(4, page);
            }
        });
        // Stamps the current time, formatted by mDateFormat, as the list's last-updated label.
        setLastUpdateTime(findworkPrlv);


        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first row and hides the button, without waiting for
                // onScroll to go below 45.
                lv.setSelection(0);
                toTop.setVisibility(View.GONE);
            }
        });

        // First request of the screen: the city list, answered as flag 1. Its reply picks the city
        // and only then starts the job search, so no job load is sent from here.
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);
        String[] strnull = {"return_list", "1"};
        downHttpsData(1, 21600, "system-substations", 3, strnull);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics agent can time this screen.
        MobclickAgent.onPageStart("MainScreen"); //统计页面

        // MyApp.workSearchFlag asks for a reload when the fragment resumes. The flag-3 reply sets
        // it back to false, so each setting of the flag causes one reload.
        if (MyApp.workSearchFlag){
            // A keyword search drops every other filter and closes any open drop-down through
            // onbackForward; its return value is not used here.
            if (!isEmpty(keywords)) {
                workSearchText.setText(keywords);
                CommonTools.setDrawableRight(baseContext, workSearchText, R.mipmap.ads_close);
                clearSearchCondition();
                onbackForward();
            } else {
                workSearchText.setText("搜索岗位或企业名称");
                CommonTools.setDrawableRight(baseContext, workSearchText, R.mipmap.ic_search_app_left);
            }
            // Shows a progress dialog and reloads page 1 with the current keyword and filters.
            progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
            progressDialog.setCancelable(true);
            page = 1;
            listdata.clear();
            down(3, page);
            // The city may have been changed in the picker, so its label is refreshed.
            workCity.setText(" " + myApp.workCity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }


    /**
     * Resets every filter to its unset state: the id strings become empty, the header labels
     * return to their defaults, and each selection index clears its row's mark before dropping to
     * -1. It sends no request; each caller starts its own page-1 search.
     */
    private void clearSearchCondition(){
        area_id = "";
        position_id = "";
        salary_id = "";
        welfare_ids = "";
        order_by = "";
        regionSelectionTv.setText("区域选择");
        workTypeTv.setText("职位类型");
        salaryBenefitsTv.setText("薪资福利");
        sortTv.setText("排序选择");


        // Same visible-child lookup as the sort click handler, so the highlighted row is restored
        // only if it is currently on screen.
        if (-1 != sortSelectedPosition) {
            TextView textView = (TextView) findworkSortListview.getChildAt(sortSelectedPosition).findViewById(R.id.title);
            textView.setTextColor(getResources().getColor(R.color.text_333333));
            textView.setBackgroundColor(getResources().getColor(R.color.white));
            sortSelectedPosition = -1;
        }

        if (-1 != typeSelectedPosition) {
            work_type_hasmap.get(typeSelectedPosition).put("select", 0);
            typeSelectedPosition = -1;
        }

        if (-1 != salarySelectedPosition) {
            salary_hasmap.get(salarySelectedPosition).put("select", 0);
            salarySelectedPosition = -1;
        }

        // benefitSelectedPosition only records that some welfare was tapped; every row is
        // unmarked, since several may be checked.
        if (-1 != benefitSelectedPosition) {
            for (HashMap<String, Object> benefit : benefits_hasmap) {
                benefit.put("select", 0);
            }
            benefitsSelected.clear();
            benefitsStringSelected.clear();
            benefitSelectedPosition = -1;
        }

        if (-1 != list1Position) {
            // Resets the picker widget's static selection index and redraws it before the chosen
            // child row is unmarked.
            CategoryList.mCurSelectPosition = -1;
            categorylist.notifyData();
            // Skipped when onDestroyView has cleared categoriesMap and get would return null.
            if (categoriesMap.get(list1Position) != null) {
                categoriesMap.get(list1Position).get(list2Position).setSelected(false);
            }
            list1Position = -1;
            list2Position = -1;
        }
    }


    private void setLastUpdateTime(final PullToRefreshListView prlv) {
        String text = formatDateTime(System.currentTimeMillis());
        prlv.setLastUpdatedLabel(text);
    }

    /**
     * A time of zero gives an empty label instead of a date at the epoch.
     */
    private String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    //轮播图页面切换监听，记录当前页
    MyViewPager.MyOnPageChangeListener findwork_opcl = new MyViewPager.MyOnPageChangeListener() {

        // Only page selection is recorded; the banner tap handler reads this index.
        @Override
        public void onPageSelected(int arg0) {
            findwork_vpp = arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * 设置图片
     */
    private void findwork_showImage() {
        // Rebuilds the pager items from findWorkADSes in order, so pager index i matches
        // findWorkADSes.get(i), which the tap handler relies on.
        findwork_cd.clear();

        for (int i = 0; i < findWorkADSes.size(); i++) {
            CommonDomen commonDomen = new CommonDomen();
            // Each image URL is a fixed host followed by the ad's relative image path; titles are
            // left empty.
            commonDomen.setUrl("http://api.jobs.example/" + findWorkADSes.get(i).getBurl());
            commonDomen.setTitle("");
            findwork_cd.add(commonDomen);
        }
        // The list is set again and show is called before the refresh is signalled, so the pager
        // picks up the new items.
        findworkViewpager.setList(findwork_cd);
        findworkViewpager.show();
        findworkViewpager.notifyDataSetChanged();
    }
    //单击轮播图监听 启动新的界面
    ChildViewPager.OnSingleTouchListener findwork_imageOnclick = new ChildViewPager.OnSingleTouchListener() {

        @Override
        public void onSingleTouch() {
            // The title goes into bundle before branching, so both the in-app and the web path
            // carry it.
            bundle.putString("title", "详情");
            String url = (findWorkADSes.get(findwork_vpp).getLink());
            System.out.println("url----" + url);
            // A link shorter than 6 characters is compared whole.
            String p = url.length() < 6 ? url : url.substring(0, 6);
            if ("app://".equals(p)) {
                if (!isEmpty(url.replace("app://", ""))) {
                    String[] param = url.replace("app://", "").split("/");
                    for (int i = 1; i < param.length; i += 2) {
                        String[] ss = param[i].split("<");
                        // A key written as name<String> or name<int> picks a typed extra. The type
                        // is read from the text after < with its last character, the closing >,
                        // removed.
                        if (ss.length == 2) {
                            if ("String".equals(ss[1].substring(0, ss[1].length() - 1))) {
                                bundle.putString(ss[0], param[i + 1]);
                            } else if ("int".equals(ss[1].substring(0, ss[1].length() - 1))) {
                                bundle.putInt(ss[0], Integer.parseInt(param[i + 1]));
                            }
                        } else {
                            // A plain key with no type tag is stored as a string.
                            bundle.putString(param[i], param[i + 1]);
                        }
                    }
                    Class cls = null;
                    try {
                        // The named class is loaded by reflection. If no class has that name, the
                        // error is printed and nothing opens.
                        cls = Class.forName(param[0]);
                        jumpIntoOtherUI(cls);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Adds app=1 with & when the link already has a query string, and with ?
                // otherwise.
                if (findWorkADSes.get(findwork_vpp).getLink().contains("?")) {
                    bundle.putString("url", findWorkADSes.get(findwork_vpp).getLink() + "&app=1");
                    jumpIntoOtherUI(WebViewDetail.class);
                } else {
                    bundle.putString("url", findWorkADSes.get(findwork_vpp).getLink() + "?app=1");
                    jumpIntoOtherUI(WebViewDetail.class);
                }
            }
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opening the city picker first closes any open drop-down. backFlag is true here,
            // while the startup path passes false when the located city is not in the list.
            if (v == workCity) {
                bundle.putSerializable("list", cityModel);
                bundle.putBoolean("backFlag", true);
                hideLayout();
                jumpIntoOtherUI(WorkCity.class);
            } else if (v == findworkCloseAds) {
                // Hides the banner area for the life of this view; nothing in the shown code shows
                // it again.
                frameFindworkLayout.setVisibility(View.GONE);
            } else if (v == workSearchLayout) {
                // The search box doubles as a clear button. While it shows the placeholder text, a
                // tap opens the search screen; otherwise a tap drops the keyword and all filters
                // and reloads page 1.
                if ("搜索岗位或企业名称".equals(workSearchText.getText().toString())) {
                    jumpIntoOtherUI(WorkSearch.class);
                } else {
                    workSearchText.setText("搜索岗位或企业名称");
                    CommonTools.setDrawableRight(baseContext, workSearchText, R.mipmap.ic_search_app_left);
                    keywords = "";

                    clearSearchCondition();

                    progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                    progressDialog.setCancelable(true);
                    page = 1;
                    listdata.clear();
                    down(3, page);
                }
            }
        }
    };

    /**
     * Closes whichever drop-down is open. Every path that opens a panel hides the others, so at
     * most one is open and the else-if chain is enough.
     */
    private void hideLayout() {
        if (categorylist.getVisibility() == View.VISIBLE) {
            categorylist.setVisibility(View.GONE);
            regionSelectionImage.setImageResource(R.mipmap.findwork_arrow_unselected);
        } else if (workTypeLayout.getVisibility() == View.VISIBLE) {
            workTypeLayout.setVisibility(View.GONE);
            workTypeImage.setImageResource(R.mipmap.findwork_arrow_unselected);
        } else if (salaryBenefitsLayout.getVisibility() == View.VISIBLE) {
            salaryBenefitsLayout.setVisibility(View.GONE);
            salaryBenefitsImage.setImageResource(R.mipmap.findwork_arrow_unselected);
        } else if (findworkSortLayout.getVisibility() == View.VISIBLE) {
            findworkSortLayout.setVisibility(View.GONE);
            sortImage.setImageResource(R.mipmap.findwork_arrow_unselected);
        }
    }

    View.OnClickListener textClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each filter header toggles its panel when its options are loaded. Otherwise it
            // requests them, and the handler opens the panel when the reply arrives.
            if (v == regionSelection) {
                //区域选择
                if (categoriesMap != null && categoriesMap.size() > 0) {
                    // Toggling closes the open picker; opening it marks this header's arrow and
                    // closes the other three panels.
                    if (categorylist.getVisibility() == View.VISIBLE) {
                        categorylist.setVisibility(View.GONE);
                        regionSelectionImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("title", "区域选择");
                        MobclickAgent.onEvent(baseContext, "area_search_button", map);
                        regionSelectionImage.setImageResource(R.mipmap.findwork_arrow_selected);
                        sortImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        workTypeImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        salaryBenefitsImage.setImageResource(R.mipmap.findwork_arrow_unselected);

                        findworkSortLayout.setVisibility(View.GONE);
                        workTypeLayout.setVisibility(View.GONE);
                        salaryBenefitsLayout.setVisibility(View.GONE);
                        categorylist.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                    progressDialog.setCancelable(true);

                    String[] strings = {"city_name", myApp.workCity};
                    // Areas are requested for the current work city name; the reply comes back as
                    // flag 22.
                    downHttpsData(22, 604800, "city-areas", 3, strings);
                }
            } else if (v == workType) {
                //职位类型
                if (work_type_hasmap != null && work_type_hasmap.size() > 0) {
                    // Redraws the rows first so the select flags set by clicks or by
                    // clearSearchCondition are shown.
                    work_type_adapter.notifyDataSetChanged();
                    if (workTypeLayout.getVisibility() == View.VISIBLE) {
                        workTypeLayout.setVisibility(View.GONE);
                        workTypeImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("title", "职位类型");
                        MobclickAgent.onEvent(baseContext, "workType_search_button", map);
                        regionSelectionImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        sortImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        workTypeImage.setImageResource(R.mipmap.findwork_arrow_selected);
                        salaryBenefitsImage.setImageResource(R.mipmap.findwork_arrow_unselected);

                        categorylist.setVisibility(View.GONE);
                        findworkSortLayout.setVisibility(View.GONE);
                        salaryBenefitsLayout.setVisibility(View.GONE);
                        workTypeLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                    progressDialog.setCancelable(true);

                    String[] strings = {};
                    // Position types come back as flag 23.
                    downHttpsData(23, 604800, "system-positions", 3, strings);
                }
            } else if (v == salaryBenefits) {
                //薪资福利
                if (salary_hasmap != null && salary_hasmap.size() > 0 && benefits_hasmap != null && benefits_hasmap.size() > 0) {
                    // The panel opens only when both salary and welfare rows are loaded. Otherwise
                    // both lists are requested as flags 24 and 25, and each reply opens the panel
                    // by itself, so the first reply may show it with one list still empty.
                    salary_adapter.notifyDataSetChanged();
                    benefits_adapter.notifyDataSetChanged();
                    if (salaryBenefitsLayout.getVisibility() == View.VISIBLE) {
                        salaryBenefitsLayout.setVisibility(View.GONE);
                        salaryBenefitsImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("title", "薪资福利");
                        MobclickAgent.onEvent(baseContext, "salaryAndBenefit_search_button", map);
                        regionSelectionImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        sortImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        workTypeImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        salaryBenefitsImage.setImageResource(R.mipmap.findwork_arrow_selected);

                        categorylist.setVisibility(View.GONE);
                        workTypeLayout.setVisibility(View.GONE);
                        findworkSortLayout.setVisibility(View.GONE);
                        salaryBenefitsLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                    progressDialog.setCancelable(true);

                    String[] strings = {};
                    downHttpsData(24, 604800, "system-salaries", 3, strings);
                    downHttpsData(25, 604800, "system-welfares", 3, strings);
                }
            } else if (v == sort) {
                //排序
                if (findworkSortLayout.getVisibility() == View.VISIBLE) {
                    // The sort rows come from getData and need no request, so this header only
                    // toggles.
                    findworkSortLayout.setVisibility(View.GONE);
                    sortImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("title", "排序");
                    MobclickAgent.onEvent(baseContext, "sort_search_button", map);
                    regionSelectionImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                    sortImage.setImageResource(R.mipmap.findwork_arrow_selected);
                    workTypeImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                    salaryBenefitsImage.setImageResource(R.mipmap.findwork_arrow_unselected);

                    categorylist.setVisibility(View.GONE);
                    workTypeLayout.setVisibility(View.GONE);
                    salaryBenefitsLayout.setVisibility(View.GONE);
                    findworkSortLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * A Handler created this way is bound to the Looper of the thread that built the fragment, so
     * the reply work in handleMessage runs on that thread and may touch views. Each branch
     * dismisses the progress dialog before parsing.
     */
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (msg.obj != null) {
                    Gson gson = new Gson();
                    // The city reply is parsed once and kept in cityModel for the picker.
                    cityModel = gson.fromJson(msg.obj.toString(), CityModel.class);
                    if ("success".equals(cityModel.getResult())) {
                        for (int i = 0; i < cityModel.getResponse().size(); i ++) {
                            cityModels.add(cityModel.getResponse().get(i).getName());
                        }
                    } else {
                        toast(cityModel.getError());
                    }
                    // The located city name is compared without its last character. For example, a
                    // located name of N+1 characters matches a list entry equal to its first N
                    // characters.
                    if (MyApp.mapUtil.location != null && !isEmpty(MyApp.mapUtil.location.getCity()) && cityModels.contains(MyApp.mapUtil.location.getCity().substring(0, MyApp.mapUtil.location.getCity().length() - 1))) {
                        workCity.setText(" "+MyApp.mapUtil.location.getCity());
                        myApp.workCity = MyApp.mapUtil.location.getCity();
                        // The city id is taken from the same index that matched in cityModels.
                        myApp.workCityId = cityModel.getResponse().get(cityModels.indexOf(MyApp.mapUtil.location.getCity().substring(0, MyApp.mapUtil.location.getCity().length() - 1))).getId();
                        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                        progressDialog.setCancelable(true);
                        page = 1;
                        down(3, page);
                    } else {
                        // Without a usable location the user must pick a city, so the picker is
                        // opened with backFlag false.
                        bundle.putSerializable("list", cityModel);
                        bundle.putBoolean("backFlag", false);
                        jumpIntoOtherUI(WorkCity.class);
                    }
                }
            } else if (msg.what == 2) {
                //广告图片 广告轮播图
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (msg.obj != null) {
                    // FindWorkADS.jiexi fills findWorkADSes from the reply; an empty result hides
                    // the pager instead.
                    FindWorkADS.jiexi(msg.obj.toString(), findWorkADSes);
                    if (!isEmpty(findWorkADSes)) {//广告为空，隐藏
                        findwork_showImage();
                    } else {
                        findworkViewpager.setVisibility(View.GONE);
                    }
                }
            } else if (msg.what == 3) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Clears the reload request whatever the reply is, so onResume does not search
                // again until the flag is set anew.
                MyApp.workSearchFlag = false;
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    WorkModel workModel = gson.fromJson(msg.obj.toString(), WorkModel.class);
                    if ("success".equals(workModel.getResult())) {
                        List<WorkModel.ResponseEntity.RowsEntity> list = workModel.getResponse().getRows();
                        if (isEmpty(list)) {
                            findworkPrlv.setHasMoreData(false);
                            findworkPrlv.onPullDownRefreshComplete();
                            myAdapter.notifyDataSetChanged();
                        } else {
                            boolean isMoreLoad = true;
                            // Fewer rows than the page size of 15 marks the last page and stops
                            // scroll loading. For example, 15 rows allow another load, while 9
                            // rows end it.
                            if (list.size() < 15) {
                                isMoreLoad = false;
                            }
                            // Rows are appended; the caller has already cleared listdata for a
                            // first page.
                            listdata.addAll(list);
                            findworkPrlv.setHasMoreData(isMoreLoad);
                            findworkPrlv.onPullDownRefreshComplete();
                            myAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(workModel.getError());
                        findworkPrlv.onPullDownRefreshComplete();
                    }
                } else {
                    findworkPrlv.onPullDownRefreshComplete();
                }
            } else if (msg.what == 4) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    WorkModel workModel = gson.fromJson(msg.obj.toString(), WorkModel.class);
                    if ("success".equals(workModel.getResult())) {
                        List<WorkModel.ResponseEntity.RowsEntity> list = workModel.getResponse().getRows();
                        if (isEmpty(list)) {
                            findworkPrlv.onPullUpRefreshComplete();
                            findworkPrlv.setHasMoreData(false);
                            myAdapter.notifyDataSetChanged();
                        } else {
                            boolean isLoadMore = true;
                            if (list.size() < 15) {
                                isLoadMore = false;
                            }
                            // A next page is added after the existing rows; on a failed reply,
                            // page is stepped back below.
                            for (int i = 0; i < list.size(); i++) {
                                listdata.add(list.get(i));
                            }
                            findworkPrlv.onPullUpRefreshComplete();
                            findworkPrlv.setHasMoreData(isLoadMore);
                            myAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(workModel.getError());
                        page--;
                        findworkPrlv.onPullUpRefreshComplete();
                    }
                } else {
                    page--;
                    findworkPrlv.onPullUpRefreshComplete();
                }
            } else if (msg.what == 5) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    // The sign-up reply's return field chooses the toast, and a value matching
                    // none of the four cases shows nothing.
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String string = object.getString("return");
                    if (string != null && string.equals("right")) {
                        toast("报名成功");
                    } else if (string != null && string.equals("failure")) {
                        toast("报名失败，参数错误。");
                    } else if (string != null && string.equals("failuree")) {
                        toast("报名失败，您没有简历。");
                    } else if (string != null && string.equals("failureee")) {
                        toast("报名失败，您发简历的数量不足。");
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or has no return field, ends here with a generic
                    // failure toast.
                    toast("报名失败");
                    e.printStackTrace();
                }
            } else if (msg.what == 22) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (msg.obj.toString() != null) {
                    Gson gson = new Gson();
                    CityAreasModel cityAreasModel = gson.fromJson(msg.obj.toString(), CityAreasModel.class);
                    if ("success".equals(cityAreasModel.getResult())) {
                        // Only the first-level list is cleared. categoriesMap keys are overwritten
                        // index by index with the new reply.
                        categoryListDate.clear();
                        for (int i = 0; i < cityAreasModel.getResponse().size(); i++) {
                            // Index 0 of the reply is replaced by a made-up no-limit row with an
                            // empty id, which is also the only child under key 0.
                            if (i == 0) {
                                CityAreasModel.ResponseEntity.ItemsEntity itemsEntity = new CityAreasModel.ResponseEntity.ItemsEntity();
                                List<CityAreasModel.ResponseEntity.ItemsEntity> requestList = new ArrayList<>();
                                itemsEntity.setP_id("");
                                itemsEntity.setP_name("不限");
                                categoryListDate.add(itemsEntity);
                                requestList.add(itemsEntity);
                                categoriesMap.put(i, requestList);
                            } else {
                                CityAreasModel.ResponseEntity.ItemsEntity itemsEntity = new CityAreasModel.ResponseEntity.ItemsEntity();
                                itemsEntity.setP_id(cityAreasModel.getResponse().get(i).getP_id());
                                itemsEntity.setP_name(cityAreasModel.getResponse().get(i).getP_name());
                                categoryListDate.add(itemsEntity);
                                // Other first-level rows keep the server's own child list as their
                                // second level.
                                categoriesMap.put(i, cityAreasModel.getResponse().get(i).getItems());
                            }
                        }
                        // onSelected reports the first-level index as provincePosition and the
                        // child index as cityPosition. Both are stored for clearSearchCondition to
                        // unmark later.
                        categorylist.init(new CategoryList.Listener() {
                            @Override
                            public void onScroll(CityAreasModel.ResponseEntity.ItemsEntity c) {
                            }

                            @Override
                            public void onSelected(CityAreasModel.ResponseEntity.ItemsEntity c, CityAreasModel.ResponseEntity.ItemsEntity parentCategory, int cityPosition, int provincePosition) {
                                list1Position = provincePosition;
                                list2Position = cityPosition;

                                categorylist.setVisibility(View.GONE);
                                regionSelectionImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                                // The chosen child's id becomes the area filter, and the list
                                // reloads from page 1.
                                area_id = c.getP_id();
                                regionSelectionTv.setText(c.getP_name());

                                HashMap<String, String> map = new HashMap<>();
                                map.put("areaid", c.getP_id());
                                map.put("title", c.getP_name());
                                MobclickAgent.onEvent(baseContext, "area_search", map);

                                listdata.clear();
                                page = 1;
                                down(3, page);
                            }
                        }, categoryListDate, categoriesMap);
                        // Once the areas are loaded the picker opens at once, as if the header had
                        // been tapped again.
                        regionSelectionImage.setImageResource(R.mipmap.findwork_arrow_selected);
                        sortImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        workTypeImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        salaryBenefitsImage.setImageResource(R.mipmap.findwork_arrow_unselected);

                        findworkSortLayout.setVisibility(View.GONE);
                        workTypeLayout.setVisibility(View.GONE);
                        salaryBenefitsLayout.setVisibility(View.GONE);
                        categorylist.setVisibility(View.VISIBLE);
                    } else {
                        toast(cityAreasModel.getError());
                    }
                }
            } else if (msg.what == 23) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (msg.obj != null) {
                    Gson gson = new Gson();
                    WorkPositionsModel workPositionsModel = gson.fromJson(msg.obj.toString(), WorkPositionsModel.class);
                    if ("success".equals(workPositionsModel.getResult())) {
                        for (int i = 0; i < workPositionsModel.getResponse().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            // Row 0 of the reply is shown as a no-limit row with an empty id
                            // rather than under its own name.
                            if (i == 0) {
                                map.put("title", "职位不限");
                                map.put("id", "");
                                map.put("select", 0);
                            } else {
                                map.put("title", workPositionsModel.getResponse().get(i).getP_name());
                                map.put("id", workPositionsModel.getResponse().get(i).getP_id());
                                map.put("select", 0);
                            }
                            // Rows are appended to the list the adapter already holds, and select
                            // starts at 0 for each.
                            work_type_hasmap.add(map);
                        }
                        work_type_adapter.notifyDataSetChanged();
                        regionSelectionImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        sortImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        workTypeImage.setImageResource(R.mipmap.findwork_arrow_selected);
                        salaryBenefitsImage.setImageResource(R.mipmap.findwork_arrow_unselected);

                        categorylist.setVisibility(View.GONE);
                        findworkSortLayout.setVisibility(View.GONE);
                        salaryBenefitsLayout.setVisibility(View.GONE);
                        workTypeLayout.setVisibility(View.VISIBLE);
                    } else {
                        toast(workPositionsModel.getError());
                    }
                }
            } else if (msg.what == 24) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (msg.obj != null) {
                    Gson gson = new Gson();
                    SalariesModel salariesModel = gson.fromJson(msg.obj.toString(), SalariesModel.class);
                    if ("success".equals(salariesModel.getResult())) {
                        for (int i = 0; i < salariesModel.getResponse().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            if (i == 0) {
                                map.put("title", "薪资不限");
                                map.put("id", "");
                                map.put("select", 0);
                            } else {
                                map.put("title", salariesModel.getResponse().get(i).getP_name());
                                map.put("id", salariesModel.getResponse().get(i).getP_id());
                                map.put("select", 0);
                            }
                            // Same layout as the position rows: row 0 becomes no-limit with an
                            // empty id, and select starts at 0.
                            salary_hasmap.add(map);
                        }
                        salary_adapter.notifyDataSetChanged();
                        regionSelectionImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        sortImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        workTypeImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        salaryBenefitsImage.setImageResource(R.mipmap.findwork_arrow_selected);

                        categorylist.setVisibility(View.GONE);
                        workTypeLayout.setVisibility(View.GONE);
                        findworkSortLayout.setVisibility(View.GONE);
                        salaryBenefitsLayout.setVisibility(View.VISIBLE);
                    } else {
                        toast(salariesModel.getError());
                    }
                }
            } else if (msg.what == 25) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (msg.obj != null) {
                    Gson gson = new Gson();
                    WelfareModel welfareModel = gson.fromJson(msg.obj.toString(), WelfareModel.class);
                    if ("success".equals(welfareModel.getResult())) {
                        for (int i = 0; i < welfareModel.getResponse().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("image", R.mipmap.unselected);
                            map.put("title", welfareModel.getResponse().get(i).getName());
                            // Every reply row is kept. The id is stored as given and parsed to an
                            // int only when the row is checked.
                            map.put("id", welfareModel.getResponse().get(i).getDictid());
                            map.put("select", 0);
                            benefits_hasmap.add(map);
                        }
                        benefits_adapter.notifyDataSetChanged();
                        regionSelectionImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        sortImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        workTypeImage.setImageResource(R.mipmap.findwork_arrow_unselected);
                        salaryBenefitsImage.setImageResource(R.mipmap.findwork_arrow_selected);

                        categorylist.setVisibility(View.GONE);
                        workTypeLayout.setVisibility(View.GONE);
                        findworkSortLayout.setVisibility(View.GONE);
                        salaryBenefitsLayout.setVisibility(View.VISIBLE);
                    } else {
                        toast(welfareModel.getError());
                    }
                }
            }
        }
    };

    /**
     * Appends six fixed sort rows to findwork_sort_hasmap and returns that same list. Row 0 has an
     * empty rule for the default order, and each other rule is sent as order_by.
     */
    private List<HashMap<String, Object>> getData() {
        HashMap<String, Object> sort_hasmap = new HashMap<>();
        sort_hasmap.put("title", "排序不限");
        sort_hasmap.put("sort_rule", "");
        findwork_sort_hasmap.add(sort_hasmap);
        HashMap<String, Object> sort_hasmap1 = new HashMap<>();
        sort_hasmap1.put("title", "工资从高到低");
        sort_hasmap1.put("sort_rule", "SALARY_DESC");
        findwork_sort_hasmap.add(sort_hasmap1);
        HashMap<String, Object> sort_hasmap2 = new HashMap<>();
        sort_hasmap2.put("title", "工资从低到高");
        sort_hasmap2.put("sort_rule", "SALARY_ASC");
        findwork_sort_hasmap.add(sort_hasmap2);
        HashMap<String, Object> sort_hasmap3 = new HashMap<>();
        sort_hasmap3.put("title", "入职奖金从高到低");
        sort_hasmap3.put("sort_rule", "BONUS_DESC");
        findwork_sort_hasmap.add(sort_hasmap3);
        HashMap<String, Object> sort_hasmap4 = new HashMap<>();
        sort_hasmap4.put("title", "热门程度");
        sort_hasmap4.put("sort_rule", "HOT_DESC");
        findwork_sort_hasmap.add(sort_hasmap4);
        HashMap<String, Object> sort_hasmap5 = new HashMap<>();
        sort_hasmap5.put("title", "发布时间最新");
        sort_hasmap5.put("sort_rule", "TIME_DESC");
        findwork_sort_hasmap.add(sort_hasmap5);
        return findwork_sort_hasmap;
    }

    public void down(int what, int page) {
        // Parameters alternate name and value, carrying every current filter, the city name, the
        // keyword, the page and a page size of 15.
        String[] strings = {"area_name", myApp.workCity, "area_id", area_id, "position_id", position_id, "salary_id", salary_id, "welfare_ids", welfare_ids, "keywords", keywords, "order_by", order_by, "page", "" + page, "page_size", "15"};
        // The what argument becomes the reply flag: 3 for a first page and 4 for an appended page.
        downHttpsData(what, 60 * 60, "hire-search", 3, strings);
    }

    /**
     * Receives each reply with the flag it was requested under. It only posts a Message, so
     * parsing and view updates happen in handleMessage on the handler's thread.
     */
    @Override
    public void getJsonData(String json, int flag) {
        Message message = new Message();
        message.obj = json;
        message.what = flag;
        handler.sendMessage(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null.
        ButterKnife.unbind(this);
        // Clearing the static map makes the region header request areas again on the next view;
        // categoryListDate is left as it is.
        categoriesMap.clear();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment registers itself for data refresh and back handling only when hosted by
        // MainActivity.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setFindworkDataRefreshListener(this);
            ((MainActivity) activity).setBackListener(this);
            ((MainActivity) activity).setInterception(true);
        }
    }

    /**
     * Returns true when an open drop-down was closed, meaning the back press has been handled.
     * Returns false when none was open, leaving the press to the caller.
     */
    @Override
    public boolean onbackForward() {
        boolean dealBack = true;
        if (categorylist.getVisibility() == View.VISIBLE) {
            categorylist.setVisibility(View.GONE);
            regionSelectionImage.setImageResource(R.mipmap.findwork_arrow_unselected);
        } else if (workTypeLayout.getVisibility() == View.VISIBLE) {
            workTypeLayout.setVisibility(View.GONE);
            workTypeImage.setImageResource(R.mipmap.findwork_arrow_unselected);
        } else if (salaryBenefitsLayout.getVisibility() == View.VISIBLE) {
            salaryBenefitsLayout.setVisibility(View.GONE);
            salaryBenefitsImage.setImageResource(R.mipmap.findwork_arrow_unselected);
        } else if (findworkSortLayout.getVisibility() == View.VISIBLE) {
            findworkSortLayout.setVisibility(View.GONE);
            sortImage.setImageResource(R.mipmap.findwork_arrow_unselected);
        } else {
            dealBack = false;
        }
        return dealBack;
    }

    /**
     * Reloads only when no rows are held, so results already shown are not fetched again. The
     * reload repeats onResume's steps except for the onbackForward call.
     */
    @Override
    public void dataRefresh() {
        if (isEmpty(listdata)) {
            if (!isEmpty(keywords)) {
                workSearchText.setText(keywords);
                CommonTools.setDrawableRight(baseContext, workSearchText, R.mipmap.ads_close);
                clearSearchCondition();
            } else {
                workSearchText.setText("搜索岗位或企业名称");
                CommonTools.setDrawableRight(baseContext, workSearchText, R.mipmap.ic_search_app_left);
            }

            progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
            progressDialog.setCancelable(true);
            page = 1;
            listdata.clear();
            down(3, page);
            workCity.setText(" " + myApp.workCity);
        }
    }
}
