/*
 * Hosts four bottom tabs (home, find work, work friends, myself) in one frame layout, plus a
 * drop-down ActionDialog menu. onCreate builds all four fragments once, shows the home fragment
 * and selects tab 0. Tab clicks go through onClick to loadUI, which swaps the fragment, rebuilds
 * the menu buttons for that tab and records the shown id so a repeat click does nothing. Menu taps
 * reach ocabl, which reads button tags 1, 2 and 3 as account, choose city and phone call. Back
 * uses a double-press rule on keyBack, which BackThread clears after three seconds.
 */
package com.android.xm.controller.home;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xm.ActionDialog;
import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.controller.ChooseCityActivity;
import com.android.xm.controller.LoginActivity;
import com.android.xm.controller.dialog.ShowQRCodeDialog;
import com.android.xm.controller.findwork.FindWorkFragment;
import com.android.xm.controller.myself.MyselfFragment;
import com.android.xm.controller.workfriend.WorkFriendFragment;
import com.android.xm.listener.OnClickActionButtonListener;
import com.umeng.update.UmengUpdateAgent;

/**
 * 主页
 */
@SuppressLint("NewApi")
public class HomeActivity extends FragmentActivity{
	/**
	 * Id of the last view passed to loadUI; it starts at 0, so the first tab click switches
	 * fragments.
	 */
	private int mCurrentShowViewId = 0;
	private FragmentManager mFragmentManager = null;
	private HomeFragment mHomeFragment = null;
	private FindWorkFragment mFindWorkFragment = null;
	private WorkFriendFragment mWorkFriendFragment = null;
	private MyselfFragment mMyselfFragment = null;
	/**
	 * Index 0 to 3 into the tab arrays built in updataTabUi.
	 */
	private int clickId = 0;//设置tab选中标示
	/**
	 * Set by the first back press; cleared by BackThread after three seconds or by any call to
	 * loadUI.
	 */
	private boolean keyBack = false;//再次返回结束程序
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏默认ActionBar
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		setContentView(R.layout.activity_home);
		
		//umeng应用更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		
		mFindWorkFragment = new FindWorkFragment(this);
		mHomeFragment = new HomeFragment(this);
		mWorkFriendFragment = new WorkFriendFragment(this);
		mMyselfFragment = new MyselfFragment(this);

		mFragmentManager = getSupportFragmentManager();

		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// Only the home fragment is added here; the others enter later through replace in loadUI.
		ft.add(R.id.home_frameLayout, mHomeFragment).commit();
			
		// The dialog is built once and reused; loadUI and onStart only change its buttons.
		if(ad==null){
			View view1 = LayoutInflater.from(this).inflate(R.layout.layout_pagehrad_more, null);
			ad = new ActionDialog(this, view1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
			ad.setBackgroundDrawable(new BitmapDrawable());
			ad.setOutsideTouchable(true);
			ad.setFocusable(true);
		}
		ad.setOnClickActionButtonListener(ocabl);
		//默认Tab
		updataTabUi(0);
	}

