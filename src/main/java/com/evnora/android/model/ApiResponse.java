/*
 * Holds one API reply, filled by Gson from the JSON keys named in the annotations, and can be
 * passed through a Parcel. writeToParcel writes the six fields in a fixed order.
 * ApiResponseCreator reads them back in that same order and rebuilds the object through
 * ApiResponseBuilder. getData turns the payload back into a JSON string, so callers can parse it
 * into their own type.
 */
package com.evnora.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renrelix.android.fw2.utils.GsonUtils;

public class ApiResponse implements Parcelable {
    @SerializedName("data")
    Object data;

    @SerializedName("description")
    String description = "";

    @SerializedName("code")
    int code;

    @SerializedName("total")
    int total;

    @SerializedName("result")
    int result;

    @SerializedName("success")
    boolean success;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readFromParcel. data goes through writeValue, so it must be a
        // type Parcel can write.
        dest.writeValue(this.data);
        dest.writeString(this.description);
        dest.writeInt(this.code);
        dest.writeInt(this.total);
        dest.writeInt(this.result);
        // Written boxed through writeValue; the reader casts readValue back to Boolean and unboxes
        // it.
        dest.writeValue(this.success);
    }

    /**
     * Fills a single instance in place, and build hands back that same instance, so later setter
     * calls on the builder change the object already returned.
     */
    public static class ApiResponseBuilder {
        private ApiResponse response;

        public ApiResponseBuilder() {
            response = new ApiResponse();
        }

        public ApiResponseBuilder setData(Object data) {
            response.data = data;
            return this;
        }

        public ApiResponseBuilder setDescription(String description) {
            response.description = description;
            return this;
        }

        public ApiResponseBuilder setCode(int code) {
            response.code = code;
            return this;
        }

        public ApiResponseBuilder setTotal(int total) {
            response.total = total;
            return this;
        }

        public ApiResponseBuilder setResult(int result) {
            response.result = result;
            return this;
        }

        public ApiResponseBuilder setSuccess(boolean success) {
            response.success = success;
            return this;
        }

        public ApiResponse build() {
            return response;
        }
    }

    /**
     * Serializes the payload with GsonUtils.toJson instead of returning the object, so callers
     * receive a String.
     */
    public String getData() {
        return GsonUtils.toJson(data);
    }

    public String getDescription() {
        return description;
    }

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public int getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static final Parcelable.Creator<ApiResponse> CREATOR = new ApiResponseCreator();
}
