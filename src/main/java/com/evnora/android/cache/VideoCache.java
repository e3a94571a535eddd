/*
 * Caches the video list in ProjectApplication.db and records when it was last saved, which
 * ProjectApplication checks at start-up to clear stale videos. Every database call is synchronized
 * on the singleton and prints, then swallows, any DbException.
 */
package com.evnora.android.cache;

import com.lidroid.xutils.db.sqlite.Selector;
import com.evnora.android.app.ProjectApplication;
import com.evnora.android.constant.Constants;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoCache {
	
	private static VideoCache instance;
    
    private VideoCache() {}
    
    public static VideoCache getInstance() {
        if (CommonUtils.isNull(instance)) {
            instance = new VideoCache();
        }
        return instance;
    }
    
    /**
     * Load videos
     * */
    public synchronized List<VideoDomain> loadVideos() {
    	List<VideoDomain> videos = new ArrayList<VideoDomain>();
        try {
        	// Reads the whole table; on a DbException the empty list is returned.
        	videos = ProjectApplication.db.findAll(Selector.from(VideoDomain.class));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        return videos;
    }

    /**
     * Save videos
     * */
    public synchronized void saveVideos(List<VideoDomain> videos) {
        try {
        	// Rows that match existing ones are updated and new ones are inserted.
        	ProjectApplication.db.saveOrUpdateAll(videos);
        	// Stamped only after the write succeeds, since an exception skips this line;
        	// clearVideos does not reset it.
        	PreferenceHelper.getDefault().putLong(Constants.PreferenceKey.DATA_INDEX, System.currentTimeMillis());
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Clear videos
     * */
    public synchronized void clearVideos() {
        try {
        	ProjectApplication.db.deleteAll(VideoDomain.class);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether has videos cache
     * */
    public synchronized boolean hasVideos() {
    	boolean hasVideos = false;
        try {
        	// Tests whether the VideoDomain table exists, not whether it has rows, so an emptied
        	// table still answers true.
        	hasVideos = ProjectApplication.db.tableIsExist(VideoDomain.class);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        return hasVideos;
    }
    
}
