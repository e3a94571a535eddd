/*
 * Contract for a paged video search by position and keyword.
 */
package com.evnora.android.ui.search.m;

public interface SearchVideoM {
	
	void GetSearchVideo(int position,String key,SearchVideoMI.GetSearchVideoListenter getSearchVideoListenter);
}
