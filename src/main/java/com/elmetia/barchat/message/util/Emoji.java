package com.elmetia.barchat.message.util;

/**
 * 一个表情：unicode 码点和图片（res 为 0 时显示表情文字）；code 为 -1 表示删除键
 */
public class Emoji {
	private int code;
	private int res;

	public Emoji(int code, int res) {
		this.code = code;
		this.res = res;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getRes() {
		return res;
	}

	public void setRes(int res) {
		this.res = res;
	}
}
