/*
 * Shows the activity list screen with a placeholder list; no data is fetched.
 */
package com.android.xm.controller;

import android.os.Bundle;
import android.widget.ListView;

import com.android.xm.R;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.controller.adapter.DoingAdapter;
import com.android.xm.model.data.DoingData;

import java.util.ArrayList;

public class DoingsActivity extends XMBaseActivity {
	private ListView doing_lv = null ;
    private DoingAdapter adapter = null ;
    private ArrayList<DoingData> listdata = null ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doings);
		setTitleText("活动");
		
		doing_lv = (ListView) findViewById(R.id.doings_list);
		
		listdata = new ArrayList<DoingData>();
		// Three null entries give DoingAdapter a three-item list with no data behind any of its
		// items.
		for(int i = 0 ; i<3 ; i++){
			listdata.add(null);
		}
	    adapter = new DoingAdapter(listdata,this);
	    doing_lv.setAdapter(adapter); 
	    
	}
	
}
