/*
 * Contract for a paged media search by position and keyword.
 */
package com.evnora.android.ui.search.m;

public interface SearchMediaM {
	
	void GetSearchMedia(int position,String key,SearchMediaMI.GetSearchMediaListenter getSearchMediaListenter);

}
