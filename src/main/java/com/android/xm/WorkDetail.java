/*
 * Shows one job posting, identified by the h_id extra, along with its company's introduction,
 * other openings and environment photos. onCreate requests the job detail, and every response
 * comes back through getJsonData, which posts it to the handler with the request's case id as
 * msg.what. Case 1 fills the job fields, saves h_comid, h_reward and workAddress, and then
 * requests cases 2, 3 and 5. The click listeners rely on those saved values to call, share, sign
 * up (case 4), report, open the address or open the company page. The menu's first item sends a
 * collect request, which returns as case 6.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ui.myViewPager.CommonDomen;
import com.android.ui.myViewPager.MyViewPager;
import com.android.util.CommonTools;
import com.android.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位详情
 */
public class WorkDetail extends BaseActivity {
	
	/**
	 * Each open WorkDetail keeps its own job id, so opening another job from the other-jobs list
	 * leaves this one's id alone.
	 */
	private String h_id="0";//职位id
	private TextView wd_release_time;//发布时间
	
	private TextView wd_resume_number;//投递简历人数
	private TextView wd_report;//举报
	private TextView wd_company_name;//公司名称
	private TextView wd_education;//学历
	private TextView wd_salary;//薪资
	private TextView wd_sex;//性别
	private TextView wd_people_number;//招聘人数
	private TextView wd_age;//年龄
	private TextView wd_work_experience;//工作经验
	private TextView wd_professional;//专业
	private TextView wd_work_type;//工作性质
	private TextView wd_work_department;//所属部门
	private TextView wd_company_address;//公司地址
	private TextView wd_entry_reward;//入职奖励
	private TextView wd_recommend_reward;//推荐奖励
	private LinearLayout reward_layout;//奖励部分布局
	private TextView wd_info_detail;//职位详情信息
	private TextView wd_company_introduction;//公司简介
	
	private LinearLayout wd_other_work;//公司的其它职位
	private LinearLayout commany_env_image;//公司环境图片
	
	private TextView wd_consultation_phone;//咨询电话
	private TextView wd_recommend_work;//推荐
	/**
	 * Set by case 1 only when the h_reward key is non-null; the share click appends a bonus
	 * sentence only when it parses to a number above zero.
	 */
	private String  h_reward;
	/**
	 * Null until case 1 parses the detail; it feeds the other-jobs and environment-image requests
	 * and is passed on to the company page.
	 */
	private String h_comid;
	private TextView wd_validity_period;//该职位的有效期
	private TextView wd_hot_degree;//热门程度
	private TextView wd_workname;//该职位名
	
	
	/**
	 * Starts empty so the pager can be configured in onCreate; showImage refills it once the image
	 * list arrives.
	 */
	private List<CommonDomen> commonDomens;
	private MyViewPager myViewPager;
	
