/*
 * Base activity that wraps each page in a shared title bar with back, title and a "more" popup
 * menu. That menu is an ActionDialog whose buttons are keyed by integer tags. A button click
 * dismisses the popup, runs the built-in handling for the tag, and then passes the same tag to
 * onClickAction for subclasses. The class also validates phone numbers, requests verification
 * codes and configures sharing. Subclasses must call setContentView so the title bar exists before
 * setTitleText or the menu is used.
 */
package com.android.xm.base;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xm.ActionDialog;
import com.android.xm.MyApp;
import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.controller.LoginActivity;
import com.android.xm.controller.SendActiveActivity;
import com.android.xm.controller.SendForumActivity;
import com.android.xm.listener.OnClickActionButtonListener;
import com.android.xm.tools.XMDownloadManage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLEncoder;

/**
 * 第二版各界面的基类：标题栏（返回、标题、右上角操作菜单）、手机号校验、获取验证码、分享。
 * 操作菜单按钮的 tag：101 电话咨询，102 登入/退出，103 分享，104 发帖（ActiveOrForum 为 0 时发活动），
 * 每个 tag 都再交给子类的 onClickAction
 */
public class XMBaseActivity extends FragmentActivity {
	/** 当前版块 id，发帖时带上 */
	public int fid = -1;
	/** 0 为活动，1 为论坛（默认） */
	public int ActiveOrForum = 1;
	private ActionDialog actionDialog;
	private final ShareContent shareContent = new ShareContent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View content = LayoutInflater.from(this).inflate(R.layout.layout_pagehrad_more, null);
		// The popup is focusable, so it takes key events such as back while it is open.
		actionDialog = new ActionDialog(this, content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// An empty background, together with outside-touchable, lets a tap outside the popup
		// dismiss it.
		actionDialog.setBackgroundDrawable(new BitmapDrawable());
		actionDialog.setOutsideTouchable(true);
		actionDialog.setOnClickActionButtonListener(new OnClickActionButtonListener() {
			@Override
			public void onClick(View v) {
				actionDialog.dismiss();
				// Built-in handling runs first, then subclasses receive every tag, including
				// 101–104.
				baseAction((Integer) v.getTag());
				onClickAction((Integer) v.getTag());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume so that the login button matches the current state after returning
		// from login or logout. A second addButton with tag 102 only relabels the button.
		addActionButton(XMAPPData.userInfo.isLogin() ? "退出当前账号" : "登入", 102);
	}

	/**
	 * 界面放在标题栏（返回、标题、菜单）下面；标题栏在设置标题后才显示
	 */
	@Override
	public void setContentView(int layoutResID) {
		View page = LayoutInflater.from(this).inflate(R.layout.xm_base, null);
		// The page is inflated directly into the xm_content slot with attachToRoot true, so it
		// keeps that container's layout params.
		LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) page.findViewById(R.id.xm_content), true);
		super.setContentView(page);
		findViewById(R.id.btn_head_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button simply closes this activity.
				finish();
			}
		});
		findViewById(R.id.head_title_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionDialog.showAsDropDown(v);
			}
		});
	}

	public void setTitleText(String title) {
		// The title bar is shown only here, so pages that never call this have no title bar.
		findViewById(R.id.xm_title_bar).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.head_title_text)).setText(title);
	}

	public void addActionButton(String text, int tag) {
		actionDialog.addButton(text, tag);
	}

	public void delButton(int tag) {
		actionDialog.delButton(tag);
	}

	/** 子类的菜单按钮在这里处理；基类的 tag 已由 baseAction 处理 */
	protected void onClickAction(int tag) {
	}

	private void baseAction(int tag) {
		switch (tag) {
			case 101:
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApp.PHONENUMBER)));
				break;
			case 102:
				if (XMAPPData.userInfo.isLogin()) {
					XMAPPData.userInfo.setLogin(false);
					// Logging out clears the flag and the saved "name" and "password". commit
					// writes them synchronously before LoginActivity opens.
					getSharedPreferences("data", MODE_PRIVATE).edit().remove("name").remove("password").commit();
				}
				// Tag 102 opens the login screen both after logging out and when the user was not
				// logged in.
				startActivity(new Intent(this, LoginActivity.class));
				break;
			case 103:
				new ShareAction(this)
						.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE,
								SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
						.setContentList(shareContent, shareContent, shareContent, shareContent, shareContent)
						.setListenerList(shareListener).open();
				break;
			case 104:
				if (!XMAPPData.userInfo.isLogin()) {
					Toast.makeText(this, "您尚未登录，请登录后在进行此操作。", Toast.LENGTH_SHORT).show();
					break;
				}
				// fid is passed as "id". It stays -1 if a subclass never sets it.
				Intent intent = new Intent(this, ActiveOrForum == 0 ? SendActiveActivity.class : SendForumActivity.class);
				intent.putExtra("id", fid);
				startActivity(intent);
				break;
		}
	}

	/**
	 * 13、14、15、17、18 开头的 11 位手机号
	 */
	public boolean checkPhone(String mobiles) {
		// The value must be exactly 11 digits, starting with 1 followed by 3, 4, 5, 7 or 8. For
		// example, "13812345678" passes, while "12812345678" fails.
		return !TextUtils.isEmpty(mobiles) && mobiles.matches("^1[34578]\\d{9}$");
	}

	/**
	 * 手机号合法时请求发送验证码并返回 true；否则提示并返回 false
	 */
	public boolean sendVerification(String phone) {
		if (!checkPhone(phone)) {
			Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return false;
		}
		// The phone number is URL-encoded into the query before the XMDownloadManage request is
		// built.
		new XMDownloadManage(this, "http://api.example/member/sendcode/?mobile=" + URLEncoder.encode(phone)) {
			@Override
			public void pullText(String text) {
				// The reply counts as a success only if its text contains "right".
				Toast.makeText(XMBaseActivity.this, text != null && text.contains("right") ? "验证码已发送"
						: "验证码发送失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void pullBitmap(android.graphics.Bitmap bitmap, int tag) {
			}
		};
		// Returns true as soon as the request is issued, before any reply has arrived.
		return true;
	}

	/**
	 * 设置分享的标题、文字和链接，由操作菜单的“分享”分享出去
	 */
	public void setShareContent(String title, String text, String url) {
		shareContent.mTitle = title;
		shareContent.mText = text;
		shareContent.mTargetUrl = url;
		// The share button appears in the menu only after this call, so tag 103 never reaches
		// baseAction without content set.
		addActionButton("分享", 103);
	}

	public void configPlatforms() {
		// Registers app credentials for the three share platforms with PlatformConfig.
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	}

	/**
	 * Reports the outcome of each share attempt as a toast.
	 */
	private final UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(XMBaseActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(XMBaseActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(XMBaseActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
		}
	};
}
