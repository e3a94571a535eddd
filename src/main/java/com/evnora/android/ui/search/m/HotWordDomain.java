/*
 * Holds one hot search phrase with its mark, hotpoint, sort index and integer id. It is filled
 * from JSON through the @SerializedName keys and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order, and
 * unparcelling assembles its result through the nested Builder.
 */
package com.evnora.android.ui.search.m;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Id;

/**
 * HotWordDomain 热短语实体
 * 
 */
public class HotWordDomain implements Parcelable {
	/**
	 * The string fields start as empty strings, so an instance from the no-arg constructor returns
	 * "" rather than null for any value never set.
	 */
	@SerializedName("word")
	String word = "";
	@SerializedName("mark")
	String mark = "";
	@SerializedName("hotpoint")
	String hotpoint = "";
	@SerializedName("sortindex")
	String sortindex = "";
	@SerializedName("id")
	@Id
	// 主键
	int id;

	/**
	 * 获取
	 * 
	 * @return word
	 */
	public String getWord() {
		return word;
	}

	/**
	 * 获取mark的值.
	 * 
	 * @return mark
	 */
	public String getMark() {
		return mark;
	}

	/**
	 * 获取hotpoint的值.
	 * 
	 * @return hotpoint
	 */
	public String getHotpoint() {
		return hotpoint;
	}

	/**
	 * 获取sortindex的值.
	 * 
	 * @return sortindex
	 */
	public String getSortindex() {
		return sortindex;
	}

	/**
	 * 获取
	 */
	public int getId() {
		return id;
	}

	/**
	 * 设置word
	 * 
	 * @param word
	 */
	public void setWord(String word) {
		this.word = word;
	}

	/**
	 * 设置mark.
	 * 
	 * @param mark
	 */
	public void setMark(String mark) {
		this.mark = mark;
	}

	/**
	 * 设置hotpoint.
	 * 
	 * @param hotpoint
	 */
	public void setHotpoint(String hotpoint) {
		this.hotpoint = hotpoint;
	}

	/**
	 * 设置sortindex.
	 * 
	 * @param sortindex
	 */
	public void setSortindex(String sortindex) {
		this.sortindex = sortindex;
	}

	/**
	 * 设置id
	 * 
	 */
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcels are read back by position, so this order must match the reads in
		// createFromParcel; swapping two string writes would silently swap those values.
		dest.writeString(word);
		dest.writeString(mark);
		dest.writeString(hotpoint);
		dest.writeString(sortindex);
		dest.writeInt(id);

	}

	public static final Creator<HotWordDomain> CREATOR = new Creator<HotWordDomain>() {
		public HotWordDomain[] newArray(int size) {
			return new HotWordDomain[size];
		}

		public HotWordDomain createFromParcel(Parcel source) {
			String word = source.readString();
			String mark = source.readString();
			String hotpoint = source.readString();
			String sortindex = source.readString();
			int id = source.readInt();
			// A string written as null is read back as null here, replacing the empty-string
			// default.
			return new Builder().setWord(word).setMark(mark)
					.setHotpoint(hotpoint).setSortindex(sortindex).setId(id)
					.getHotWordDomain();

		}
	};

	@Override
	public String toString() {
		// Only the word is printed, so items that differ only in other fields print alike.
		return getWord();
	}

	/**
	 * All setters write into the one instance made in the constructor, and getHotWordDomain
	 * returns that same instance each time, so later setter calls still change an object already
	 * handed out.
	 */
	public static class Builder {
		private HotWordDomain searchWordItemResEntity;

		public Builder() {
			searchWordItemResEntity = new HotWordDomain();
		}

		public Builder setWord(String word) {
			searchWordItemResEntity.word = word;
			return this;
		}

		public Builder setMark(String mark) {
			searchWordItemResEntity.mark = mark;
			return this;
		}

		public Builder setHotpoint(String hotpoint) {
			searchWordItemResEntity.hotpoint = hotpoint;
			return this;
		}

		public Builder setSortindex(String sortindex) {
			searchWordItemResEntity.sortindex = sortindex;
			return this;
		}

		public Builder setId(int id) {
			searchWordItemResEntity.id = id;
			return this;
		}

		public HotWordDomain getHotWordDomain() {
			return searchWordItemResEntity;
		}
	}

}
