/*
 * Loads one address into a WebView, taking it from getWebUrl so a subclass can supply its own.
 * initView turns on JavaScript, DOM storage, file access and zoom, and it updates the title from
 * each page's title. initData then chooses between a network address and a local file path. Back
 * moves through the page history before leaving, and the WebView is destroyed with the activity.
 */
package com.brarevex.ge.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarevex.ge.R;
import com.brarevex.ge.base.Constants;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

import java.io.File;

/**
 * Shows the "weburl" extra in a WebView: an http(s) address is loaded as it is, anything else is
 * taken as the path of a downloaded local file.
 */
public class WebActivity extends BaseActivity {

	@ViewInject(id = R.id.web_view)
	private WebView web_view;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.own_web_activity;
	}

	/**
	 * The address to show; WebViewActivity picks its own.
	 */
	protected String getWebUrl() {
		// Returns null when the extra is missing; initData treats that as empty.
		return getIntent().getStringExtra("weburl");
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView() {
		WebSettings settings = web_view.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		web_view.setWebViewClient(new WebViewClient());
		web_view.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// For local files this may replace the file-name title from initData once the page
				// reports its own title.
				setTitleStr(title);
			}
		});
	}

	@Override
	public void initData() {
		String url = getWebUrl();
		if (TextUtils.isEmpty(url)) {
			DebugUtil.toast("地址为空~");
			return;
		}
		// Any address starting with Constants.NET_TAG is loaded directly; everything else is
		// treated as a file path.
		if (url.startsWith(Constants.NET_TAG)) {
			web_view.loadUrl(url);
		} else {
			File file = new File(url);
			// The title is set before the existence check, so a missing file still shows its name.
			setTitleStr(file.getName());
			if (!file.exists()) {
				DebugUtil.toast("文件不存在~");
				return;
			}
			web_view.loadUrl("file://" + file.getAbsolutePath());
		}
	}

	@Override
	public void onBackPressed() {
		if (web_view != null && web_view.canGoBack()) {
			web_view.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (web_view != null) {
			// Frees the WebView's resources when the activity ends.
			web_view.destroy();
		}
		super.onDestroy();
	}
}
