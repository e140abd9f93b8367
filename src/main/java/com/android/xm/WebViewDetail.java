/*
 * Shows a web page inside the app, with the title and URL taken from the Intent extras. The back
 * action steps back through the page history before closing the screen.
 */
package com.android.xm;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页详情：显示 bundle 中的 title，打开 url
 */
public class WebViewDetail extends BaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.activity_webview);
		doImageViewRight.setVisibility(View.GONE);
		Bundle extras = getIntent().getExtras();
		titleTextView.setText(extras.getString("title", ""));
		webView = (WebView) findViewById(R.id.webview);
		// JavaScript is on so that script-driven pages work.
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(extras.getString("url"));
	}

	@Override
	public void finishActivity() {
		// 网页能后退时先后退
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.finishActivity();
		}
	}

	@Override
	public void getJsonData(String result, int okOrFail) {
	}

	@Override
	public void popClick(int position) {
	}
}
