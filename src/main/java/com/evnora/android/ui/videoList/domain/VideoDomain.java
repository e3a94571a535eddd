/*
 * Holds one video record that Gson fills from JSON by the @SerializedName keys and that can cross
 * Android component boundaries as a Parcelable. The getters and setters are plain field access.
 * The list-item methods give a constant item type, an int filter id parsed from id, and a zero
 * article id. writeToParcel and the Parcel constructor must handle the same seventeen fields in
 * the same order and types, and CREATOR builds instances through that constructor. upflag,
 * saveflag and savetime are not parcelled, so a copy read from a Parcel has all three at 0.
 */
package com.evnora.android.ui.videoList.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evnora.android.impl.VideoListItemImpl;
import com.renrelix.android.fw2.utils.CommonUtils;

public class VideoDomain implements Parcelable, VideoListItemImpl {
    int upflag      = 0;
    int saveflag    = 0;

    /**
     * Has a setter but no getter in this class; it defaults to 0 and is lost when the object goes
     * through a Parcel.
     */
    @SerializedName("savetime")
    long savetime = 0L;

    /**
     * Kept as text from the JSON; in this class only getFilterID reads it as a number.
     */
    @SerializedName("id")
    String id;
    @SerializedName("title")
    String title;
    @SerializedName("author")
    String author;
    @SerializedName("playcount")
    int playcount;
    @SerializedName("favoritecount")
    int favoritecount;
    @SerializedName("supportcount")
    int supportcount;
    @SerializedName("publishdate")
    String publishdate;
    @SerializedName("avatarurl")
    String avatarurl;
    @SerializedName("duration")
    int duration;
    @SerializedName("size")
    String size;
    @SerializedName("sourceurl")
    String sourceurl;
    @SerializedName("smallpic")
    String smallpic;
    @SerializedName("largepic")
    String largepic;
    @SerializedName("piclist")
    String piclist;
    @SerializedName("sid")
    String sid;
    @SerializedName("maid")
    String maid;
    @SerializedName("shareurl")
    String shareurl;

    /**
     * Gson can use this no-argument constructor before setting the fields, so every field starts
     * at its Java default.
     */
    public VideoDomain() {

    }

    public void setSavetime(long savetime) {
        this.savetime = savetime;
    }

    public int getSaveFlag() {
        return this.saveflag;
    }

    public void setSaveFlag(int flag) {
        this.saveflag = flag;
    }

    public int getUpFlag() {
        return upflag;
    }

    public void setUpFlag(int flag) {
        this.upflag = flag;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public int getFavoritecount() {
        return favoritecount;
    }

    public void setFavoritecount(int favoritecount) {
        this.favoritecount = favoritecount;
    }

    public int getSupportcount() {
        return supportcount;
    }

    public void setSupportcount(int supportcount) {
        this.supportcount = supportcount;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public void setSmallpic(String smallpic) {
        this.smallpic = smallpic;
    }

    public String getLargepic() {
        return largepic;
    }

    public void setLargepic(String largepic) {
        this.largepic = largepic;
    }

    public String getPiclist() {
        return piclist;
    }

    public void setPiclist(String piclist) {
        this.piclist = piclist;
    }

    public String getMaid() {
        return maid;
    }

    public void setMaid(String maid) {
        this.maid = maid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    /**
     * Every video reports item type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Parses id as a decimal int, so "1024" gives 1024, and returns -1 when CommonUtils.isNotEmpty
     * rejects id. A non-numeric or out-of-range id makes Integer.parseInt throw
     * NumberFormatException.
     */
    @Override
    public int getFilterID() {
        return CommonUtils.isNotEmpty(id) ? Integer.parseInt(id) : -1;
    }

    /**
     * Video items have no article id and always report 0.
     */
    @Override
    public int getArticleID() {
        return 0;
    }

    /**
     * 0 means no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seventeen fields in a fixed order and ignores flags. Adding, removing or
     * reordering a write needs the same change in VideoDomain(Parcel); otherwise each later read
     * picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeInt(this.playcount);
        dest.writeInt(this.favoritecount);
        dest.writeInt(this.supportcount);
        dest.writeString(this.publishdate);
        dest.writeString(this.avatarurl);
        dest.writeInt(this.duration);
        dest.writeString(this.size);
        dest.writeString(this.sourceurl);
        dest.writeString(this.smallpic);
        dest.writeString(this.largepic);
        dest.writeString(this.piclist);
        dest.writeString(this.sid);
        dest.writeString(this.maid);
        dest.writeString(this.shareurl);
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order; upflag, saveflag and
     * savetime keep their initial 0.
     */
    protected VideoDomain(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.playcount = in.readInt();
        this.favoritecount = in.readInt();
        this.supportcount = in.readInt();
        this.publishdate = in.readString();
        this.avatarurl = in.readString();
        this.duration = in.readInt();
        this.size = in.readString();
        this.sourceurl = in.readString();
        this.smallpic = in.readString();
        this.largepic = in.readString();
        this.piclist = in.readString();
        this.sid = in.readString();
        this.maid = in.readString();
        this.shareurl = in.readString();
    }

    /**
     * Android unparcels through a public static field named CREATOR, which here hands each Parcel
     * to VideoDomainCreator.
     */
    public static final Creator<VideoDomain> CREATOR = new VideoDomainCreator();
}
