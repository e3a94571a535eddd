/*
 * Holds one ad entry as parsed from JSON by Gson, carries it between Android components as a
 * Parcelable, and offers a fluent builder for making one in code. Gson, the setters and the
 * builder all write the same package-private fields, so every path shapes the same object. The
 * getters return the stored values unchanged.
 */
package com.evnora.android.ui.ad.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdInfo implements Parcelable {

    /**
     * Every string field except operate starts as an empty string, so a key missing from the JSON
     * keeps that default instead of null, because Gson first builds the object through the
     * no-argument constructor. operate has no initializer and stays null when its key is absent.
     */
    @SerializedName("id")
    String id = "";

    @SerializedName("title")
    String title = "";

    @SerializedName("operate")
    String operate;

    @SerializedName("groupid")
    String groupId = "";

    @SerializedName("largepic")
    String largePic = "";

    @SerializedName("smallpic")
    String smallPic = "";

    @SerializedName("remark")
    String remark = "";

    @SerializedName("description")
    String description = "";

    /**
     * Both times start at 0 when the key is absent, and the value is stored as received with no
     * conversion.
     */
    @SerializedName("starttime")
    long startTime;

    @SerializedName("expiretime")
    long expireTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOperate() {
        return operate;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLargePic() {
        return largePic;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getRemark() {
        return remark;
    }

    public String getDescription() {
        return description;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLargePic(String largePic) {
        this.largePic = largePic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eight strings and then two longs in this fixed order. The CREATOR must read them
        // back in exactly the same order, or values land in the wrong fields. A null operate is
        // written as a null string.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.operate);
        dest.writeString(this.groupId);
        dest.writeString(this.largePic);
        dest.writeString(this.smallPic);
        dest.writeString(this.remark);
        dest.writeString(this.description);
        dest.writeLong(this.startTime);
        dest.writeLong(this.expireTime);
    }

    /**
     * Parcelable requires a public static field named CREATOR, which the framework uses to rebuild
     * instances from a Parcel.
     */
    public static final Creator<AdInfo> CREATOR = new AdInfoCreator();

    /**
     * Each builder creates one AdInfo up front and mutates it in place. build returns that same
     * instance, so a with call made after build changes the object already returned, and a second
     * build returns it again.
     */
    public static class AdInfoBuilder {
        private AdInfo product;

        public AdInfoBuilder() {
            product = new AdInfo();
        }

        public AdInfoBuilder withId(String id) {
            product.id = id;
            return this;
        }

        public AdInfoBuilder withTitle(String title) {
            product.title = title;
            return this;
        }

        public AdInfoBuilder withOperate(String operate) {
            product.operate = operate;
            return this;
        }

        public AdInfoBuilder withGroupId(String groupId) {
            product.groupId = groupId;
            return this;
        }

        public AdInfoBuilder withLargePic(String largePic) {
            product.largePic = largePic;
            return this;
        }

        public AdInfoBuilder withSmallPic(String smallPic) {
            product.smallPic = smallPic;
            return this;
        }

        public AdInfoBuilder withRemark(String remark) {
            product.remark = remark;
            return this;
        }

        public AdInfoBuilder withDescription(String description) {
            product.description = description;
            return this;
        }

        public AdInfoBuilder withStartTime(long startTime) {
            product.startTime = startTime;
            return this;
        }

        public AdInfoBuilder withExpireTime(long expireTime) {
            product.expireTime = expireTime;
            return this;
        }

        public AdInfo build() {
            return product;
        }
    }

}
