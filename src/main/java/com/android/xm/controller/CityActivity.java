/*
 * Shows two paged lists for the chosen city, a friend list and a work list, switched by two tab
 * buttons. Each list is fed by an XMDownloadManage subclass whose pullText parses the response
 * into that list's data, then either creates the adapter or refreshes it. A scroll listener shared
 * by both lists asks for the next page when the visible list is scrolled to its end. Friend
 * avatars are requested on demand through lb_listener and friendDM, and bit_tips keeps a download
 * state for each list position. onResume compares XMAPPData.choose_city with the city last loaded
 * and starts over when they differ.
 */
package com.android.xm.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.controller.adapter.CityFriendAdapter;
import com.android.xm.controller.adapter.CityWorkAdapter;
import com.android.xm.listener.LoadingBitmapListener;
import com.android.xm.model.data.CityFriendData;
import com.android.xm.model.data.CityWorkData;
import com.android.xm.tools.XMDownloadManage;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class CityActivity extends XMBaseActivity {
	private ListView mListViewWork = null;
	private ListView mListViewFirend = null;
	
	private CityFriendAdapter friendAdapter = null;  
	private ArrayList<CityFriendData> friendData = null; 
	
	private CityWorkAdapter workAdapter = null;  
	private ArrayList<CityWorkData> workData = null; 
	
	private View workView = null;
	private Button friendBtn = null,workBtn = null;
	private String city = "";
	/**
	 * Page numbers sent with the work (page1) and friend (page2) requests. Both go back to 1 when
	 * the city changes, and each grows by one per end-of-list scroll.
	 */
	private int page1 = 1,page2 = 1;
	/**
	 * Last values reported by onScroll, which onScrollStateChanged reads to tell whether the end
	 * of the list is on screen; both lists write to the same fields.
	 */
	private int firstVisibleItem,totalItemCount,visibleItemCount;
	/**
	 * Selected tab: 0 for friends, 1 for work. onResume uses it to decide which list to load.
	 */
	private int show = 0;
	
	/**
	 * Manager of the latest friend-page request. lb_listener calls its getBitmap for avatars, so
	 * each new friend page replaces it.
	 */
	private XMDownloadManage friendDM = null;
	/**
	 * Keyed by friend list position. A Holder's state keeps the same avatar from being requested
	 * twice.
	 */
	private HashMap<Integer, Holder> bit_tips = null; //图片状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		workView = findViewById(R.id.city_work_layout);
		
		friendBtn = (Button) findViewById(R.id.city_friend);
		workBtn = (Button) findViewById(R.id.city_work);
		friendBtn.setOnClickListener(onClick);
		workBtn.setOnClickListener(onClick);
		
		mListViewWork = (ListView) findViewById(R.id.city_work_list);
		mListViewFirend = (ListView) findViewById(R.id.city_firend_list);
		// The friend tab is shown first, matching show = 0.
		mListViewWork.setVisibility(View.GONE);
		mListViewWork.setOnScrollListener(osl);
		mListViewFirend.setOnScrollListener(osl);

		friendData = new ArrayList<CityFriendData>();
		workData = new ArrayList<CityWorkData>();
		bit_tips = new HashMap<Integer, CityActivity.Holder>();
		
		mListViewWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent in = new Intent(CityActivity.this, WorkDetailActivity.class);
				// The work id is passed as a String, while the friend id below is passed as
				// whatever getId returns.
				in.putExtra("id", new StringBuilder(String.valueOf(workData.get(position).getId())).toString());
				in.putExtra("name", workData.get(position).getWorkname());
				startActivity(in);
			}
			
		});
		
		mListViewFirend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent in = new Intent(CityActivity.this, FriendDetailActivity.class);
				in.putExtra("id", friendData.get(position).getId());
				startActivity(in);
			}
			
		});
		
		addActionButton("电话咨询", 101);
		addActionButton("切换城市", 3);
	}

	@Override
	protected void onResume() {
		setTitleText(XMAPPData.choose_city);
		// city holds the city the lists were loaded for. When the global choice differs, for
		// example after ChooseCityActivity, the pages, avatar states and both data lists are reset
		// and the adapters are notified, so no rows from the old city remain.
		if(!XMAPPData.choose_city.equals(city)){
			city = XMAPPData.choose_city;
			page1 = 1;
			page2 = 1;
			bit_tips.clear();
			friendData.clear();
			workData.clear();
			if(friendAdapter != null)
				friendAdapter.notifyDataSetChanged();
			if(workAdapter != null)
				workAdapter.notifyDataSetChanged();
		}
		
		// Only the tab in view is loaded, and only when its list is empty, so coming back to the
		// screen without a city change does not fetch again.
		if(show == 0){
			if(friendData.size() == 0)
				loadingFriendData();
		}else{
			if(workData.size() == 0)
				loadingWorkData();
		}
		
		super.onResume();
	}

	private void loadingFriendData() {
		String userid = "0";
		if(XMAPPData.userInfo.isLogin())
			userid = new StringBuilder(String.valueOf(XMAPPData.userInfo.getUserId())).toString();
		// userid is "0" for a guest and the logged-in id otherwise. The city is URL-encoded
		// because it may hold non-ASCII text.
		friendDM = new XMDownloadManage(this, "http://api.example/city/get_gongyou/?h_workadd="+URLEncoder.encode(XMAPPData.choose_city)+"&userid="+userid+"&page="+page2, true){

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				// tag is the friend list position. The ImageView is found only if a row on screen
				// currently carries that tag, and the bitmap is also stored on the data item with
				// setIcon.
				ImageView mImg = (ImageView) mListViewFirend.findViewWithTag(tag);
				if(mImg != null){
					mImg.setImageBitmap(bit);
				}
				if(bit_tips.containsKey(tag)){
					Holder ho = bit_tips.get(tag);
					// A null bitmap puts the state back to -1, so lb_listener may request that
					// avatar again. A real bitmap sets the state to 1.
					if(bit == null)
						ho.state = -1;
					else{
						ho.state = 1;
						friendData.get(tag).setIcon(bit);
					}
					bit_tips.put(tag, ho);
				}
				friendAdapter.notifyDataSetChanged();
			}

			@Override
			public void pullText(String text) {
				CityFriendData.jiexi(text, friendData);
				// The first response creates the adapter and attaches lb_listener for avatar
				// requests; later pages only refresh it.
				if(friendAdapter == null){
					friendAdapter = new CityFriendAdapter(CityActivity.this, friendData);
					friendAdapter.setLoadingBitmapListener(lb_listener);
					mListViewFirend.setAdapter(friendAdapter);
				}
				else
					friendAdapter.notifyDataSetChanged();
			}
			
		};
	}
	
	private void loadingWorkData() {
		// Work rows load no images, so pullBitmap does nothing.
		new XMDownloadManage(this, "http://api.example/city/get_gongzuo/?h_workadd="+URLEncoder.encode(XMAPPData.choose_city)+"&page="+page1){

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
			}

			@Override
			public void pullText(String text) {
				System.out.println("work "+text);
				CityWorkData.jiexi(text, workData);
				if(workAdapter == null){
					workAdapter = new CityWorkAdapter(CityActivity.this, workData);
					mListViewWork.setAdapter(workAdapter);
				}
				else
					workAdapter.notifyDataSetChanged();
			}
			
		};
	}
	
	private AbsListView.OnScrollListener osl = new AbsListView.OnScrollListener(){

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			CityActivity.this.firstVisibleItem = firstVisibleItem;
			CityActivity.this.visibleItemCount = visibleItemCount;
			CityActivity.this.totalItemCount = totalItemCount;
		}
	
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		    // The end of the list is reached when the last visible row is the last row. With 20
		    // rows, first visible 14 and 6 visible, 14 + 6 = 20, so once scrolling stops the next
		    // page of whichever list is visible is requested.
		    if ((totalItemCount == firstVisibleItem + visibleItemCount) && scrollState == SCROLL_STATE_IDLE) {
		    	if(mListViewWork.getVisibility() == View.VISIBLE){
		    		page1++;
		    		loadingWorkData();
		    	}
		    	else if(mListViewFirend.getVisibility() == View.VISIBLE){
		    		page2++;
		    		loadingFriendData();
		    	}
		    }
		}
		
	};
	
	private View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each case swaps which list is visible, recolours the tab buttons and underlines, and
			// records show. It loads the newly shown list only if that list is still empty.
			switch (v.getId()) {
			case R.id.city_work:
				show = 1;
				mListViewWork.setVisibility(View.VISIBLE);
				mListViewFirend.setVisibility(View.GONE);
				if(workData.size() == 0)
					loadingWorkData();
				workBtn.setTextColor(getResources().getColor(R.color.page_head_bg_color));
				friendBtn.setTextColor(getResources().getColor(R.color.text_color));
				findViewById(R.id.work_bottom_line).setBackgroundColor(getResources().getColor(R.color.page_head_bg_color));
				findViewById(R.id.friend_bottom_line).setBackgroundColor(getResources().getColor(R.color.home_bottom_line_color));
				// workView is shown only together with the work tab.
				workView.setVisibility(View.VISIBLE);
				break;
			case R.id.city_friend:
				show = 0;
				mListViewWork.setVisibility(View.GONE);
				mListViewFirend.setVisibility(View.VISIBLE);
				if(friendData.size() == 0)
					loadingFriendData();
				friendBtn.setTextColor(getResources().getColor(R.color.page_head_bg_color));
				workBtn.setTextColor(getResources().getColor(R.color.text_color));
				findViewById(R.id.work_bottom_line).setBackgroundColor(getResources().getColor(R.color.home_bottom_line_color));
				findViewById(R.id.friend_bottom_line).setBackgroundColor(getResources().getColor(R.color.page_head_bg_color));
				workView.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
		
	};

	/**
	 * Mutable download state for one avatar position; lb_listener and pullBitmap share the same
	 * instance through bit_tips.
	 */
	public class Holder{
		public int state = -1;//-1 为初始状态 0 为正在下载图片 1 为图片已下载
	}
	
	private LoadingBitmapListener lb_listener = new LoadingBitmapListener(){

		@Override
		public void loadingBitmap(int tag) {
			// tag is a friend list position. The call is ignored when tag is out of range or the
			// item has no head_url.
			if(friendData.size() > tag && friendData.get(tag).getHead_url().length()>0){
				Holder ho;
				if(!bit_tips.containsKey(tag)){
					ho = new Holder();
					bit_tips.put(tag, ho);
				}
				else
					ho = bit_tips.get(tag);
				// Only state -1 starts a download, and the state is set to 0 first, so repeated
				// calls while the row is redrawn send no duplicate requests.
				if(ho.state == -1){
					ho.state = 0;
					bit_tips.put(tag, ho);
					
					// head_url is relative and is appended to the API host.
					friendDM.getBitmap("http://api.example/"+friendData.get(tag).getHead_url(), tag);
				}
			}
		}
		
	};
	
	@Override
	protected void onClickAction(int tag) {
		// Tag 3 is the 切换城市 button added in onCreate, and onResume picks up the new city on
		// return. Other tags, such as 101, only reach the base class.
		switch (tag) {
		case 3:
			Intent intent = new Intent(CityActivity.this,ChooseCityActivity.class);
			startActivity(intent);
			break;
		}
		super.onClickAction(tag);
	}

}
