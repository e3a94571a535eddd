/*
 * Singleton cache of channels backed by ProjectApplication.db. loadChannels reads every
 * ChannelDomain row into a static list that getChannels returns, while the save, delete and clear
 * methods write the table without touching that list. The methods that touch the database are
 * synchronized on the single instance, so they run one at a time.
 */
package com.evnora.android.cache;

import com.evnora.android.R;
import com.evnora.android.app.ProjectApplication;
import com.evnora.android.ui.channelList.domain.ChannelDomain;
import com.evnora.android.ui.videoList.view.IndexVideoFragment;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelCache {

	private static ChannelCache instance;
	/**
	 * Replaced wholesale by each successful loadChannels; until the first one it is empty, and
	 * getChannels returns it without locking.
	 */
	private static List<ChannelDomain> channels = new ArrayList<ChannelDomain>();
	
	private ChannelCache() {}
	
	public static ChannelCache getInstance() {
		if (CommonUtils.isNull(instance)) {
			instance = new ChannelCache();
		}
		return instance;
	}

	/**
	 * Get channels
	 * */
	public List<ChannelDomain> getChannels() {
		return channels;
	}
    
    /**
     * 保存频道列表
     * */
	public synchronized void saveChannels(List<ChannelDomain> _channels) {
		try {
			ProjectApplication.db.saveAll(_channels);
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delete channels
	 * */
	public synchronized void deleteChannels(List<ChannelDomain> _channels) {
		try {
			ProjectApplication.db.saveOrUpdateAll(_channels);;
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Load channels
	 * */
	public synchronized List<ChannelDomain> loadChannels() {
		try {
			// On a DbException the previous list is kept and returned.
			channels = ProjectApplication.db.findAll(ChannelDomain.class);
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
		return channels;
	}

	/**
	 * Clear channels cache
	 * */
	public synchronized void clearChannels() {
		try {
			// The in-memory list keeps its rows until loadChannels runs again.
			ProjectApplication.db.deleteAll(ChannelDomain.class);
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * create default channel
	 * */
	private ChannelDomain createDefaultChannel() {
		ChannelDomain.Builder builder = new ChannelDomain.Builder();
		builder.setSort(-2);
		builder.setType(-2);
		// Name and alias use the same string resource, and the fragment is stored as
		// IndexVideoFragment's class name.
		builder.setName(ProjectApplication.getInstance().getResources().getString(R.string.channel_alias_name));
		builder.setAliasname(ProjectApplication.getInstance().getResources().getString(R.string.channel_alias_name));
		builder.setFragmentname(IndexVideoFragment.class.getName());
		return builder.getChannelDomain();
	}
}
