/*
 * Parcelable creator for AdInfo. It reads eight strings, then two longs, and hands them to the
 * builder in that order. The reads must follow the write sequence exactly: two swapped string
 * reads would give silently exchanged fields with no error.
 */
package com.evnora.android.ui.ad.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AdInfo from a parcel in the order AdInfo.writeToParcel writes it.
 */
final class AdInfoCreator implements Parcelable.Creator<AdInfo> {
    public AdInfo createFromParcel(Parcel source) {
        return new AdInfo.AdInfoBuilder()
                .withId(source.readString())
                .withTitle(source.readString())
                .withOperate(source.readString())
                .withGroupId(source.readString())
                .withLargePic(source.readString())
                .withSmallPic(source.readString())
                .withRemark(source.readString())
                .withDescription(source.readString())
                .withStartTime(source.readLong())
                .withExpireTime(source.readLong())
                .build();
    }

    /**
     * Gives the typed array that Parcel needs when it unpacks a list of AdInfo.
     */
    public AdInfo[] newArray(int size) {
        return new AdInfo[size];
    }
}
