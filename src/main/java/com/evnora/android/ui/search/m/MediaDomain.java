/*
 * A media item that Gson fills from the JSON keys in the SerializedName annotations, exposed as a
 * list item through VideoListItemImpl. Its numeric identity for filtering comes from parsing the
 * string id.
 */
package com.evnora.android.ui.search.m;

import com.evnora.android.impl.VideoListItemImpl;
import com.google.gson.annotations.SerializedName;
import com.renrelix.android.fw2.utils.CommonUtils;

/**
 * 媒体号
 */
public class MediaDomain implements VideoListItemImpl {

    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("memo")
    String memo;
    @SerializedName("description")
    String description;
    @SerializedName("logourl")
    String logourl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMemo() {
        return memo;
    }

    public String getDescription() {
        return description;
    }

    public String getLogourl() {
        return logourl;
    }

    /**
     * Always type 0; these items carry no article, so getArticleID is also fixed at 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * An id of "42" gives 42. When CommonUtils.isNotEmpty rejects the id, the result is -1, and a
     * non-numeric id makes parseInt throw NumberFormatException.
     */
    @Override
    public int getFilterID() {
        return CommonUtils.isNotEmpty(id) ? Integer.parseInt(id) : -1;
    }

    @Override
    public int getArticleID() {
        return 0;
    }
}