	//拨打电话
	public void callPhone(View view){
		String s="4001234567";
		Intent intent= new Intent (Intent.ACTION_DIAL, Uri.parse( "tel:" +s));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 用户自己二维码
	 * 
	 * @param view
	 */
	public void showQRCode(View view) {
		ShowQRCodeDialog dialog = new ShowQRCodeDialog(this,R.style.dialogStyle);
		dialog.show();
	}
	
	/**
	 * Tab监听事件
	 */
	public void onClick(View view) {
		loadUI(view.getId());
	}

	/**
	 * 设置显示frame
	 * @param id
	 */
	private void loadUI(int id){
		keyBack = false;
		// The same id means that tab is already showing, so neither the fragment nor the menu is
		// rebuilt.
		if(mCurrentShowViewId != id){
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			switch (id) {
			case R.id.to_home:
				updataTabUi(0);
				ft.replace(R.id.home_frameLayout, mHomeFragment).commit();
				break;
			// The in-page shortcut and the bottom tab lead to the same fragment.
			case R.id.home_findwork:
			case R.id.to_findwork:
					// The find-work menu gets "switch city" (tag 2) and "phone consult" (tag 3);
					// the account entry is appended after the switch.
					ad.cleanButton();
					ad.addButton("切换城市", 2);
					ad.addButton("电话咨询", 3);
				updataTabUi(1);
				ft.replace(R.id.home_frameLayout, mFindWorkFragment).commit();
				break;
			case R.id.home_workfriend:	
			case R.id.to_workfriend:
					ad.cleanButton();
					ad.addButton("电话咨询", 3);
				updataTabUi(2);
				ft.replace(R.id.home_frameLayout, mWorkFriendFragment).commit();
				break;
			case R.id.to_myself:
				loadingMyself(ft);
				break;
			default:
				break;
			}
			// The account entry (tag 1) is appended for every id that gets past the check above,
			// labelled by the current login state.
			if(ad!=null){
				if (XMAPPData.userInfo.isLogin()) {
					ad.addButton("退出当前账号", 1);
				} else {
					ad.addButton("登入", 1);
				}
			}
			mCurrentShowViewId = id;
		}
	}
	
	/**
	 * The caller supplies the transaction, and it is committed here: the menu is reduced to phone
	 * consult, tab 3 is selected and the myself fragment is shown.
	 */
	public void loadingMyself(FragmentTransaction ft){
			ad.cleanButton();
			ad.addButton("电话咨询", 3);
		updataTabUi(3);
		ft.replace(R.id.home_frameLayout, mMyselfFragment).commit();
	}
	
	/**
	 * 改变底部Tab选中状态
	 * @param resid
	 */
	private void updataTabUi(int resid){
		ImageButton ib1 = (ImageButton)findViewById(R.id.to_home_btn);
		ImageButton ib2 = (ImageButton)findViewById(R.id.to_findwork_btn);
		ImageButton ib3 = (ImageButton)findViewById(R.id.to_workfriend_btn);
		ImageButton ib4 = (ImageButton)findViewById(R.id.to_myself_btn);
		ImageButton[] tabs = new ImageButton[]{ib1,ib2,ib3,ib4};
		
		TextView txt1 = (TextView)findViewById(R.id.to_home_txt);
		TextView txt2 = (TextView)findViewById(R.id.to_findwork_txt);
		TextView txt3 = (TextView)findViewById(R.id.to_workfriend_txt);
		TextView txt4 = (TextView)findViewById(R.id.to_myself_txt);
		TextView[] txts = new TextView[]{txt1,txt2,txt3,txt4};
		
		// The loop below sets the state of all four tabs anyway, so the final state depends only
		// on resid.
		if(clickId!=0){
			tabs[clickId].setSelected(false);
			txts[clickId].setSelected(false);
		}
		
		// E.g. resid 2 selects the work-friend button and text and deselects the other three.
		for(int i=0; i<tabs.length; i++){
			if(resid==i){
				tabs[i].setSelected(true);
				txts[i].setSelected(true);
			}else{
				tabs[i].setSelected(false);
				txts[i].setSelected(false);
			}
		}
		clickId = resid;
	}		
	
	/**
	 * 我的界面 -> 点击
	 * 
	 * @param view
	 */
	public void linearOnClick(View view) {
		// Clicks from the myself layout are passed on to the fragment, which handles them.
		if (mMyselfFragment != null) {
			mMyselfFragment.linearOnClick(view);
		}
	}
	
	
	/**
	 * 3秒后重置返回键状态的线程
	 * 
	 */
	public class BackThread extends Thread {
		@Override
		public void run() {
			try {
				// If the sleep is interrupted, keyBack stays set until the next loadUI.
				Thread.sleep(3000);
				keyBack = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A second press inside the window finishes the activity. A first press shows the hint
			// and starts the timer, then returns false without calling super, so the default back
			// handling is skipped.
			if(keyBack){
				finish();
			}else{
				keyBack = true;
				Toast.makeText(this, "在按一次返回键退出", 1000).show();
				new BackThread().start();
				return false;
			}
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 监听菜单按钮事件（登录/退出、切换城市、电话咨询）
	 */
	private OnClickActionButtonListener ocabl = new OnClickActionButtonListener(){

		@Override
		public void onClick(View view) {
			HomeActivity.this.ad.dismiss();
			// The tag is compared with the numbers used with ad.addButton.
			int tag = (Integer) view.getTag();
			Intent intent = null;
			switch (tag) {
			// Tag 1 overwrites the stored name and password with empty strings, marks the user
			// offline and opens LoginActivity.
			case 1:
				save("", "");//清除以前登陆历史数据
				if (XMAPPData.userInfo != null) {
					XMAPPData.userInfo.setLogin(false);//设置离线
				}
				intent = new Intent(HomeActivity.this,
						LoginActivity.class);
				break;
			case 2:
				intent = new Intent(HomeActivity.this,ChooseCityActivity.class);
				break;
			case 3:
				// callPhone does not use its view argument, so null is enough.
				callPhone(null);
				break;
			default:
				break;
			}
			if(intent!=null)startActivity(intent);
		}
	};
	
	/**
	 * Writes both keys to the private "data" preferences; commit writes them synchronously.
	 */
	private void save(String name, String password) {
		SharedPreferences.Editor sharedata = getSharedPreferences("data",
				MODE_PRIVATE).edit();
		sharedata.putString("name", name);
		sharedata.putString("password", password);
		sharedata.commit();//提交键值对
	}
	
	/**
	 * The menu popup built in onCreate; it is null before that, so openAction must not run
	 * earlier.
	 */
	public ActionDialog ad = null;
	
	public void openAction(View view){
		ad.showAsDropDown(view);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		//根据登录状态添加账号按钮
		if(ad!=null){
			if (XMAPPData.userInfo.isLogin()) {
				ad.addButton("退出当前账号", 1);
			} else {
				ad.addButton("登入", 1);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
