/*
 * Holds one channel entry that Gson fills from JSON by the serialized names and that can be passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel use the
 * same ten-field order, which differs from the declaration order. The reader rebuilds the object
 * through the nested Builder, which sets fields directly on a fresh instance. Changing either
 * sequence without the other moves later values into the wrong fields.
 */
package com.evnora.android.ui.channelList.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChannelDomain implements Parcelable {

  @SerializedName("id")
  String id;

  /**
   * Starts as an empty string, so a JSON body that lacks this key leaves it empty rather than
   * null, because Gson uses the implicit no-argument constructor; id and flag have no such
   * default.
   */
  @SerializedName("name")
  String name = "";

  @SerializedName("aliasname")
  String aliasname = "";

  @SerializedName("flag")
  String flag;

  @SerializedName("sort")
  int sort;

  @SerializedName("isSelected")
  int isSelected;

  @SerializedName("type")
  int type;

  @SerializedName("fragmentname")
  String fragmentname = "";

  @SerializedName("icon")
  String icon = "";

  @SerializedName("gender")
  int gender;

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getAliasname() {
    return aliasname;
  }

  public String getFlag() {
    return flag;
  }

  public int getSort() {
    return sort;
  }

  public int getIsSelected() {
    return isSelected;
  }

  public int getType() {
    return type;
  }

  public String getFragmentname() {
    return fragmentname;
  }

  public String getIcon() {
    return icon;
  }

  public int getGender() {
    return gender;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setAliasname(String aliasname) {
    this.aliasname = aliasname;
  }

  public void setFlag(String flag) {
    this.flag = flag;
  }

  public void setSort(int sort) {
    this.sort = sort;
  }

  public void setIsSelected(int isSelected) {
    this.isSelected = isSelected;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setFragmentname(String fragmentname) {
    this.fragmentname = fragmentname;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written into the parcel, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order here must match the reads in createFromParcel: id, name, aliasname, flag, sort,
    // isSelected, fragmentname, type, gender, icon. Moving any one write without the matching read
    // would misalign every value after it.
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.aliasname);
    dest.writeString(this.flag);
    dest.writeInt(this.sort);
    dest.writeInt(this.isSelected);
    dest.writeString(this.fragmentname);
    dest.writeInt(this.type);
    dest.writeInt(this.gender);
    dest.writeString(this.icon);
  }

  /**
   * Required by the Parcelable contract; Android looks up this static field to rebuild single
   * instances and arrays of them.
   */
  public static final Creator<ChannelDomain> CREATOR = new Creator<ChannelDomain>() {

    @Override
    public ChannelDomain[] newArray(int size) {
      return new ChannelDomain[size];
    }

    @Override
    public ChannelDomain createFromParcel(Parcel source) {
      // Reads into locals in the exact write order before building, since parcel values can only
      // be read one after another.
      String id = source.readString();
      String name = source.readString();
      String aliasName = source.readString();
      String flag = source.readString();
      int sort = source.readInt();
      int isSelected = source.readInt();
      String fragmentName = source.readString();
      int type = source.readInt();
      int gender = source.readInt();
      String icon = source.readString();
      return new ChannelDomain.Builder().setId(id)
                                        .setName(name)
                                        .setAliasname(aliasName)
                                        .setFlag(flag)
                                        .setSort(sort)
                                        .setIsSelected(isSelected)
                                        .setFragmentname(fragmentName)
                                        .setType(type)
                                        .setGender(gender)
                                        .setIcon(icon)
                                        .getChannelDomain();
    }
  };

  /**
   * Fills the one ChannelDomain created in its constructor; each setter writes a field and returns
   * the builder for chaining. getChannelDomain returns that same instance, not a copy, so setters
   * called afterwards still change it.
   */
  public static class Builder {

    private ChannelDomain channelDomain;

    public Builder() {
      channelDomain = new ChannelDomain();
    }

    public Builder setId(String id) {
      channelDomain.id = id;
      return this;
    }

    public Builder setName(String name) {
      channelDomain.name = name;
      return this;
    }

    public Builder setAliasname(String aliasname) {
      channelDomain.aliasname = aliasname;
      return this;
    }

    public Builder setFlag(String flag) {
      channelDomain.flag = flag;
      return this;
    }

    public Builder setSort(int sort) {
      channelDomain.sort = sort;
      return this;
    }

    public Builder setIsSelected(int isSelected) {
      channelDomain.isSelected = isSelected;
      return this;
    }

    public Builder setFragmentname(String fragmentname) {
      channelDomain.fragmentname = fragmentname;
      return this;
    }

    public Builder setType(int type) {
      channelDomain.type = type;
      return this;
    }

    public Builder setGender(int gender) {
      channelDomain.gender = gender;
      return this;
    }

    public Builder setIcon(String icon) {
      channelDomain.icon = icon;
      return this;
    }

    public ChannelDomain getChannelDomain() {
      return channelDomain;
    }
  }

}
