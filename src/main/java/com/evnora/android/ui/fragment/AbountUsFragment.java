/*
 * Web fragment that sets its title and loads one constant about page through the
 * BaseWebViewFragment hooks.
 */
package com.evnora.android.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import com.evnora.android.base.BaseWebViewFragment;

public class AbountUsFragment extends BaseWebViewFragment {

	@Override
	protected void initViews(View rootView) {
		setTitle("关于我们");
	}

	@Override
	protected void initEvents(View rootView) {
		//do nothing
	}
	
	@Override
	protected void loadPage(WebView webView, String URL) {
		// The URL argument is ignored, so every caller gets this same page.
		webView.loadUrl("http://m.newsapp.example/appweb/AboutUs");
	}
}
