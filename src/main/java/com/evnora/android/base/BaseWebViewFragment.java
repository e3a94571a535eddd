/*
 * Builds a page whose root view is a JavaScript-enabled web view created in code, so
 * obtainCreateViewID is not used. After the view exists, initDatas hands it and the URL from the
 * arguments to loadPage. Back presses walk the web history first, and onDestroyView destroys the
 * view.
 */
package com.evnora.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnora.android.constant.Constants;
import com.renrelix.android.fw2.tandywebview.RenrelixWebView;

/**
 * A page that is one web view; subclasses load their page in loadPage.
 */
public abstract class BaseWebViewFragment extends BaseFragment {

    private WebView webView;

    protected abstract void loadPage(WebView webView, String URL);

    /**
     * Setting a plain WebViewClient keeps link navigation inside this view instead of handing it
     * to an external browser.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new RenrelixWebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    /**
     * This runs from onViewCreated, so webView is already set; the URL is null when there are no
     * arguments or no KEY_WEB_URL entry.
     */
    @Override
    protected void initDatas() {
        Bundle args = getArguments();
        loadPage(webView, args == null ? null : args.getString(Constants.BundleExtra.KEY_WEB_URL));
    }

    /**
     * A back press that goes back a page returns true, so the host does not close the screen.
     */
    @Override
    public boolean onBackPress() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }
}
