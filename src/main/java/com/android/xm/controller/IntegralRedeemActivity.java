/*
 * Lists redeemable gifts from an endpoint whose path, title and display type arrive in the launch
 * intent, and refreshes the user's points total. onCreate reads the extras, starts loadingData and
 * getJifen, and adds two action buttons. The list download's text callback fills listdata and
 * creates the adapter once. The adapter then asks the same downloader for row images by position,
 * and pullBitmap matches each image to an ImageView by that tag.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.controller.adapter.IntegralRedeemAdapter;
import com.android.xm.listener.LoadingBitmapListener;
import com.android.xm.model.data.RedeemData;
import com.android.xm.tools.XMDownloadManage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralRedeemActivity extends XMBaseActivity {
	private ListView redeem_lv = null;
	private IntegralRedeemAdapter adapter = null;
	private ArrayList<RedeemData> listdata = null;
	private XMDownloadManage dm = null;
	private String url = "", type = "0";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integeal_redeem);
		// title falls back to a fixed caption when the extra is empty; type must be a decimal
		// integer string because the adapter constructor parses it.
		String title = getIntent().getExtras().getString("title", "");
		url = getIntent().getExtras().getString("url");
		type = getIntent().getExtras().getString("type");
		if (title.length() <= 0)
			title = "积分兑换";
		setTitleText(title);

		redeem_lv = (ListView) findViewById(R.id.redeem_lv);
		listdata = new ArrayList<RedeemData>();

		loadingData();

		getJifen();

		addActionButton("电话咨询", 101);
		addActionButton("积分记录", 6);

		System.out.println("--url--http://api.example/" + url);
	}

	@Override
	protected void onClickAction(int tag) {
		// Tag 6 opens the record screen with type jifen; every tag, including 6, then also reaches
		// the base handler.
		switch (tag) {
		case 6:
			Intent intent = new Intent(this, MyselfCheckActivity.class);
			intent.putExtra("type", "jifen");
			startActivity(intent);
			break;
		default:
			break;
		}
		super.onClickAction(tag);
	}

	/**
	 * @Description:（加载数据）
	 */
	private void loadingData() {
		dm = new XMDownloadManage(this, "http://api.example/" + url, true) {
			@Override
			public void pullText(String text) {
				RedeemData.jiexi(text, listdata);
				// The adapter is built on the first response only; later responses reuse it and
				// just signal that listdata changed.
				if (adapter == null) {
					adapter = new IntegralRedeemAdapter(listdata, IntegralRedeemActivity.this,
							Integer.parseInt(type));
					adapter.setLoadingBitmapListener(new LoadingBitmapListener() {
						@Override
						public void loadingBitmap(int tag) {
							// tag is the row position in listdata; its image path is appended to
							// the API base before download.
							dm.getBitmap("http://api.example/" + listdata.get(tag).getImg_url(), tag);
						}
					});
					redeem_lv.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				ImageView iv = (ImageView) redeem_lv.findViewWithTag(tag);
				if (iv != null) {
					iv.setImageBitmap(bit);
				}
			}
		};
	}

	private void getJifen() {
		new XMDownloadManage(this, "http://api.example/gift/memberintegral/?m_id=" + XMAPPData.userInfo.getUserId()) {
			@Override
			public void pullText(String text) {
				// A null response leaves the stored points unchanged; points come from the return
				// field, and a parse failure is only printed.
				if (text != null) {
					try {
						JSONObject obj = new JSONObject(text);
						int m_jifen = obj.getInt("return");
						System.out.println(m_jifen);
						XMAPPData.userInfo.setM_jifen(m_jifen);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
			}

		};
	}

}
