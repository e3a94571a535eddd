/*
 * Contract for starting a video search for a page and keyword.
 */
package com.evnora.android.ui.search.presenter;

public interface SearchVideoPresenter {
	
	void searchVideo(int currentPage,String key);

}
