/*
 * Contract for starting a media search at a position for a key.
 */
package com.evnora.android.ui.search.presenter;

public interface SearchMediaPresenter {
	
	void searchMedia(int position,String key);

}
