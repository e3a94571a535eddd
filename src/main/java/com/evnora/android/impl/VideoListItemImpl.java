package com.evnora.android.impl;

/**
 * VideoList Item 接口，用于返回Item的VideoID和FilterID
 */
public interface VideoListItemImpl {
	/**Item类型 */
	int getItemType();

	/**获取VideoID*/
	int getArticleID();
	
	/**获取FilterID*/
	int getFilterID();
}
