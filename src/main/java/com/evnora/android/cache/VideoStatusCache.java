/*
 * Keeps per-video state such as saved and uploaded flags in ProjectApplication.statusDb, apart
 * from the list cache in db. Lookups match on id and run only when the video's filterID is
 * non-zero; otherwise the input comes back unchanged or the answer is false. saveVideo writes a
 * row and announces it through a local broadcast, and loadSavedVideos lists saved rows newest
 * first.
 */
package com.evnora.android.cache;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lidroid.xutils.db.sqlite.Selector;
import com.evnora.android.app.ProjectApplication;
import com.evnora.android.constant.Constants;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoStatusCache {

    private static VideoStatusCache instance;
    
    private VideoStatusCache() {}
    
    public static VideoStatusCache getInstance() {
        if (CommonUtils.isNull(instance)) {
            instance = new VideoStatusCache();
        }
        return instance;
    }

    public synchronized VideoDomain refreshVideo(VideoDomain origin) {
		// With filterID 0 the lookup is skipped and origin is returned as it is; otherwise a
		// stored row with the same id replaces it, carrying the flags held in statusDb.
		if (origin.getFilterID() != 0) {
			try {
				VideoDomain exist = ProjectApplication.statusDb.findFirst(Selector.from(VideoDomain.class).where("id", "=",
						origin.getId()));
				if (CommonUtils.isNotNull(exist)) {
					origin = exist;
				}
			} catch (com.lidroid.xutils.exception.DbException e) {
				e.printStackTrace();
			}
		}
    	return origin;
    }
    
    /**
     * 视频是否已保存
     * */
    public synchronized boolean isSaved(VideoDomain domain) {
    	boolean isSaved = false;
    	if (domain.getFilterID() != 0) {
    		try {
    			// True only if a row with this id has saveflag 1; isUploaded makes the same test
    			// on upflag.
    			isSaved = CommonUtils.isNotNull(ProjectApplication.statusDb.findFirst(Selector.from(VideoDomain.class).where("id", "=",
    					domain.getId()).and("saveflag", "=", 1)));
    		} catch (com.lidroid.xutils.exception.DbException e) {
    			e.printStackTrace();
    		}
    	}
    	return isSaved;
    }

    /**
     * 视频是否已上传
     * */
    public synchronized boolean isUploaded(VideoDomain domain) {
    	boolean isUploaded = false;
    	if (domain.getFilterID() != 0) {
    		try {
    			isUploaded = CommonUtils.isNotNull(ProjectApplication.statusDb.findFirst(Selector.from(VideoDomain.class).where("id", "=",
    					domain.getId()).and("upflag", "=", 1)));
    		} catch (com.lidroid.xutils.exception.DbException e) {
    			e.printStackTrace();
    		}
    	}
    	return isUploaded;
    }
    
    public synchronized void saveVideo(VideoDomain video) {
        try {
        	ProjectApplication.statusDb.saveOrUpdate(video);
			// Sent only after a successful write, because a DbException skips it, so listeners for
			// ACTION_VIDEO_CHANGED hear of each successful saveVideo.
			LocalBroadcastManager.getInstance(ProjectApplication.getInstance()).sendBroadcast(new Intent(Constants.Broadcast.ACTION_VIDEO_CHANGED));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载已保存的视频
     * */
    public synchronized List<VideoDomain> loadSavedVideos() {
        List<VideoDomain> videos = new ArrayList<VideoDomain>();
        try {
        	// Sorted by savetime descending so the latest saved video comes first; the list is
        	// empty on a DbException.
        	videos = ProjectApplication.statusDb.findAll(Selector.from(VideoDomain.class).where("saveflag", "=", 1)
                    .orderBy("savetime", true));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        return videos;
    }
}
