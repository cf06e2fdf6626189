/*
 * The "my favorites" response: the Favorite list plus the two URL prefixes that relative paths in
 * it rely on.
 */
package com.elmetia.barchat.entity;

import java.util.List;

/**
 * 我的收藏中所需对象
 *
 */
public class MyCollectEntity {
	private String url_img;
	private String url_web;
	/**
	 * May be null when the response carries no favorite list.
	 */
	private List<Favorite> favorite;

	public List<Favorite> getFavorite() {
		return favorite;
	}

	public void setFavorite(List<Favorite> favorite) {
		this.favorite = favorite;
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
