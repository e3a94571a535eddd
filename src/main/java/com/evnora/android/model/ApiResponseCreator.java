/*
 * Rebuilds ApiResponse objects from a Parcel on behalf of ApiResponse.CREATOR, reading fields in
 * the order writeToParcel wrote them.
 */
package com.evnora.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ApiResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ApiResponse[] createArray(int size) {
        return new ApiResponse[size];
    }

    public ApiResponse readFromParcel(Parcel source) {
        // Read order is data, description, code, total, result, success, matching writeToParcel. A
        // change in one method must be made in the other.
        Object data = source.readValue(Object.class.getClassLoader());
        String description = source.readString();
        int code = source.readInt();
        int total = source.readInt();
        int result = source.readInt();
        // Unboxes the Boolean written by writeValue.
        boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());

        return new ApiResponse.ApiResponseBuilder()
                .setData(data)
                .setDescription(description)
                .setCode(code)
                .setTotal(total)
                .setResult(result)
                .setSuccess(success)
                .build();
    }
}
