/*
 * Plain Gson model for one ad entry. Each field is filled from the JSON key in its annotation and
 * exposed both as a public field and through matching getters and setters. Keys missing from the
 * JSON leave the strings null and the ints 0.
 */
package com.evnora.android.model;

import com.google.gson.annotations.SerializedName;

public class AdInfo {
    /**
     * 渠道ID
     */
    @SerializedName("channel")
    public String channel;

    /**
     * 广告pid
     */
    @SerializedName("pid")
    public String pid;

    /**
     * 广告标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 广告描述
     */
    @SerializedName("description")
    public String description;

    /**
     * 广告外链地址
     */
    @SerializedName("exturl")
    public String extUrl;

    /**
     * 最小播放量控制
     */
    @SerializedName("minpv")
    public int minPv;

    /**
     * 最大播放量控制
     */
    @SerializedName("maxpv")
    public int maxPv;

    /**
     * Integer taken from the JSON notify key. Nothing in this class gives its values any further
     * meaning.
     */
    @SerializedName("notify")
    public int notify;

    /**
     * minPv and maxPv are only stored here. Nothing checks that the minimum does not exceed the
     * maximum or that either is non-negative.
     */
    public int getMinPv() {
        return minPv;
    }

    public void setMinPv(int minPv) {
        this.minPv = minPv;
    }

    public int getMaxPv() {
        return maxPv;
    }

    public void setMaxPv(int maxPv) {
        this.maxPv = maxPv;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtUrl() {
        return extUrl;
    }

    public void setExtUrl(String extUrl) {
        this.extUrl = extUrl;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
