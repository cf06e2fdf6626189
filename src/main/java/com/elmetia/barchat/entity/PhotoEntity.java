/*
 * Holds one picture for the album's large-image viewer: a big and a small image address, a name
 * and an id, each read and written through plain getters and setters with no checks.
 */
package com.elmetia.barchat.entity;

/**
 * 相册大图浏览用的图片项。
 */
public class PhotoEntity {
	private String big_picurl;
	private String small_picurl;
	private String name;
	/**
	 * A primitive int, so an unset id reads as 0 rather than null.
	 */
	private int photoId;

	public String getBig_picurl() {
		return big_picurl;
	}

	public void setBig_picurl(String big_picurl) {
		this.big_picurl = big_picurl;
	}

	public String getSmall_picurl() {
		return small_picurl;
	}

	public void setSmall_picurl(String small_picurl) {
		this.small_picurl = small_picurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPhotoId() {
		return photoId;
	}

	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}
}
