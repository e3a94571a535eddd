/*
 * Web fragment that sets a feedback title and whose loadPage ignores the passed URL, always
 * loading one constant feedback address; it registers no events.
 */
package com.evnora.android.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import com.evnora.android.base.BaseWebViewFragment;

public class FeedBackFragment extends BaseWebViewFragment {
    
	@Override
	protected void initViews(View rootView) {
		setTitle("意见反馈");
	}

	@Override
	protected void initEvents(View rootView) {
		//do nothing
	}
	
	@Override
	protected void loadPage(WebView webView, String URL) {
		webView.loadUrl("http://fb.appvendor.example/feedback?ispic=1");
	}
}
