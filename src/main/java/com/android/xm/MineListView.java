/*
 * Shows one of five per-user record lists (collect, baoming, jifen, yaoqing, tuijian), chosen by a
 * "type" string from the launching Intent or from saved state. onCreate sets the header columns,
 * page title, request URL and adapter for that type, shows a progress dialog and calls downData
 * with flag 1. getJsonData wraps each reply in a Message for handler, which dismisses the dialog,
 * parses the text into the matching list and refreshes its adapter. The type field is shared by
 * onCreate, the click listener and handler, so it must be set before the other two run.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adapter.CollectAdapter;
import com.android.adapter.MineIntegralAdapter;
import com.android.adapter.MineInvitationAdapter;
import com.android.adapter.MineSignUpAdapter;
import com.android.model.BaoMingData;
import com.android.model.CollectData;
import com.android.model.JifenCheckData;
import com.android.model.YaoqingCheckData;

import java.util.ArrayList;

/**
 * 我的投递等功能列表
 * 将此类规定位
 * 收藏：collect
 * 报名：baoming
 * 积分：jifen
 * 邀请：yaoqing
 * 推荐：tuijian
 */
public class MineListView extends BaseActivity{
	private TextView text_title1;
	/**
	 * Stays empty until onCreate reads it; it is also written to the saved state so a recreated
	 * activity shows the same list.
	 */
	private String type = "";
	private MineIntegralAdapter jifenAdapter = null;
	/**
	 * Each list is filled in place by its jiexi parser, so the adapter built on that same instance
	 * sees the new rows after notifyDataSetChanged.
	 */
	private ArrayList<JifenCheckData> jifendata = new ArrayList<JifenCheckData>();
	private MineInvitationAdapter yaoqingAdapter = null;
	/**
	 * Shared by the yaoqing and tuijian types, which also share the invitation adapter.
	 */
	private ArrayList<YaoqingCheckData> yaoqingdata = new ArrayList<YaoqingCheckData>();
	private CollectAdapter collectAdataper = null;
	private ArrayList<CollectData> collectdata = new ArrayList<CollectData>();
    private MineSignUpAdapter baomingAdapter = null;
	private ArrayList<BaoMingData> baomingdata = new ArrayList<>();

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Lets onCreate recover the list type when the intent gives none.
		outState.putString("type", type);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.mine_listview);
		doImageViewRight.setVisibility(View.GONE);
		Intent intent = getIntent();
		if (intent!=null){
			// The intent extra wins; saved state is used only when this leaves type empty.
			type = intent.getExtras().getString("type");
		}
		if (isEmpty(type)&&savedInstanceState!=null){
			type = savedInstanceState.getString("type");
		}
		ListView listView = (ListView) findViewById(R.id.mine_listview);
		text_title1 = (TextView) findViewById(R.id.text_title1);
		TextView text_title2 = (TextView) findViewById(R.id.text_title2);
		TextView text_title3 = (TextView) findViewById(R.id.text_title3);
		TextView text_title4 = (TextView) findViewById(R.id.text_title4);


		TextView noData = (TextView) findViewById(R.id.noData);
		LinearLayout listview_title_layout = (LinearLayout) findViewById(R.id.listview_title_layout);

		// noData shows whenever the adapter has no rows, both before the reply arrives and when it
		// parses to nothing.
		listView.setEmptyView(noData);

		// Stays empty for a type matching no case, and then no request is sent.
		String url = "";
		switch (type){
			case "collect":
				// Collect rows carry no column headers, so the whole header row is hidden.
				listview_title_layout.setVisibility(View.GONE);
				titleTextView.setText("职位收藏");
				url = "http://api.jobsite.example/zhongxin/get_shoucang/?m_login="+MyApp.userInfoModel.getUserZhanghu();
				collectAdataper = new CollectAdapter(baseContext,collectdata);
				listView.setAdapter(collectAdataper);
				break;
            case "baoming":
                text_title1.setText("应聘职位");
                text_title2.setText("公司名称");
                text_title3.setText("投递时间");
                text_title4.setVisibility(View.GONE);
                text_title1.setGravity(Gravity.CENTER_VERTICAL);
                text_title2.setGravity(Gravity.CENTER);
                text_title3.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                titleTextView.setText("我的报名");
                url = "http://api.jobsite.example/zhongxin/get_baoming/?m_login=" + MyApp.userInfoModel.getUserZhanghu();
                baomingAdapter = new MineSignUpAdapter(baseContext,baomingdata);
                listView.setAdapter(baomingAdapter);
                break;
			case "jifen":
				text_title1.setText("积分");
				text_title2.setText("描述");
				text_title3.setText("时间");
				text_title4.setVisibility(View.GONE);
				text_title1.setGravity(Gravity.CENTER_VERTICAL);
				text_title2.setGravity(Gravity.CENTER);
				text_title3.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
				titleTextView.setText("积分记录");
				url = "http://api.jobsite.example/zhongxin/get_jifen/?m_login="+ MyApp.userInfoModel.getUserZhanghu();
				jifenAdapter = new MineIntegralAdapter(baseContext,jifendata);
				listView.setAdapter(jifenAdapter);
				break;
			case "yaoqing":
				text_title1.setText("手机号");
				text_title2.setText("是否注册");
				text_title3.setText("推荐时间");
				text_title4.setVisibility(View.GONE);
				text_title1.setGravity(Gravity.CENTER_VERTICAL);
				text_title2.setGravity(Gravity.CENTER);
				text_title3.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
				// The yaoqing and tuijian queries use the user id, while the other three use the
				// account login.
				url = "http://api.jobsite.example/zhongxin/get_register/?m_id="+ MyApp.userInfoModel.getUserId();//邀请注册校验
				titleTextView.setText("邀请注册记录");
				yaoqingAdapter = new MineInvitationAdapter(baseContext,yaoqingdata);
				listView.setAdapter(yaoqingAdapter);
				break;
			// Unlike the other types, this case leaves text_title4 visible.
			case "tuijian":
				text_title1.setText("手机号码");
				text_title2.setText("推荐岗位名称");
				text_title3.setText("推荐时间");
				text_title1.setGravity(Gravity.CENTER_VERTICAL);
				text_title2.setGravity(Gravity.CENTER);
				text_title3.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
				url = "http://api.jobsite.example/zhongxin/get_tuijian/?m_id="+ MyApp.userInfoModel.getUserId();//岗位推荐校验
				titleTextView.setText("推荐工作记录");
				yaoqingAdapter = new MineInvitationAdapter(baseContext,yaoqingdata);
				listView.setAdapter(yaoqingAdapter);
				break;
        }

        // Shown before the request starts and dismissed by handler when the flag 1 reply arrives;
        // it is cancelable so the user can dismiss it while waiting.
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);

        if(!isEmpty(url)){
            String[] params = new String[] {};
            // The first argument, 1, is the flag that handler checks in msg.what.
            downData(1, url, 60, 1, params);
        }

		listView.setOnItemClickListener(onItemClickListener);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener(){


		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = null;
			// Only collect and baoming rows open a detail page; taps on the other types do
			// nothing.
			if (type.equals("collect")){
				// A typeid of 1 opens WorkDetail with fhid as h_id, 2 and 3 only show a toast, and
				// any other value does nothing.
				if(collectdata.get(position).getTypeid() == 1) {// 区别是新的岗位或者老版帖子
					intent = new Intent(baseContext, WorkDetail.class);
					intent.putExtra("h_id", "" + collectdata.get(position).getFhid());
                }else if(collectdata.get(position).getTypeid() == 2){
                    toast("老版帖子接口已关闭！");
                }else if(collectdata.get(position).getTypeid() == 3){
                    toast("老版帖子接口已关闭！");
                }
			}else if(type.equals("baoming")){
				intent = new Intent(baseContext,WorkDetail.class);
				// For sign-ups, the row's own id is passed as h_id.
				intent.putExtra("h_id",""+baomingdata.get(position).getId());
			}

			// intent stays null for the other types and for collect rows whose typeid is not 1.
			if (intent!=null){
				startActivity(intent);
			}

		}
	};

	@Override
	public void getJsonData(String json, final int flag) {
		// The flag goes in what and the raw JSON in obj, so handleMessage can route it.
		Message msg = new Message();
		msg.obj = json;
		msg.what = flag;
		handler.sendMessage(msg);
	}

	@Override
	public void popClick(int position) {

	}

	/**
	 * It is created with the activity on the main thread, so its handleMessage runs there and may
	 * update views and adapters.
	 */
	Handler handler = new Handler(){
		@Override
		@TargetApi(Build.VERSION_CODES.KITKAT)
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Replies with any other flag are ignored and leave the dialog up.
			if (msg.what == 1) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// A null or empty reply leaves the lists unchanged, so the empty view stays
				// visible.
				if (msg.obj != null && !isEmpty(msg.obj.toString())){
					switch (type){
						case "collect":
							CollectData.jiexi(msg.obj.toString(),collectdata);
							collectAdataper.notifyDataSetChanged();
							break;
	                    case "baoming":
		                    BaoMingData.jiexi(msg.obj.toString(), baomingdata);
		                    baomingAdapter.notifyDataSetChanged();
		                    break;
						case "jifen":
							JifenCheckData.jiexi(msg.obj.toString(), jifendata);
							jifenAdapter.notifyDataSetChanged();
                            // The first row's count is shown as the total in the header; for
                            // example "120.5" parses to 120.5 and the int cast truncates it,
                            // giving "积分(120)".
                            if(jifendata != null && jifendata.size() > 0
                                    && jifendata.get(0).getCount().length() > 0){
                                text_title1.setText("积分(" + (int) Double.parseDouble(
                                        jifendata.get(0).getCount()) + ")");
                            }
							break;
						case "yaoqing":
							YaoqingCheckData.jiexi(msg.obj.toString(), yaoqingdata);
							yaoqingAdapter.notifyDataSetChanged();
							break;
						case "tuijian":
							// Recommendation replies use the same parser and list as invitations.
							YaoqingCheckData.jiexi(msg.obj.toString(), yaoqingdata);
							yaoqingAdapter.notifyDataSetChanged();
							break;
					}
				}
			}
		}
	};
}
