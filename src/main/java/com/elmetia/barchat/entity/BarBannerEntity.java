/*
 * One banner page that can travel in a Bundle. writeToParcel and createFromParcel move imgUrl,
 * linkUrl and name in the same order; the two lists must stay in step or fields arrive shifted.
 */
package com.elmetia.barchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 轮播图一页：图片地址、点击打开的链接与标题。Parcelable，放在 ImageBarBannerFragment 的参数里。
 */
public class BarBannerEntity implements Parcelable {
	private String imgUrl;
	private String linkUrl;
	private String name;

	public BarBannerEntity() {
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the reads in createFromParcel; a new field goes at the same
		// place in both.
		dest.writeString(imgUrl);
		dest.writeString(linkUrl);
		dest.writeString(name);
	}

	public static final Creator<BarBannerEntity> CREATOR = new Creator<BarBannerEntity>() {
		@Override
		public BarBannerEntity createFromParcel(Parcel in) {
			// Uses the empty constructor and sets the private fields directly, which the nested
			// CREATOR is allowed to do.
			BarBannerEntity item = new BarBannerEntity();
			item.imgUrl = in.readString();
			item.linkUrl = in.readString();
			item.name = in.readString();
			return item;
		}

		@Override
		public BarBannerEntity[] newArray(int size) {
			return new BarBannerEntity[size];
		}
	};
}
