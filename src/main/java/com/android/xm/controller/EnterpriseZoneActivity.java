/*
 * Shows three paged lists for school, enterprise and on-site entries, one visible at a time,
 * chosen by three tab buttons. Each tab has its own ListView, data list, adapter and page counter.
 * Its loading method sends the page number, and pullText parses the reply into that list, creating
 * the adapter on the first response and refreshing it afterwards. One scroll listener shared by
 * the three lists asks for the next page of whichever list is visible. The click handler relabels
 * the shared column headers and restyles the tabs through updataButtonUi.
 */
package com.android.xm.controller;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.controller.adapter.EnterpriseZoneAdapter;
import com.android.xm.model.data.EnterpriseZoneData;
import com.android.xm.tools.XMDownloadManage;

import java.util.ArrayList;

public class EnterpriseZoneActivity extends XMBaseActivity{
	/**
	 * Page numbers for school, enterprise and site. As int fields they start at 0, so each first
	 * request sends page=0.
	 */
	private int page1,page2,page3;
	private ListView mListView_school = null;
	private ListView mListView_enterprise = null;
	private ListView mListView_site = null;
	private EnterpriseZoneAdapter adapter_school = null,adapter_enterprise = null,adapter_site = null;
	private ArrayList<EnterpriseZoneData> listdata_school = null;
	private ArrayList<EnterpriseZoneData> listdata_enterprise = null;
	private ArrayList<EnterpriseZoneData> listdata_site = null;
	/**
	 * Last values from onScroll, shared by the three lists and read when scrolling stops.
	 */
	private int firstVisibleItem,totalItemCount,visibleItemCount;
	/**
	 * Index of the selected tab (0 school, 1 enterprise, 2 site). It starts at 0 because onCreate
	 * makes the school list visible and loads it.
	 */
	private int chooseIndex = 0;
	private  Button school_btn = null;
	private  Button enterprise_btn = null;
	private  Button online_btn = null;
	private  TextView tv_1 = null;
	private  TextView tv_2 = null;
	private  TextView tv_3 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_zone);
		setTitleText("校企合作");
		mListView_school = (ListView) findViewById(R.id.enterprise_zone_list_01);
		mListView_enterprise = (ListView) findViewById(R.id.enterprise_zone_list_02);
		mListView_site = (ListView) findViewById(R.id.enterprise_zone_list_03);
		school_btn = (Button) findViewById(R.id.school_btn);
		enterprise_btn = (Button) findViewById(R.id.enterprise_btn);
		online_btn = (Button) findViewById(R.id.online_btn);
		mListView_school.setVisibility(View.VISIBLE);
		school_btn.setOnClickListener(onClick);
		enterprise_btn.setOnClickListener(onClick);
		online_btn.setOnClickListener(onClick);
		listdata_school = new ArrayList<EnterpriseZoneData>();
		listdata_enterprise = new ArrayList<EnterpriseZoneData>();
		listdata_site = new ArrayList<EnterpriseZoneData>();
		// Shared header labels above the lists; the click handler rewrites them for each tab.
		tv_1 = (TextView) findViewById(R.id.name_tx);
		tv_2 = (TextView) findViewById(R.id.claim_tx);
		tv_3 = (TextView) findViewById(R.id.time_tx);
		tv_1.setText("学校名称");
		tv_2.setText("专业");
		tv_3.setText("人数");
		mListView_school.setOnScrollListener(osl);
		mListView_enterprise.setOnScrollListener(osl);
		mListView_site.setOnScrollListener(osl);
		loadingSchoolData();
	}
	
	
	/**
	 * 加载现场的数据
	 */
	private void loadingSiteData() {
		// jiexiSiteData parses site entries into listdata_site. The first response creates and
		// attaches the adapter, and later responses only refresh it.
		new XMDownloadManage(this, "http://api.example/xiaoqihezuo/get_xianchang/?page=" + page3) {

			@Override
			public void pullBitmap(Bitmap bit, int tag) {

			}

			@Override
			public void pullText(String text) {
				EnterpriseZoneData.jiexiSiteData(text, listdata_site);
				if (adapter_site != null) {
					adapter_site.notifyDataSetChanged();
				} else {
					adapter_site = new EnterpriseZoneAdapter(listdata_site,EnterpriseZoneActivity.this);
					mListView_site.setAdapter(adapter_site);
				}
			}
		};
	}
	
	
	/**
	 * 加载企业的数据
	 */
	private void loadingEnterpriseData() {
		// Same pattern as the site loader, for enterprise entries and page2.
		new XMDownloadManage(this, "http://api.example/xiaoqihezuo/get_qiye/?page=" + page2) {

			@Override
			public void pullBitmap(Bitmap bit, int tag) {

			}

			@Override
			public void pullText(String text) {
				EnterpriseZoneData.jiexiEnterpriseData(text, listdata_enterprise);
				if (adapter_enterprise != null) {
					adapter_enterprise.notifyDataSetChanged();
				} else {
					adapter_enterprise = new EnterpriseZoneAdapter(listdata_enterprise,EnterpriseZoneActivity.this);
					mListView_enterprise.setAdapter(adapter_enterprise);
				}
			}
		};
	}
	
	/**
	 * 加载学校的数据
	 */
	private void loadingSchoolData() {
		// Same pattern, for school entries and page1.
		new XMDownloadManage(this, "http://api.example/xiaoqihezuo/get_rencai/?page=" + page1) {

			@Override
			public void pullBitmap(Bitmap bit, int tag) {

			}

			@Override
			public void pullText(String text) {
				EnterpriseZoneData.jiexiSchoolData(text, listdata_school);
				if (adapter_school != null) {
					adapter_school.notifyDataSetChanged();
				} else {
					adapter_school = new EnterpriseZoneAdapter(listdata_school,EnterpriseZoneActivity.this);
					mListView_school.setAdapter(adapter_school);
				}
			}
		};
	}
	
	private AbsListView.OnScrollListener osl = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Fires once scrolling stops with the last row on screen, for example 10 rows with
			// first visible 5 and 5 visible. School and enterprise are checked by visibility, and
			// any other case is treated as the site list.
			if ((totalItemCount == firstVisibleItem + visibleItemCount) && scrollState == SCROLL_STATE_IDLE) {
				if(mListView_school.getVisibility() == View.VISIBLE){
					page1++;
		    		loadingSchoolData();
		    	}
		    	else if(mListView_enterprise.getVisibility() == View.VISIBLE ){
		    		page2++;
		    		loadingEnterpriseData();
		    	}
		    	else{
		    		page3++;
		    		loadingSiteData();
		    	}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			EnterpriseZoneActivity.this.firstVisibleItem = firstVisibleItem;
			EnterpriseZoneActivity.this.visibleItemCount = visibleItemCount;
			EnterpriseZoneActivity.this.totalItemCount = totalItemCount;
		}

	};
	
	
	
	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each case acts only when another tab is selected, so tapping the current tab neither
			// reloads nor restyles. A tab's list is loaded on showing only while it is empty.
			switch (v.getId()) {
			case R.id.school_btn:
				if (chooseIndex != 0) {
					mListView_school.setVisibility(View.VISIBLE);
					mListView_enterprise.setVisibility(View.GONE);
					mListView_site.setVisibility(View.GONE);
					tv_1.setText("学校名称");
					tv_2.setText("专业");
					tv_3.setText("人数");
					tv_3.setVisibility(View.VISIBLE);
					chooseIndex = 0;
					updataButtonUi(chooseIndex);
					if(listdata_school.size() == 0)
						loadingSchoolData();
				}
				break;
			case R.id.enterprise_btn:
				if (chooseIndex != 1) {
					tv_1.setText("企业名称");
					tv_2.setText("岗位");
					// Enterprise rows use two columns, so the third header is hidden here; the
					// other tabs show it again.
					tv_3.setVisibility(View.GONE);
					mListView_school.setVisibility(View.GONE);
					mListView_enterprise.setVisibility(View.VISIBLE);
					mListView_site.setVisibility(View.GONE);
					chooseIndex = 1;
					updataButtonUi(chooseIndex);
					if(listdata_enterprise.size() == 0)
						loadingEnterpriseData();
				}
				break;
			case R.id.online_btn:
				if (chooseIndex != 2) {
					tv_1.setText("学校名称");
					tv_2.setText("地点");
					tv_3.setText("时间");
					tv_3.setVisibility(View.VISIBLE);
					mListView_school.setVisibility(View.GONE);
					mListView_enterprise.setVisibility(View.GONE);
					mListView_site.setVisibility(View.VISIBLE);
					updataButtonUi(2);
					chooseIndex = 2;
					if(listdata_site.size() == 0)
						loadingSiteData();
				}
				break;
			default:
				break;
			}
		}

	};
	
	/**
	 * 更新标题样式 
	 */
	private void updataButtonUi(int index){
		// Buttons and underline ids share positions with chooseIndex. For index 1, the enterprise
		// button and its line get page_head_bg_color, and the other two get text_color and
		// home_bottom_line_color.
		Button[] btns = {school_btn,enterprise_btn,online_btn};
		int[] lines = {R.id.school_bottom_line,R.id.enterprise_bottom_line,R.id.online_bottom_line};
		int color,linecolor;
		for(int i=0;i<btns.length;i++){
			if(index == i){
				color = R.color.page_head_bg_color;
				linecolor = R.color.page_head_bg_color;
			}else{
				color = R.color.text_color;
				linecolor = R.color.home_bottom_line_color;
			}
			btns[i].setTextColor(getResources().getColor(color));
			findViewById(lines[i]).setBackgroundColor(getResources().getColor(linecolor));
		}
	}
}
