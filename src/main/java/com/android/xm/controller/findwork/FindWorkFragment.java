/*
 * Shows a paged list of jobs for the city in XMAPPData.choose_city and loads each item's image on
 * demand. onStart clears the list when the city has changed and starts the first load. loadingData
 * creates the downloader, whose pullText takes each page and whose pullBitmap takes each image.
 * The scroll listener asks that same downloader for the next page when the list rests at its
 * bottom. The adapter's bitmap listener requests images by list position, and bit_tips tracks each
 * position's request state.
 */
package com.android.xm.controller.findwork;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.controller.WorkDetailActivity;
import com.android.xm.controller.adapter.FindworkAdapter;
import com.android.xm.listener.LoadingBitmapListener;
import com.android.xm.model.data.FindWorkData;
import com.android.xm.tools.XMDownloadManage;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class FindWorkFragment extends Fragment{
	
	private Context context=null;
	
	private ListView work_lv=null;
	private ArrayList<FindWorkData> listdata=null;
	private FindworkAdapter  adapter=null;
	/**
	 * Next page to request: it starts at 1, rises after each successful parse, and goes back to 1
	 * when the city changes.
	 */
	private int page=1;
	private TextView title=null;
	private XMDownloadManage download=null;
	/**
	 * Holder state per position: -1 means not requested or failed, 0 means requested, 1 means
	 * loaded.
	 */
	private HashMap<Integer,Holder> bit_tips=null;
	/**
	 * City the current listdata belongs to. It starts empty, so the first onStart with a non-empty
	 * chosen city counts as a change.
	 */
	private String city="";
	private TextView loading_tv=null;
	/**
	 * Set after the first successful page; from then on, failed pages leave the retry text alone.
	 */
	private boolean loading_end=false;
	
	public FindWorkFragment(){
		listdata=new ArrayList<FindWorkData>();
		bit_tips=new HashMap<Integer,FindWorkFragment.Holder>();
	}
	public FindWorkFragment(Context context){
		this();
		this.context=context;
	}
	private AbsListView.OnScrollListener scrollListener=new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
            // For example, with first visible row 10, 5 rows visible and 15 items, the sum is 15,
            // so the next page is requested. It reuses the downloader from the last loadingData
            // call, so its pullText handles the result.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount == totalItemCount) {
            	download.oneStart("http://api.jobs.example/joblist/get_list/?h_workadd="+URLEncoder.encode(XMAPPData.choose_city)+"&page="+page);
            }
		}
		// Cached by onScroll, because onScrollStateChanged does not receive scroll positions.
		private int firstVisibleItem;
        private int visibleItemCount;
        private int totalItemCount;
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
			this.firstVisibleItem=firstVisibleItem;
			this.visibleItemCount=visibleItemCount;
			this.totalItemCount=totalItemCount;
		}
	};
	private LoadingBitmapListener lb_listener=new LoadingBitmapListener() {
		@Override
		public void loadingBitmap(int tags) {
			// tags is a list position. It is ignored if it is past the end of the list or the item
			// has no image URL.
			if(listdata.size()>tags){
				if(listdata.get(tags).getWorkImgUrl().length()>0){
					if(!bit_tips.containsKey(tags)){
						Holder h=new Holder();
						bit_tips.put(tags, h);
					}
					Holder h=  bit_tips.get(tags);
					// A request goes out only from state -1, so a position is not requested twice
					// while one is pending. A failed request is set back to -1 and can be retried.
					if(h.state==-1){
						h.state=0;
						bit_tips.put(tags, h);
						download.getBitmap("http://api.jobs.example/"+listdata.get(tags).getWorkImgUrl(),tags);
					}
				}
			}
		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.findwork_fragment, container, false);
		// With the no-argument constructor no context is set, so the hosting activity is used.
		if(context==null){
			context=getActivity();
		}
		ImageButton back=(ImageButton)view.findViewById(R.id.btn_head_back);
		back.setVisibility(View.GONE);
		
		loading_tv=(TextView) view.findViewById(R.id.loading_tv);
		work_lv=(ListView)view.findViewById(R.id.findwork_lv);
		title=(TextView)view.findViewById(R.id.head_title_text);
		work_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(context,WorkDetailActivity.class);
				intent.putExtra("id", listdata.get(position).getId()+"");
				intent.putExtra("name", listdata.get(position).getWorkName());
				context.startActivity(intent);
			}
		});
		loading_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadingData();
			}
		});
		return view;
	}
	@Override
	public void onStart() {
		super.onStart();
		title.setText(XMAPPData.choose_city);
		// Changing city resets paging and empties the list, which forces a fresh load below.
		// bit_tips is cleared because its positions would point at the new items.
		if(!XMAPPData.choose_city.equals(city)){
			city=XMAPPData.choose_city;
			page=1;
			listdata.clear();
		}
		if(listdata.size()==0){
			bit_tips.clear();
			loadingData();
		}else{
			// A recreated view has a ListView with no adapter, so the existing adapter and the
			// scroll listener are attached again.
			if(work_lv.getAdapter()!=null){
				adapter.notifyDataSetChanged();
			}else{
				work_lv.setOnScrollListener(scrollListener);
				work_lv.setAdapter(adapter);
			}
			loading_tv.setVisibility(View.GONE);
		}
	}
	private void loadingData(){
		// The downloader is kept in a field so the scroll listener can request later pages through
		// it.
		download=new XMDownloadManage(context, "http://api.jobs.example/joblist/get_list/?h_workadd="+URLEncoder.encode(XMAPPData.choose_city)+"&page="+page,true) {
			
			@Override
			public void pullText(String text) {
				// FindWorkData.jiexi gets listdata, and its boolean result decides whether this
				// page counts as loaded.
				boolean b = FindWorkData.jiexi(text,listdata);
				if(b){
					page++;
					// The first success creates and attaches the adapter; later pages only notify
					// it.
					if(adapter==null){
						adapter=new FindworkAdapter(listdata, context);
						adapter.setLoadingBitmapListener(lb_listener);
						work_lv.setAdapter(adapter);
						work_lv.setOnScrollListener(scrollListener);
					}else{
						adapter.notifyDataSetChanged();
					}
					loading_end=true;
					loading_tv.setVisibility(View.GONE);
				}else{
					// A failure is shown only before any page has loaded, so a failed later page
					// leaves the list unchanged.
					if(!loading_end){
						loading_tv.setText("加载失败，点击重试。");
					}
				}
				
			}
			
			
			@Override
			public void pullBitmap(Bitmap bit, int tags) {
				// Rows carry their position as the image tag. If the row is off screen, no view is
				// updated, but the bitmap is still stored on the item below.
				ImageView iv=(ImageView)work_lv.findViewWithTag(tags);
				System.out.println("bit "+bit);
				if(iv!=null){
					iv.setImageBitmap(bit);
				}
				if(bit_tips.containsKey(tags)){
					Holder h=(Holder) bit_tips.get(tags);
					// A null bitmap resets the state to -1 so loadingBitmap may ask again.
					// Otherwise it is marked loaded and kept on the item through setIcon.
					if(bit==null){
						h.state=-1;
					}else{
						h.state=1;
						listdata.get(tags).setIcon(bit);
					}
					bit_tips.put(tags, h);
				}
			}
		};
	}
	public class Holder {
		public int state=-1;
	}
	
}
