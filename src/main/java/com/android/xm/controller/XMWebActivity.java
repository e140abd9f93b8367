/*
 * Shows a web page inside the app, titled from the "title" extra and loading the "tolink" extra.
 */
package com.android.xm.controller;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.xm.R;
import com.android.xm.base.XMBaseActivity;

/**
 * 网页：标题为 extras 中的 title，打开 tolink
 */
public class XMWebActivity extends XMBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xmweb);
		setTitleText(getIntent().getStringExtra("title"));
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("tolink"));
	}
}
