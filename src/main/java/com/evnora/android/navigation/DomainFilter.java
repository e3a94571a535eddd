/*
 * Removes from a target list every item whose filter ID matches an item in an exclusion list, with
 * one method for video domains and one for media domains. Both change the target list in place and
 * return that same list; a null or empty target is returned as given.
 */
package com.evnora.android.navigation;

import com.evnora.android.ui.search.m.MediaDomain;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DomainFilter {
	
	public static List<VideoDomain> excludeVideos(List<VideoDomain> excluseds, List<VideoDomain> target) {
		if(!CommonUtils.isEmpty(target)) {
			// Matches are collected first and removed afterwards, because removing inside the
			// for-each loop would throw ConcurrentModificationException; an item matching several
			// excluded entries is added more than once, which removeAll tolerates.
			List<VideoDomain> removeList = new ArrayList<VideoDomain>();//定义删除的list
			for(VideoDomain videoDomain : target) {
				for(VideoDomain excluded : excluseds) {
					if(videoDomain.getFilterID() == excluded.getFilterID()) {
						removeList.add(videoDomain);
					}
				}
			}
			if(CommonUtils.isNotEmpty(removeList)) {
				target.removeAll(removeList);
			}
		}
		return target;
	}
	
	public static List<MediaDomain> excludeMedia(List<MediaDomain> excluseds, List<MediaDomain> target) {
		if(!CommonUtils.isEmpty(target)) {
			List<MediaDomain> removeList = new ArrayList<MediaDomain>();//定义删除的list
			for(MediaDomain videoDomain : target) {
				for(MediaDomain excluded : excluseds) {
					if(videoDomain.getFilterID() == excluded.getFilterID()) {
						removeList.add(videoDomain);
					}
				}
			}
			if(CommonUtils.isNotEmpty(removeList)) {
				target.removeAll(removeList);
			}
		}
		return target;
	}
}
