/*
 * Holds a meeting-group message: type, content, img, text and time, all strings with plain getters
 * and setters.
 */
package com.elmetia.barchat.entity;

/**
 * 约会团消息（type "1" 为文字，否则图片）。
 */
public class MeetTeamEntity {
	/**
	 * Held as text, so "1" has to be compared with equals, not as a number.
	 */
	private String type;
	private String content;
	private String img;
	private String text;
	private String time;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
