/*
 * Callback contract asking an implementer to refresh the list identified by a fragment tag.
 */
package com.evnora.android.impl;

public interface OnClickRefreshImpl {
	
	void refreshListView(String fragmentTag);
}
