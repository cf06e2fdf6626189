/*
 * Web page screen: initView shows the "title" extra, enables JavaScript, keeps link navigation
 * inside this WebView and shows the title bar progress bar until loading reaches 100. It then
 * loads the "url" extra if that is non-empty. Back steps through the page history before closing,
 * and onDestroy destroys the WebView.
 */
package com.elmetia.barchat.ui.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.global.barchat.R;

/**
 * 网页界面：extra "title" 为标题，"url" 为要打开的地址；链接在本界面内打开，返回键先回退网页。
 */
public class BaseWebActivity extends BaseActivity {

	private WebView webView;
	private ProgressBar progressBar;

	@Override
	public void setView() {
		setContentView(R.layout.activity_web);
	}

	@Override
	public void initView() {
		hideScanNotiButn();
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.titlebar_progress);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		if (tv_title != null && title != null)
			tv_title.setText(title);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		String url = intent.getStringExtra("url");
		if (!TextUtils.isEmpty(url))
			webView.loadUrl(url);
	}

	@Override
	public void setListener() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only when there is history; otherwise the default back handling closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Releases the WebView before the base class teardown.
		webView.destroy();
		super.onDestroy();
	}
}
