/*
 * Shows one of three category screens chosen by the "type" intent extra. Types 0 and 2 fetch
 * LiveData items and lay them out four per row, and type 1 fetches EnterpriseData items three per
 * row. Each fetch is an anonymous XMDownloadManage whose pullText builds the grid and requests
 * each image with getBitmap(url, index). pullBitmap later finds the matching view under add_live
 * by that index tag. Tapping a cell opens ForumActivity with the item's name and id.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.model.data.EnterpriseData;
import com.android.xm.model.data.LiveData;
import com.android.xm.tools.XMDownloadManage;

import java.util.ArrayList;

public class LiveActivity extends XMBaseActivity {
	private XMDownloadManage live = null;//live接口
	private ArrayList<LiveData> live_data = null;//live接口的数据
	/**
	 * Container that every grid row is appended to; image lookups by tag search only inside it.
	 */
	private LinearLayout add_live = null;//内容
	
	private XMDownloadManage enterpise = null;//企业专区接口
	private ArrayList<EnterpriseData> rnterprise_data = new ArrayList<EnterpriseData>();//企业专区接口的数据
	
	/**
	 * Stays -1 until onCreate reads the extra; any value other than 0, 1 or 2 sets no title and
	 * loads nothing.
	 */
	private int type=-1;//0是乐活1是企业专区2是兴趣爱好
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live);
		live_data = new ArrayList<LiveData>();
		
		add_live = (LinearLayout) findViewById(R.id.live_layout);
		
		type = getIntent().getExtras().getInt("type");
		if(type==0){
			setTitleText("乐活");
			loadingLive();
		}else if(type ==1){
			setTitleText("企业专区");
			loadingEnterpise();
		}else if(type ==2){
			setTitleText("兴趣爱好");
			loadingLive();
		}
		addActionButton("电话咨询", 101);
		
	}
	/**
	 * 企业专区获取接口与图片
	 */
	private void loadingEnterpise() {
		// The response text arrives in pullText, and each image arrives in pullBitmap with the tag
		// it was requested under.
		enterpise = new XMDownloadManage(LiveActivity.this,
				"http://service.example/dagongquan/get_list/?more=1&fup=1",true) {

			@Override
			public void pullText(String str) {
				EnterpriseData.jiexi(str, rnterprise_data);
				createEnterpiseView();
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				// The tag is the item's list index, set as a boxed Integer in createEnterpiseView,
				// so findViewWithTag matches the int passed back here.
				ImageButton ib = (ImageButton) add_live.findViewWithTag(tag);
				if(ib!=null)ib.setImageBitmap(bit);
			}
		};
	}
	/**
	 * 创建企业专区
	 */
	@SuppressLint("NewApi")
	private void createEnterpiseView() {
		// Rows = (n-1)/3+1, rounding up: 7 items give 6/3+1 = 3 rows and 9 cells, with the last
		// two invisible. With 0 items Java's truncating division gives -1/3 = 0, so one row of
		// three invisible cells is still added.
		for (int i = 0; i < (rnterprise_data.size()-1)/3+1; i++) {
			LinearLayout reLayout = new LinearLayout(LiveActivity.this);
			reLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			int size_70 = (int) getResources().getDimension(R.dimen.size_70);
			int size_5 = (int) getResources().getDimension(R.dimen.size_5);
			
			for (int j = 0; j < 3; j++) {
				
				LinearLayout linear = new LinearLayout(LiveActivity.this);

				LinearLayout.LayoutParams lp_r = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Past the end of the list the cell stays empty but INVISIBLE, so it keeps its
				// weight-1 share and the last row's items line up with the columns above.
				if (i * 3 + j >= rnterprise_data.size()) {
					linear.setVisibility(View.INVISIBLE);
				} else {

					ImageButton ib_l = new ImageButton(LiveActivity.this);
					TextView text = new TextView(LiveActivity.this);
					

					LinearLayout.LayoutParams lp_l = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, size_70);
					lp_l.gravity = Gravity.CENTER_HORIZONTAL;
					

					lp_l.setMargins(size_5, size_5, size_5, size_5);

					
					// Index tag that pullBitmap uses to find this button when its image arrives;
					// the def drawable shows until then.
					ib_l.setTag(i * 3 + j);
					
					ib_l.setAdjustViewBounds(true);
					ib_l.setScaleType(ScaleType.FIT_XY);
					ib_l.setImageResource(R.drawable.def);
					
					ib_l.setBackgroundResource(R.drawable.bg_3);

					
					text.setEllipsize(TextUtils.TruncateAt.END);
					text.setMaxLines(2);
					text.setText(rnterprise_data.get(i * 3 + j).getName());
					text.setPadding(10,0, 10, 0);

					linear.setOrientation(LinearLayout.VERTICAL);
					linear.setGravity(Gravity.CENTER_HORIZONTAL);
					linear.addView(ib_l, lp_l);
					linear.addView(text);
					
					
					// Copied into a final local so the listener captures this cell's index rather
					// than the loop variables.
					final int id = i * 3 + j;
					ib_l.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
								Intent intent = new Intent(LiveActivity.this,ForumActivity.class);
								intent.putExtra("title", rnterprise_data.get(id).getName());
								intent.putExtra("url", "get_content/?fid="+rnterprise_data.get(id).getId());
								intent.putExtra("id", Integer.valueOf(rnterprise_data.get(id).getId()));
								startActivity(intent);
						}
					});
					enterpise.getBitmap(
							rnterprise_data.get(i * 3 + j).getImg_url(), i * 3 + j);
				}

				// Every cell, filled or not, gets weight 1, so the three columns split the row
				// width equally.
				lp_r.weight = 1;
				reLayout.addView(linear, lp_r);
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layoutParams.setMargins(20, 0, 20, 0);

			add_live.addView(reLayout, layoutParams);
		}
	}
	
	/**
	 * 乐活与兴趣爱好获取接口与图片
	 */
	private void loadingLive() {
		String string = "";
		// Only types 0 and 2 reach here; each picks its own list query, and both then share the
		// same grid code.
		if(type ==0){
			string="dagongquan/get_list/?fup=39";
		}else if(type==2){
			string="dagongquan/get_list/?fup=82";
		}
		live = new XMDownloadManage(LiveActivity.this,
				"http://service.example/"+string,true) {

			@Override
			public void pullText(String str) {
				LiveData.jiexi(str, live_data);

				// Rows = n/4+1: 6 items give 2 rows of 8 cells, indices 0 to 7, and cells 6 and 7
				// stay as empty weighted layouts. The size check stops the loop before any row is
				// added when nothing was parsed.
				for (int i = 0; i < (live_data.size() / 4 + 1); i++) {
					if (live_data.size() == 0)
						break;
					LinearLayout relativeLayout = new LinearLayout(LiveActivity.this);
					relativeLayout.setOrientation(LinearLayout.HORIZONTAL);
					relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					
					LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					// This one params object is reused for every image view in the row, stretching
					// each image to its cell's width.
					LinearLayout.LayoutParams lvlp = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					

					int size_5 = (int) LiveActivity.this.getResources().getDimension(R.dimen.size_5);

					llp.setMargins(size_5, size_5, size_5, 0);

					for (int j = 0; j < 4; j++) {
						LinearLayout layout = new LinearLayout(LiveActivity.this);
						layout.setOrientation(LinearLayout.VERTICAL);
						layout.setGravity(Gravity.CENTER_HORIZONTAL);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
						lp.weight = 1;
						// Only cells backed by an item get children, margins and a click listener;
						// the rest stay empty layouts that keep the columns aligned.
						if (i * 4 + j < live_data.size()) {
							ImageView iv = new ImageView(LiveActivity.this);
							TextView tv = new TextView(LiveActivity.this);
							iv.setTag(i * 4 + j);
							iv.setAdjustViewBounds(true);
							iv.setScaleType(ScaleType.FIT_XY);
							tv.setText(live_data.get(i * 4 + j).getName());
							iv.setImageResource(R.drawable.def);
							live.getBitmap(
									live_data.get(i * 4 + j)
											.getImg(), i * 4 + j);
							layout.addView(iv, lvlp);
							layout.addView(tv,new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));

							
							lp.setMargins(size_5, size_5, size_5, size_5);
							
							final int id = i * 4 + j;
							
							layout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									
									Intent intent = new Intent(LiveActivity.this,ForumActivity.class);
									intent.putExtra("title", live_data.get(id).getName());
									intent.putExtra("url","get_content/?fid="+live_data.get(id).getId());
									intent.putExtra("id", live_data.get(id).getId());
									startActivity(intent);
								}
							});
						}

						relativeLayout.addView(layout, lp);
					}
					add_live.addView(relativeLayout, llp);
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				// Looks up the image by the index tag set when the grid was built.
				ImageView iv = (ImageView) add_live.findViewWithTag(tag);
				iv.setImageBitmap(bit);
			}
		};
	}

}
