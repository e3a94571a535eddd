/*
 * Lets Android rebuild VideoDomain objects from a Parcel through the protected VideoDomain(Parcel)
 * constructor and allocate typed arrays of them.
 */
package com.evnora.android.ui.videoList.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoDomainCreator implements Parcelable.Creator<VideoDomain> {
    public VideoDomain createFromParcel(Parcel source) {
        return new VideoDomain(source);
    }

    public VideoDomain[] newArray(int size) {
        return new VideoDomain[size];
    }
}
