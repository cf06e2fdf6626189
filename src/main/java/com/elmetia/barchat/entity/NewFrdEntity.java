/*
 * Holds a new-friend message: sender picture, sex, nickname, request text, status, rose and other
 * counts, and time.
 */
package com.elmetia.barchat.entity;

/**
 * 新朋友消息；time 格式 "yyyy.MM.dd HH:mm:ss:SSS"（NewFrdComparator）。
 */
public class NewFrdEntity {
	private String headPic;
	/**
	 * sex and status are primitive ints, so unset values read as 0, while the string fields read
	 * as null.
	 */
	private int sex;
	private String nickName;
	private String addContent;
	private int status;
	/**
	 * Counts are kept as text, so any arithmetic on them needs parsing first.
	 */
	private String roseNum;
	private String otherNum;
	/**
	 * Kept as text; nothing here parses it.
	 */
	private String time;

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAddContent() {
		return addContent;
	}

	public void setAddContent(String addContent) {
		this.addContent = addContent;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getRoseNum() {
		return roseNum;
	}

	public void setRoseNum(String roseNum) {
		this.roseNum = roseNum;
	}

	public String getOtherNum() {
		return otherNum;
	}

	public void setOtherNum(String otherNum) {
		this.otherNum = otherNum;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
