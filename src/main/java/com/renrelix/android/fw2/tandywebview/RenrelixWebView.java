/*
 * A WebView that, in each of its three constructors, extends the default user agent with an app
 * identity token, and routes single-argument page loads through the header-taking load call so
 * that every such request carries one extra header.
 */
package com.renrelix.android.fw2.tandywebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.renrelix.android.fw2.request.RequestInfo;
import com.renrelix.android.fw2.utils.AppMeta;
import com.renrelix.android.fw2.utils.config.AppConstants;

import java.util.HashMap;

public class RenrelixWebView extends WebView{

	public RenrelixWebView(Context context) {
		super(context);
		init();
	}

	public RenrelixWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RenrelixWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		// Appends "name/pid_channel.projectVersion.versionCode.11 NetType/type" to the stock
		// agent, with a fixed 11; the net type is read once, when the view is built.
		String ua_whole = String.format("%s %s", 
				this.getSettings().getUserAgentString(),
				String.format("%s/%s_%s.%s.%s.%s NetType/%s", 
						AppMeta.getProjectName(),
						AppMeta.getProjectId(),
						AppMeta.getChannel(),
						AppMeta.getProjectVersion(),
						AppMeta.getVersionCode(),
						11,
						RequestInfo.getNetType()));
		this.getSettings().setUserAgentString(ua_whole);
	}
	
	@Override
	public void loadUrl(String url){
		HashMap<String, String> map = new HashMap<String, String>();
		// Adds a header keyed by AppConstants.userAgent; callers of loadUrl(url, headers) itself
		// bypass this method and get no such header.
		map.put(AppConstants.userAgent, RequestInfo.getUserAgent());
		loadUrl(url, map);
	}
}
