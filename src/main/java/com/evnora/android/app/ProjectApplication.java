/*
 * Application start-up opens the two xUtils databases held in static fields, preloads cached
 * channels, and drops cached videos when their save time has expired. It then sets up social login
 * keys and calls PushRegistration.register.
 */
package com.evnora.android.app;

import android.content.Context;

import co.lujun.tpsharelogin.TPManager;

import com.evnora.android.R;
import com.evnora.android.cache.ChannelCache;
import com.evnora.android.cache.VideoCache;
import com.evnora.android.constant.Constants;
import com.evnora.android.navigation.TimeUtils;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;
import com.renrelix.android.fw2.utils.PreferenceHelper;

/**
 * AppContext
 */
public class ProjectApplication extends RenrelixApplication {

	/**
	 * Null until onCreate runs initDatabases; the cache singletons read these fields directly, so
	 * they cannot be used before that.
	 */
	public static com.lidroid.xutils.DbUtils db;
	public static com.lidroid.xutils.DbUtils statusDb;

	public static Context getInstance() {
		return getAppContext();
	}
	
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the other set-up so that the static databases exist when the caches are
        // touched.
        initDatabases();
		initSocialLogin();
		com.b.a.a.PushRegistration.register(this);
    }

	private void initSocialLogin() {
		// Passes the callback URL and three key/secret pairs read from string resources.
		TPManager.getInstance().initAppConfig(
				"http://sns.whalecloud.com/sina2/callback",
				getResources().getString(R.string.sinaKey),
				getResources().getString(R.string.sinaSecret),
				getResources().getString(R.string.qqKey),
				getResources().getString(R.string.qqSecret),
				getResources().getString(R.string.wechatKey),
				getResources().getString(R.string.wechatSecret));
	}
    
    private void initDatabases() {
    			
		// Both databases are at schema version 4; raising it needs a matching branch in
		// VideoTableUpgrade.
		db = com.lidroid.xutils.DbUtils
				.create(this, "xUtils.db", 4, new VideoTableUpgrade(this));
		statusDb = com.lidroid.xutils.DbUtils.create(this, "xUtilsStatus.db", 4, new VideoTableUpgrade(this));
		
		db.configAllowTransaction(true);
		statusDb.configAllowTransaction(true);

		// Preload channels
		ChannelCache.getInstance().loadChannels();
		
		// Time of the last VideoCache.saveVideos, or 0 if none was recorded; TimeUtils.isExpired
		// decides whether it is stale.
		long lastTime = PreferenceHelper.getDefault().getLong(Constants.PreferenceKey.DATA_INDEX, 0);
		if(TimeUtils.isExpired(Long.valueOf(lastTime))){
			if(VideoCache.getInstance().hasVideos()) {
				// Clear videos
				VideoCache.getInstance().clearVideos();
			}
		}
    }
}
