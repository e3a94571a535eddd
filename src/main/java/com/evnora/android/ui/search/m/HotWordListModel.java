/*
 * Contract for fetching the hot word list for a given mark.
 */
package com.evnora.android.ui.search.m;

public interface HotWordListModel {
	
	void GetWordList(String word,HotWordListModelImpl.GetWordListListenter getWordListListenter);

}
