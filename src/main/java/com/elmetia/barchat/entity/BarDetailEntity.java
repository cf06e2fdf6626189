/*
 * Holds a bar's details: introduction text, an image list, six numbered image fields and the
 * url_img and url_web values, each with a plain getter and setter. Nothing here chooses between
 * imgList and the numbered fields; that choice is left to the code that reads them.
 */
package com.elmetia.barchat.entity;

import java.util.List;

/**
 * 酒吧详情（/meet/api/orgpublishinfo 的 orgDetail 元素）：介绍与轮播图，无 imgList 时用 image_url1..6。
 */
public class BarDetailEntity {
	private String info_content;
	/**
	 * Null when the response has no list, as is every unset field here.
	 */
	private List<String> imgList;
	/**
	 * The six numbered fields are separate rather than a list, so each may be null on its own and
	 * a reader has to check each one.
	 */
	private String image_url1;
	private String image_url2;
	private String image_url3;
	private String image_url4;
	private String image_url5;
	private String image_url6;
	private String url_img;
	private String url_web;

	public String getInfo_content() {
		return info_content;
	}

	public void setInfo_content(String info_content) {
		this.info_content = info_content;
	}

	public List<String> getImgList() {
		return imgList;
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}

	public String getImage_url1() {
		return image_url1;
	}

	public void setImage_url1(String image_url1) {
		this.image_url1 = image_url1;
	}

	public String getImage_url2() {
		return image_url2;
	}

	public void setImage_url2(String image_url2) {
		this.image_url2 = image_url2;
	}

	public String getImage_url3() {
		return image_url3;
	}

	public void setImage_url3(String image_url3) {
		this.image_url3 = image_url3;
	}

	public String getImage_url4() {
		return image_url4;
	}

	public void setImage_url4(String image_url4) {
		this.image_url4 = image_url4;
	}

	public String getImage_url5() {
		return image_url5;
	}

	public void setImage_url5(String image_url5) {
		this.image_url5 = image_url5;
	}

	public String getImage_url6() {
		return image_url6;
	}

	public void setImage_url6(String image_url6) {
		this.image_url6 = image_url6;
	}

	public String getUrl_img() {
		return url_img;
	}

	public void setUrl_img(String url_img) {
		this.url_img = url_img;
	}

	public String getUrl_web() {
		return url_web;
	}

	public void setUrl_web(String url_web) {
		this.url_web = url_web;
	}
}
