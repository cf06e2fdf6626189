/*
 * Wraps one GoodsRoseDetail with the image and web base strings returned beside it; any of the
 * three stays null if the response omits it.
 */
package com.elmetia.barchat.entity;

public class GoodsQueryEntity {
	GoodsRoseDetail goods;

	String url_img;
	
	String url_web;
	
	public GoodsRoseDetail getGoods() {
		return goods;
	}

	public void setGoods(GoodsRoseDetail goods) {
		this.goods = goods;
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
