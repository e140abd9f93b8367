/*
 * Wraps the download engine for callers: each constructor checks connectivity and then queues a
 * GET, a text POST or a multipart POST with an image on an XMHttpDownload instance, passing itself
 * as the listener. Results arrive on the download worker thread and are reposted through a
 * Handler. This makes the subclass's pullText and pullBitmap run on the thread whose Looper was
 * current when this object was built. When there is no connection, no request is sent and a short
 * toast is shown instead.
 */
package com.android.xm.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.xm.listener.HttpCallBackListener;

import java.util.Map;

public abstract class XMDownloadManage implements HttpCallBackListener {
	private String url = "";
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				pullText((String) msg.obj);
				break;
			case 1: 
				pullBitmap((Bitmap) msg.obj, msg.arg1);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * This uses the shared downloader, which keeps one waiting job. A new request replaces an
	 * earlier one that has not started yet, and this object becomes the listener for whatever the
	 * shared worker finishes next.
	 */
	public XMDownloadManage(Context context, String url) {
		System.out.println("url = " + url);
		if (isConnect(context)) {
			this.url = url;
			start();
		} else {
			Toast.makeText(context, "网络连接不可用，请检查网络设置后重试!", Toast.LENGTH_SHORT).show();
		}
	}
	
	public XMDownloadManage(Context context, String url, String postdata) {
		if (isConnect(context)) {
			this.url = url;
			System.out.println(postdata);
			XMHttpDownload.getInstance(this).httpPostString(url, postdata);
		} else {
			Toast.makeText(context, "网络连接不可用，请检查网络设置后重试!", Toast.LENGTH_SHORT).show();
		}
	}
	
	public XMDownloadManage(Context context, String url, Map<String, String> params, byte[] imageData, String pathString) {
		if (isConnect(context)) {
			this.url = url;
			XMHttpDownload.getInstance(this).httpPostStringAndImage(url, params, imageData, pathString);
		} else {
			Toast.makeText(context, "网络连接不可用，请检查网络设置后重试!", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The boolean is never read. Choosing this constructor only means a fresh downloader is used,
	 * so no other caller can evict or take over this request.
	 */
	public XMDownloadManage(Context context, String url, boolean one) {
		if (isConnect(context)) {
			this.url = url;
			oneStart();
		} else {
			Toast.makeText(context, "网络连接不可用，请检查网络设置后重试!", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Returns true only when an active network exists, reports connected, and is in state
	 * CONNECTED. A null service, a null network or any exception gives false.
	 */
	public static boolean isConnect(Context context) { 
		try { 
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
			if (connectivity != null) { 
				NetworkInfo info = connectivity.getActiveNetworkInfo(); 
				if (info != null && info.isConnected()) { 
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true; 
					}
				} 
			} 
		} catch (Exception e) { 
		} 
		return false; 
	} 
	
	public void oneStart(String url){
		System.out.println(url);
		this.url=url;
		this.oneStart();
	}

	public void oneStart(){
		XMHttpDownload.getNewInstance(this).httpGetString(url);
	}

	public void start() {
		XMHttpDownload.getInstance(this).httpGetString(url);
	}

	/**
	 * Each call builds a new bitmap downloader with an unbounded queue. The tag is passed through
	 * unchanged to pullBitmap so that callers can tell concurrent images apart.
	 */
	public void getBitmap(String url, int tag) {
		System.out.println("bit = " + url);
		XMHttpDownload.getInstanceBit(this).httpGetBitmap(url, tag);
	}

	public abstract void pullBitmap(Bitmap bitmap, int tag);

	public abstract void pullText(String text);

	@Override
	public void callBackBitmap(Bitmap result, int tag) {
		// obtainMessage(what, arg1, arg2, obj) puts the tag in arg1, where handleMessage reads it
		// back.
		Message msg = handler.obtainMessage(1, tag, 0, result);
		msg.sendToTarget();
	}

	@Override
	public void HttpCallBack(String result) {
		Message msg = handler.obtainMessage(0, result);
		msg.sendToTarget();
	}
}
