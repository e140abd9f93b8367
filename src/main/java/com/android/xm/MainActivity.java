/*
 * Runs the app's main screen: a four-tab footer switches between job search, social, work-circle
 * and personal fragments inside one frame, and keeps one fragment visible while the others stay
 * hidden. Tab clicks go through switchFragment, which picks a slide animation, sends logged-out
 * users to the login screen for the social and personal tabs, and calls addOrShowFragment and
 * setCurPoint to swap the fragment and restyle the footer. Network replies reach getJsonData and
 * are posted to a Handler, which branches on the code given as the first argument of each request:
 * 1 for the version check, 2 for login and 21 for logout. Saved credentials trigger an automatic
 * login in onCreate, and a successful login then starts a version check. Fragments register
 * refresh, back and share callbacks through the public setters.
 */
package com.android.xm;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.fragment.FindWorkFragment;
import com.android.fragment.FragmentBackListener;
import com.android.fragment.FragmentDataRefreshListener;
import com.android.fragment.FragmentShareListener;
import com.android.fragment.MineFragment;
import com.android.fragment.SocialFragment;
import com.android.fragment.WorkFriendFragment;
import com.android.model.Alias;
import com.android.model.LoginOutModel;
import com.android.model.VersionModel;
import com.android.util.CommonTools;
import com.android.util.UpdateUtil;
import com.android.util.UrlUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity{

	/**
	 * Time of the last unconsumed back press in milliseconds; 0 means none, so the first press
	 * always shows the exit hint.
	 */
	private double firstime = 0;

	private Fragment findWorkFragment; // 找工作
	private Fragment socialFragment; // 社交
	private Fragment workFriendFragment; // 职圈
	private Fragment mineFragment; // 我的
	private Fragment currentFragment; // 当前碎片

	/** 主页正方形图标 */
	private ImageView[] imageView;
	/** 主页文本 */
	private TextView[] textView;
	
	/**
	 * Two icons per tab, in footer order: index 2*i is tab i selected and 2*i+1 is tab i
	 * unselected, so tab 2 uses entries 4 and 5.
	 */
	private Integer[] drawable = {
			R.mipmap.findwork_select,
			R.mipmap.findwork,
			R.mipmap.social_contact_select,
			R.mipmap.social_contact,
			R.mipmap.work_friend_select,
			R.mipmap.work_friend,
			R.mipmap.mine_select,
			R.mipmap.mine
	};  

	/**
	 * Footer index currently styled as selected; setCurPoint updates it only after a real change
	 * in the range 0..3.
	 */
	private int mCurSel = 0; // 选中的ID,默认表示找工作为选中
	
	/**
	 * 底部Btn上层Layout
	 */
	private LinearLayout[] linearLayout_foot = new LinearLayout[4];
	/**
	 * Static, so it is shared by every instance and outlives activity recreation; onResume
	 * re-shows this tab, and the login redirects store it as "pos".
	 */
	public static int position = 0; // 根据LayoutID确定的当前点

	/**
	 * 定义一个接口,用于fragment的回传
	 */
	private FragmentBackListener backListener;
	
	/**
	 * 默认为开启拦截
	 */
	private boolean isInterception = true;
	
	/**
	 * Set only by the manual update menu item, so the "already latest" toast is not shown on the
	 * automatic check after login.
	 */
	private boolean versionFlag = false;
	
	 // 找工作刷新数据
    private FragmentDataRefreshListener findworkDataRefreshListener;
    // 社交联系刷新数据
    private FragmentDataRefreshListener socialDataRefreshListener;
    // 职圈刷新数据
    private FragmentDataRefreshListener workfriendDataRefreshListener;
    // 我的刷新数据
    private FragmentDataRefreshListener mineDataRefreshListener;
    
    private FragmentShareListener fragmentShareListener ;
    
    /**
     * Marks a share started by workFriendFragmentShare, so shareSuccess forwards only those shares
     * to fragmentShareListener.
     */
    private boolean workFriendFragmentShareFlag = false; // 职圈分享
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		backImageView.setVisibility(View.GONE);
		myApp.addActivity(this, 0);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.main_linearlayout_footer);
		//创建数组
		imageView = new ImageView[4];
		textView = new TextView[4];
		
		for (int i = 0; i < 4; i++) {
			// Expects the footer to hold four child layouts, each with the icon as child 0 and the
			// label as child 1; the tag carries the tab index to the shared click logic.
			linearLayout_foot[i] = (LinearLayout) linearLayout.getChildAt(i);
			imageView[i] = (ImageView) linearLayout_foot[i].getChildAt(0); 
			textView[i] = (TextView) linearLayout_foot[i].getChildAt(1); 
			linearLayout_foot[i].setTag(i);
			linearLayout_foot[i].setOnClickListener(new LinearLayout.OnClickListener() {

				@Override
				public void onClick(View v) {
					final int listIndex = (Integer) v.getTag();
					// Clicking the already selected tab does nothing, and no refresh is triggered.
					if(listIndex != mCurSel) {
						switchFragment(listIndex);
						switch (listIndex) {
						case 0:
							if(findworkDataRefreshListener != null) {
								findworkDataRefreshListener.dataRefresh();
							}
							break;
						case 1:
							// The social and personal tabs refresh only for a logged-in user,
							// because switchFragment opens the login screen for these tabs
							// otherwise.
							if(null != MyApp.userInfoModel && MyApp.userInfoModel.isLogin()) {
								if(socialDataRefreshListener != null) {
									socialDataRefreshListener.dataRefresh();
								}
							}
							
							break;
						case 2:
							if(workfriendDataRefreshListener != null) {
								workfriendDataRefreshListener.dataRefresh();
							}
							break;
						case 3:
							if(null != MyApp.userInfoModel && MyApp.userInfoModel.isLogin()) {
								if(mineDataRefreshListener != null) {
									mineDataRefreshListener.dataRefresh();
								}
							}
							
							break;
						}
					}
				
					
				}
				
			});
			
		}
		// Shows the job tab first, so currentFragment is set before any switch tries to hide it.
		initTab();
		/*自动登录*/
		SharedPreferences preferences = this.getSharedPreferences("userinfo", MODE_PRIVATE); 
		// Auto-login runs only when a non-empty user name was saved; logout clears it, which turns
		// this off on the next start.
		if(!isEmpty(preferences.getString("name", ""))){
			String[] strings = new String[]{
					"username",preferences.getString("name", ""),
					"password",preferences.getString("password", "")};
			downHttpsData(3, -1, "login", 2, strings);
			
			String[] strings2 = new String[]{
					"username",preferences.getString("name", ""),
					"password",preferences.getString("password", ""),
					"device_token",MyApp.device_token};
			// Sends the same credentials plus the push device token with code 2, whose reply the
			// handler uses to fill MyApp.userInfoModel.
			downData(2, UrlUtils.getLoginModel(), -1, 0, strings2);
		
		}
		
		configPlatforms();
	}
	
	/*初始化tab*/
	private void initTab() {
		
		if (null == findWorkFragment) {
			findWorkFragment = new FindWorkFragment();
		}
		
		// isAdded guards against adding the job fragment twice to the same container.
		if (!findWorkFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_framelayout, findWorkFragment).commit();
			currentFragment = findWorkFragment;
			setCurPoint(0);
			headLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 切换Fragment
	 * 
	 * @param listIndex
	 */
	private void switchFragment(int listIndex) {
		// Resets the double-press exit timer, so after a tab change the next back press shows the
		// hint again.
		firstime = 0;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// 往左划
		if (listIndex < mCurSel) {
			ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
		}
		// 往右滑
		else {
			ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
		}
		switch (listIndex) {
		case 0:// 找工作
			headLayout.setVisibility(View.GONE);
			if (findWorkFragment == null) {
				findWorkFragment = new FindWorkFragment();
			}
			addOrShowFragment(ft, findWorkFragment);
			setCurPoint(listIndex);
			break;
		case 1:// 社交
			if(null != MyApp.userInfoModel && MyApp.userInfoModel.isLogin()){
				headLayout.setVisibility(View.VISIBLE);
				if (socialFragment == null) {
					socialFragment = new SocialFragment(); 
				}
				addOrShowFragment(ft, socialFragment);
				setCurPoint(listIndex);
			}else{
				// Stores the requested tab in the shared bundle before opening login; mCurSel and
				// the shown fragment stay unchanged.
				bundle.putInt("pos", listIndex);
				jumpIntoOtherUI(LoginActivity.class); 
			}
			break;
		case 2:// 职圈
			headLayout.setVisibility(View.VISIBLE);
			if (workFriendFragment == null) {
				workFriendFragment = new WorkFriendFragment();
			}
			addOrShowFragment(ft, workFriendFragment);
			setCurPoint(listIndex);
			break;
		case 3:// 我的
			if(null != MyApp.userInfoModel && MyApp.userInfoModel.isLogin()){
				headLayout.setVisibility(View.VISIBLE);
				if (mineFragment == null) {
					mineFragment = new MineFragment();
				}
				addOrShowFragment(ft, mineFragment);
				setCurPoint(listIndex);
			}else{
				bundle.putInt("pos", listIndex);
				jumpIntoOtherUI(LoginActivity.class); 
			}
			break;
		}
	}
	
	/**
	 * 切换底部显示图标,文字颜色
	 * 
	 * @param index
	 */
	private void setCurPoint(int index) {
		// position is stored before the range and duplicate checks, so it changes even when the
		// footer is left as it is.
		position = index;
		if (index < 0 || index > 3 || mCurSel == index)
			return;
			// Sets the old tab to its unselected icon (odd index) and the new tab to its selected
			// icon (even index); moving from 0 to 3 uses drawable[1] and drawable[6].
			imageView[mCurSel].setImageResource(drawable[mCurSel*2+1]);
			textView[mCurSel].setTextColor(getResources().getColor(R.color.main_text_0));
			

			imageView[index].setImageResource(drawable[index*2]);
			textView[index].setTextColor(getResources().getColor(R.color.main_text_1));

		mCurSel = index;

	}

	/**
	 * 添加或显示
	 * 
	 * @param transaction
	 * @param to
	 */
	private void addOrShowFragment(FragmentTransaction transaction,
			Fragment to) {
		// Returns without committing the transaction, so choosing the fragment already shown
		// changes nothing.
		if (currentFragment == to)
			return;

		// The first visit adds the fragment, and later visits only show it, so each fragment keeps
		// its state while hidden.
		if(!to.isAdded()){ 
			transaction.hide(currentFragment).add(R.id.main_framelayout, to).commit();
		} else {
			transaction.hide(currentFragment).show(to).commit();
		}
		// Back-press interception is on only while the job fragment is shown; onKeyDown asks
		// backListener only in that state.
		if(to == findWorkFragment){
			setInterception(true);
		}else{
			setInterception(false);
		}
		currentFragment = to;
	}

	
	/**
	 * Click handler for menu buttons and personal-tab rows; several targets share one activity and
	 * are told apart by the "type" string put in the shared bundle before the jump.
	 */
	public void linearOnClick(View view){
		switch (view.getId()) {
		case R.id.frame_findwork_menu: //这里是菜单
			popwindowFlag = "menu";
			changPopState(findViewById(R.id.frame_findwork_menu));
			MobclickAgent.onEvent(baseContext, "menu");
			break;
		case R.id.frame_mine_menu:// 我的模块的信息维护 这里是菜单
			popwindowFlag = "menu";
			changPopState(findViewById(R.id.frame_mine_menu));
			MobclickAgent.onEvent(baseContext, "menu");
			break;
		case R.id.linear_01://个人信息完善
			jumpIntoOtherUI(MineInformation.class);
			break;
		case R.id.linear_02://更换手机号
			jumpIntoOtherUI(UpdataPhone.class);
			break;
		case R.id.linear_03://修改密码
			jumpIntoOtherUI(UpdataPWD.class);
			break;
		case R.id.linear_04://我的简历
			jumpIntoOtherUI(ResumeActivity.class);
			break;
		case R.id.linear_06: //我的报名
			bundle.putString("type", "baoming");
			jumpIntoOtherUI(MineListView.class);
			break;
		case R.id.mine_interview://面试记录
			bundle.putString("type", "mianshijilu");
			jumpIntoOtherUI(InterviewListView.class);
			break;
		case R.id.mine_entry://入职记录
			bundle.putString("type", "ruzhijilu");
			jumpIntoOtherUI(InterviewListView.class);
			break;
		case R.id.mine_entry_award://面试奖励记录
			bundle.putString("type", "mianshijianglijilu");
			jumpIntoOtherUI(InterviewListView.class);
			break;
		case R.id.mine_withdrawals: //提现记录
			jumpIntoOtherUI(Withdrawals.class);
			break;
		case R.id.linear_05: //我的收藏
			bundle.putString("type", "collect");
			jumpIntoOtherUI(MineListView.class);
			break;
		case R.id.linear_07: //预约职位操作
			jumpIntoOtherUI(ReservationWork.class);
			break;
		case R.id.linear_08: //我的积分
			bundle.putString("type", "jifen");
			jumpIntoOtherUI(MineListView.class);
			break;
		case R.id.integral_mall: //积分商城
			jumpIntoOtherUI(IntegralRedeemActivity.class);
			break;
		case R.id.linear_09: //兑换记录
			jumpIntoOtherUI(IntegralExchangeRecordActivity.class);
			break;
		case R.id.linear_10: //邀请好友
			bundle.putString("type", "yaoqing");
			jumpIntoOtherUI(MineListView.class);
			break;
		case R.id.linear_11: //我的推荐
			bundle.putString("type", "tuijian");
			jumpIntoOtherUI(MineListView.class);
			break;
		case R.id.linear_15: //意见反馈
			jumpIntoOtherUI(Feedback.class);
			break;
		case R.id.linear_16: //帮助
			jumpIntoOtherUI(HelpActivity.class);
			break;
		case R.id.linear_17: //更新版本
			versionFlag = true;
			// The progress dialog is dismissed in the handler's code-1 branch or by the back key.
			progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
			progressDialog.setCancelable(true);
			downHttpsData(1, -1, "member-appversion", 3, new String[]{});
			break;
		case R.id.frame_socialtact_menu: //社交模块的菜单
			popwindowFlag = "social_menu";
			changPopState(findViewById(R.id.frame_socialtact_menu));
			MobclickAgent.onEvent(baseContext, "menu");
			break;
		case R.id.frame_workfriend_menu:// 选择一个职圈栏目下的菜单dialog
			popwindowFlag = "workfriend_menu";
			changPopState(findViewById(R.id.frame_workfriend_menu));
			MobclickAgent.onEvent(baseContext, "menu");
			break;
		}
	}
	
	/**
	 * Sets the flag before starting the share, so the result can be sent back to the work-circle
	 * fragment.
	 */
	public void workFriendFragmentShare(String title,String text,String url,int iconId,String iconUrl) {
		workFriendFragmentShareFlag = true;
		setShareContent(title,text,url,iconId,iconUrl);
	}
	
	@Override
	public void shareSuccess(String shareName) {
		super.shareSuccess(shareName);
		
		// The flag is cleared after forwarding, so a later share started elsewhere is not reported
		// to the fragment.
		if(workFriendFragmentShareFlag) {
			fragmentShareListener.shareSuccess(shareName);
			workFriendFragmentShareFlag = false;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-applies the stored tab when the screen returns, for example after login; if that tab
		// is already shown, addOrShowFragment and setCurPoint return early.
		switchFragment(position);
	}
	
	@Override
	public void doOnClickRight(View v) {
		super.doOnClickRight(v);
		// The header's right button opens the same general menu as the job tab's menu button.
		popwindowFlag = "menu";
		changPopState(v);
		
	}
	
	// 下拉菜单弹出对话框后点击的事件监听
	@Override
	public void popClick(int position) {
		// popwindowFlag was set by the button that opened the popup and chooses how the item index
		// is read; position here is the popup item, not the tab.
		if("menu".equals(popwindowFlag)){ //这里是菜单的按钮
			switch (position) {
			case 0:
				// Dials a fixed service number through CommonTools and logs a call event.
				CommonTools.call("4000000000", baseContext);
				MobclickAgent.onEvent(baseContext, "call");
				break;
			case 1:
				if(MyApp.userInfoModel.isLogin()){
					bundle.putInt("type", 1);
					bundle.putString("recommended", MyApp.userInfoModel.getUserZhanghu());
					jumpIntoOtherUI(RecommendWork.class);
				}else{
					jumpIntoOtherUI(LoginActivity.class); 
				}
				break;
			case 2:
				setShareContent("app分享", "欢迎下载示例app", "http://www.jobapp.example/app/app-android.html", R.mipmap.ic_launcher,"");
				MobclickAgent.onEvent(baseContext, "share_app");
				break;
			case 3:// 预约职位
				jumpIntoOtherUI(ReservationWork.class);
				break;
			case 4:// 联系我们
				jumpIntoOtherUI(ContactUs.class);
				MobclickAgent.onEvent(baseContext, "contact_us");
				break;
			case 5:// 注销
				// A logged-in user is logged out on the server, and the reply arrives as code 21;
				// otherwise the login screen opens.
				if(MyApp.userInfoModel.isLogin()){
					progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
					progressDialog.setCancelable(true);
					downHttpsData(21, -1, "logout", 3, new String[]{});
				}else{
					MyApp.userInfoModel.setLogin(false);
					jumpIntoOtherUI(LoginActivity.class); 
				}
				break;
			default:
				break;
			}
		}else if("social_menu".equals(popwindowFlag)){ // 这里是社交通讯录里的dialog
			switch (position) {
			case 0:// 添加好友
				jumpIntoOtherUI(FriendAdd.class); 
				break;
			case 1:// 我的圈子
				if(MyApp.userInfoModel.isLogin()){
					jumpIntoOtherUI(MyCircle.class);
				}else{
					bundle.putInt("pos", MainActivity.position);
					jumpIntoOtherUI(LoginActivity.class); 
				}
				break;
			default:
				break;
			}
		}else if("workfriend_menu".equals(popwindowFlag)){ //这里是职圈里的dialog
			switch (position) {
			case 0:// 发表动态
				if(MyApp.userInfoModel.isLogin()){
					jumpIntoOtherUI(PostDynamic.class);
				}else{
					bundle.putInt("pos", MainActivity.position);
					jumpIntoOtherUI(LoginActivity.class); 
				}
				break;
			case 1:// 我的收藏
				if(MyApp.userInfoModel.isLogin()){
					jumpIntoOtherUI(MyCollection.class);
				}else{
					bundle.putInt("pos", MainActivity.position);
					jumpIntoOtherUI(LoginActivity.class); 
				}
				break;
			case 2:// 我的圈子
				if(MyApp.userInfoModel.isLogin()){
					jumpIntoOtherUI(MyCircle.class);
				}else{
					bundle.putInt("pos", MainActivity.position);
					jumpIntoOtherUI(LoginActivity.class); 
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Created during activity construction on the main thread, so handleMessage runs on the UI
	 * thread and can touch views and dialogs.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			//走完了更新版本是一的网络请求之后走的逻辑
			if(msg.what ==1 ){
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if(msg.obj != null){
					Gson gson = new Gson();
					VersionModel versionModel =  gson.fromJson(msg.obj.toString(), VersionModel.class);
					if(null != versionModel){
						if("success".equals(versionModel.getResult())){
							UpdateUtil updateUtil = new UpdateUtil(baseContext, 
									versionModel.getResponse().getUrl(), 
									myApp.fileUtil, 
									MainActivity.class,
									getResources().getString(R.string.app_name));
							updateUtil.setIconInt(R.mipmap.ic_launcher);
							updateUtil.setUpdateLister(updateLister);
							// Versions are compared as decimal numbers: a server value of "2.1"
							// against an installed "2.0" starts the update, and equal values count
							// as up to date.
							if(Double.parseDouble(versionModel.getResponse().getVersion()) > Double.parseDouble(updateUtil.getVersionName())){
								updateUtil.update(versionModel.getResponse().getVersion());
							}else{
								if(versionFlag){
									toast("已经是最新版！");
								}
							}
						}else{
							toast(versionModel.getError());
						}
					}
				}
			}else if(msg.what == 2){// 这里走完了登录的网络请求之后的逻辑
				
				// An empty or null login reply skips the profile update, but the version check
				// below still runs.
				if(null != msg.obj && msg.obj.toString().length()>0){
					MyApp.userInfoModel.jiexi(msg.obj.toString());
					// The parsed reply does not set the password, so it is copied back from the
					// saved preferences.
					MyApp.userInfoModel.setPassword(getSharedPreferences("userinfo", MODE_PRIVATE).getString("password", ""));
					// 注册推送别名
					new Thread(){
						@Override
						public void run() {
							for (int i = 0; i < MyApp.userInfoModel.getList().size(); i++) {
								try {
									MyApp.mPushAgent.addAlias(((Alias) MyApp.userInfoModel.getList().get(i)).getAlias(),
											((Alias) MyApp.userInfoModel.getList().get(i)).getAlias_type());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						};
					}.start();
                    MobclickAgent.onProfileSignIn(MyApp.userInfoModel.getUserId()+"");//userId
                    
				}
				// 更新版本
				
				downHttpsData(1, -1, "member-appversion", 3, new String[]{});
			}else if(msg.what == 21){//这里注销返回的逻辑
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				
				if(msg.obj != null){
					Gson gson = new Gson();  
					LoginOutModel loginOutModel =  gson.fromJson(msg.obj.toString(), LoginOutModel.class);
					if(null != loginOutModel && "success".equals(loginOutModel.getResult())){
						// Clearing the saved name and password stops auto-login in the next
						// onCreate.
						SharedPreferences.Editor sharedata = getSharedPreferences("userinfo",0).edit();
						sharedata.putString("name", "");
						sharedata.putString("password", "");
						{
						    sharedata.apply();
						}
					}else if(null != loginOutModel){
						toast(loginOutModel.getError());
					}
				}
				// The user is marked logged out whatever the server replied, including a null or
				// failed reply.
				MyApp.userInfoModel.setLogin(false);
				// After logout the screen returns to the job tab unless it is already shown,
				// because the other tabs may need a login.
				if(currentFragment != findWorkFragment){
					headLayout.setVisibility(View.GONE);
					if(findWorkFragment == null){
						findWorkFragment = new FindWorkFragment();
					}
					addOrShowFragment(getSupportFragmentManager().beginTransaction(), findWorkFragment);
					setCurPoint(0);
				}
			}
			
			
		};
	};
	
	/*传输请求返回的数据*/
	@Override
	public void getJsonData(String object, int type) {
		
		// Passes each reply with its request code to the handler, which does the parsing and UI
		// work on the main thread.
		Message message = new Message();
		message.obj = object;
		message.what = type;
		handler.sendMessage(message);
	}
	
	/**
	 * 版本更新监听器
	 */
	UpdateUtil.UpdateLister updateLister = new UpdateUtil.UpdateLister() {
		
		@Override
		public void isIoException(String e) {
		}
		
		@Override
		public void haveNewVersion() {
		}
		
		@Override
		public void downloadFinished() {
			// After a finished download, sets "flag" to "0" in the "welcome" preferences.
			SharedPreferences sharedPreferences =getSharedPreferences("welcome", 0);
	        SharedPreferences.Editor editor=sharedPreferences.edit();
	        editor.putString("flag", "0");
	        {
			    editor.apply();
			}
		}
	};


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
    /**
     * 设置回调接口
     * @param listener
     */
    public void setBackListener(FragmentBackListener listener) {
           this.backListener = listener;
    }
    
	public boolean isInterception() {
		return isInterception;
	}



	public void setInterception(boolean isInterception) {
		this.isInterception = isInterception;
	}
	
	 public void setFindworkDataRefreshListener(FragmentDataRefreshListener findworkDataRefreshListener) {
	        this.findworkDataRefreshListener = findworkDataRefreshListener;
	    }
	 
    public void setSocialDataRefreshListener(FragmentDataRefreshListener socialDataRefreshListener) {
        this.socialDataRefreshListener = socialDataRefreshListener;
    }
    
    public void setWorkfriendDataRefreshListener(FragmentDataRefreshListener workfriendDataRefreshListener) {
        this.workfriendDataRefreshListener = workfriendDataRefreshListener;
    }
    
    public void setMineDataRefreshListener(FragmentDataRefreshListener mineDataRefreshListener) {
        this.mineDataRefreshListener = mineDataRefreshListener;
    }

	public FragmentShareListener getFragmentShareListener() {
		return fragmentShareListener;
	}

	public void setFragmentShareListener(FragmentShareListener fragmentShareListener) {
		this.fragmentShareListener = fragmentShareListener;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK:
	        	if(progressDialog != null){
					progressDialog.dismiss();
				}
	            if(isInterception()){
	            	// A listener that returns true consumes the press, so neither the exit hint
	            	// nor the exit happens.
	            	if(backListener != null && backListener.onbackForward()){
	            	   return true;
	            	}
	            }
	            long secondtime=System.currentTimeMillis();
	            // Two presses within 3000 ms exit: a press at t=10000 shows the hint and records
	            // the time, and a press at t=12000 falls through to clear the cache and finish.
	            if (secondtime - firstime > 3000) {
	            	toast("再按一次返回键退出");
	            	firstime=System.currentTimeMillis();
	            	return true;
	            }
	            myApp.fileUtil.clear("invalidCache");
	            finish();
	            break;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	
	
}
