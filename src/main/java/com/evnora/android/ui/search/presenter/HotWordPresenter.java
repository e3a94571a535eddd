/*
 * Contract for asking the presenter to load hot words for a key.
 */
package com.evnora.android.ui.search.presenter;

public interface HotWordPresenter {

	void loadHotWords(String key);

}
