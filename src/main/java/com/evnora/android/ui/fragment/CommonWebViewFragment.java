/*
 * Hosts a WebView that loads a URL passed in the fragment arguments, with a toolbar whose clicks
 * CommonWebClickListener routes back to the package-private navigation methods here. onViewCreated
 * reads the arguments, binds and configures the view, then loads the URL. The inner client turns
 * page loads into the content or error state of MultiStateFragment and lets handleApkUrl take
 * links first. Pause and resume are forwarded to the WebView, and destroy releases it and clears
 * the field.
 */
package com.evnora.android.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnora.android.R;
import com.evnora.android.base.MultiStateFragment;
import com.evnora.android.constant.Constants;
import com.renrelix.android.fw2.tandywebview.RenrelixWebView;
import com.renrelix.android.fw2.utils.CommonUtils;

/**
 * 通用WebView管理模块
 */
public class CommonWebViewFragment extends MultiStateFragment {
	/**
	 * 版本号
	 * */
	public static final String VERSION = "1.0.2";

	/**
	 * WebView
	 * */
	private RenrelixWebView webView;

	/**
	 * 打开的网页地址、标题
	 * */
	private String webUrl, webTitle;

	/**
	 * 标题栏点击监听器
	 * */
	private View.OnClickListener toolbarClickListener = new CommonWebClickListener(this);

	/**
	 * UserAgent
	 * */
	private static String userAgent;

	@Override
	public void onPause() {
		pauseWebView();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		resumeWebView();
	}

	@Override
	public void onDestroy() {
		// Destroys and nulls the WebView before the superclass teardown, so the null checks in
		// pause and resume skip it afterwards.
		destroyWebView();
		super.onDestroy();
	}

	@Override
	protected int obtainCreateViewID() {
		return R.layout.frg_common_web;
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);

		// Arguments must be read before bindViews, because configureWebSettings checks webUrl to
		// choose the user agent.
		loadArguments();
		bindViews(rootView);

		if (CommonUtils.isNotEmpty(webUrl)) {
			webView.loadUrl(webUrl);
		}
	}

	@Override
	public void retry() {
		webView.reload();
	}

	/**
	 * 加载Arguments参数
	 * */
	private void loadArguments() {
		// Both fields stay null when there is no arguments bundle, and a missing key also gives
		// null.
		Bundle args = getArguments();
		if (!CommonUtils.isNull(args)) {
			webUrl = args.getString(Constants.BundleExtra.KEY_WEB_URL);
			webTitle = args.getString(Constants.BundleExtra.KEY_WEB_TITLE);
		}
	}

	/**
	 * 绑定页面控件
	 * */
	private void bindViews(View rootView) {
		// 绑定WebView
		this.webView = (RenrelixWebView) rootView.findViewById(R.id.web_common);

		// 设置 WebView 属性，能够执行 JavaScript 脚本
		configureWebSettings();

		//上一个，下一个，取消，刷新
		rootView.findViewById(R.id.imb_common_web_ahead).setOnClickListener(toolbarClickListener);
		rootView.findViewById(R.id.imb_common_web_back).setOnClickListener(toolbarClickListener);
		rootView.findViewById(R.id.imb_common_web_cancel).setOnClickListener(toolbarClickListener);
		rootView.findViewById(R.id.imb_common_web_refresh).setOnClickListener(toolbarClickListener);
	}

	/**
	 * 设置 WebSettings 属性
	 * */
	private void configureWebSettings() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setLoadsImagesAutomatically(true);
		//加载js页面太大不能显示时使用此属性，网页自适应窗口大小
		webSettings.setUseWideViewPort(true);

		webSettings.setSaveFormData(true);
		webSettings.setSavePassword(false);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		webSettings.setSupportMultipleWindows(false);// 不打开新窗口
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);

		// Only URLs starting with this one prefix get the extended user agent; all others keep the
		// WebView default.
		if(webUrl != null && webUrl.startsWith("http://www.duiba.com.cn")){
			// Built once from the first matching WebView's default agent and cached in a static
			// field, so later matching fragments reuse it: the default agent, a space, a fixed
			// tag, a slash and VERSION.
			if(userAgent == null){
				userAgent = webSettings.getUserAgentString() + " Duiba/" + VERSION;
			}
			webSettings.setUserAgentString(userAgent);
		}

		webView.setFocusable(true);
		webView.setFocusableInTouchMode(true);
		webView.hasFocus();
		webView.setWebViewClient(new CommonWebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
	}

	/**
	 * APKUrl点击事件处理
	 * */
	private boolean handleApkUrl(String url) {
		// Returns true only after starting an ACTION_VIEW activity for the URL, which tells
		// shouldOverrideUrlLoading that the WebView must not load it.
		if (!CommonUtils.isEmpty(false) && url.endsWith(".apk")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
			return true;
		}

		return false;
	}

	/**
	 * 是否可向前一页
	 * */
	final boolean canGoForward() {
		// Returns false once the fragment is detached, so the toolbar listener shows its toast
		// rather than navigating.
		return !CommonUtils.isNull(getActivity()) ? webView.canGoForward()
				: false;
	}

	/**
	 * 是否可向后一页
	 * */
	final boolean canGoBack() {
		return !CommonUtils.isNull(getActivity()) ? webView.canGoBack() : false;
	}

	/**
	 * 向前一页
	 * */
	final void goForward() {
		if (!CommonUtils.isNull(getActivity())) {
			webView.goForward();
		}
	}

	/**
	 * 向后一页
	 * */
	final void goBack() {
		if (!CommonUtils.isNull(getActivity())) {
			webView.goBack();
		}
	}

	/**
	 * 恢复WebView
	 * */
	private void resumeWebView() {
		// onResume and onPause are invoked by reflection, and any exception, such as a missing
		// method, is swallowed so the lifecycle call still completes.
		if (!CommonUtils.isNull(webView)) {
			try {
				webView.getClass()
						.getMethod("onResume")
						.invoke(webView, (Object[]) null);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 暂停WebView
	 * */
	private void pauseWebView() {
		if (!CommonUtils.isNull(webView)) {
			try {
				webView.getClass()
						.getMethod("onPause")
						.invoke(webView, (Object[]) null);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 销毁WebView
	 * */
	private void destroyWebView() {
		if (!CommonUtils.isNull(webView)) {
			webView.destroy();
			webView = null;
		}
	}

	/**
	 * 通用WebViewClient
	 * */
	class CommonWebViewClient extends WebViewClient {
		/** Set by onReceivedError, so the onPageFinished that follows keeps the error view. */
		private boolean failed;

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Each new load clears the flag, so an error from the previous page does not carry
			// over to this one.
			failed = false;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView from loading a URL already handed to another
			// activity; otherwise the default decision applies.
			return handleApkUrl(url) ? true : super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
			// A page whose title equals this fixed text is also shown as an error, even when no
			// error callback fired.
			if (failed || "找不到网页".equals(view.getTitle())) {
				showErroView();
			} else {
				showContentView();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				 String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			failed = true;
			showErroView();
		}
	}
}
