/*
 * Sends Umeng analytics events, putting the label under a fixed map key; the resource-ID variant
 * resolves both strings through the application instance and then delegates to trackEvent.
 */
package com.evnora.android.navigation;

import com.evnora.android.app.ProjectApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class EventTracker {

	public static void trackEvent(String clickId, String label) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("事件名称", label);
		MobclickAgent.onEvent(ProjectApplication.getInstance(), clickId, map);
	}
	
	public static void trackEventByResId(int clickIdResId, int labelResId) {
		trackEvent(
				ProjectApplication.getInstance().getString(clickIdResId), 
				ProjectApplication.getInstance().getString(labelResId));
	}
	
	
}
