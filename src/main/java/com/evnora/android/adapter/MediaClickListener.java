package com.evnora.android.adapter;

import android.view.View;

import com.evnora.android.navigation.Router;
import com.evnora.android.ui.search.m.MediaDomain;

/**
 * Click handler for one media row; it reads the adapter's context field because the base context
 * is private.
 */
class MediaClickListener implements android.view.View.OnClickListener {
	final MediaAdapter adapter;
	final MediaDomain domain;

	MediaClickListener(MediaAdapter adapter, final MediaDomain domain) {
		super();
		this.adapter = adapter;
		this.domain = domain;
	}
	
	@Override
	public void onClick(View v) {
		// Uses the id captured at bind time, not the current adapter position.
		Router.openMediaById(adapter.context, domain.getId());
	}
}