	/**
	 * Collects relative file names from case 5; showImage prefixes each with the fixed host.
	 */
	private List<String> imageUrls=new ArrayList<String>();
	private TextView wd_signing;//报名
	private TextView wd_options;//选择项
	/**
	 * Stays empty until the detail loads, and the address click does nothing while it is empty.
	 */
	private String workAddress="";//工作地址
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		//存储h_id
		outState.putString("h_id", h_id);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.activity_workdetail);
		titleTextView.setText("职位详情");
		
		doImageViewRight.setVisibility(View.VISIBLE);
		//从其它界面传递过来的h_id,没有默认是0
		Intent intent=getIntent();		
		if (intent!=null) {
			// The extra falls back to "0" when the key is missing.
			h_id=intent.getExtras().getString("h_id", "0");
		}
		// The saved instance state is consulted only when the value from the intent is judged
		// empty.
		if (isEmpty(h_id)) {
			if (savedInstanceState!=null) {
				h_id=savedInstanceState.getString("h_id");
			}
		}
		
		
		//初始化控件
		wd_workname=(TextView) findViewById(R.id.wd_workname);
		wd_release_time=(TextView) findViewById(R.id.wd_release_time);
		wd_validity_period=(TextView)findViewById(R.id.wd_validity_period);
		
		wd_hot_degree=(TextView) findViewById(R.id.wd_hot_degree);
		wd_resume_number=(TextView) findViewById(R.id.wd_resume_number);
		wd_report=(TextView) findViewById(R.id.wd_report);
		wd_company_name=(TextView) findViewById(R.id.wd_company_name);
		wd_education=(TextView) findViewById(R.id.wd_education);
		wd_salary=(TextView) findViewById(R.id.wd_salary);
		wd_sex=(TextView) findViewById(R.id.wd_sex);
		wd_people_number=(TextView) findViewById(R.id.wd_people_number);
		wd_age=(TextView) findViewById(R.id.wd_age);
		wd_work_experience=(TextView) findViewById(R.id.wd_work_experience);
		wd_professional=(TextView) findViewById(R.id.wd_professional);
		wd_work_type=(TextView) findViewById(R.id.wd_work_type);
		wd_work_department=(TextView) findViewById(R.id.wd_work_department);
		wd_company_address=(TextView) findViewById(R.id.wd_company_address);
		wd_entry_reward=(TextView) findViewById(R.id.wd_entry_reward);
		
		wd_recommend_reward=(TextView) findViewById(R.id.wd_recommend_reward);
		wd_options=(TextView) findViewById(R.id.wd_options);
		reward_layout=(LinearLayout) findViewById(R.id.reward_layout);
		wd_info_detail=(TextView) findViewById(R.id.wd_info_detail);
		
		wd_company_introduction=(TextView) findViewById(R.id.wd_company_introduction);
		wd_other_work=(LinearLayout) findViewById(R.id.wd_other_work);
		commany_env_image=(LinearLayout) findViewById(R.id.commany_env_image);
		
		wd_consultation_phone=(TextView)findViewById(R.id.wd_consultation_phone);
		wd_recommend_work=(TextView)findViewById(R.id.wd_recommend_work);
		wd_signing=(TextView)findViewById(R.id.wd_signing);
		wd_signing.setOnClickListener(onClickListener);
		wd_recommend_work.setOnClickListener(onClickListener);
		wd_consultation_phone.setOnClickListener(onClickListener);
		wd_report.setOnClickListener(onClickListener);
		wd_company_address.setOnClickListener(onClickListener);
		wd_company_name.setOnClickListener(onClickListener);
		
		myViewPager = (MyViewPager) findViewById(R.id.workdetail_viewpager);
		RelativeLayout relativeLayout=(RelativeLayout) findViewById(R.id.workdetail_layout);
		LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
		// The carousel container is a third of the screen width tall, so a 1080 px wide screen
		// gives a 360 px band.
		layoutParams.height=myApp.screenWidth/3;//设置高度
		RelativeLayout showpagelayout = (RelativeLayout) findViewById(R.id.workdetail_showpage);
	    commonDomens = new ArrayList<CommonDomen>();
		myViewPager.setList(commonDomens);
		myViewPager.setShowPageLayout(showpagelayout);
		myViewPager.setOnPageChangeListener(onPageChangeListener);
		myViewPager.setAutoRun(true);
		myViewPager.setShowWhitePage(true);
		
		//加载动画
		progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
		progressDialog.setCancelable(true);
		//工作详情
		String[] strings={"h_id",h_id,"userid",""+MyApp.userInfoModel.getUserId()};
		// The third argument differs for each request in this activity (21600 here, 300, 3600 and
		// a day for the follow-ups, -1 for sign-up and collect).
		downData(1, UrlUtils.getWorkDetailModel(),21600,1,strings);//1对应handler中的msg.what
		
		configPlatforms();
	}
	
	//轮番显示图片
	private void showImage(){
		// Rebuilds the pager list from imageUrls each time, so "a.jpg" becomes the fixed host
		// followed by "a.jpg"; show and notifyDataSetChanged then refresh the carousel.
		commonDomens.clear();
		for (int i = 0; i < imageUrls.size(); i++) {
			CommonDomen commonDomen=new CommonDomen();
			commonDomen.setUrl("http://api.jobsite.example/"+imageUrls.get(i));
			commonDomens.add(commonDomen);
		}
		myViewPager.setList(commonDomens);
		myViewPager.show();
		myViewPager.notifyDataSetChanged();

	}
	@Override
	public void getJsonData(String result, int caseId) {
        // Wraps the raw response in a Message whose what equals the caseId passed to downData, so
        // handleMessage can route it and update views on the handler's thread.
        Message message=new Message();
        message.obj=result;
        message.what=caseId;
        handler.sendMessage(message);
	}
	Handler handler=new Handler(){
		@TargetApi(19)
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The company introduction request goes out before parsing because it needs only h_id,
			// while the other-jobs and image requests have to wait for h_comid from this response.
			if (msg.what==1) {//职位详情
				//公司简介
				String[] infoStrings={"h_id",h_id};
				downData(2,UrlUtils.getCompanyInfo(),300,1,infoStrings);//2对应handler中的msg.what
				
				if (progressDialog!=null) {
					progressDialog.dismiss();
				}
				if (msg.obj!=null) {
					try {
						// The detail arrives as a JSON array, and only its first element is read.
						JSONArray array=new JSONArray(msg.obj.toString());
						JSONObject object=array.getJSONObject(0);
						
						wd_workname.setText(object.getString("h_place"));
						wd_hot_degree.setText(Html.fromHtml("热门程度<font color=\"#ff0000\">"+object.getString("h_visitcount")+"</font>次"));
						String time=object.getString("h_adddate");
						// Keeps only the text before the first space, so a value shaped "A B"
						// shows as "A" and drops any time part.
						if(time.contains(" ")){
							time=time.substring(0, time.indexOf(" "));
						}
						wd_release_time.setText("发布时间: "+time);
						if (!object.isNull("h_enddate")) {
							wd_validity_period.setText("有效期限: "+object.getString("h_enddate"));
						}
						wd_resume_number.setText(object.getString("csignup")+"人投递简历");
						wd_company_name.setText(object.getString("h_comname"));
						CommonTools.setTextUnderline(wd_company_name);
						wd_education.setText("学历"+object.getString("h_edu"));
						String wd_salary_str = "";
						// The leading "|" is part of the label; the share text later strips it
						// with substring(1), for example "|薪资3000/月" becomes "薪资3000/月".
						if (object.getString("h_pay").equals("面议")) {
							wd_salary_str = "|薪资面议";
						} else {
							wd_salary_str = "|薪资" + object.getString("h_pay")+"/月";
						}
						wd_salary.setText(wd_salary_str);
						
		                String sex=object.getString("h_sex");
						// Maps "1" to 男 and "2" to 女, and anything else, including empty, to 不限.
						if (sex==null||sex.length()<=0) {
							sex="不限";
						}else {
							switch (sex) {
							case "1":
								sex="男";
								break;
							case "2":
								sex="女";
								break;
							default:
								sex="不限";
								break;
							}
						}
		                
						wd_sex.setText(" | 性别"+sex);
										
						wd_people_number.setText(" | 招聘"+object.getString("h_number")+"人");
						String s_age=object.getString("h_age1");
						String e_age=object.getString("h_age2");
						String wd_age_str;
						// Examples: ages 0 and 0 show 年龄不限; 18 and 0 show "18岁以上"; 0 and 35 show
						// "35岁以下"; 18 and 35 show "18-35岁".
						if (("0".equals(s_age) && "0".equals(e_age))
								|| (TextUtils.isEmpty(s_age) && TextUtils.isEmpty(e_age))
								) {
							wd_age_str=" | 年龄不限";
						} else if (!TextUtils.isEmpty(s_age) && !"0".equals(s_age) 
								&& ("0".equals(e_age) || TextUtils.isEmpty(e_age)) 
								) {
							wd_age_str=" | "+s_age+"岁以上";
						} else if ( !TextUtils.isEmpty(e_age) && !"0".equals(e_age) 
								&& ("0".equals(s_age) || TextUtils.isEmpty(s_age)) ) {
							wd_age_str=" | "+e_age+"岁以下";
						} else {
							wd_age_str=" | "+s_age+"-"+e_age+"岁";
						}
						wd_age.setText(wd_age_str);
						
						String h_experience = object.getString("h_experience");
						// The same key is read as an int, so "0" gives 无需工作经验 and "3" gives
						// 3年工作经验; a non-numeric value throws and skips everything after it.
						if (object.getInt("h_experience") <= 0) {
							h_experience = "无需";
						} else {
							h_experience+="年";
						}
						wd_work_experience.setText(h_experience+"工作经验");
						wd_professional.setText(object.getString("h_profession")+"专业");
						wd_work_type.setText(object.getString("h_type"));
						// An empty department or "无" is shown as 部门不限.
						if (isEmpty(object.getString("h_dept"))||"无".equals(object.getString("h_dept"))) {
							wd_work_department.setText("部门不限");
						} else {
							wd_work_department.setText(object.getString("h_dept"));
						}
						wd_company_address.setText(object.getString("h_address"));
						workAddress=object.getString("h_address");
						CommonTools.setTextUnderline(wd_company_address);
						
						if (!object.isNull("h_reward")) {
							wd_entry_reward.setText(object.getString("h_reward")+"元");
							h_reward=object.getString("h_reward");
						}
						if (!object.isNull("h_commission")) {
							wd_recommend_reward.setText(object.getString("h_commission")+"元");
						}
						
						//h_reward或者h_commission显示一个，都不显示，隐藏该布局
						if (!(!object.isNull("h_reward") &&!object.isNull("h_commission") )) {
							
						} else {
							if ( (isEmpty(object.getString("h_reward")) || "0".equals(object.getString("h_reward"))) 
									&& 
									(isEmpty(object.getString("h_commission")) || "0".equals(object.getString("h_commission")) )
									) {
								
							} else {
								reward_layout.setVisibility(View.VISIBLE);
							}
						}
						
						
						if (isEmpty(object.getString("h_introduce"))) {
							wd_info_detail.setText("暂无");
						} else {
							wd_info_detail.setText(Html.fromHtml(object.getString("h_introduce")));
						}
						
					
						//需要选择一项或者多项的 
						 JSONArray objectArray=object.getJSONArray("options");
						 // Each option name is followed by " | ", so names A and B build "A | B |
						 // "; the length check below trims the final separator to give "A | B",
						 // and an empty list hides the view.
						 String options="";
						for (int i = 0; i < objectArray.length(); i++) {
							  JSONObject jsonObject=objectArray.getJSONObject(i);
							  options+=jsonObject.getString("name")+" | ";//名称
						 }
						// Changing the label to 已报名 also stops resubmission, because the sign-up
						// click only sends a request while the label reads 在线报名.
						if (object.getInt("signup")==1) {
							wd_signing.setText("已报名");
						}
						
						if (options.length()>3) {
							wd_options.setText(options.substring(0, options.length()-3));
						} else {
							wd_options.setVisibility(View.GONE);
						}
						h_comid=object.getString("h_comid");
						
						//公司的其它职位
						String[] strings={"h_id",h_id,"h_comid",h_comid};
						// This request and the one below need h_comid, which is why they come
						// after the parse.
						downData(3,UrlUtils.getOtherWork(),3600,1,strings);//3对应handler中的msg.what
						
						//公司环境图片
						String[] strings2={"companyid",h_comid};
						downData(5,UrlUtils.getCompanyEnvImage(),(60*60*24),1,strings2);//5对应handler中的msg.what
						
						
					} catch (JSONException e) {
						// A missing key or bad value anywhere above ends this case here, so the
						// rest of the fields stay unset and the other-jobs and image requests are
						// never sent.
						e.printStackTrace();
					}
					
				}
				
			} else if (msg.what==2) {//公司简介
				if (progressDialog!=null) {
					progressDialog.dismiss();
				}
				if (msg.obj!=null) {
					// The company introduction is rendered as HTML, with a placeholder when
					// m_introduce is empty.
					try {
						JSONArray array=new JSONArray(msg.obj.toString());
						JSONObject object=array.getJSONObject(0);
						if (!isEmpty(object.getString("m_introduce"))) {
							wd_company_introduction.setText(Html.fromHtml(object.getString("m_introduce")));
						} else {
							wd_company_introduction.setText("暂无公司简介！");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (msg.what==3) {//公司的其它职位
				if (progressDialog!=null) {
					progressDialog.dismiss();
				}
				if (msg.obj!=null) {
					try {
						JSONArray array=new JSONArray(msg.obj.toString());
						// Clearing first keeps repeated responses from stacking duplicate rows.
						wd_other_work.removeAllViews();
						if (array.length()>0) {
							// At most five other jobs are shown; each row's tag holds that job's
							// h_id for jobsListener to read.
							for (int i = 0; i < Math.min(array.length(), 5); i++) {
								JSONObject object=array.getJSONObject(i);
								object.getString("h_place");
								TextView textView=getTextView(object.getString("h_place"),object.getInt("h_id"));
								textView.setOnClickListener(jobsListener);
								wd_other_work.addView(textView);
							}
						} else {
							// The placeholder row has tag -1 and no click listener.
							TextView textView=getTextView("暂无其他职位！", -1);
							wd_other_work.addView(textView);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}else if (msg.what==4) {//报名
				if (progressDialog!=null) {
					progressDialog.dismiss();
				}
				try {
					JSONObject object=new JSONObject(msg.obj.toString());
					String returnStr=object.getString("return");
					// "right" marks the posting as signed up, and the three failure codes each map
					// to their own message; any other value shows nothing.
					if (returnStr != null && returnStr.equals("right")) {
						wd_signing.setText("已报名");
						toast("报名成功！");
					} else if (returnStr != null && returnStr.equals("failure")) {
						toast("报名失败，参数错误！");
					} else if (returnStr != null && returnStr.equals("failuree")) {
						toast("报名失败，您没有简历！");
					} else if (returnStr != null && returnStr.equals("failureee")) {
						toast("报名失败，您发简历的数量不足！");
					}
					
				} catch (JSONException e) {
					toast("报名失败！");
					e.printStackTrace();
				}
				
			}else if (msg.what==5) {//公司环境图片
				// A body shorter than three characters, such as "[]", hides the image section.
				if (isEmpty(msg.obj.toString())||msg.obj.toString().length()<3) {
					commany_env_image.setVisibility(View.GONE);
				} else {
					try {
						JSONArray array=new JSONArray(msg.obj.toString());
						for (int i = 0; i < array.length(); i++) {
							JSONObject object=array.getJSONObject(i);
							imageUrls.add(object.getString("p_filename"));
						}
						showImage();
					} catch (JSONException e) {
						toast("获取失败！");
						e.printStackTrace();
					}
				}
		} else if (msg.what == 6) {
			// 收藏
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (!isEmpty(msg.obj.toString())) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					String returnStr = object.getString("return");
					// Any value other than "right" is shown to the user as it came back.
					if (returnStr != null && returnStr.equals("right")) {
						toast("收藏成功！");
					} else {
						toast(object.getString("return"));
					}

				} catch (JSONException e) {
					toast("收藏失败！");
					e.printStackTrace();
				}

			}
		}
			
	}
	};
	
	//动态生成控件
	private TextView getTextView(String textString,int tag){
		// Text is 15 dip with padding from dimension resources; every row is underlined except the
		// placeholder, and the tag carries the job id, or -1 for the placeholder.
		int space_12=(int) getResources().getDimension(R.dimen.space_12);
		int space_10=(int) getResources().getDimension(R.dimen.space_10);
		TextView textView=new TextView(this);
		textView.setText(textString);
		textView.setTextColor(getResources().getColor(R.color.text_theme));
		if (!"暂无其他职位！".equals(textString)) {
			CommonTools.setTextUnderline(textView);//设置下划线
		}
		textView.setTag(tag);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		textView.setPadding(space_12, space_10, space_12, space_10);
		return textView;
	}
	
	//右侧按钮
	@Override
	public void doOnClickRight(View view) {
		super.doOnClickRight(view);
		// The flag lets popClick tell that the open menu belongs to this screen.
		popwindowFlag = "workdetail";
		changPopState(view);
	}

	@Override
	public void popClick(int position) {	
		// Position 0 sends the collect request (case 6); for any position the menu items are
		// cleared and the window is dismissed and released afterwards.
		if ("workdetail".equals(popwindowFlag)) {
			switch (position) {
			case 0:
				progressDialog = ProgressDialog.show(baseContext, null,
						progressString, true);
				progressDialog.setCancelable(true);
				String[] strings = { "hireid", h_id, "memberid",
						"" + MyApp.userInfoModel.getUserId() };
				downData(6, UrlUtils.getCollectionWork(), -1, 1, strings);
				break;

			}
		}
		if (window != null) {
			items.clear();
			window.dismiss();
			window = null;
		}
	
	}

	MyViewPager.MyOnPageChangeListener onPageChangeListener=new MyViewPager.MyOnPageChangeListener() {
		
		@Override
		public void onPageSelected(int arg0) {
			
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};
	
	//其他职位监听器
	private android.view.View.OnClickListener jobsListener=new android.view.View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag holds an int, so it is turned into a string to match how onCreate reads
			// h_id; finish closes this screen, so Back skips it.
			Intent intent=new Intent(WorkDetail.this, WorkDetail.class);
            intent.putExtra("h_id", (v.getTag())+"");
			startActivity(intent);
			finish();
		}
	};
	View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Views are matched by identity against the fields set up in onCreate.
			if (v==wd_consultation_phone) {//咨询电话
				CommonTools.call("4000000000", baseContext);				
			} else if (v==wd_recommend_work) {//推荐好友
				if (MyApp.userInfoModel.isLogin()) {
					// Builds the text from the labels already on screen, so sharing before the
					// detail loads uses whatever those views show at that point.
					String content = "Hi，给你推荐了"+
							wd_company_name.getText().toString() 
							+ "的工作，"
							+ wd_salary.getText().toString().substring(1);
					if (!TextUtils.isEmpty(h_reward) && Integer.parseInt(h_reward) > 0) {
						content += "，入职工作就有" + h_reward + "元奖金可以拿";
					}
					
				   content += ",快来看看吧。";
				   // The share link carries the job id and the current user id as the commend
				   // parameter.
				   setShareContent("招聘"+wd_workname.getText().toString()+"-"+wd_company_name.getText().toString()+"-青禾求职网", content,
							"http://www.jobsite.example/co/hire_"+h_id+".html?" + "commend="+ MyApp.userInfoModel.getUserId(), R.mipmap.ic_launcher, "");
				} else {
					jumpIntoOtherUI(LoginActivity.class);
				}
				
				

			} else if (v==wd_signing) {//报名
				// The request is sent only while the label reads 在线报名; once it reads 已报名, a click
				// just shows a toast.
				if ("在线报名".equals(wd_signing.getText().toString())) {
					if (MyApp.userInfoModel.isLogin()) {
						//加载动画
						progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
						progressDialog.setCancelable(true);
						//报名
						String[] strings={"hireid",h_id,"memberid",""+MyApp.userInfoModel.getUserId()};
						downData(4, UrlUtils.getSinging(),-1,1,strings);//4对应handler中的msg.what
					} else {
						jumpIntoOtherUI(LoginActivity.class);
					}
				} else {
					toast("已报名成功！");
				}
				

			} else if (v==wd_report) {//举报
				// The value is put in the shared bundle before jumpIntoOtherUI opens the report
				// screen.
				bundle.putString("hire_id", h_id);
				jumpIntoOtherUI(ReportWork.class);
				
			} else if (v==wd_company_address) {//地址
				if (!isEmpty(workAddress)) {
					bundle.putString("address", workAddress);
					jumpIntoOtherUI(WorkAddress.class);
				}
				
				
			}else if (v==wd_company_name) {//公司名称
				// h_comid stays null until the detail response has been parsed.
				bundle.putString("h_id", h_id);
				bundle.putString("h_comid", h_comid);
				jumpIntoOtherUI(CompanyIntroduction.class);
			}
		}
	};
	
}
